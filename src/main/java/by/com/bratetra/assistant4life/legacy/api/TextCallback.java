package by.com.bratetra.assistant4life.legacy.api;

/**
 * Delivers a text value: the type of the service or function that was changed.
 */
public interface TextCallback {

	void onText(String type);

}
