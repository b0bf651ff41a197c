/*
 * Shows the members of a shared bundle as RecyclerView rows, each with a minutes seek bar and a
 * data seek bar whose limits, values and editability depend on the member's status, the share
 * state and whether next month's figures are shown. Each bound bar is registered in one of two
 * adapter-wide groups under an id made of the member's number plus "MOC" or "MgB". collectTraffics
 * later finds the bars through those ids and turns their positions into per-member changes.
 * Construction and setMembers work out the main member's initial minute count and feed summed
 * counts to both groups, while setShareState and setSeekListener adjust how rows behave.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.PhoneUtils;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.customViews.ColorAvatar;
import by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar.EditTextWithSuffix;
import by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar.ObservableSeekBar;
import by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar.ObservableSeekBarGroup;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesProfile;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesSharedTraffics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharedBundlesAdapter2 extends RecyclerView.Adapter<SharedBundlesAdapter2.MemberViewHolder> {
    private static final String TAG = "H";
    private LayoutInflater inflater;
    private BundlesProfile profile;
    private List<BundlesMembers> members;
    /**
     * Shared by all rows: each bind registers that row's bar here, and collectTraffics reads the
     * bars back by id.
     */
    private ObservableSeekBarGroup dataGroup;
    private ObservableSeekBarGroup minutesGroup;
    /**
     * Stays null until setShareState is called; null differs from STATE_SHARE, so rows are bound
     * read-only until then.
     */
    private BundleCalculator.ShareState shareState;
    private String mySimText;
    private String inviteInfoText;
    String memberChangeText;
    private String infoText;
    FragmentManager fragmentManager;
    /**
     * The max of every row's minutes bar; it stays 0 when the list has no MAIN member.
     */
    private int mainInitialCount;
    /**
     * False unless the four-argument constructor passes true; it selects next-month counts
     * everywhere the adapter reads member figures.
     */
    private boolean nextMonth;

    public SharedBundlesAdapter2(Context context, BundlesProfile profile, List<BundlesMembers> members, boolean showNextMonthCounter) {
        // Set before init, because computeMainCount, which init calls, reads it.
        nextMonth = showNextMonthCounter;
        init(context, profile, members);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    private void init(Context context, BundlesProfile profile, List<BundlesMembers> members) {
        inflater = LayoutInflater.from(context);
        this.profile = profile;
        this.members = members;
        minutesGroup = new ObservableSeekBarGroup();
        dataGroup = new ObservableSeekBarGroup();
        mySimText = context.getString(R.string.my_sim);
        inviteInfoText = context.getResources().getString(R.string.shared_bundles_invite_info);
        memberChangeText = context.getResources().getString(R.string.shared_bundles_member_change);
        infoText = context.getResources().getString(R.string.shared_bundles_info);
        // The context must be a LifeDrawerActivity, or this cast throws ClassCastException.
        fragmentManager = ((LifeDrawerActivity) context).getSupportFragmentManager();
        computeMainCount();
        applyCounts();
    }

    private void computeMainCount() {
        mainInitialCount = 0;
        // The first MAIN member wins; for example, a list holding a MEMBER and then a MAIN with
        // 300 initial shared minutes gives 300, or that member's next-month initial count when
        // nextMonth is set.
        for (BundlesMembers m : members) {
            if (m.getStatus() == BundlesMembers.STATUS.MAIN){
                mainInitialCount = nextMonth ? m.getInitialCountOfSharedMOCOnNextMonth() : m.getInitialCountOfSharedMOC();
                break;
            }
        }
    }

    private void applyCounts() {
        // Recomputed whenever the members or the profile change, so both groups follow the latest
        // list.
        Pair<Integer, Integer> left = BundleCalculator.sumCounts(members);
        minutesGroup.computePercentages(left.first);
        dataGroup.computePercentages(left.second);
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflated = inflater.inflate(R.layout.list_fragment_shared_bundles_members_item, parent, false);
        // viewType is the position (see getItemViewType), which the holder uses to read its
        // member.
        MemberViewHolder memberViewHolder = new MemberViewHolder(inflated, viewType);
        return memberViewHolder;
    }

    public SharedBundlesAdapter2(Context context, BundlesProfile profile, List<BundlesMembers> members) {
        // nextMonth keeps its default value of false here.
        init(context, profile, members);
    }

    /**
     * Replaces the list and refreshes the main count and the groups without notifying observers,
     * so rows keep their old binding until the caller requests a rebind.
     */
    public void setMembers(List<BundlesMembers> members) {
        Log.d(TAG, "set group member list");
        this.members = members;
        computeMainCount();
        applyCounts();
    }

    public void setProfile(BundlesProfile profile) {
        this.profile = profile;
        applyCounts();
    }

    public void setShareState(BundleCalculator.ShareState shareState) {
        // Only stored; rows pick it up at their next bind.
        this.shareState = shareState;
    }

    public List<BundlesSharedTraffics> collectTraffics() {
        Map<String, ObservableSeekBar> gbs = dataGroup.getSeekBars();
        Map<String, ObservableSeekBar> mocs = minutesGroup.getSeekBars();
        List<BundlesSharedTraffics> traffics = new ArrayList<>();
        for (BundlesMembers member : members) {
            // Only MEMBER rows produce entries.
            if (member.getStatus() != BundlesMembers.STATUS.MEMBER) {
                continue;
            }
            // The baseline is the figure the bar was bound with: next-month counts, or current
            // shared counts, matching the progress set in onBindViewHolder.
            int oGPRS = nextMonth ? member.getCountOfGPRSOnNextMonth() : member.getCurrentCountOfSharedGPRS();
            int oMOC = nextMonth ? member.getCountOfMOCOnNextMonth() : member.getCurrentCountOfSharedMOC();
            // When either bar is missing from its group, the member is left out, so the result can
            // hold fewer entries than there are members.
            if (gbs.get(member.getMsisdn() + "MgB") == null || mocs.get(member.getMsisdn() + "MOC") == null) {
                continue;
            }
            int newGPRS = gbs.get(member.getMsisdn() + "MgB").getProgress();
            int newMOC = mocs.get(member.getMsisdn() + "MOC").getProgress();
            // Entries carry changes, not totals: data moved from 500 to 800 and minutes moved from
            // 150 to 100 give +300 and -50.
            traffics.add(new BundlesSharedTraffics(
                    member.getMsisdn(),
                    newGPRS - oGPRS,
                    newMOC - oMOC)
            );
        }
        return traffics;
    }

    public void setSeekListener(@Nullable BundleCalculator.ShareDistribution listener) {
        // A listener installs limits on both groups; null only rebinds all rows.
        if (listener != null) {
            this.minutesGroup.applyLimits(listener);
            this.dataGroup.applyLimits(listener);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        BundlesMembers bundlesMembers = this.members.get(position);
        Log.d(TAG, "bind viewholder, member msisdn: " + bundlesMembers.getMsisdn());
        holder.dataSeekBar.setProgress(1);
        holder.minSeekBar.setProgress(1);
        holder.dataSeekBar.invalidate();
        holder.minSeekBar.invalidate();
        holder.minSeekBar.setMain((bundlesMembers.getStatus() == BundlesMembers.STATUS.MAIN));
        holder.dataSeekBar.setMain((bundlesMembers.getStatus() == BundlesMembers.STATUS.MAIN));
        String userName = bundlesMembers.getUserName();
        // A MAIN member with a null or empty name shows the my-SIM text; any other member shows
        // its name as it is.
        holder.nameView.setText((bundlesMembers.getStatus() == BundlesMembers.STATUS.MAIN && (userName == null || userName.isEmpty())) ? mySimText : bundlesMembers.getUserName());
        if (bundlesMembers.getColor() != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // bad color fails the bind; with a null color, the views keep whatever color they
            // already had.
            int color = Color.parseColor(bundlesMembers.getColor());
            holder.nameView.setTextColor(color);
            holder.dataSeekBar.setColor(color);
            holder.minSeekBar.setColor(color);
            holder.avatar.setAvatarColor(color);
        }
        holder.numberView.setText(PhoneUtils.formatPhone(bundlesMembers.getMsisdn()));
        holder.avatar.setBadge(bundlesMembers.getStatus());

        // Exceptions thrown while setting up the photo load are caught and logged; without a photo
        // URL, the avatar is not switched to photo mode.
        if (bundlesMembers.getPhotoUrl() != null && !bundlesMembers.getPhotoUrl().isEmpty()) {
            holder.avatar.setPhotoMode(true);
            try {
                com.squareup.picasso.RequestCreator requestBuilder = com.squareup.picasso.Picasso.with(holder.avatar.getContext())
                        .load(bundlesMembers.getFullPhotoUrl());
                requestBuilder.resizeDimen(R.dimen.width_avatar_family_adapter, R.dimen.height_avatar_family_adapter);
                requestBuilder.placeholder(R.drawable.avatar_mask);
                requestBuilder.into(holder.avatar.getPhotoImageView());
            } catch (Exception e) {
                Log.d(TAG, e.getLocalizedMessage());
            }
        }
        // Every minutes bar is capped at the main member's initial count; the data cap comes from
        // the profile and stays unchanged when there is no profile.
        holder.minSeekBar.setMax(mainInitialCount);
        if (profile != null) {
            holder.dataSeekBar.setMax(profile.getTotalCountOfMB());
        }
        boolean share = BundleCalculator.ShareState.STATE_SHARE == shareState;
        holder.minSeekBar.setProgress((nextMonth ? bundlesMembers.getCountOfMOCOnNextMonth() : bundlesMembers.getCurrentCountOfSharedMOC()));
        holder.dataSeekBar.setProgress((nextMonth ? bundlesMembers.getCountOfGPRSOnNextMonth() : bundlesMembers.getCurrentCountOfSharedGPRS()));
        // The balance shown is the next-month count in next-month mode; otherwise it is the
        // current shared count while sharing and the initial shared count when not.
        holder.dataSeekBar.setCurrentBalance(nextMonth ? bundlesMembers.getCountOfGPRSOnNextMonth() :
                share ? bundlesMembers.getCurrentCountOfSharedGPRS() : bundlesMembers.getInitialCountOfSharedGPRS());
        holder.minSeekBar.setCurrentBalance(nextMonth ? bundlesMembers.getCountOfMOCOnNextMonth() :
                share ? bundlesMembers.getCurrentCountOfSharedMOC() : bundlesMembers.getInitialCountOfSharedMOC());
        holder.dataSeekBar.setInvited((bundlesMembers.getStatus() == BundlesMembers.STATUS.INVITED));
        holder.minSeekBar.setInvited((bundlesMembers.getStatus() == BundlesMembers.STATUS.INVITED));
        // Invited members get no bars or amounts, only the invite text.
        if (bundlesMembers.getStatus() == BundlesMembers.STATUS.INVITED) {
            holder.dataSeekBar.setVisibility(View.GONE);
            holder.minSeekBar.setVisibility(View.GONE);
            holder.minAmountView.setVisibility(View.GONE);
            holder.dataAmountView.setVisibility(View.GONE);
            holder.dataAmountInput.setVisibility(View.GONE);
            holder.minAmountInput.setVisibility(View.GONE);
            holder.infoView.setVisibility(View.VISIBLE);
            holder.infoView.setText(inviteInfoText);
        } else {
            holder.dataSeekBar.setVisibility(View.VISIBLE);
            holder.minSeekBar.setVisibility(View.VISIBLE);
            if (bundlesMembers.getStatus() == BundlesMembers.STATUS.MAIN) {
                holder.infoView.setVisibility(View.VISIBLE);
                holder.infoView.setText(infoText);
            } else {
                holder.infoView.setVisibility(View.GONE);
            }
            // Outside sharing, including when the share state is null, every bar is locked and
            // shows a read-only amount.
            if (shareState != BundleCalculator.ShareState.STATE_SHARE) {
                holder.dataSeekBar.setSeekEnable(false);
                holder.minSeekBar.setSeekEnable(false);
                holder.dataAmountView.setVisibility(View.VISIBLE);
                holder.minAmountView.setVisibility(View.VISIBLE);
                holder.dataAmountInput.setVisibility(View.GONE);
                holder.minAmountInput.setVisibility(View.GONE);
            } else {
                // While sharing, the main member's bars stay locked with read-only amounts, and
                // every other member gets editable bars with input fields.
                boolean tmp = bundlesMembers.getStatus() == BundlesMembers.STATUS.MAIN;
                holder.dataSeekBar.setSeekEnable(!tmp);
                holder.minSeekBar.setSeekEnable(!tmp);
                holder.dataAmountView.setVisibility(tmp ? View.VISIBLE : View.GONE);
                holder.minAmountView.setVisibility(tmp ? View.VISIBLE : View.GONE);
                holder.dataAmountInput.setVisibility(tmp ? View.GONE : View.VISIBLE);
                holder.minAmountInput.setVisibility(tmp ? View.GONE : View.VISIBLE);
            }
        }
        holder.nameView.setVisibility(View.VISIBLE);
        holder.numberView.setVisibility(View.VISIBLE);
        // A new listener on each bind ties the settings badge to the member now at this position.
        holder.badge.setOnClickListener(new MemberClickListener(this, bundlesMembers));
        // Ids are set again from the current list, since setMembers may have put a different
        // member at a position whose holder was built earlier.
        holder.minSeekBar.setObservableId(bundlesMembers.getMsisdn() + "MOC");
        holder.dataSeekBar.setObservableId(bundlesMembers.getMsisdn() + "MgB");
        // Registering on each bind lets the groups, and through them collectTraffics, reach this
        // row's bars by those ids.
        minutesGroup.register(holder.minSeekBar);
        dataGroup.register(holder.dataSeekBar);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps RecyclerView from reusing a holder for another
        // position, and lets the holder constructor take its member from the view type.
        return position;
    }

    /**
     * Inner rather than static because the constructor reads the adapter's members list.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private ColorAvatar avatar;
        private TextView nameView;
        private TextView numberView;
        private TextView infoView;
        private ObservableSeekBar minSeekBar;
        private ObservableSeekBar dataSeekBar;
        private EditTextWithSuffix minAmountInput;
        private EditTextWithSuffix dataAmountInput;
        private TextView minAmountView;
        private TextView dataAmountView;
        private TextView minIncreaseView;
        private TextView dataIncreaseView;
        private ImageView badge;
        private int position;

        public MemberViewHolder(View view, int position) {
            super(view);
            // The position here is the view type; it must still index the current members list, or
            // get throws.
            BundlesMembers member = members.get(position);
            avatar = (ColorAvatar) view.findViewById(R.id.ingProfileImg);
            badge = (ImageView) view.findViewById(R.id.imgSettings);
            nameView = (TextView) view.findViewById(R.id.txtName);
            numberView = (TextView) view.findViewById(R.id.txtNumber);
            infoView = (TextView) view.findViewById(R.id.text_info);
            minSeekBar = (ObservableSeekBar) view.findViewById(R.id.seek_min);
            dataSeekBar = (ObservableSeekBar) view.findViewById(R.id.seek_mb);
            minAmountInput = (EditTextWithSuffix) view.findViewById(R.id.et_amount_min);
            dataAmountInput = (EditTextWithSuffix) view.findViewById(R.id.et_amount_mb);
            minAmountView = (TextView) view.findViewById(R.id.txt_amount_min);
            dataAmountView = (TextView) view.findViewById(R.id.txt_amount_mb);
            minIncreaseView = (TextView) view.findViewById(R.id.txt_increase_min);
            dataIncreaseView = (TextView) view.findViewById(R.id.txt_increase_mb);
            // Links each input to its suffix view, and each bar to its input and balance view,
            // once per holder; binding only changes values and visibility.
            minAmountInput.setSuffixView(minIncreaseView);
            dataAmountInput.setSuffixView(dataIncreaseView);
            minSeekBar.setAttachedEditText(minAmountInput);
            dataSeekBar.setAttachedEditText(dataAmountInput);
            minSeekBar.setBalanceView(minAmountView);
            dataSeekBar.setBalanceView(dataAmountView);
            minSeekBar.setObservableId(member.getMsisdn() + "MOC");
            dataSeekBar.setObservableId(member.getMsisdn() + "MgB");
            this.position = position;
        }
    }
}
