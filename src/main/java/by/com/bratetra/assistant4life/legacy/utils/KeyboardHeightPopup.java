/*
 * Measures the soft keyboard with an invisible popup and reports the result to a
 * KeyboardHeightListener. The popup is zero pixels wide and full height in resize soft-input mode,
 * so each global layout pass of its content compares the display height with the bottom of its
 * visible frame. Portrait heights are remembered, so a later taller keyboard is reported as the
 * remembered height plus a bottom padding, while landscape heights are passed on as measured.
 * Callers set the listener and call showPopup once the activity's content view is attached;
 * dismissPopup detaches the listener before closing.
 */
package by.com.bratetra.assistant4life.legacy.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import by.com.bratetra.assistant4life.R;

public class KeyboardHeightPopup extends PopupWindow {

    private Activity activity;
    private View anchorView;
    private KeyboardHeightListener listener;
    private View popupContentView;
    private int portraitKeyboardHeight;
    private int landscapeKeyboardHeight;
    private int offset;
    private int bottomPadding;

    public KeyboardHeightPopup(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater =
                (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        popupContentView = inflater.inflate(R.layout.popupwindow, null, false);
        setContentView(popupContentView);

        // динамически изменять высоту
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                |WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        anchorView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup invisible; full height makes the bottom of its visible frame
        // follow the top of the keyboard.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        popupContentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (popupContentView != null) {
                updateKeyboardHeight();
            }
        });
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void updateKeyboardHeight() {
        Point displaySize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
        Rect displayFrame = new Rect();
        popupContentView.getWindowVisibleDisplayFrame(displayFrame);
        int orientation = getOrientation();

        // Example: a display height of 1920 with frame bottom 1200 gives a keyboard of 720; a
        // frame bottom of 1980 gives -60, which is stored as an offset of 60.
        int currentKeyboardHeight = displaySize.y - displayFrame.bottom;

        if (currentKeyboardHeight == 0) {
            // keyboard is not popped up yet
            offset = 0;
            notifyListener(0, 0, orientation);
        } else if (currentKeyboardHeight < 0) {
            // visible frame extends below the display size; remember the difference as offset
            offset = -currentKeyboardHeight;
            notifyListener(0, 0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // keyboard is still popped up
            if (portraitKeyboardHeight > 0 && portraitKeyboardHeight < currentKeyboardHeight) {
                timber.log.Timber.d("numeric height setted");
                bottomPadding = currentKeyboardHeight - portraitKeyboardHeight;
                notifyListener(portraitKeyboardHeight, bottomPadding, orientation);
            } else {
                // Padding is raised from 0 to 1 here and otherwise kept, so once a taller keyboard
                // has set it, it stays for later getBottomPadding calls.
                if (bottomPadding == 0) {
                    ++bottomPadding;
                }
                portraitKeyboardHeight = currentKeyboardHeight;
                notifyListener(portraitKeyboardHeight + offset, 0, orientation);
            }
        } else {
            landscapeKeyboardHeight = currentKeyboardHeight;
            notifyListener(landscapeKeyboardHeight, 0, orientation);
        }
    }

    public void dismissPopup() {
        // Clearing the listener first stops layout passes during dismissal from reporting heights.
        this.listener = null;
        dismiss();
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void showPopup() {
        // Showing needs the content view attached to a window; without a window token the call is
        // skipped.
        if (!isShowing() && anchorView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    private void notifyListener(int portraitKeyboardHeight,
                                int bottomPadding,
                                int orientation) {
        if (listener != null) {
            listener.onKeyboardHeightChanged(portraitKeyboardHeight, bottomPadding, orientation);
        }
    }

}
