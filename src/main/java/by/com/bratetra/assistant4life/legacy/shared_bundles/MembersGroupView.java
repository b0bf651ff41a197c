/*
 * Container for the bundle owner row and the member rows, inflated from a layout. setEditMode
 * pushes the edit flag to each MemberView in the members list.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import by.com.bratetra.assistant4life.R;

import java.util.List;

public class MembersGroupView extends RelativeLayout
{
    private OwnerMemberView ownerView;
    /**
     * Holds no list until one is assigned; while it is null, setEditMode only records the flag.
     */
    private List<MemberView> members;
    private LinearLayout membersContainer;

    private boolean editMode;

    public MembersGroupView(Context context)
    {
        super(context);
        initViews();
    }

    public MembersGroupView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public MembersGroupView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Acts only when the flag changes, and each member then compares against its own flag as well.
     */
    public void setEditMode(boolean editMode)
    {
        if (this.editMode != editMode)
        {
            this.editMode = editMode;
            if (members != null)
            {
                for (MemberView member : members)
                {
                    member.setEnableEditMode(editMode);
                }
            }
        }
    }

    private void initViews()
    {
        inflate(getContext(), R.layout.members_group, this);
        ownerView = findViewById(R.id.member_main);
        membersContainer = findViewById(R.id.members_group_container);
    }
}
