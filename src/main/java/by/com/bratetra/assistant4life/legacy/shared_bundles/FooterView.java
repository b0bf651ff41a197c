/*
 * Footer with three mutually exclusive panels: 0 is the invite/share choice, 1 the invite form and
 * 2 the share controls. Clicks and checkbox changes arrive through FooterClickListener and
 * FooterCheckedListener, which call its package-private actions. Each action switches panel,
 * notifies the FooterListener when one is set, or both. The selected panel survives view
 * recreation through SavedState.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.com.bratetra.assistant4life.R;

public class FooterView extends LinearLayout
{
    FooterListener listener;
    /**
     * Panel index stored by showPanel; any value other than 0, 1 or 2 hides all three panels.
     */
    int selectedPanel = 0;

    private View choiceControls;

    private View inviteUserView;
    private EditText inviteNameEdit;
    private EditText inviteNumberEdit;

    private View shareControls;
    private CheckBox shareEqualCheck;

    /**
     * Field initializers run after super() but before the constructor body, so both listeners
     * exist when initViews attaches them.
     */
    private View.OnClickListener clickListener = new FooterClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkedListener = new FooterCheckedListener(this);


    public FooterView(@NonNull Context context)
    {
        super(context);
        initViews();
    }

    public FooterView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public FooterView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        // Android saves and restores view state only for views that have an id. A state object of
        // another type is passed straight to the superclass.
        if (!(state instanceof SavedState))
        {
            super.onRestoreInstanceState(state);
        } else
        {
            SavedState stateSave = (SavedState) state;
            super.onRestoreInstanceState(stateSave.getSuperState());
            // Restoring through showPanel reapplies the panel visibility and also rewrites
            // selectedPanel.
            showPanel(stateSave.panelState);
        }
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        // Wraps the parent's state so onRestoreInstanceState can unwrap it in the same order.
        Parcelable superState = super.onSaveInstanceState();
        SavedState stateSave = new SavedState(superState);
        stateSave.panelState = selectedPanel;
        return stateSave;
    }

    public void setOnActionListener(FooterListener listener)
    {
        this.listener = listener;
    }

    /**
     * The text is trimmed, so leading and trailing spaces never reach the listener; the same
     * applies to the phone below.
     */
    private String getFullNameInvited()
    {
        String nameInvite = inviteNameEdit.getText().toString().trim();

        return nameInvite;
    }

    private String getPhoneInvited()
    {
        String phoneInvited = inviteNumberEdit.getText().toString().trim();

        return phoneInvited;
    }

    private boolean validateInvite()
    {
        String fullName = getFullNameInvited();
        String phone = getPhoneInvited();
        //TODO: валидация

        return false;
    }

    /**
     * The listener hears the cancel before the view returns to the choice panel.
     */
    final void cancelShare()
    {
        if (listener != null)
        {
            listener.onShareCancelRequested();

        }
        showPanel(0);
    }

    /**
     * The listener gets the trimmed name and phone only when validateInvite returns true and a
     * listener is set.
     */
    final void submitInvite()
    {
        if (validateInvite() && listener != null)
        {
            listener.onInviteUser(getFullNameInvited(), getPhoneInvited());
        }
    }

    /**
     * Both invite fields are cleared only when a listener exists to handle the contact pick.
     */
    final void pickContact()
    {
        if (listener != null)
        {
            listener.onContactPickRequested();
            inviteNameEdit.setText(null);
            inviteNumberEdit.setText(null);
        }
    }

    final void saveShare()
    {
        if (listener != null)
        {
            listener.onShareSaveRequested();
        }
    }

    /**
     * The panel switches before onInviteStarted, so the listener sees the invite form already
     * shown; showShareControls follows the same order.
     */
    final void showInviteControls()
    {
        showPanel(1);

        if (listener != null)
        {
            listener.onInviteStarted();
        }
    }

    final void showShareControls()
    {
        showPanel(2);

        if (listener != null)
        {
            listener.onShareStarted();
        }
    }

    private void initViews()
    {
        // Inflates into this layout; each findViewById below expects its id to exist there.
        inflate(getContext(), R.layout.footer_shared_bundles, this);

        choiceControls = findViewById(R.id.choice_controls);
        findViewById(R.id.btn_invite).setOnClickListener(clickListener);
        findViewById(R.id.btn_share).setOnClickListener(clickListener);

        inviteUserView = findViewById(R.id.invite_user);
        findViewById(R.id.btn_pick_contact).setOnClickListener(clickListener);
        findViewById(R.id.btn_cancel_invite).setOnClickListener(clickListener);
        findViewById(R.id.btn_invite_user).setOnClickListener(clickListener);
        inviteNameEdit = findViewById(R.id.invite_name);
        inviteNumberEdit = findViewById(R.id.invite_number);

        shareControls = findViewById(R.id.share_controls);
        findViewById(R.id.btn_cancel_share).setOnClickListener(clickListener);
        findViewById(R.id.btn_save_share).setOnClickListener(clickListener);
        shareEqualCheck = findViewById(R.id.chb_share_equal);
        shareEqualCheck.setOnCheckedChangeListener(checkedListener);

        // Starts on the choice panel; a later state restore may replace it.
        showPanel(0);
    }

    /**
     * For 0, 1 or 2 exactly one panel is visible, and the index is kept for onSaveInstanceState.
     */
    final void showPanel(int panelId)
    {
        selectedPanel = panelId;
        choiceControls.setVisibility(panelId == 0 ? VISIBLE : GONE);

        inviteUserView.setVisibility(panelId == 1 ? VISIBLE : GONE);

        shareControls.setVisibility(panelId == 2 ? VISIBLE : GONE);
    }


    public interface FooterListener
    {
        void onInviteStarted();

        void onShareStarted();

        void onInviteUser(String fullName, String phone);

        void onShareCancelRequested();


        void onContactPickRequested();

        void onShareSaveRequested();

        void onShareEqualChanged(boolean equals);

    }

    /**
     * The Parcel constructor reads fields in the order writeToParcel writes them: the superclass
     * state first, then panelState.
     */
    static class SavedState extends BaseSavedState
    {
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();
        int panelState;

        SavedState(Parcel in)
        {
            super(in);
            panelState = in.readInt();
        }

        SavedState(Parcelable superState)
        {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags)
        {
            super.writeToParcel(out, flags);
            out.writeInt(panelState);
        }

    }

}
