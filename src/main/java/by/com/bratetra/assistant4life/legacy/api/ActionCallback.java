/*
 * Callback with no arguments, invoked once some action has happened.
 */
package by.com.bratetra.assistant4life.legacy.api;

public interface ActionCallback {
	void onAction();
}
