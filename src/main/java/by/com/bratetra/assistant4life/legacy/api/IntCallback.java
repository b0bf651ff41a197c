package by.com.bratetra.assistant4life.legacy.api;

/**
 * Delivers one int, which callers treat as a position.
 */
public interface IntCallback {

	void onValue(int position);

}
