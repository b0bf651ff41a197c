package by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The amount field of a seek bar row, with a text view beside it for its suffix: the change of
 * the amount against the member's balance, e.g. "+300".
 */
public class EditTextWithSuffix extends AppCompatEditText {

    private TextView suffixView;

    public EditTextWithSuffix(Context context) {
        super(context);
    }

    public EditTextWithSuffix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithSuffix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSuffixView(TextView suffixView) {
        this.suffixView = suffixView;
    }

    void setSuffix(CharSequence suffix) {
        if (suffixView != null) {
            suffixView.setText(suffix);
        }
    }
}
