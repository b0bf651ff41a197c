package by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * One member's share of the minutes or of the megabytes. The bar, its attached amount field and
 * its balance text always show the same value, and the field's suffix shows the change against
 * the current balance. A move by the user, on the bar or in the field, is reported to the group
 * the bar is registered in, which keeps the group's sum.
 */
public class ObservableSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener, TextWatcher {

    private String observableId;
    private EditTextWithSuffix attachedEditText;
    private TextView balanceView;
    private int currentBalance;
    private boolean main;
    private boolean invited;
    private ObservableSeekBarGroup group;
    private boolean showing;

    public ObservableSeekBar(Context context) {
        super(context);
        setOnSeekBarChangeListener(this);
    }

    public ObservableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public ObservableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnSeekBarChangeListener(this);
    }

    public void setSeekEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
        setThumbTintList(ColorStateList.valueOf(color));
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    boolean isMain() {
        return main;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    boolean isInvited() {
        return invited;
    }

    public void setObservableId(String observableId) {
        this.observableId = observableId;
    }

    String getObservableId() {
        return observableId;
    }

    void setGroup(ObservableSeekBarGroup group) {
        this.group = group;
    }

    public void setAttachedEditText(EditTextWithSuffix editText) {
        attachedEditText = editText;
        editText.addTextChangedListener(this);
        showValue();
    }

    public void setBalanceView(TextView balanceView) {
        this.balanceView = balanceView;
        showValue();
    }

    public void setCurrentBalance(int currentBalance) {
        this.currentBalance = currentBalance;
        showValue();
    }

    private void showValue() {
        showing = true;
        String value = String.valueOf(getProgress());
        if (balanceView != null) {
            balanceView.setText(value);
        }
        if (attachedEditText != null) {
            if (parseAmount(attachedEditText.getText()) != getProgress()) {
                attachedEditText.setText(value);
                attachedEditText.setSelection(value.length());
            }
            int change = getProgress() - currentBalance;
            attachedEditText.setSuffix(change == 0 ? "" : (change > 0 ? "+" : "") + change);
        }
        showing = false;
    }

    /**
     * The amount in a field: 0 when it is empty, Integer.MAX_VALUE when it is no number that fits.
     */
    private static int parseAmount(CharSequence text) {
        try {
            return text.length() == 0 ? 0 : Integer.parseInt(text.toString());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private void onUserChange() {
        if (group != null) {
            group.onUserChange(this);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        showValue();
        if (fromUser) {
            onUserChange();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * A typed amount moves the bar; an empty field counts as 0 and an amount above the max as the
     * max.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (showing) {
            return;
        }
        setProgress(Math.min(parseAmount(s), getMax()));
        showValue();
        onUserChange();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int before, int count, int after) {
    }
}
