package by.com.bratetra.assistant4life.legacy.api;

/**
 * Delivers a text value, named search by callers.
 */
public interface TextCallback {

	void onText(String search);

}
