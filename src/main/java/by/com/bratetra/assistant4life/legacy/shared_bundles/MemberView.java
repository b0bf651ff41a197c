/*
 * Row for one bundle member showing avatar, name, phone and two allowances, minutes and traffic.
 * Each allowance has a read-only amount, an editable amount with a suffix view and a
 * CustomSeekBar. Edit mode switches between the read-only and editable widgets and enables the
 * seek bars, and both bars report to one shared MemberSeekBarListener. Both constructors need an
 * AttributeSet, as layout inflation supplies.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.ColorAvatar;
import by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar.EditTextWithSuffix;

public class MemberView extends ConstraintLayout
{
    private ColorAvatar avatarView;
    private TextView nameView;
    private TextView phoneView;

    private TextView amountMinView;
    private TextView increaseMinView;
    private EditTextWithSuffix amountMinEdit;
    private CustomSeekBar minSeekBar;

    private TextView amountTrafficView;
    private TextView increaseTrafficView;
    private EditTextWithSuffix amountTrafficEdit;
    private CustomSeekBar trafficSeekBar;

    private View infoText;

    /**
     * Starts false, so the edit widgets are set up only after setEnableEditMode(true) is called.
     */
    private boolean editMode;

    private SeekBar.OnSeekBarChangeListener seekListener;

    public MemberView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The seek listener is created before initViews, which hands it to both seek bars.
        seekListener = new MemberSeekBarListener(this);
        initViews();
    }

    public MemberView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        seekListener = new MemberSeekBarListener(this);
        initViews();
    }

    public void setEnableEditMode(boolean edit)
    {
        // Ignores repeated calls with the same value, so nothing changes or redraws when the mode
        // stays the same.
        if (editMode != edit)
        {
            editMode = edit;
            applyEditMode();

            trafficSeekBar.setEnabledChange(edit);
            minSeekBar.setEnabledChange(edit);

        }
    }

    /**
     * Hides the info text in both modes. Outside edit mode the edit fields become INVISIBLE rather
     * than GONE, so they keep their space and the layout does not shift.
     */
    private void applyEditMode()
    {
        infoText.setVisibility(GONE);
        increaseMinView.setVisibility(editMode ? VISIBLE : GONE);
        amountMinEdit.setVisibility(editMode ? VISIBLE : INVISIBLE);
        amountMinView.setVisibility(editMode ? GONE : VISIBLE);
        minSeekBar.setVisibility(VISIBLE);
        minSeekBar.setEnabledChange(editMode);

        increaseTrafficView.setVisibility(editMode ? VISIBLE : GONE);
        amountTrafficEdit.setVisibility(editMode ? VISIBLE : INVISIBLE);
        amountTrafficView.setVisibility(editMode ? GONE : VISIBLE);
        trafficSeekBar.setVisibility(VISIBLE);
        trafficSeekBar.setEnabledChange(editMode);
    }

    private void initViews()
    {
        inflate(getContext(), R.layout.member_group_view, this);
        avatarView = findViewById(R.id.profile_avatar);
        nameView = findViewById(R.id.name);
        phoneView = findViewById(R.id.phone_number);

        amountMinView = findViewById(R.id.amount_min);
        increaseMinView = findViewById(R.id.increase_min);
        amountMinEdit = findViewById(R.id.ed_amount_min);

        // The increase label becomes the edit field's suffix view, and applyEditMode also shows or
        // hides it with edit mode.
        amountMinEdit.setSuffixView(increaseMinView);
        minSeekBar = findViewById(R.id.seek_min);
        minSeekBar.setChangeListener(seekListener);

        amountTrafficView = findViewById(R.id.amount_traffic);
        increaseTrafficView = findViewById(R.id.increase_traffic);
        amountTrafficEdit = findViewById(R.id.ed_amount_traffic);

        amountTrafficEdit.setSuffixView(increaseTrafficView);
        trafficSeekBar = findViewById(R.id.seek_traffic);
        trafficSeekBar.setChangeListener(seekListener);

        infoText = findViewById(R.id.text_info);
    }
}
