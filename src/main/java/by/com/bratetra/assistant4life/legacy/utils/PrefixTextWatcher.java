/*
 * Text watcher that keeps a prefix in an EditText: after a change that leaves non-empty text
 * without the prefix anywhere in it, the whole text is replaced by the prefix alone and the cursor
 * is moved to its end.
 */
package by.com.bratetra.assistant4life.legacy.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

public class PrefixTextWatcher implements TextWatcher {

    private String prefix;

    private EditText editText;

    public PrefixTextWatcher(String prefix, EditText editText) {
        this.editText = editText;
        this.prefix = prefix;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("PREFIX", "before value: " + s);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("PREFIX", "onChanged value: " + s);
    }

    @Override
    public void afterTextChanged(Editable s) {

        if(!s.toString().contains(prefix) && s.length() > 0) {
            // setText runs this watcher again, which then stops because the text now holds the
            // prefix.
            editText.setText(prefix);

            Selection.setSelection(editText.getText(), editText.getText().length());
        }
    }
}
