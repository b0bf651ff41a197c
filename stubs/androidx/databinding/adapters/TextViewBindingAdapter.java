// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, not
// served): the text setter the binding classes call.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        // Setting the same text again would move the cursor and restart layout for nothing.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
