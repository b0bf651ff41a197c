/*
 * Drives a two-row list for shared bundles: row 0 hosts a nested RecyclerView backed by a
 * SharedBundlesAdapter2 built over the same profile and members list, and row 1 is a footer of
 * buttons, inputs and an avatar. changeShareState reaches the footer through the listener stored
 * by bindFooter, so state changes take effect only after the footer row has been bound. The
 * footer's onItemSelected sets which controls are visible for each ShareState and posts EventBus
 * events, while sendTrafficChange posts the traffic values collected from the members adapter.
 * computeShareDistribution and sumSharedCounts split shared MOC and GPRS totals among members.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.api.ItemSelectListener;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.customViews.ColorAvatar;
import by.com.bratetra.assistant4life.legacy.customViews.LifeButton;
import by.com.bratetra.assistant4life.legacy.customViews.ListDividerDecoration;
import by.com.bratetra.assistant4life.legacy.events.BundlesChangeTrafficHolder;
import by.com.bratetra.assistant4life.legacy.events.BundlesInviteHolder;
import by.com.bratetra.assistant4life.legacy.events.BundlesStubH;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesChangeTraffic;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesColor;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesProfile;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesSharedTraffics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SharedBundlesAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types equal row positions because getItemViewType returns the position itself.
     */
    private final int TYPE_MEMBERS = 0;
    private final int TYPE_FOOTER = 1;
    /**
     * Member count at which onItemSelected hides the add-member button; the test is an exact match
     * with this value.
     */
    private final int MAX_MEMBERS = 9;

    static final String TAG = BundleCalculator.class.getSimpleName();
    /**
     * When true, sendTrafficChange sends a null traffic list and passes this flag along in the
     * model.
     */
    boolean skipTraffic = false;
    private boolean sendTraffic = false;
    BundlesColor color = new BundlesColor();
    private Drawable photo = null;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Colour palette loaded once from the user_colors resource in the constructor; randomColor
     * picks from it.
     */
    private int[] userColors;
    /**
     * Last state handed to the footer; onItemSelected writes it.
     */
    private BundleCalculator.ShareState state = BundleCalculator.ShareState.STATE_SHARE;
    private Context context;
    /**
     * The same list reference is given to membersAdapter, so both adapters see the same member
     * objects.
     */
    List<BundlesMembers> members = new ArrayList<>();
    BundlesProfile profile;
    SharedBundlesAdapter2 membersAdapter;
    /**
     * Starts true and overrides onItemSelected and bindFooter, which then hide the add-member
     * layout and the share, invite and add-member buttons; it also acts as the nextMonth flag in
     * computeShareDistribution.
     */
    private boolean hideControls = true;
    /**
     * Set by bindFooter; while it is null, changeShareState does nothing.
     */
    private ItemSelectListener footer;

    public SharedBundlesAdapter3(Context context, BundlesProfile bundles, List<BundlesMembers> bundlesInfo) {
        this.profile = bundles;
        this.members = bundlesInfo;
        // The nested adapter starts in STATE_SHARE, matching this adapter's initial state.
        this.membersAdapter = new SharedBundlesAdapter2(context, profile, members, true);
        membersAdapter.setShareState(BundleCalculator.ShareState.STATE_SHARE);
        this.context = context;
        userColors = context.getResources().getIntArray(R.array.user_colors);
    }

    /**
     * Footer row; it wires each control to a listener that gets both this holder and the adapter,
     * and serves as the adapter's ItemSelectListener for state changes.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder implements ItemSelectListener {
        final SharedBundlesAdapter3 adapter = SharedBundlesAdapter3.this;
        View rootView;
        private ColorAvatar avatar;
        private LifeButton shareButton,
                addMemberButton,
                saveButton,
                cancelButton,
                inviteButton;
        private CheckBox equalShareCheckBox;
        AnimatedExpandableListView shareInfoList;
        private View addMemberLayout;
        EditText nameInput, numberInput;

        FooterViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.root_view);
            // Stays hidden until bindFooter finds a profile and a non-empty member list.
            rootView.setVisibility(View.GONE);

            avatar = view.findViewById(R.id.ing_profile_img);
            shareButton = (LifeButton) view.findViewById(R.id.btn_share);
            addMemberButton = (LifeButton) view.findViewById(R.id.btn_add_member);
            saveButton = (LifeButton) view.findViewById(R.id.btn_save);
            cancelButton = (LifeButton) view.findViewById(R.id.btn_cancel);
            equalShareCheckBox = (CheckBox) view.findViewById(R.id.checkbox_share_equal);
            shareInfoList = (AnimatedExpandableListView) view.findViewById(R.id.expList_share_info);
            addMemberLayout = view.findViewById(R.id.linearLayout_add_member);
            nameInput = (EditText) view.findViewById(R.id.et_name);
            numberInput = (EditText) view.findViewById(R.id.et_number);
            inviteButton = (LifeButton) view.findViewById(R.id.btn_invite);

            view.findViewById(R.id.btn_pick_contact).setOnClickListener(new FirstEventClickListener(this, SharedBundlesAdapter3.this));
            avatar.setOnClickListener(new SecondEventClickListener(this, SharedBundlesAdapter3.this));
            shareButton.setOnClickListener(new ThirdEventClickListener(this, SharedBundlesAdapter3.this));
            cancelButton.setOnClickListener(new BundlesPostEventClickListener(this, SharedBundlesAdapter3.this));
            addMemberButton.setOnClickListener(new AddStateClickListener(this, SharedBundlesAdapter3.this));
            saveButton.setOnClickListener(new RefreshClickListener(this, SharedBundlesAdapter3.this));
            equalShareCheckBox.setOnCheckedChangeListener(new BundleToggleCheckedListener(this, SharedBundlesAdapter3.this));
            inviteButton.setOnClickListener(new BundleInviteClickListener(this, SharedBundlesAdapter3.this));
            Log.d("footer", "init");
        }

        /**
         * Sets visibility per state: save and the equal-share checkbox only in STATE_SHARE, cancel
         * in STATE_ADD or STATE_SHARE, and the add-member form only in STATE_ADD.
         */
        @Override
        public void onItemSelected(BundleCalculator.ShareState state) {
            SharedBundlesAdapter3.this.state = state;
            Log.d("footer", "state changed: " + state);
            saveButton.setVisibility(state == BundleCalculator.ShareState.STATE_SHARE ? View.VISIBLE : View.GONE);
            cancelButton.setVisibility(state == BundleCalculator.ShareState.STATE_ADD ||
                    state == BundleCalculator.ShareState.STATE_SHARE ? View.VISIBLE : View.GONE);

            // The share button and info list need at least two members and STATE_DEFAULT; with
            // fewer members or a null list they are hidden in every state.
            if (members != null && members.size() >= 2) {
                shareButton.setVisibility(state == BundleCalculator.ShareState.STATE_DEFAULT ? View.VISIBLE : View.GONE);
                shareInfoList.setVisibility(state == BundleCalculator.ShareState.STATE_DEFAULT ? View.VISIBLE : View.GONE);
            } else {
                shareButton.setVisibility(View.GONE);
                shareInfoList.setVisibility(View.GONE);
            }
            // Hidden while sharing or adding, or when exactly MAX_MEMBERS (9) members exist; with
            // 8 members in STATE_DEFAULT it shows.
            addMemberButton.setVisibility(
                    state == BundleCalculator.ShareState.STATE_SHARE ||
                            state == BundleCalculator.ShareState.STATE_ADD ||
                            (members != null && members.size() == MAX_MEMBERS)
                            ? View.GONE : View.VISIBLE);
            equalShareCheckBox.setVisibility(state == BundleCalculator.ShareState.STATE_SHARE ? View.VISIBLE : View.GONE);
            addMemberLayout.setVisibility(state == BundleCalculator.ShareState.STATE_ADD ? View.VISIBLE : View.GONE);
            // The checkbox is unchecked on every state change, so a checked box fires its change
            // listener here.
            equalShareCheckBox.setChecked(false);
            // Leaving default posts BundlesStubH; returning to default clears the chosen photo,
            // both inputs and their focus, then posts a BundlesInviteHolder with null.
            if (state != BundleCalculator.ShareState.STATE_DEFAULT) {
                EventBus.getDefault().post(new BundlesStubH());
            } else {
                photo = null;
                avatar.setPhotoMode(false);
                numberInput.clearFocus();
                nameInput.clearFocus();
                numberInput.setText("");
                nameInput.setText("");
                EventBus.getDefault().post(new BundlesInviteHolder(null));
            }
            // Each entry into STATE_ADD gives the avatar a fresh random palette colour.
            if (state == BundleCalculator.ShareState.STATE_ADD) {
                color.setColor(randomColor());
                avatar.setAvatarColor(color.getIntColor());
            }
            // Applied last so it wins over the visibility set above.
            if (hideControls) {
                addMemberLayout.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                inviteButton.setVisibility(View.GONE);
                addMemberButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Collects traffic values from the members adapter; with skipTraffic set, the model gets null
     * instead of the list.
     */
    final void sendTrafficChange() {
        List<BundlesSharedTraffics> uppdatedShareData = membersAdapter.collectTraffics();
        BundlesChangeTraffic model = new BundlesChangeTraffic(skipTraffic ? null : uppdatedShareData, sendTraffic, skipTraffic);
        EventBus.getDefault().post(new BundlesChangeTrafficHolder(model));
    }

    /**
     * An empty palette would make Random.nextInt(0) throw IllegalArgumentException.
     */
    private int randomColor() {
        return userColors[new Random().nextInt(userColors.length)];
    }

    /**
     * Hosts the nested member list; each new holder replaces the adapter-wide layoutManager and
     * attaches the shared membersAdapter.
     */
    private class MembersViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private RecyclerView membersList;

        MembersViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.root_view);
            rootView.setVisibility(View.GONE);
            membersList = (RecyclerView) view.findViewById(R.id.expHeighLV_members);
            membersList.addItemDecoration(new ListDividerDecoration(membersList.getContext()));
            layoutManager = new LinearLayoutManager(context);
            // Auto-measure lets the nested list size itself to its content inside the outer row.
            layoutManager.setAutoMeasureEnabled(true);
            membersList.setLayoutManager(layoutManager);
            membersList.setAdapter(membersAdapter);
        }
    }

    /**
     * Always exactly two rows: members at 0, footer at 1.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Row ids are simply the positions 0 and 1.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MEMBERS) {
            View membersView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_shared_bundles_members, parent, false);
            return new MembersViewHolder(membersView);
        } else {
            View paramtersView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_shared_bundles_footer, parent, false);
            return new FooterViewHolder(paramtersView);
        }
    }

    /**
     * The casts hold because getItemViewType returns the position, so position 0 always gets a
     * MembersViewHolder and position 1 a FooterViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (position) {
            case 0:
                MembersViewHolder membersHolder = (MembersViewHolder) holder;
                bindMembers(membersHolder);
                break;
            case 1:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                bindFooter(footerHolder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Skips binding, leaving the row hidden, when the profile is null or there are no members.
     */
    private void bindMembers(MembersViewHolder holder) {
        if (holder == null || profile == null || members == null || members.isEmpty()) {
            return;
        }
        holder.rootView.setVisibility(View.VISIBLE);
        membersAdapter.notifyDataSetChanged();
        // Resets both the footer and the nested adapter to STATE_SHARE; if the footer has not been
        // bound yet, this call does nothing.
        changeShareState(BundleCalculator.ShareState.STATE_SHARE);
    }

    private void bindFooter(FooterViewHolder holder) {
        // Stored before the empty check so later state changes still reach the footer even while
        // it stays hidden.
        footer = holder;
        if (profile == null || members == null || members.isEmpty()) {
            return;
        }
        holder.rootView.setVisibility(View.VISIBLE);
        holder.shareInfoList.setOnGroupClickListener(new GroupExpandClickListener(this, holder));
        // Restores a photo chosen earlier when the footer is rebound.
        if (photo != null) {
            holder.avatar.setPhotoMode(true);
            holder.avatar.getPhotoImageView().setImageDrawable(photo);
        }
        Log.d("footer", "config");
        if (hideControls) {
            holder.addMemberLayout.setVisibility(View.GONE);
            holder.shareButton.setVisibility(View.GONE);
            holder.inviteButton.setVisibility(View.GONE);
            holder.addMemberButton.setVisibility(View.GONE);
        }
    }

    /**
     * Footer visibility and the nested adapter's state are updated together, and the nested list
     * is redrawn.
     */
    void changeShareState(BundleCalculator.ShareState state) {
        Log.d("footer", "try change state");
        if (footer != null) {
            Log.d("footer", "success to start change state");
            footer.onItemSelected(state);
            membersAdapter.setShareState(state);
            membersAdapter.notifyDataSetChanged();
        }
    }

    /*
     *   Вычисления об остатках
     */

    public BundleCalculator.ShareDistribution computeShareDistribution(List<BundlesMembers> members, BundlesProfile bundles) {
        // Members with INVITED status are not counted; if all members are invited, the count is
        // zero and the method returns null.
        int memberCount = 0;
        for (BundlesMembers member : members) {
            if (member.getStatus() != BundlesMembers.STATUS.INVITED) {
                memberCount++;
            }
        }

        if (memberCount > 0) {
            // Totals come from this adapter's own members list, with hideControls selecting
            // next-month counts over current ones.
            Pair<Integer, Integer> sharedCounts = sumSharedCounts(SharedBundlesAdapter3.this.members, hideControls);
            int summary = sharedCounts.first;
            int gprs = sharedCounts.second;

            // Integer division gives each member's base share.
            int gprsLeftPerMember = gprs / memberCount;
            int mocLeftPerMember = summary / memberCount;

            // The remainder goes to the first value pair; for example, 10 MOC over 3 members gives
            // 3 each, a remainder of 1, so the first MOC value is 4.
            int mocDeficit = summary - mocLeftPerMember * memberCount;
            int gprsDeficit = gprs - gprsLeftPerMember * memberCount;

            return new BundleCalculator.ShareDistribution(
                    mocLeftPerMember + mocDeficit,
                    gprsLeftPerMember + gprsDeficit,
                    mocLeftPerMember,
                    gprsLeftPerMember);
        }
        return null;
    }

    /**
     * computes summary share count for users. If nextMonth is true - it computes next month, if false - current month
     */
    public static Pair<Integer, Integer> sumSharedCounts(List<BundlesMembers> members, boolean nextMonth) {
        int sharedMOC = 0;
        int sharedGPRS = 0;

        // A null or empty list yields (0, 0); otherwise first holds the MOC sum and second the
        // GPRS sum.
        if (members != null && !members.isEmpty()) {
            for (BundlesMembers member : members) {
                sharedMOC += (nextMonth) ? member.getCountOfMOCOnNextMonth() : member.getCurrentCountOfSharedMOC();
                sharedGPRS += (nextMonth) ? member.getCountOfGPRSOnNextMonth() : member.getCurrentCountOfSharedGPRS();
            }
            return new Pair<>(sharedMOC, sharedGPRS);
        }
        return new Pair<>(0, 0);
    }
}
