/*
 * Shows a shared-bundle group screen as a RecyclerView with exactly three fixed rows: a header
 * with tariff and balance, one member card, and a footer with an expandable leave-group list. Row
 * position, view type and item id are the same number, so positions 0, 1 and 2 always map to the
 * header, member and footer holders. Every row is filled from the single BundlesProfile given to
 * setProfile, and each holder starts with its root hidden, so a row stays invisible until it is
 * bound with a non-null profile. The member card's settings icon and the footer list hand their
 * clicks to MembersClickListener and LeaveGroupClickListener, which read this adapter's
 * package-private context and profile.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.HtmlFormatter;
import by.com.bratetra.assistant4life.legacy.PhoneUtils;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.customViews.ColorAvatar;
import by.com.bratetra.assistant4life.legacy.customViews.LifeButton;
import by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar.EditTextWithSuffix;
import by.com.bratetra.assistant4life.legacy.customViews.MultiSeekBar.ObservableSeekBar;
import by.com.bratetra.assistant4life.legacy.events.OpenPaymentEvent;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesBalances;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesProfile;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesTariff;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class BundlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Used for resources and Picasso here, and cast to LifeDrawerActivity by MembersClickListener,
	 * so it must be that activity when the settings icon can be clicked.
	 */
	Context context;

	/**
	 * Log tag that LeaveGroupClickListener also uses.
	 */
	static final String TAG = "xa";

	/**
	 * These literal-initialised finals are constant variables, which lets them serve as switch
	 * case labels; they are also the row positions, because getItemViewType returns the position.
	 */
	private final int viewTypeHeader = 0;
	private final int viewTypeMember = 1;
	private final int viewTypeFooter = 2;

	/**
	 * Null until setProfile is called; every bind method checks it, and MembersClickListener reads
	 * it directly.
	 */
	BundlesProfile profile;

	/**
	 * Replaced with a new instance each time the footer is bound.
	 */
	private SharedBundlesLeaveAdapter leaveAdapter;

	public BundlesAdapter(Context context) {

		this.context = context;
	}

	/**
	 * Only stores the reference; rows show it the next time they are bound.
	 */
	public void setProfile(BundlesProfile profile){
		this.profile = profile;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// Switching on position instead of the holder's view type works only because
		// getItemViewType returns the position, so the casts below always match the holder built
		// for that position.
		switch (position) {

			case viewTypeHeader:

				bindHeader((HeaderViewHolder) holder);
				break;

			case viewTypeMember:

				bindMemberInfo((MemberViewHolder) holder);

				break;

			case viewTypeFooter:

				bindFooter((FooterViewHolder) holder);
				break;

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder holder;

		// Any view type other than 0 or 1 gets the footer layout; with three rows that is only
		// type 2.
		switch (viewType) {

			case viewTypeHeader: {

				View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_shared_bundles_child_header, parent, false);
				holder = new HeaderViewHolder(v);
				break;
			}

			case viewTypeMember: {

				View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_shared_bundles_child_member_info, parent, false);
				holder = new MemberViewHolder(v);
				break;
			}
			default: {

				View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_shared_bundles_child_footer, parent, false);
				holder = new FooterViewHolder(v);
				break;
			}
		}

		return holder;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public int getItemCount() {

		// The count stays three even while profile is null; those rows are created but stay
		// hidden.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {

		// Position 0 gives type 0 (header), 1 gives type 1 (member), 2 gives type 2 (footer).
		return position;
	}

	private void bindMemberInfo(MemberViewHolder holder) {

		// Without a profile the root stays GONE, as set in the holder constructor.
		if (profile == null) return;

		holder.rootView.setVisibility(View.VISIBLE);

		String name = profile.getName();

		// A null or empty name falls back to the my_sim string resource.
		if (name != null && !name.isEmpty()) {

			holder.nameView.setText(name);
		} else {

			holder.nameView.setText(context.getResources().getString(R.string.my_sim));
		}

		if (profile.getColor() != null) {

			// Color.parseColor throws IllegalArgumentException on a string it cannot parse, for
			// example "#FF0000" gives 0xFFFF0000. The one colour is applied to the name, both seek
			// bars and the avatar.
			int intColor = Color.parseColor(profile.getColor());

			holder.nameView.setTextColor(intColor);
			holder.mbSeekBar.setColor(intColor);
			holder.minSeekBar.setColor(intColor);
			holder.avatar.setAvatarColor(intColor);
		}

		holder.numberView.setText(PhoneUtils.formatPhone(profile.getMsisdn()));

		// The badge is always MAIN on this card, whatever the profile's role.
		holder.avatar.setBadge(BundlesMembers.STATUS.MAIN);

		// The check is on getPhotoUrl, but the image is loaded from getFullPhotoUrl into the
		// avatar's own ImageView.
		if (!TextUtils.isEmpty(profile.getPhotoUrl())) {
			holder.avatar.setPhotoMode(true);
			com.squareup.picasso.Picasso.with(context).load(profile.getFullPhotoUrl()).into(holder.avatar.getPhotoImageView());
		}

		// Both bars are display-only here: seeking is turned off and they are set to main mode.
		holder.mbSeekBar.setSeekEnable(false);
		holder.minSeekBar.setSeekEnable(false);

		holder.mbSeekBar.setMain(true);
		holder.minSeekBar.setMain(true);

		BundlesProfile.Role role = profile.getRole();

		// INVITED members see only the info text. Every other role sees both bars and their amount
		// texts. The amount edit fields are hidden in both cases.
		if (role == BundlesProfile.Role.INVITED){

			holder.mbSeekBar.setVisibility(View.GONE);
			holder.minSeekBar.setVisibility(View.GONE);

			holder.minAmountView.setVisibility(View.GONE);
			holder.mbAmountView.setVisibility(View.GONE);

			holder.mbAmountEdit.setVisibility(View.GONE);
			holder.minAmountEdit.setVisibility(View.GONE);

			holder.infoView.setVisibility(View.VISIBLE);
		} else {

			holder.mbSeekBar.setVisibility(View.VISIBLE);
			holder.minSeekBar.setVisibility(View.VISIBLE);

			holder.infoView.setVisibility(View.GONE);
			holder.mbAmountView.setVisibility(View.VISIBLE);

			holder.minAmountView.setVisibility(View.VISIBLE);

			holder.mbAmountEdit.setVisibility(View.GONE);
			holder.minAmountEdit.setVisibility(View.GONE);

		}

		// Each bar's maximum is the profile's total minutes or megabytes, and its progress is the
		// shared amount from the balances.
		holder.minSeekBar.setMax(profile.getTotalCountOfMOC());
		holder.mbSeekBar.setMax(profile.getTotalCountOfMB());

		// getBalances() may be null before balances load; the progress is then left unset.
		BundlesBalances balances = profile.getBalances();
		if (balances != null) {
			holder.minSeekBar.setProgress(balances.getBundleMocNatShared());
			holder.mbSeekBar.setProgress(balances.getBundleGPRSShared());
		}

		holder.nameView.setVisibility(View.VISIBLE);
		holder.numberView.setVisibility(View.VISIBLE);

		// listener for settings link!
		holder.settingsIcon.setOnClickListener(new MembersClickListener(this));
	}

	/**
	 * Does nothing without a profile, so the header root stays GONE.
	 */
	private void bindHeader(HeaderViewHolder holder) {

		if (profile != null) {

			holder.rootView.setVisibility(View.VISIBLE);

			String tariffString, msisdnString;

			BundlesTariff info = profile.getTariff();

			msisdnString = profile.getMainMsisdn();

			// The tariff text is set only when getTariff is non-null, but it is built from
			// getMainMsisdn and getMainTariff rather than from that object.
			if (info != null) {

				tariffString = profile.getMainTariff();

				holder.tariffView.setText(HtmlFormatter.formatGroupInfo(msisdnString, tariffString));
			}

			BundlesBalances balances = profile.getBalances();

			if (balances != null) {

				// The fixed ru_RU locale makes the decimal separator a comma whatever the device
				// locale, so a balance of 12.5 is shown as "12,50".
				Locale defaultLocale = new Locale("ru", "RU");

				NumberFormat nf = NumberFormat.getNumberInstance(defaultLocale);
				nf.setMaximumFractionDigits(2);
				holder.balanceView.setText(String.format(defaultLocale, "%.2f", balances.getLineMainBalance()));
			}
		}
	}

	/**
	 * Without a profile the footer root stays hidden. Otherwise it builds a one-group list whose
	 * title is the literal string below and whose entries are two key/value pairs.
	 */
	private void bindFooter(FooterViewHolder holder) {

		if (profile == null) return;

		holder.rootView.setVisibility(View.VISIBLE);

		String groupHeader = "Выйти из группы";
		ArrayList<Pair<String, String>> group = new ArrayList<>();

		// The pairs are passed to SharedBundlesLeaveAdapter as they are: a "text" entry holding
		// the shared_bundles_leave resource string and a "leave" entry with a null value.
		Pair<String, String> field1 = new Pair<>("text", context.getResources().getString(R.string.shared_bundles_leave));
		Pair<String, String> field2 = new Pair<>("leave", null);

		group.addAll(Arrays.asList(field1, field2));

		// The group click listener does the animated expand and collapse itself, using this
		// holder's list.
		holder.leaveGroupList.setOnGroupClickListener(new LeaveGroupClickListener(this, holder));

		leaveAdapter = new SharedBundlesLeaveAdapter(context, groupHeader, group);
		holder.leaveGroupList.setAdapter(leaveAdapter);
	}

	/**
	 * Holds the header views; its root is hidden until bindHeader shows it. The fill-up button
	 * uses the holder as its click listener, and each click posts an OpenPaymentEvent on the
	 * default EventBus.
	 */
	private static class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private TextView balanceView;
		private TextView tariffView;
		private LifeButton fillUpButton;

		private View rootView;

		public HeaderViewHolder(View v) {

			super(v);

			rootView = v.findViewById(R.id.root_view);
			rootView.setVisibility(View.GONE);

			balanceView = (TextView) v.findViewById(R.id.txt_balance_value);
			tariffView = (TextView) v.findViewById(R.id.txt_tariff_info);

			fillUpButton = (LifeButton) v.findViewById(R.id.btnFillUpBalance);
			fillUpButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {

			org.greenrobot.eventbus.EventBus.getDefault().post(new OpenPaymentEvent());
		}
	}

	/**
	 * Holds the member card views. The constructor links each seek bar to its amount edit field
	 * and balance text, and each edit field to its increase text, once per holder, so binds only
	 * set values and visibility.
	 */
	static class MemberViewHolder extends RecyclerView.ViewHolder {

		private TextView minIncreaseView;
		private TextView mbIncreaseView;

		private TextView minAmountView;
		private TextView mbAmountView;

		private EditTextWithSuffix minAmountEdit;
		private EditTextWithSuffix mbAmountEdit;

		private ColorAvatar avatar;

		private TextView nameView;
		private TextView numberView;

		private ObservableSeekBar minSeekBar;
		private ObservableSeekBar mbSeekBar;

		private ImageView settingsIcon;

		private TextView infoView;

		private View rootView;

		public MemberViewHolder(View v) {

			super(v);

			rootView = v.findViewById(R.id.root_view);
			rootView.setVisibility(View.GONE);

			avatar = (ColorAvatar) v.findViewById(R.id.ingProfileImg);
			settingsIcon = (ImageView) v.findViewById(R.id.imgSettings);
			nameView = (TextView) v.findViewById(R.id.txtName);
			numberView = (TextView) v.findViewById(R.id.txtNumber);
			infoView = (TextView) v.findViewById(R.id.text_info);

			minSeekBar = (ObservableSeekBar) v.findViewById(R.id.seek_min);
			mbSeekBar = (ObservableSeekBar) v.findViewById(R.id.seek_mb);

			minAmountEdit = (EditTextWithSuffix) v.findViewById(R.id.et_amount_min);
			mbAmountEdit = (EditTextWithSuffix) v.findViewById(R.id.et_amount_mb);

			minAmountView = (TextView) v.findViewById(R.id.txt_amount_min);
			mbAmountView = (TextView) v.findViewById(R.id.txt_amount_mb);

			minIncreaseView = (TextView) v.findViewById(R.id.txt_increase_min);
			mbIncreaseView = (TextView) v.findViewById(R.id.txt_increase_mb);

			minAmountEdit.setSuffixView(minIncreaseView);
			mbAmountEdit.setSuffixView(mbIncreaseView);

			minSeekBar.setAttachedEditText(minAmountEdit);
			mbSeekBar.setAttachedEditText(mbAmountEdit);

			minSeekBar.setBalanceView(minAmountView);
			mbSeekBar.setBalanceView(mbAmountView);
		}
	}

	/**
	 * leaveGroupList is package-private so that LeaveGroupClickListener can expand and collapse
	 * it.
	 */
	static class FooterViewHolder extends RecyclerView.ViewHolder {

		AnimatedExpandableListView leaveGroupList;
		private View rootView;

		public FooterViewHolder(View v) {

			super(v);

			rootView = v.findViewById(R.id.root_view);
			rootView.setVisibility(View.GONE);

			leaveGroupList = (AnimatedExpandableListView) v.findViewById(R.id.expList_leave_group);
		}
	}

}
