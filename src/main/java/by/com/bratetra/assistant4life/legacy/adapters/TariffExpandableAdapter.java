/*
 * Feeds an ExpandableListView with categories of tariffs or services: each group is a category and
 * each child one of its items. The constructor resolves colors, arrow icons, the date label and
 * the activity's FragmentManager once, so every bind reuses them. getChildView and getGroupView
 * inflate a row only when no recycled view is given, keep a holder in the view's tag, and rebind
 * that holder on each call. The child holder turns an item's params JSON into up to four
 * label/value slots, shows a pocket end date from the optional user profile, and attaches a click
 * listener that opens the item.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.models.BaseCategory;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfileBalances;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable;
import by.com.bratetra.assistant4life.legacy.view.IconsMixView;
import by.com.bratetra.assistant4life.legacy.view.IconsView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TariffExpandableAdapter extends BaseExpandableListAdapter {

  static final String LOG_TAG = "i";
  private final FragmentManager fragmentManager;
  /**
   * One formatter is shared by all rows: day.month.year hours:minutes in the device's default time
   * zone.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
  private final LayoutInflater inflater;
  private final String balanceDateLabel;
  @DrawableRes
  private final int collapseIconRes;
  @DrawableRes
  private final int expandIconRes;
  @ColorInt
  private final int activeTextColor;
  @ColorInt
  private final int inactiveTextColor;
  private List<BaseCategory> categories;
  private String categoryType;
  /**
   * May be null, in which case bind skips the pocket end-date lookup.
   */
  private UserProfile userProfile;

  public TariffExpandableAdapter(final Context context, List<BaseCategory> categories, String type) {
    // Passes a null profile, so rows built this way never look up a pocket end date.
    this(context, categories, type, null);
  }

  public TariffExpandableAdapter(final Context context, List<BaseCategory> categories, String type, UserProfile userProfile) {
    inflater = LayoutInflater.from(context);
    // The context must be a LifeDrawerActivity; any other Context fails this cast with
    // ClassCastException.
    fragmentManager = ((LifeDrawerActivity) context).getSupportFragmentManager();
    this.categories = categories;
    this.categoryType = type;
    this.userProfile = userProfile;
    // getIdentifier returns 0 when the drawable is missing, and a 0 passed to
    // setCompoundDrawablesWithIntrinsicBounds draws no icon.
    collapseIconRes = context.getResources().getIdentifier("arrow_collapse", "drawable", context.getPackageName());
    expandIconRes = context.getResources().getIdentifier("arrow_expand", "drawable", context.getPackageName());
    activeTextColor = ContextCompat.getColor(context, R.color.services_text_active);
    inactiveTextColor = ContextCompat.getColor(context, R.color.services_text);
    balanceDateLabel = context.getString(R.string.balance_details_date);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return categories.get(groupPosition).getItemList().get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Ids are plain positions, like getGroupId.
    return childPosition;
  }

  @Override
  public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    // Only a fresh row gets a holder; a recycled convertView already carries one in its tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.list_fragment_tariff_child, null);
      convertView.setTag(new ChildViewHolder(convertView));
    }
    ChildViewHolder childViewHolder = (ChildViewHolder) convertView.getTag();
    // The item is passed on as Object; bind casts it according to categoryType.
    Object object = categories.get(groupPosition).getItemList().get(childPosition);
    childViewHolder.bind(userProfile, object, categoryType, activeTextColor, inactiveTextColor, balanceDateLabel, fragmentManager, dateFormat);
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    AppLog.log(LOG_TAG, "getChildrenCount: " + categories.get(groupPosition).getItemList().size());
    return categories.get(groupPosition).getItemList().size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return categories.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return categories.size();
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.list_fragment_tariff_group, null);
      convertView.setTag(new GroupViewHolder(convertView, collapseIconRes, expandIconRes));
    }
    GroupViewHolder groupViewHolder = (GroupViewHolder) convertView.getTag();
    // Only the third group (position 2) gets the expand/collapse arrow; every other header is
    // drawn without one.
    groupViewHolder.bind(categories.get(groupPosition).getName(), isExpanded, groupPosition == 2);
    return convertView;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    // A null observer is ignored rather than passed to the base class.
    if (observer != null) {
      super.unregisterDataSetObserver(observer);
    }
  }

  /**
   * Holds the views of one child row for as long as the row is recycled; bind runs again for each
   * item the row shows, so it must reset the text and visibility it changed for the previous item.
   */
  static class ChildViewHolder {
    LifeTextView nameText;
    private View itemView;
    private IconsView socialIcons2;
    private IconsView socialIcons3;
    private IconsView socialIcons4;
    private IconsMixView mixIcons;
    private IconsMixView mixIcons4;
    private LifeTextView descriptionText;
    private ImageView arrowImage;
    private LifeTextView amount1Text;
    private LifeTextView currency1Text;
    private LifeTextView total1Text;
    private View separator;
    private LifeTextView amount2Text;
    private LifeTextView currency2Text;
    private LifeTextView total2Text;
    private LifeTextView amount3Text;
    private LifeTextView currency3Text;
    private LifeTextView total3Text;
    private LifeTextView amount4Text;
    private LifeTextView currency4Text;
    private LifeTextView total4Text;
    private LifeTextView dateText;

    ChildViewHolder(View view) {
      itemView = view;
      socialIcons2 = view.findViewById(R.id.icons_social_networks2);
      socialIcons3 = view.findViewById(R.id.icons_social_networks3);
      socialIcons4 = view.findViewById(R.id.icons_social_networks4);
      mixIcons = view.findViewById(R.id.icons_lifecell_mix);
      mixIcons4 = view.findViewById(R.id.icons_lifecell_mix4);
      nameText = view.findViewById(R.id.tvTariffsName);
      descriptionText = view.findViewById(R.id.tvTariffsDesc);
      arrowImage = view.findViewById(R.id.imgArrowActive);
      amount1Text = view.findViewById(R.id.tvTariffsAmount1);
      currency1Text = view.findViewById(R.id.tvTariffsCurrency1);
      total1Text = view.findViewById(R.id.tvTariffsTotal1);
      separator = view.findViewById(R.id.viewSeparator);
      amount2Text = view.findViewById(R.id.tvTariffsAmount2);
      currency2Text = view.findViewById(R.id.tvTariffsCurrency2);
      total2Text = view.findViewById(R.id.tvTariffsTotal2);
      amount3Text = view.findViewById(R.id.tvTariffsAmount3);
      currency3Text = view.findViewById(R.id.tvTariffsCurrency3);
      total3Text = view.findViewById(R.id.tvTariffsTotal3);
      amount4Text = view.findViewById(R.id.tvTariffsAmount4);
      currency4Text = view.findViewById(R.id.tvTariffsCurrency4);
      total4Text = view.findViewById(R.id.tvTariffsTotal4);
      dateText = view.findViewById(R.id.txtDetailsDate);
    }

    /**
     * Reads code, name, status and params from the item, then fills the slots, date, colors and
     * description and sets the click listener; categoryType and the item's code must be non-null,
     * and the item's class must match categoryType.
     */
    void bind(UserProfile userProfile, Object object, String categoryType, int activeTextColor,
              int inactiveTextColor, String balanceDateLabel, FragmentManager fragmentManager, SimpleDateFormat dateFormat) {

      String code;
      String name;
      String status;
      String description = null;
      boolean isHasDescriptionInParams = false;
      JSONObject jsonObject;
      // Any categoryType other than "tariffs" treats the item as ServicesAvailable.
      if (categoryType.equals("tariffs")) {
        TariffsAvailable tariff = (TariffsAvailable) object;
        code = tariff.getCode();
        name = tariff.getName();
        jsonObject = tariff.getParamsObject();
        status = tariff.getStatus();
        JSONObject paramsObject = tariff.getParamsObject();
        // A params "description" key takes priority over getDesc even when its value is not a
        // string; in that case description stays null.
        isHasDescriptionInParams = paramsObject != null && paramsObject.has("description");
        if (isHasDescriptionInParams) try {
          Object descriptionValue = paramsObject.get("description");
          description = descriptionValue instanceof String ? (String) descriptionValue : null;
        } catch (JSONException e) {
          e.printStackTrace();
        }
        else {
          description = tariff.getDesc();
        }
      } else {
        ServicesAvailable service = (ServicesAvailable) object;
        code = service.getCode();
        name = service.getName();
        jsonObject = service.getParamsObject();
        // The "add" and "delete" keys are dropped before the params loop so they never become
        // display slots; services leave description null.
        jsonObject.remove("add");
        jsonObject.remove("delete");
        status = service.getStatus();
      }

      AppLog.log(LOG_TAG, "code: " + code);

      if (userProfile != null) {
        // The first pocket whose code equals this item's code shows its end date and stops the
        // scan; each earlier non-matching pocket hides the date, so a later match still wins, and
        // balances without a pocket are skipped.
        for (UserProfileBalances balance : userProfile.getBalances()) {
          if (balance.getPocket() == null) {
            continue;
          }
          if (balance.getPocket().getCode() != null && balance.getPocket().getCode().equals(code)) {
            dateText.setVisibility(View.VISIBLE);
            // getEnd is read by the Date constructor as epoch milliseconds, and the formatted
            // result fills the label's format placeholder.
            Date date = new Date(balance.getPocket().getEnd());
            dateText.setText(String.format(balanceDateLabel, dateFormat.format(date)));
            break;
          } else {
            dateText.setVisibility(View.GONE);
          }
        }
      }

      // A null status counts as inactive below.
      if (status == null) {
        status = "";
      }

      boolean isCurrentActive = status.equals("active");
      arrowImage.setVisibility(isCurrentActive ? View.VISIBLE : View.GONE);
      nameText.setTextColor(isCurrentActive ? activeTextColor : inactiveTextColor);
      // Slots 1 and 4 keep the active color whatever the status; only the name and slots 2 and 3
      // dim for inactive items.
      currency1Text.setTextColor(activeTextColor);
      currency2Text.setTextColor(isCurrentActive ? activeTextColor : inactiveTextColor);
      currency3Text.setTextColor(isCurrentActive ? activeTextColor : inactiveTextColor);
      currency4Text.setTextColor(activeTextColor);

      // Slot n is stored as amountN, holding the param's key as the label, and currencyN, holding
      // its value; key is the next free slot and starts at 2 because slot 1 is kept for the price.
      LinkedHashMap<String, String> map = new LinkedHashMap<>();
      try {
        AppLog.log(LOG_TAG, "paramsObject: " + jsonObject);
        Iterator<String> iterator = jsonObject.keys();
        int key = 2;
        while (iterator.hasNext()) {
          String currentKey = iterator.next();
          String s1 = jsonObject.optString(currentKey);

          AppLog.log(LOG_TAG, "currentKey: " + currentKey + "   currency: " + s1);

          int checker;
          switch (currentKey) {
            case "Цена пакета":
              checker = 0;
              break;
            case "Стоимость услуги":
              checker = 1;
              break;
            case "Скорость":
              checker = 2;
              break;
            case "full_description":
              checker = 3;
              break;
            default:
              checker = -1;
              break;
          }

          // Example: a price, then two other keys, then speed. The price fills slot 1 and its
          // decrement cancels the increment, so key stays 2. The other two fill slots 2 and 3,
          // speed fills slot 4, and key ends at 5. Both price names write slot 1, so if both
          // appear the later one wins.
          switch (checker) {
            case 0:
            case 1: {
              // The no-fee text becomes the label with an empty value, so slot 1 renders as a
              // single total line.
              if (s1.equals("Без абонентской платы!")) {
                map.put("amount1", s1);
                map.put("currency1", "");
              } else {
                map.put("amount1", currentKey);
                map.put("currency1", s1);
              }
              key -= 1;
              break;
            }

            case 2: {
              // The unlimited-speed text likewise becomes a label with an empty value and renders
              // as a total line.
              if (s1.equals("без ограничения максимальной скорости")) {
                map.put("amount" + key, s1);
                map.put("currency" + key, "");
              } else {
                map.put("amount" + key, currentKey);
                map.put("currency" + key, s1);
              }
              break;
            }

            case 3: {
              // full_description is parked in slot 5, which is never displayed. Like the price, it
              // undoes the increment, so later keys keep their slots.
              map.put("amount5", currentKey);
              map.put("value5", "");
              map.put("currency5", "");
              key -= 1;
              break;
            }

            default: {
              // Empty values and the literal text "null" keep only the label, which renders as a
              // total line.
              if (TextUtils.isEmpty(s1) || s1.equals("null")) {
                map.put("amount" + key, currentKey);
                map.put("currency" + key, "");
                AppLog.log(LOG_TAG, "TOTAL: TEST " + currentKey);
              } else {
                map.put("amount" + key, currentKey);
                map.put("currency" + key, s1);
              }
              break;
            }
          }

          // Slots past 4 are stored but never read; a fifth slot from ordinary keys shares amount5
          // with full_description.
          key++;
        }
      } catch (NullPointerException e) {
        e.printStackTrace();
        AppLog.log(LOG_TAG, "NullPointerException for: " + code);
      }
      String amount1 = map.get("amount1");
      String currency1 = map.get("currency1");
      String amount2 = map.get("amount2");
      String currency2 = map.get("currency2");
      String amount3 = map.get("amount3");
      String currency3 = map.get("currency3");
      String amount4 = map.get("amount4");
      String currency4 = map.get("currency4");
      nameText.setText(name);
      // Each slot renders in one of three ways: with no label its three views hide; with a label
      // but no value the label shows alone in the total view; with both, label and value sit side
      // by side.
      if (TextUtils.isEmpty(amount1)) {
        amount1Text.setVisibility(View.GONE);
        currency1Text.setVisibility(View.GONE);
        total1Text.setVisibility(View.GONE);
      } else if (TextUtils.isEmpty(currency1)) {
        AppLog.log(LOG_TAG, "TOTAL: " + 1);
        amount1Text.setVisibility(View.GONE);
        currency1Text.setVisibility(View.GONE);
        total1Text.setVisibility(View.VISIBLE);
        total1Text.setText(amount1);
      } else {
        amount1Text.setVisibility(View.VISIBLE);
        // Only slot 1's label is allowed to wrap onto several lines.
        amount1Text.setSingleLine(false);
        currency1Text.setVisibility(View.VISIBLE);
        total1Text.setVisibility(View.GONE);
        amount1Text.setText(amount1);
        currency1Text.setText(currency1);
      }
      // Slot 2 also controls the separator, hiding it only when slot 2 is empty; the description
      // block below can override this.
      if (TextUtils.isEmpty(amount2)) {
        separator.setVisibility(View.GONE);
        amount2Text.setVisibility(View.GONE);
        currency2Text.setVisibility(View.GONE);
        total2Text.setVisibility(View.GONE);
      } else if (TextUtils.isEmpty(currency2)) {
        AppLog.log(LOG_TAG, "TOTAL: " + 2);
        separator.setVisibility(View.VISIBLE);
        amount2Text.setVisibility(View.GONE);
        currency2Text.setVisibility(View.GONE);
        total2Text.setVisibility(View.VISIBLE);
        total2Text.setText(amount2);
      } else {
        separator.setVisibility(View.VISIBLE);
        amount2Text.setVisibility(View.VISIBLE);
        currency2Text.setVisibility(View.VISIBLE);
        total2Text.setVisibility(View.GONE);
        amount2Text.setText(amount2);
        currency2Text.setText(currency2);
      }

      // The slot's label, null for an empty slot, is passed to the icon view; slot 3 feeds both
      // the social and the mix icons, and slot 4 does the same below.
      socialIcons2.updateVisibility(amount2);

      if (TextUtils.isEmpty(amount3)) {
        amount3Text.setVisibility(View.GONE);
        currency3Text.setVisibility(View.GONE);
        total3Text.setVisibility(View.GONE);
      } else if (TextUtils.isEmpty(currency3)) {
        AppLog.log(LOG_TAG, "TOTAL: " + 3);
        amount3Text.setVisibility(View.GONE);
        currency3Text.setVisibility(View.GONE);
        total3Text.setVisibility(View.VISIBLE);
        total3Text.setText(amount3);
      } else {
        amount3Text.setVisibility(View.VISIBLE);
        currency3Text.setVisibility(View.VISIBLE);
        total3Text.setVisibility(View.GONE);
        amount3Text.setText(amount3);
        currency3Text.setText(currency3);
      }

      socialIcons3.updateVisibility(amount3);
      mixIcons.updateVisibility(amount3);

      if (TextUtils.isEmpty(amount4)) {
        amount4Text.setVisibility(View.GONE);
        currency4Text.setVisibility(View.GONE);
        total4Text.setVisibility(View.GONE);
      } else if (TextUtils.isEmpty(currency4)) {
        AppLog.log(LOG_TAG, "TOTAL: " + 4);
        amount4Text.setVisibility(View.GONE);
        currency4Text.setVisibility(View.GONE);
        total4Text.setVisibility(View.VISIBLE);
        total4Text.setText(amount4);
      } else {
        amount4Text.setVisibility(View.VISIBLE);
        currency4Text.setVisibility(View.VISIBLE);
        total4Text.setVisibility(View.GONE);
        amount4Text.setText(amount4);
        currency4Text.setText(currency4);
      }

      socialIcons4.updateVisibility(amount4);
      mixIcons4.updateVisibility(amount4);

      // A params description, or the family or multinet code, shows the description text and hides
      // the separator, overriding slot 2's choice.
      if (isHasDescriptionInParams || code.equals("family") || code.equals("multinet")) {
        separator.setVisibility(View.GONE);
        descriptionText.setVisibility(View.VISIBLE);
        descriptionText.setText(description);
      } else {
        descriptionText.setVisibility(View.GONE);
        separator.setVisibility(View.VISIBLE);
      }

      // A new listener per bind replaces the one from the row's previous item, so a recycled row
      // opens the item it now shows.
      itemView.setOnClickListener(new ServiceOpenClickListener(this, fragmentManager, code, status, userProfile, object));
    }

  }

  /**
   * Keeps the two resolved arrow icons so each header bind only has to pick one.
   */
  private static class GroupViewHolder {
    @DrawableRes
    private final int collapseIcon;
    @DrawableRes
    private final int expandIcon;
    private LifeTextView sectionText;

    GroupViewHolder(View view, @DrawableRes int collapseIconRes, @DrawableRes int expandIconRes) {
      sectionText = view.findViewById(R.id.txtSection);
      collapseIcon = collapseIconRes;
      expandIcon = expandIconRes;
    }

    /**
     * When ring is set, the title shows an arrow on its right: the collapse icon while expanded
     * and the expand icon while collapsed. Otherwise all compound drawables are cleared, so a
     * recycled header drops a stale arrow.
     */
    void bind(String name, boolean isGroupExpanded, boolean ring) {
      sectionText.setText(name);
      if (ring) {
        sectionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, isGroupExpanded ? collapseIcon : expandIcon, 0);
      } else {
        sectionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
    }
  }

}
