/*
 * Shows a profile's tariff and balance, shared MOC and GPRS counts, and a footer of share and
 * add-member controls in a RecyclerView with six fixed rows. Each row's view type equals its
 * position, so creation and binding both switch on the same constants. Callers supply data through
 * setProfile, setMembers, setServices, setContact and setPhoto, and most rows stay hidden until a
 * profile, and for some a non-empty member list, is present. The bound footer holder acts as the
 * ShareState machine, and changeFooterState pushes each state to both the footer and the nested
 * members adapter. Traffic changes leave the adapter only as EventBus posts.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.HtmlFormatter;
import by.com.bratetra.assistant4life.legacy.api.ItemSelectListener;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.customViews.ColorAvatar;
import by.com.bratetra.assistant4life.legacy.customViews.LifeButton;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.customViews.ListDividerDecoration;
import by.com.bratetra.assistant4life.legacy.customViews.MultiProgressChart;
import by.com.bratetra.assistant4life.legacy.models.contact.ContactItem;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesBalances;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesChangeTraffic;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesColor;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesProfile;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesService;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesSharedTraffics;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesTariff;
import by.com.bratetra.assistant4life.legacy.events.BundlesChangeTrafficHolder;
import by.com.bratetra.assistant4life.legacy.events.BundlesInviteHolder;
import by.com.bratetra.assistant4life.legacy.events.ScrollToEndEvent;
import by.com.bratetra.assistant4life.legacy.utils.HintFocusListener;
import by.com.bratetra.assistant4life.legacy.utils.PrefixTextWatcher;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class BundleCalculator extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final String TAG = "la";
    /**
     * Row constants double as adapter positions and view types, so getItemCount's fixed 6 must
     * match the number of these rows.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_EXTRA_INFO = 1;
    private final int TYPE_ADD_SERVICES = 2;
    private final int TYPE_BALANCE = 3;
    private final int TYPE_MEMBERS = 4;
    private final int TYPE_FOOTER = 5;
    /**
     * Upper limit of members: the add-member button is hidden once the list holds exactly this
     * many.
     */
    private final int MAX_MEMBERS = 9;
    private List<BundlesService> services;
    private Context context;
    private ExpandableGroupAdapter extraInfoAdapter;
    private SharedBundlesAdapter servicesAdapter;
    private ExpandableGroupAdapter shareInfoAdapter;
    /**
     * Starts empty, but setMembers may replace it with null, which the bind methods check for.
     */
    List<BundlesMembers> members = new ArrayList<>();
    /**
     * Created in the MembersViewHolder constructor, so it stays null until the members row has
     * been inflated.
     */
    SharedBundlesAdapter2 membersAdapter;
    /**
     * When true, sendChangeTrafficEvent sends no per-member traffic list, only the flags.
     */
    boolean shareAll = false;
    private boolean shareEqual = false;
    private LinearLayoutManager layoutManager;
    BundlesProfile profile;
    /**
     * Reused color holder that gets a new random color each time the footer enters STATE_ADD.
     */
    BundlesColor color = new BundlesColor();
    private int[] userColors;
    private Drawable photo = null;
    /**
     * Last state applied by the footer; setMembers re-applies it after swapping the list.
     */
    private ShareState state = ShareState.STATE_DEFAULT;
    /**
     * Set on the first bindFooter call; until then changeFooterState does nothing.
     */
    private ItemSelectListener footerHolder;
    ContactItem contact;

    public BundleCalculator(Context context) {
        this.context = context;
        // Palette for new member avatars, read once here and drawn from by randomUserColor.
        userColors = context.getResources().getIntArray(R.array.user_colors);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switching on position works only because getItemViewType returns the position, so each
        // cast matches the holder created for that type.
        switch (position) {
            case TYPE_HEADER: {
                bindHeader((HeaderViewHolder) holder);
                break;
            }
            case TYPE_EXTRA_INFO: {
                bindExtraInfo((ExtraInfoViewHolder) holder);
                break;
            }
            case TYPE_ADD_SERVICES: {
                bindAddServices((AddServicesViewHolder) holder);
                break;
            }
            case TYPE_BALANCE: {
                bindBalance((BalanceViewHolder) holder);
                break;
            }
            case TYPE_MEMBERS: {
                bindMembers((MembersViewHolder) holder);
                break;
            }
            case TYPE_FOOTER: {
                bindFooter((FooterViewHolder) holder);
                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row per type constant, from header to footer.
        return 6;
    }

    @Override
    public long getItemId(int position) {
        // Each position holds a distinct row, so the position itself serves as the id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case TYPE_HEADER: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_shared_bundles_header, parent, false);
                return new HeaderViewHolder(view);
            }
            case TYPE_EXTRA_INFO: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_shared_bundles_extra_info, parent, false);
                return new ExtraInfoViewHolder(view);
            }
            case TYPE_ADD_SERVICES: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_shared_bundles_add_services, parent, false);
                return new AddServicesViewHolder(view);
            }
            case TYPE_BALANCE: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_shared_bundles_balance, parent, false);
                return new BalanceViewHolder(view);
            }
            case TYPE_MEMBERS: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_shared_bundles_members, parent, false);
                return new MembersViewHolder(view);
            }
            case TYPE_FOOTER: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_shared_bundles_footer, parent, false);
                return new FooterViewHolder(view);
            }
            // Not reached with the six types above; falls back to the footer layout rather than
            // returning null.
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_shared_bundles_footer, parent, false);
                return new FooterViewHolder(view);
        }
    }

    /**
     * Footer modes; onItemSelected maps each one to which buttons and panels are visible.
     */
    public enum ShareState {
        STATE_EMPTY,
        STATE_DEFAULT,
        STATE_SHARE,
        STATE_ADD
    }

    /**
     * Returns the initial shared MOC count of the first member with MAIN status, or 0 when there
     * is none; bindBalance uses it as the minutes chart's maximum.
     */
    private int getMainInitialCount() {
        for (BundlesMembers member : members) {
            if (member.getStatus() == BundlesMembers.STATUS.MAIN)
                return member.getInitialCountOfSharedMOC();
        }
        return 0;
    }

    private int randomUserColor() {
        // A fresh Random on each call; nextInt throws if the color array from resources is empty.
        Random random = new Random();
        int index = random.nextInt(userColors.length);
        return userColors[index];
    }

    /**
     * Collects per-member traffic from the nested members adapter and posts it; with shareAll set
     * the list is replaced by null. It needs membersAdapter, so the members row must have been
     * created first.
     */
    final void sendChangeTrafficEvent() {
        List<BundlesSharedTraffics> traffics;
        traffics = membersAdapter.collectTraffics();
        BundlesChangeTraffic changeTraffic = new BundlesChangeTraffic(shareAll ? null : traffics, shareEqual, shareAll);
        EventBus.getDefault().post(new BundlesChangeTrafficHolder(changeTraffic));
    }

    /**
     * Null or empty input is ignored, so the previously set list stays in place.
     */
    public void setServices(List<BundlesService> services) {
        if (services != null && !services.isEmpty())
            this.services = services;
    }

    public void setMembers(List<BundlesMembers> members) {
        Log.d(TAG, "set bundle members list");
        // Forwards the list to the nested adapter when it exists, then re-applies the current
        // footer state, because share and add-member visibility depend on the member count.
        this.members = members;
        if (membersAdapter != null) {
            membersAdapter.setMembers(this.members);
            membersAdapter.notifyDataSetChanged();
        }
        changeFooterState(state);
    }

    /**
     * Switches the footer and members list into sharing mode; does nothing until the footer row
     * has been bound.
     */
    public void startSharing() {
        changeFooterState(ShareState.STATE_SHARE);
    }

    public void setContact(ContactItem contact) {
        this.contact = contact;
        // A full rebind can reach the footer's onItemSelected through bindMembers, which fills the
        // name and number fields from this contact.
        notifyDataSetChanged();
    }

    public List<BundlesMembers> getMembers() {
        return members;
    }

    public void setProfile(BundlesProfile profile) {
        this.profile = profile;
        if (membersAdapter != null) {
            membersAdapter.setProfile(this.profile);
            membersAdapter.notifyDataSetChanged();
        }
    }

    public void setPhoto(Drawable photo) {
        this.photo = photo;
        // TYPE_FOOTER is also the footer's position, so only that row is rebound to show the
        // photo.
        notifyItemChanged(TYPE_FOOTER);
    }

    private void bindHeader(HeaderViewHolder holder) {
        // Without a profile the row stays hidden; a missing tariff or balance leaves those fields
        // as they were.
        if (profile != null) {
            holder.rootView.setVisibility(View.VISIBLE);
            BundlesTariff tariff = profile.getTariff();
            if (tariff != null) {
                holder.tariffName.setText(tariff.getName());
                holder.tariffCost.setText(tariff.getCost());
            }
            BundlesBalances balances = profile.getBalances();
            if (balances != null) {
                Locale locale = new Locale("ru", "RU");
                NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
                numberFormat.setMaximumFractionDigits(2);
                // Formats with the Russian locale, so a balance of 12.5 shows as "12,50" with a
                // comma separator.
                String value = String.format(locale, "%.2f", balances.getLineMainBalance());
                holder.balanceValue.setText(value);
            }
        }
    }

    private void bindExtraInfo(ExtraInfoViewHolder holder) {
        if (profile == null) return;
        holder.rootView.setVisibility(View.VISIBLE);
        // The group click listener is attached on every bind, but the one-group adapter is rebuilt
        // only when services are set.
        holder.extraInfoList.setOnGroupClickListener(new ServiceGroupClickListener(this, holder));

        if (services != null) {
            String first = context.getResources().getString(R.string.shared_bundles_extra_title);
            ArrayList<String> second = new ArrayList<>();
            second.add(context.getResources().getString(R.string.shared_bundles_extra));
            extraInfoAdapter = new ExpandableGroupAdapter(context, first, second);
            holder.extraInfoList.setAdapter(extraInfoAdapter);
        }
    }

    private void bindAddServices(AddServicesViewHolder holder) {
        if (profile == null) return;
        holder.rootView.setVisibility(View.VISIBLE);
        holder.servicesList.setOnGroupClickListener(new TariffGroupClickListener(this, holder));

        if (services != null) {
            ArrayList<String> first = new ArrayList<>();
            first.add(context.getResources().getString(R.string.shared_bundles_add_services_title));
            ArrayList<List<BundlesService>> second = new ArrayList<>();
            // The single group's children are the whole services list.
            second.add(services);
            servicesAdapter = new SharedBundlesAdapter(context, first, second);
            holder.servicesList.setAdapter(servicesAdapter);
        }
    }

    private void bindBalance(BalanceViewHolder holder) {
        if (profile == null || members == null || members.isEmpty()) {
            return;
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
        }

        // Sums are current counts over every member, invited ones included; minutes are measured
        // against the MAIN member's initial count and megabytes against the profile total.
        Pair<Integer, Integer> sums = sumCounts(members);
        int mainInitialCount = getMainInitialCount();
        holder.minutesText.setText(HtmlFormatter.formatRemaining(sums.first, mainInitialCount, true));
        holder.mbText.setText(HtmlFormatter.formatRemaining(sums.second, profile.getTotalCountOfMB(), false));

        holder.minutesChart.setMembers(members, true);
        holder.minutesChart.setMaxAmount(mainInitialCount);

        holder.mbChart.setMembers(members, false);
        holder.mbChart.setMaxAmount(profile.getTotalCountOfMB());
        // Forces both charts to redraw with the new members and maxima.
        holder.minutesChart.invalidate();
        holder.mbChart.invalidate();
    }

    private void bindMembers(MembersViewHolder holder) {
        if (holder == null || profile == null || members == null || members.isEmpty()) return;
        holder.rootView.setVisibility(View.VISIBLE);
        // Every bind resets the footer to STATE_DEFAULT, so a rebind after notifyDataSetChanged
        // drops any share or add mode in progress.
        membersAdapter.notifyDataSetChanged();
        changeFooterState(ShareState.STATE_DEFAULT);
    }

    private void bindFooter(FooterViewHolder holder) {
        // Stored before the early return so changeFooterState can reach the footer even while its
        // row is hidden.
        footerHolder = holder;
        if (profile == null || members == null || members.isEmpty()) return;
        holder.rootView.setVisibility(View.VISIBLE);
        holder.shareInfoList.setOnGroupClickListener(new TariffGroupClickWithEventListener(this, holder));

        // Photo mode is only switched on here; it is switched off when the footer returns to
        // STATE_DEFAULT.
        if (photo != null) {
            holder.avatar.setPhotoMode(true);
            holder.avatar.getPhotoImageView().setImageDrawable(photo);
        }

        if (services != null) {
            String first = context.getResources().getString(R.string.shared_bundles_share_info_title);
            ArrayList<String> second = new ArrayList<>();
            second.add(context.getResources().getString(R.string.shared_bundles_share_info));
            shareInfoAdapter = new ExpandableGroupAdapter(context, first, second);
            holder.shareInfoList.setAdapter(shareInfoAdapter);
        }
    }

    void changeFooterState(ShareState stateToChange) {
        Log.d("footer", "try change state");
        // Footer first, then the members adapter, both with the same state; skipped entirely until
        // bindFooter has run.
        if (footerHolder != null) {
            Log.d("footer", "success to start change state");
            footerHolder.onItemSelected(stateToChange);
            membersAdapter.setShareState(stateToChange);
            membersAdapter.notifyDataSetChanged();
        }
    }

    // Splits the summed minutes and traffic evenly among non-invited members;
    // the first two values also carry the remainder of the division.
    public ShareDistribution calculateShares(List<BundlesMembers> members, BundlesProfile profile) {
        // Only non-invited members count toward the divisor, yet sumCounts adds every member's
        // counts. With integer division, 100 over 3 active members gives 33 each, and the first
        // value is 100 + 33 - 99 = 34: one share plus the leftover 1.
        int activeMembers = 0;
        for (BundlesMembers member : members) {
            if (member.getStatus() != BundlesMembers.STATUS.INVITED) {
                activeMembers++;
            }
        }
        // With no active members, an empty list included, returns null instead of dividing by
        // zero.
        if (activeMembers > 0) {
            Pair<Integer, Integer> sums = sumCounts(members);
            int mocPerMember = sums.first / activeMembers;
            int gprsPerMember = sums.second / activeMembers;
            return new ShareDistribution(sums.first + mocPerMember - (activeMembers * mocPerMember),
                    sums.second + gprsPerMember - (activeMembers * gprsPerMember),
                    mocPerMember, gprsPerMember);
        }
        return null;
    }

    /**
     * Returns the summed current shared (MOC, GPRS) counts; null or empty input yields (0, 0).
     */
    public static Pair<Integer, Integer> sumCounts(List<BundlesMembers> members) {
        int moc = 0;
        int mb = 0;
        if (members != null && !members.isEmpty()) {
            for (BundlesMembers member : members) {
                moc = moc + member.getCurrentCountOfSharedMOC();
                mb = mb + member.getCurrentCountOfSharedGPRS();
            }
            return new Pair<>(moc, mb);
        } else {
            moc = 0;
            mb = 0;
            return new Pair<>(moc, mb);
        }


    }

    /**
     * Result of calculateShares: the per-member amounts, plus the first two values, which hold one
     * share plus the division remainder.
     */
    public static class ShareDistribution {
        private int mocRemainder;
        private int gprsRemainder;
        private int mocPerMember;
        private int gprsPerMember;

        public ShareDistribution(int mocRemainder, int gprsRemainder, int mocPerMember, int gprsPerMember) {
            this.mocRemainder = mocRemainder;
            this.gprsRemainder = gprsRemainder;
            this.mocPerMember = mocPerMember;
            this.gprsPerMember = gprsPerMember;
        }

        public int getGprsRemainder() {
            return gprsRemainder;
        }

        public int getGprsPerMember() {
            return gprsPerMember;
        }

        public int getMocRemainder() {
            return mocRemainder;
        }

        public int getMocPerMember() {
            return mocPerMember;
        }
    }

    @SuppressWarnings("unused")
    private class BalanceViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private MultiProgressChart minutesChart;
        private MultiProgressChart mbChart;
        private TextView minutesText;
        private TextView mbText;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            // Each holder hides its root view when created; the matching bind method shows it only
            // once the data it needs is present.
            rootView.setVisibility(View.GONE);
            minutesChart = (MultiProgressChart) itemView.findViewById(R.id.chart_min);
            mbChart = (MultiProgressChart) itemView.findViewById(R.id.chart_mb);
            minutesText = (TextView) itemView.findViewById(R.id.txt_amount_min);
            mbText = (TextView) itemView.findViewById(R.id.txt_amount_mb);
        }
    }

    @SuppressWarnings("unused")
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private LifeTextView tariffName;
        private LifeTextView tariffCost;
        private LifeTextView balanceValue;
        private LifeButton fillUpButton;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            rootView.setVisibility(View.GONE);
            tariffName = (LifeTextView) itemView.findViewById(R.id.txt_tariff_name);
            tariffCost = (LifeTextView) itemView.findViewById(R.id.txt_tariff_cost);
            balanceValue = (LifeTextView) itemView.findViewById(R.id.txt_balance_value);
            balanceValue = (LifeTextView) itemView.findViewById(R.id.txt_balance_value);
            fillUpButton = (LifeButton) itemView.findViewById(R.id.btn_fillUp_balance);
            // The fill-up listener gets both this holder and the outer adapter.
            fillUpButton.setOnClickListener(new FillUpBalanceClickListener(this, BundleCalculator.this));
        }
    }

    @SuppressWarnings("unused")
    private class MembersViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private RecyclerView membersList;

        public MembersViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            rootView.setVisibility(View.GONE);
            membersList = (RecyclerView) itemView.findViewById(R.id.expHeighLV_members);
            // The nested adapter starts with the profile and members the outer adapter holds when
            // this row is inflated; later changes reach it through setProfile and setMembers.
            membersAdapter = new SharedBundlesAdapter2(context, profile, members);
            membersList.addItemDecoration(new ListDividerDecoration(membersList.getContext()));
            layoutManager = new LinearLayoutManager(context);
            // Auto-measure lets the nested list size itself to its content inside the outer row.
            layoutManager.setAutoMeasureEnabled(true);
            membersList.setLayoutManager(layoutManager);

            membersList.setAdapter(membersAdapter);
        }
    }

    @SuppressWarnings("unused")
    class ExtraInfoViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        AnimatedExpandableListView extraInfoList;

        public ExtraInfoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            rootView.setVisibility(View.GONE);
            extraInfoList = (AnimatedExpandableListView) itemView.findViewById(R.id.expList_extra_info);
        }
    }

    @SuppressWarnings("unused")
    class AddServicesViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        AnimatedExpandableListView servicesList;

        public AddServicesViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            rootView.setVisibility(View.GONE);
            servicesList = (AnimatedExpandableListView) itemView.findViewById(R.id.expList_add_services);
        }
    }

    @SuppressWarnings("unused")
    class FooterViewHolder extends RecyclerView.ViewHolder implements ItemSelectListener {
        final BundleCalculator host = BundleCalculator.this;
        View rootView;
        private ColorAvatar avatar;
        private LifeButton shareButton;
        private LifeButton addMemberButton;
        private LifeButton saveButton;
        private LifeButton cancelButton;
        private CheckBox equalCheckBox;
        AnimatedExpandableListView shareInfoList;
        private View addMemberLayout;
        EditText nameEdit;
        EditText numberEdit;
        private LifeButton inviteButton;


        public FooterViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            rootView.setVisibility(View.GONE);
            avatar = (ColorAvatar) itemView.findViewById(R.id.ing_profile_img);
            shareButton = (LifeButton) itemView.findViewById(R.id.btn_share);
            addMemberButton = (LifeButton) itemView.findViewById(R.id.btn_add_member);
            saveButton = (LifeButton) itemView.findViewById(R.id.btn_save);
            cancelButton = (LifeButton) itemView.findViewById(R.id.btn_cancel);
            equalCheckBox = (CheckBox) itemView.findViewById(R.id.checkbox_share_equal);
            shareInfoList = (AnimatedExpandableListView) itemView.findViewById(R.id.expList_share_info);
            addMemberLayout = itemView.findViewById(R.id.linearLayout_add_member);
            nameEdit = (EditText) itemView.findViewById(R.id.et_name);
            numberEdit = (EditText) itemView.findViewById(R.id.et_number);
            inviteButton = (LifeButton) itemView.findViewById(R.id.btn_invite);

            String prefix = context.getString(R.string.number_prefix);
            numberEdit.addTextChangedListener(new PrefixTextWatcher(prefix, numberEdit));
            numberEdit.setOnFocusChangeListener(new HintFocusListener(prefix, numberEdit));
            itemView.findViewById(R.id.btn_pick_contact).setOnClickListener(new PickContactClickListener(this, BundleCalculator.this));

            // Every control's listener is built with this holder and the outer adapter.
            avatar.setOnClickListener(new PostBalanceEventClickListener(this, BundleCalculator.this));
            shareButton.setOnClickListener(new ShareClickListener(this, BundleCalculator.this));
            cancelButton.setOnClickListener(new ResetStateClickListener(this, BundleCalculator.this));
            addMemberButton.setOnClickListener(new AddStateClickListener2(this, BundleCalculator.this));
            saveButton.setOnClickListener(new ForwardClickListener(this, BundleCalculator.this));
            equalCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, BundleCalculator.this));
            inviteButton.setOnClickListener(new BundlesInviteClickListener(this, BundleCalculator.this));
            Log.d("footer", "init");
        }


        @Override
        public void onItemSelected(ShareState state) {
            // Records the state in the outer adapter so setMembers can re-apply it later.
            BundleCalculator.this.state = state;
            Log.d("footer", "state changed: " + state);
            saveButton.setVisibility(state == ShareState.STATE_SHARE ? View.VISIBLE : View.GONE);
            cancelButton.setVisibility(state == ShareState.STATE_ADD || state == ShareState.STATE_SHARE
                    ? View.VISIBLE : View.GONE);
            // Sharing needs at least two members, so with fewer the share button and info list
            // stay hidden in every state.
            if (members == null || members.size() < 2) {
                shareButton.setVisibility(View.GONE);
                shareInfoList.setVisibility(View.GONE);
            } else {
                shareButton.setVisibility(state == ShareState.STATE_DEFAULT ? View.VISIBLE : View.GONE);
                shareInfoList.setVisibility(state == ShareState.STATE_DEFAULT ? View.VISIBLE : View.GONE);
            }
            // Hidden while sharing or adding, or when the list is exactly MAX_MEMBERS long; a null
            // list does not hide it.
            addMemberButton.setVisibility(state != ShareState.STATE_SHARE
                    && state != ShareState.STATE_ADD
                    && (members == null || members.size() != MAX_MEMBERS)
                    ? View.VISIBLE : View.GONE);
            equalCheckBox.setVisibility(state == ShareState.STATE_SHARE ? View.VISIBLE : View.GONE);
            addMemberLayout.setVisibility(state == ShareState.STATE_ADD ? View.VISIBLE : View.GONE);
            // Unchecked on every state change, which also fires its checked listener if it was
            // checked.
            equalCheckBox.setChecked(false);

            // Any non-default state asks to scroll to the end; returning to default clears the
            // photo and inputs, and posts a null invite holder.
            if (state != ShareState.STATE_DEFAULT) {
                EventBus.getDefault().post(new ScrollToEndEvent());
            } else {
                photo = null;
                avatar.setPhotoMode(false);
                numberEdit.clearFocus();
                nameEdit.clearFocus();
                numberEdit.setText("");
                nameEdit.setText("");
                EventBus.getDefault().post(new BundlesInviteHolder(null));
            }
            if (state == ShareState.STATE_ADD) {
                // Each entry into add mode picks a new random avatar color, which may repeat the
                // previous one.
                BundleCalculator.this.color.setColor(randomUserColor());
                avatar.setAvatarColor(BundleCalculator.this.color.getIntColor());
            }

            // A set contact overrides the visibility chosen above in every state, keeping the
            // add-member form open with the name and formatted number filled in.
            if (contact != null) {
                nameEdit.setText(contact.getFullName());
                String phone = contact.getFormattedPhone();
                numberEdit.setText(phone);
                addMemberLayout.setVisibility(View.VISIBLE);
                addMemberButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
