/*
 * Feeds an animated expandable list with service categories: each BaseCategory in groups is a
 * group and its ServicesAvailable items are its children. Groups come in two view types: a group
 * named "services_without_group" is drawn with the child row layout and shows only its first item,
 * while every other group gets a header with its title, an expand indicator and an icon picked
 * from its title. Child rows turn each service's params JSON into up to four label and value slots
 * and hide the empty ones. The inner holders cache a row's views, live in the view's tag, and are
 * re-bound on every call, so recycled views take the data and click listener of their new
 * position.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.api.AccountListener;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.models.BaseCategory;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * getGroupTypeCount, getGroupType and the layouts chosen in getGroupView must stay in step,
 * because the list view only hands back a recycled view of the same type and the code casts its
 * tag to that type's holder.
 */
public class ServicesExpandableAdapter extends AnimatedExpandableListView.BaseAnimatedAdapter {
    static final String TAG = "k";
    /**
     * Held by reference as passed in; an element's index is both its position and its id, and
     * every getter reads it afresh on each call.
     */
    private List<BaseCategory> groups;
    private UserProfile profile;
    /**
     * Drawable ids are looked up by name at construction; getIdentifier yields 0 when the name is
     * missing, and a 0 given to setCompoundDrawablesWithIntrinsicBounds shows no indicator.
     */
    private int collapsedIndicator;
    private int expandedIndicator;
    /**
     * Both colors are read from R.color.white in the constructor, so an expanded header and a
     * collapsed one get the same background unless one of them is changed.
     */
    private int selectedBackgroundColor;
    private int backgroundColor;
    /**
     * Also used by GroupViewHolder to load and tint icons; the tintDrawable parameter of the same
     * name shadows it there.
     */
    Context context;
    AccountListener listener;

    /**
     * Needs a non-null context because its resources are read here; profile is handed to every
     * child bind.
     */
    public ServicesExpandableAdapter(Context context , List<BaseCategory> groups, UserProfile profile) {
        this.context = context;
        this.groups = groups;
        this.profile = profile;
        this.collapsedIndicator = context.getResources().getIdentifier("expander_close_holo_light", "drawable", context.getPackageName());
        this.expandedIndicator = context.getResources().getIdentifier("expander_open_holo_light", "drawable", context.getPackageName());
        this.selectedBackgroundColor = context.getResources().getColor(R.color.white);
        this.backgroundColor = context.getResources().getColor(R.color.white);

    }

    @Override
    public boolean areAllItemsEnabled() {
        return super.areAllItemsEnabled();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // List.get throws IndexOutOfBoundsException for a position outside groups or outside the
        // group's item list; no bounds check is made here.
        return groups.get(groupPosition).getItemList().get(childPosition);
    }

    /**
     * The position doubles as the id within a group, so children of different groups share ids.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Reads the size of the group's item list on each call, so the count follows the list as it
     * stands.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getItemList().size();
    }

    /**
     * Type 0 is a header row and type 1 the single-service row; the matching layouts are chosen in
     * getGroupView.
     */
    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    /**
     * Exact, case-sensitive match on the name. Example: a group named "services_without_group"
     * gives 1, one named "TV+" gives 0.
     */
    @Override
    public int getGroupType(int groupPosition) {
        return groups.get(groupPosition).getName().equals("services_without_group") ? 1 : 0;
    }

    /**
     * Ids are positions (see getGroupId and getChildId), so an item keeps its id only while the
     * order of the lists is unchanged.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * A type-1 group is drawn as a service row from its first item, so such a group must hold at
     * least one item; any other group gets a header holder. A view is inflated and given its
     * holder only when none is recycled, and in both cases the tagged holder is re-bound, so each
     * call refreshes the whole row.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        ChildViewHolder childViewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        boolean servicesGroup = isServicesGroup(groupPosition);
        // The two layouts are separate view types, so the layout picked here must agree with
        // getGroupType or a recycled view would carry the wrong holder.
        int layout = servicesGroup ? R.layout.list_fragment_internet_child : R.layout.list_fragment_internet_group;
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
            if (servicesGroup) {
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                groupViewHolder = new GroupViewHolder(convertView);
                convertView.setTag(groupViewHolder);
            }
        }
        if (servicesGroup) {
            childViewHolder = (ChildViewHolder) convertView.getTag();
            // Only item 0 of the group is shown; the cast requires that item to be a
            // ServicesAvailable.
            childViewHolder.bind(convertView, (ServicesAvailable) groups.get(groupPosition).getItemList().get(0), profile);
        }else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
            groupViewHolder.bind(isExpanded, groups.get(groupPosition).getName(), groupPosition, convertView);
        }
        return convertView;
    }

    /**
     * Always uses the child layout, inflated only when no view is recycled; the tagged holder is
     * then re-bound with the item at childPosition and the shared profile.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.list_fragment_internet_child, parent, false);
            convertView.setTag(new ChildViewHolder(convertView));
        }

        // The cast holds because only ChildViewHolder is ever stored on child views.
        ChildViewHolder viewHolder = (ChildViewHolder) convertView.getTag();
        viewHolder.bind(convertView, (ServicesAvailable) groups.get(groupPosition).getItemList().get(childPosition), profile);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The framework's data set observable throws on a null observer, so a null passed here is
     * dropped instead of reaching it.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * True for the type-1 group, which getGroupView draws as a single service row.
     */
    private boolean isServicesGroup(int groupPosition) {
        return getGroupType(groupPosition) == 1;
    }

    /**
     * Kept on the adapter; each holder reaches this adapter through its adapter field and is
     * passed to the click listeners created in bind.
     */
    public void setListener(AccountListener listener) {
        this.listener = listener;
    }


    /**
     * Holds the header views of one group row; created once per inflated view, stored as its tag,
     * and re-bound for whichever group the view shows.
     */
    class GroupViewHolder {
        final ServicesExpandableAdapter adapter = ServicesExpandableAdapter.this;
        private RelativeLayout layout;
        private LifeTextView titleView;
        private ImageView iconView;

        /**
         * The ids are looked up once here so bind does not search the view tree on every refresh.
         */
        GroupViewHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.relLayoultInternet);
            titleView = (LifeTextView) view.findViewById(R.id.txtInternetGroup);
            iconView = (ImageView) view.findViewById(R.id.imgInternetGroup);
        }

        /**
         * Background, indicator, title and click listener are set on every call so nothing stale
         * survives recycling; the icon is the exception when the title has no match.
         */
        void bind(boolean isExpanded, String title, int position, View convertView) {

            layout.setBackgroundColor(isExpanded ? selectedBackgroundColor: backgroundColor);

            // An expanded row shows the drawable found as expander_close_holo_light and a
            // collapsed row the one found as expander_open_holo_light, placed at the right of the
            // title text.
            int indicatorResource = isExpanded ? collapsedIndicator : expandedIndicator;

            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, indicatorResource, 0);
            titleView.setText(title);

            /* Изменение иконки при разворачивании. */
            int iconResource = -1;
            // First pass maps the exact title to an intermediate code, with several titles sharing
            // one; a title not listed leaves the code at -1. Example: "Интернет на сутки" and
            // "Интернет на сутки и неделю" both give 3.
            switch (title) {
                /* Пакеты Lifecell MIX*/
                case "lifecell MIX":
                    iconResource = 28;
                    break;
                /* Сервисы MIX*/
                case "Сервисы MIX":
                    iconResource = 29;
                    break;
                case "fizy MIX":
                    iconResource = 30;
                    break;
                case "TV+ MIX":
                    iconResource = 31;
                    break;
                case "Журналы MIX":
                    iconResource = 32;
                    break;
                case "AppsClub MIX":
                    iconResource = 33;
                    break;
                case "lifebox MIX":
                    iconResource = 34;
                    break;
                case "Яндекс Гео MIX":
                    iconResource = 35;
                    break;
                case "lifebox":
                    iconResource = 36;
                    break;
                case "TV+":
                    iconResource = 37;
                    break;
                case "BeFriends":
                    iconResource = 38;
                    break;
                case "Клуб Скидок":
                    iconResource = 39;
                    break;
                case "FitnessClub":
                    iconResource = 40;
                    break;
                case "MEGOGO":
                    iconResource = 41;
                    break;
                case "Подключенные услуги":
                    iconResource = 9;
                    break;
                case "Бонусные услуги":
                    iconResource = 8;
                    break;

                /* Пакеты*/
                case "Большие пакеты":
                    iconResource = 1;
                    break;
                case "Интернет на сутки":
                case "Интернет на сутки и неделю":
                    iconResource = 3;
                    break;
                case "Безлимитные пакеты":
                    iconResource = 4;
                    break;
                case "Маленькие пакеты":
                    iconResource = 5;
                    break;
                case "Социальные сети":
                case "Соцсети и мессенджеры":
                    iconResource = 6;
                    break;
                case "Возможности сети":
                    iconResource = 10;
                    break;
                case "Пакеты минут в роуминге":
                    iconResource = 13;
                    break;
                case "Интернет-пакеты в роуминге":
                    iconResource = 11;
                    break;
                case "В роуминге как дома":
                    iconResource = 12;
                    break;
                case "SMS пакеты в роуминге":
                    iconResource = 14;
                    break;
                case "Международная связь":
                    iconResource = 15;
                    break;
                case "Микс-пакеты в роуминге":
                    iconResource = 16;
                    break;
                case "Услуги ЙО ЙО":
                    iconResource = 17;
                    break;
                case "Сервисы за LP":
                    iconResource = 18;
                    break;
                case "Абонентская плата за LP":
                    iconResource = 19;
                    break;
                case "iTV life :)":
                    iconResource = 20;
                    break;
                case "Яндекс.Гео":
                    iconResource = 21;
                    break;
                case "Веб-защита":
                    iconResource = 22;
                    break;
                case "Яндекс.Музыка Безлимит":
                    iconResource = 23;
                    break;
                case "AppsClub":
                    iconResource = 24;
                    break;
                case "KidsClub":
                    iconResource = 25;
                    break;
                case "Журналы":
                    iconResource = 26;
                    break;
                case "#такдешевле":
                    iconResource = 27;
                    break;
                case "fizy":
                    iconResource = 0;
                    break;
            }

            // Second pass turns the code into a drawable id, the expanded variant when isExpanded
            // is true. Codes with the same artwork end at one pair: "TV+" (37) and "TV+ MIX" (31)
            // both give the iconmix_tvplus pair. Example: "Большие пакеты" gives 1, then
            // ic_internet_package_large_pressed when expanded or ic_internet_package_large when
            // collapsed.
            switch (iconResource){
                /* Пакеты Lifecell MIX*/
                case 28:
                    iconResource = isExpanded ? R.drawable.icons_lifecell_mix_red : R.drawable.icons_lifecell_mix_grey;
                    break;
                /* Сервисы MIX*/
                case 29:
                    iconResource = isExpanded ? R.drawable.icons_lifecell_mix_red : R.drawable.icons_lifecell_mix_grey;
                    break;
                case 30:
                    iconResource = isExpanded ? R.drawable.iconmix_fizy_red : R.drawable.iconmix_fizy_grey;
                    break;
                case 31:
                    iconResource = isExpanded ? R.drawable.iconmix_tvplus_red : R.drawable.iconmix_tvplus_grey;
                    break;
                case 32:
                    iconResource = isExpanded ? R.drawable.iconmix_magaz_red : R.drawable.iconmix_magaz_grey;
                    break;
                case 33:
                    iconResource = isExpanded ? R.drawable.iconmix_appsclub_red : R.drawable.iconmix_appsclub_grey;
                    break;
                case 34:
                    iconResource = isExpanded ? R.drawable.iconmix_lifebox_red : R.drawable.iconmix_lifebox_grey;
                    break;
                case 35:
                    iconResource = isExpanded ? R.drawable.iconmix_geo_red : R.drawable.iconmix_geo_grey;
                    break;
                case 36:
                    iconResource = isExpanded ? R.drawable.iconmix_lifebox_red : R.drawable.iconmix_lifebox_grey;
                    break;
                case 37:
                    iconResource = isExpanded ? R.drawable.iconmix_tvplus_red : R.drawable.iconmix_tvplus_grey;
                    break;
                case 38:
                    iconResource = isExpanded ? R.drawable.icons_befriends_blue : R.drawable.icons_befriends_grey;
                    break;
                case 39:
                    iconResource = isExpanded ? R.drawable.icons_znizhki_blue : R.drawable.icons_znizhki_grey;
                    break;
                case 40:
                    iconResource = isExpanded ? R.drawable.icons_fitnessclub_blue : R.drawable.icons_fitnessclub_grey;
                    break;
                case 41:
                    iconResource = isExpanded ? R.drawable.megogo_icon_blue_2 : R.drawable.megogo_icon_grey_2;
                    break;
                // Codes 9 and 8 share one drawable pair.
                case 9:
                case 8:
                    iconResource = isExpanded ? R.drawable.ic_additional_package_bonus_pressed : R.drawable.ic_additional_package_bonus;
                    break;

                /* Пакеты*/
                case 1:
                    iconResource = isExpanded ? R.drawable.ic_internet_package_large_pressed : R.drawable.ic_internet_package_large;
                    break;
                case 3:
                case 2:
                    iconResource = isExpanded ? R.drawable.ic_internet_package_daily_pressed : R.drawable.ic_internet_package_daily;
                    break;
                case 4:
                    iconResource = isExpanded ? R.drawable.ic_internet_package_unlim_pressed : R.drawable.ic_internet_package_unlim;
                    break;
                case 5:
                    iconResource = isExpanded ? R.drawable.ic_internet_package_small_pressed : R.drawable.ic_internet_package_small;
                    break;
                case 7:
                case 6:
                    iconResource = isExpanded ? R.drawable.ic_internet_package_social_pressed : R.drawable.ic_internet_package_social;
                    break;
                case 10:
                    iconResource = isExpanded ? R.drawable.ic_additional_package_opportunities_pressed : R.drawable.ic_additional_package_opportunities;
                    break;
                case 13:
                    iconResource = isExpanded ? R.drawable.ic_services_roaming_pressed : R.drawable.ic_services_roaming;
                    break;
                case 12:
                case 11:
                    iconResource = isExpanded ? R.drawable.ic_roaming_package_internet_pressed : R.drawable.ic_roaming_package_internet;
                    break;
                case 14:
                    iconResource = isExpanded ? R.drawable.ic_roaming_package_sms_pressed : R.drawable.ic_roaming_package_sms;
                    break;
                case 15:
                    iconResource = isExpanded ? R.drawable.ic_roaming_package_international_pressed : R.drawable.ic_roaming_package_international;
                    break;
                case 16:
                    iconResource = isExpanded ? R.drawable.ic_roaming_package_mix_pressed : R.drawable.ic_roaming_package_mix;
                    break;
                case 17:
                    iconResource = isExpanded ? R.drawable.ic_additional_package_yo_yo_pressed : R.drawable.ic_additional_package_yo_yo;
                    break;
                case 18:
                    iconResource = isExpanded ? R.drawable.ic_lp_package_services_pressed : R.drawable.ic_lp_package_services;
                    break;
                case 19:
                    iconResource = isExpanded ? R.drawable.ic_lp_package_subscription_fee_pressed : R.drawable.ic_lp_package_subscription_fee;
                    break;
                case 20:
                    iconResource = isExpanded ? R.drawable.ic_media_itv_pressed : R.drawable.ic_media_itv;
                    break;
                case 21:
                    iconResource = isExpanded ? R.drawable.ic_yandexgeo_pressed : R.drawable.ic_yandexgeo;
                    break;
                case 22:
                    iconResource = isExpanded ? R.drawable.ic_secucloud_pressed : R.drawable.ic_secucloud;
                    break;
                case 23:
                    iconResource = isExpanded ? R.drawable.ic_yandexmusic_pressed : R.drawable.ic_yandexmusic;
                    break;
                case 24:
                    iconResource = isExpanded ? R.drawable.ic_apps_club_pressed : R.drawable.ic_apps_club;
                    break;
                case 25:
                    iconResource = isExpanded ? R.drawable.icons_kids_red : R.drawable.icons_kids_grey;
                    break;
                case 26:
                    iconResource = isExpanded ? R.drawable.ic_relax_magazine_pressed : R.drawable.ic_relax_magazine;
                    break;
                case 27:
                    iconResource = isExpanded ? R.drawable.ic_itscheaper_pressed : R.drawable.ic_itscheaper;
                    break;
                case 0:
                    iconResource = isExpanded ? R.drawable.ic_fizy_pressed : R.drawable.ic_fizy;
                    break;
                // -1 means no icon; the image view is then left untouched, so a recycled header
                // can keep the icon of the group it showed before.
                default:
                    iconResource = -1;
                    break;
            }

            // Expanded icons are loaded as drawables and tinted with colorPrimary; collapsed icons
            // are set by resource id and get no tint.
            if (isExpanded && iconResource != -1) {
                ImageView imgURL = iconView;
                Drawable darkIcon = ContextCompat.getDrawable(context, iconResource);
                tintDrawable(context, darkIcon);
                imgURL.setImageDrawable(darkIcon);
            } else if (iconResource != -1) {
                iconView.setImageResource(iconResource);
            }
            // A new listener is set on each bind so a recycled view reports the group position it
            // now shows, not an earlier one.
            convertView.setOnClickListener(new ChildItemClickListener(ServicesExpandableAdapter.GroupViewHolder.this, position));


        }

        /**
         * SRC_IN keeps the icon's shape and fills it with colorPrimary; the filter is set on the
         * drawable itself, so the returned object is the same one passed in.
         */
        private Drawable tintDrawable(Context context, Drawable drawable) {
            drawable.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            return drawable;
        }

    }

    /**
     * Holds the views of one service row; used both for real children and for the type-1 group
     * row, which share the child layout.
     */
    class ChildViewHolder {
        final ServicesExpandableAdapter adapter = ServicesExpandableAdapter.this;
        private View separatorView;
        LifeTextView nameView;
        private LifeTextView amount1View, currency1View, total1View;
        private LifeTextView amount2View, currency2View, total2View;
        private LifeTextView amount3View, currency3View, total3View;
        private LifeTextView amount4View, currency4View, total4View;
        private LifeTextView dateView;

        ChildViewHolder(View itemView) {
            nameView = (LifeTextView) itemView.findViewById(R.id.tvInternetName);
            amount1View = (LifeTextView) itemView.findViewById(R.id.tvInternetAmount1);
            currency1View = (LifeTextView) itemView.findViewById(R.id.tvInternetCurrency1);
            total1View = (LifeTextView) itemView.findViewById(R.id.tvInternetTotal1);
            separatorView = itemView.findViewById(R.id.viewSeparator);
            amount2View = (LifeTextView) itemView.findViewById(R.id.tvInternetAmount2);
            currency2View = (LifeTextView) itemView.findViewById(R.id.tvInternetCurrency2);
            total2View = (LifeTextView) itemView.findViewById(R.id.tvInternetTotal2);
            amount3View = (LifeTextView) itemView.findViewById(R.id.tvInternetAmount3);
            currency3View = (LifeTextView) itemView.findViewById(R.id.tvInternetCurrency3);
            total3View = (LifeTextView) itemView.findViewById(R.id.tvInternetTotal3);
            amount4View = (LifeTextView) itemView.findViewById(R.id.tvInternetAmount4);
            currency4View = (LifeTextView) itemView.findViewById(R.id.tvInternetCurrency4);
            total4View = (LifeTextView) itemView.findViewById(R.id.tvInternetTotal4);
            dateView = (LifeTextView) itemView.findViewById(R.id.txtDetailsDate);
        }

        /**
         * Turns the item's params JSON into up to four rows, slot 1 for a price and slots 2 to 4
         * for other parameters, then shows, hides or merges each row's views.
         */
        void bind(View itemViev, ServicesAvailable item, UserProfile profile) {
            String offerID = item.getCode();
            String description = item.getDesc();
            // Entries are named amountN and currencyN for slot N; amountN normally holds the JSON
            // key as a label and currencyN its value.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Next free slot for an ordinary parameter; slot 1 is kept for the price, so counting
            // starts at 2. Every key moves n on by one at the end of the loop, and the price and
            // full_description branches undo that step with n--, so they take no slot.
            int n = 2;
            try {
                // A null params object makes the next line throw NullPointerException, which the
                // catch absorbs; the map then stays empty and every amount row is hidden.
                JSONObject js = item.getParamsObject();
                // These keys are removed before the loop so they never take a display slot; remove
                // acts on the object getParamsObject returned.
                js.remove("add");
                js.remove("delete");
                AppLog.d(TAG, "paramsObject: " + js);
                // Slots follow the order in which keys() yields the names, so the same parameters
                // land in different rows if that order differs.
                Iterator iterator = js.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // optString gives "" for a missing key and the text "null" for a JSON null,
                    // which is why both count as no value below.
                    String value = js.optString(key);
                    /* Поиск условно-постоянных полей. */
                    if (key.equals("Цена пакета") || key.equals("Стоимость услуги")) {
                        // A price always fills slot 1 whatever n is, and a second price key
                        // overwrites the first; "Без абонентской платы!" is shown alone, any other
                        // price shows the key as label with the value beside it.
                        if (value.equals("Без абонентской платы!")) {
                            map.put("amount1", value);
                            map.put("currency1", "");
                        } else {
                            map.put("amount1", key);
                            map.put("currency1", value);
                        }
                        n--;
                    } else if (key.equals("Скорость")) {
                        if (value.equals("без ограничения максимальной скорости")) {
                            map.put("amount" + n, value);
                            map.put("currency" + n, "");
                        } else {
                            map.put("amount" + n, key);
                            map.put("currency" + n, value);
                        }
                    } else if (key.equals("full_description")) {
                        // This key goes to slot 5, which is never read. The n-- keeps it from
                        // taking a slot from the keys after it.
                        map.put("amount5", key);
                        map.put("value5", "");
                        map.put("currency5", "");
                        n--;
                    } else {
                        // A key with no usable value is stored as a bare label, which the slot
                        // code below shows in the total view. Example: keys Скорость="10", Цена
                        // пакета="5", Трафик="" fill slot 2 with Скорость and 10, slot 1 with Цена
                        // пакета and 5 while n stays at 3, then slot 3 with Трафик alone.
                        if (value.isEmpty() || value.equals("null")) {
                            map.put("amount" + n, key);
                            map.put("currency" + n, "");
                        } else {
                            map.put("amount" + n, key);
                            map.put("currency" + n, value);
                        }
                    }
                    // Runs for every key; beyond slot 4 the entries go to amount5 and up, which
                    // are never read, so at most three ordinary parameters are shown.
                    n++;
                }
            } catch (NullPointerException e) {
                // Only a NullPointerException is caught; the row is still drawn from whatever the
                // map holds at that point.
                e.printStackTrace();
            }

            // Only slots 1 to 4 are read back; status and code go to the click listener set at the
            // end.
            String status = item.getStatus();
            String amount1 = map.get("amount1");
            String currency1 = map.get("currency1");
            String amount2 = map.get("amount2");
            String currency2 = map.get("currency2");
            String amount3 = map.get("amount3");
            AppLog.d(TAG, "amount2: " + amount2);
            String currency3 = map.get("currency3");
            AppLog.d(TAG, "currency2: " + currency2);
            String amount4 = map.get("amount4");
            String currency4 = map.get("currency4");
            String name = item.getName();

            // Each slot below sets the visibility of all its views in every branch, because the
            // view may be recycled from a row that showed a different state.
            this.nameView.setText(name);
            // Three states per slot: no label hides the slot; a label with no value is shown alone
            // in the total view; label and value fill the amount and currency views and hide the
            // total.
            if (TextUtils.isEmpty(amount1)) {
                this.amount1View.setVisibility(View.GONE);
                this.currency1View.setVisibility(View.GONE);
                this.total1View.setVisibility(View.GONE);
            }else if (TextUtils.isEmpty(currency1)) {
                AppLog.d(TAG, "TOTAL: 1");
                this.amount1View.setVisibility(View.GONE);
                this.currency1View.setVisibility(View.GONE);
                this.total1View.setVisibility(View.VISIBLE);
                this.total1View.setText(amount1);
            }else {
                this.amount1View.setVisibility(View.VISIBLE);
                this.currency1View.setVisibility(View.VISIBLE);
                this.total1View.setVisibility(View.GONE);
                this.amount1View.setText(amount1);
                this.currency1View.setText(currency1);
            }

            // The separator follows slot 2 alone: it is visible whenever slot 2 shows anything.
            if (TextUtils.isEmpty(amount2)) {
                this.separatorView.setVisibility(View.GONE);
                this.amount2View.setVisibility(View.GONE);
                this.currency2View.setVisibility(View.GONE);
                this.total2View.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(currency2)) {
                AppLog.d(TAG, "TOTAL: 2");
                this.separatorView.setVisibility(View.VISIBLE);
                this.amount2View.setVisibility(View.GONE);
                this.currency2View.setVisibility(View.GONE);
                this.total2View.setVisibility(View.VISIBLE);
                this.total2View.setText(amount2);
            } else {
                this.separatorView.setVisibility(View.VISIBLE);
                this.amount2View.setVisibility(View.VISIBLE);
                this.currency2View.setVisibility(View.VISIBLE);
                this.total2View.setVisibility(View.GONE);
                this.amount2View.setText(amount2);
                this.currency2View.setText(currency2);
            }
            // Slots 3 and 4 use the same three states as slot 1, with no separator.
            if (TextUtils.isEmpty(amount3)) {
                this.amount3View.setVisibility(View.GONE);
                this.currency3View.setVisibility(View.GONE);
                this.total3View.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(currency3)) {
                AppLog.d(TAG, "TOTAL: 3");
                this.amount3View.setVisibility(View.GONE);
                this.currency3View.setVisibility(View.GONE);
                this.total3View.setVisibility(View.VISIBLE);
                this.total3View.setText(amount3);
            } else {
                this.amount3View.setVisibility(View.VISIBLE);
                this.currency3View.setVisibility(View.VISIBLE);
                this.total3View.setVisibility(View.GONE);
                this.amount3View.setText(amount3);
                this.currency3View.setText(currency3);
            }
            if (TextUtils.isEmpty(amount4)) {
                this.amount4View.setVisibility(View.GONE);
                this.currency4View.setVisibility(View.GONE);
                this.total4View.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(currency4)) {
                AppLog.d(TAG, "TOTAL: 4");
                this.amount4View.setVisibility(View.GONE);
                this.currency4View.setVisibility(View.GONE);
                this.total4View.setVisibility(View.VISIBLE);
                this.total4View.setText(amount4);
            } else {
                this.amount4View.setVisibility(View.VISIBLE);
                this.currency4View.setVisibility(View.VISIBLE);
                this.total4View.setVisibility(View.GONE);
                this.amount4View.setText(amount4);
                this.currency4View.setText(currency4);
            }


            // Replaced on each bind so the listener carries the status and code of the item the
            // recycled view now shows.
            itemViev.setOnClickListener(new ServiceDetailsClickListener(ServicesExpandableAdapter.ChildViewHolder.this, status, offerID));
        }
    }
}
