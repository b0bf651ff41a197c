/*
 * Row for the bundle owner with avatar, name, number and read-only minute and traffic bars. The
 * settings icon click goes to SettingsClickListener, and notifySettingsClicked passes it on to the
 * OwnerMemberListener when one is set.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.ColorAvatar;

public class OwnerMemberView extends ConstraintLayout
{
    private ColorAvatar avatarView;
    private TextView nameView;
    private TextView numberView;

    private TextView amountMinView;
    private CustomSeekBar minSeekBar;
    private TextView amountMbView;
    private CustomSeekBar mbSeekBar;

    private OwnerMemberListener listener;
    /**
     * Built during field initialization, so it exists when initViews attaches it to the settings
     * icon.
     */
    private View.OnClickListener settingsClickListener = new SettingsClickListener(this);

    public OwnerMemberView(Context context)
    {
        super(context);
        initViews();
    }

    public OwnerMemberView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public OwnerMemberView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setListener(OwnerMemberListener listener)
    {
        this.listener = listener;
    }

    /**
     * Package-private entry point; with no listener set, the click is dropped.
     */
    final void notifySettingsClicked()
    {
        if (listener != null)
        {
            listener.onSettingsClicked();
        }
    }

    private void initViews()
    {
        // Inflates into this layout; each id looked up below must exist there.
        inflate(getContext(), R.layout.main_mamber, this);
        findViewById(R.id.image_settings).setOnClickListener(settingsClickListener);
        avatarView = findViewById(R.id.profile_avatar);
        nameView = findViewById(R.id.txtName);
        numberView = findViewById(R.id.txtNumber);

        amountMinView = findViewById(R.id.amount_min);
        minSeekBar = findViewById(R.id.seek_min);
        // Both seek bars are disabled at creation, which also gives them the gray track from
        // setEnabledChange. Nothing here enables them again.
        minSeekBar.setEnabledChange(false);
        amountMbView = findViewById(R.id.amount_mb);
        mbSeekBar = findViewById(R.id.seek_mb);
        mbSeekBar.setEnabledChange(false);
    }

    public interface OwnerMemberListener
    {
        void onSettingsClicked();
    }
}
