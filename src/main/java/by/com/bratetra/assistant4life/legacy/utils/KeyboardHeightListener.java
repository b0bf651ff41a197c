/*
 * Receives the keyboard height, the extra bottom padding and the orientation reported by
 * KeyboardHeightPopup.
 */
package by.com.bratetra.assistant4life.legacy.utils;

public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int height, int bottomPadding, int orientation);
}
