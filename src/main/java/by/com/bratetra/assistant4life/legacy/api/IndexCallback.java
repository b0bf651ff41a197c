/*
 * Callback delivering one integer index; ItemIndexListener stores it as a colour index.
 */
package by.com.bratetra.assistant4life.legacy.api;

public interface IndexCallback {
	void onIndex(int index);
}
