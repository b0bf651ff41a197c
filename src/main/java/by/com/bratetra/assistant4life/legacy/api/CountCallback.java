/*
 * Callback that receives a single integer count once it is known.
 */
package by.com.bratetra.assistant4life.legacy.api;

public interface CountCallback {
	void onCount(int count);
}
