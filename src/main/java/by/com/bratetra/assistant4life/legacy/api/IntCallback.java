package by.com.bratetra.assistant4life.legacy.api;

/**
 * Delivers one int: the colour chosen in the colour spinner.
 */
public interface IntCallback {

	void onValue(int color);

}
