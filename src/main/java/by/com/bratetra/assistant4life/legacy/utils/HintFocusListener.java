/*
 * Focus listener that writes the hint into an empty EditText as real text when it gains focus, and
 * clears the field on losing focus if its text still equals the hint.
 */
package by.com.bratetra.assistant4life.legacy.utils;

import android.text.Selection;
import android.view.View;
import android.widget.EditText;

public class HintFocusListener implements View.OnFocusChangeListener {

    private EditText editText;
    private String hint;

    public HintFocusListener(String hint, EditText editText) {
        this.editText = editText;
        this.hint = hint;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && editText.getText().length() == 0) {
            editText.setText(hint);
        } else if (!hasFocus && editText.getText().toString().equals(hint)) {
            editText.setText("");
        }
        // Runs on every focus change, whichever branch was taken.
        Selection.setSelection(editText.getText(), editText.getText().length());
    }
}
