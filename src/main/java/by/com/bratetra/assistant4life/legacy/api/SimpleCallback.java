/*
 * Callback with no arguments, called once some work is done.
 */
package by.com.bratetra.assistant4life.legacy.api;

public interface SimpleCallback {
	void onDone();
}
