/*
 * Single-method listener used for file sends, reporting only whether an error occurred.
 */
package by.com.bratetra.assistant4life.legacy.chat.service;

public interface ResultCallback {
    void onResult(boolean error);
}
