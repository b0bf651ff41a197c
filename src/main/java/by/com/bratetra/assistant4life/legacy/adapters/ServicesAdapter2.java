/*
 * Lists available services, each row showing the service name and up to four label and value pairs
 * taken from the service's JSON parameters. When the user's profile has a pocket with the same
 * code, the row also shows that pocket's end date. getView recycles rows through ServiceViewHolder
 * and passes each bind the shared date format and label, so all per-row logic lives in the holder.
 * The JSON is parsed again on every bind: keys are sorted into numbered slots, and each slot is
 * then shown as a label with value, a single total line, or hidden.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfileBalances;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ServicesAdapter2 extends BaseAdapter {
    static final String TAG = "n";

    private String code;

    /**
     * One formatter, built once with the default locale and time zone, is reused by every bind
     * through the holder.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    /**
     * Used as a String.format pattern in bind, so the resource string must hold a placeholder for
     * the formatted date.
     */
    private final String dateLabel;
    Context context;
    private LayoutInflater inflater;
    private List<ServicesAvailable> services;
    private UserProfile profile;


    public ServicesAdapter2(Context context, List<ServicesAvailable> services, String code, UserProfile userProfile) {

        this.context = context;
        this.dateLabel = context.getString(R.string.balance_details_date);
        inflater = LayoutInflater.from(context);
        this.services = services;
        this.code = code;
        this.profile = userProfile;
    }

    @Override
    public int getCount() {
        AppLog.log(TAG, "getCount: " + services.size());
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServiceViewHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so the layout params of the row XML's root view are not
            // applied.
            convertView = inflater.inflate(R.layout.list_internet_header, null);

            holder = new ServiceViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }

        ServicesAvailable service = services.get(position);

        // bind sets the visibility of every view it controls, which matters because convertView
        // may still carry the previous row's state.
        holder.bind(service, profile, dateLabel, dateFormat);

        // A new listener on every bind ties the recycled row to the service it now shows.
        convertView.setOnClickListener(new ServiceItemClickListener(this, holder, service));

        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored instead of reaching the framework's observer list, which
        // rejects null with an exception.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Holds a row's views: four slots, each an amount and currency pair or a single total view,
     * plus the date line and a separator tied to slot 2.
     */
    static class ServiceViewHolder {
        LifeTextView nameView;

        private LifeTextView amountView1, currencyView1, totalView1;
        private View separatorView;
        private LifeTextView amountView2, currencyView2, totalView2;
        private LifeTextView amountView3, currencyView3, totalView3;
        private LifeTextView amountView4, currencyView4, totalView4;
        private LifeTextView dateView;

        ServiceViewHolder(View itemView) {
            nameView = itemView.findViewById(R.id.tvInternetName);
            amountView1 = itemView.findViewById(R.id.tvInternetAmount1);
            currencyView1 = itemView.findViewById(R.id.tvInternetCurrency1);
            totalView1 = itemView.findViewById(R.id.tvInternetTotal1);
            separatorView = itemView.findViewById(R.id.viewSeparator);
            amountView2 = itemView.findViewById(R.id.tvInternetAmount2);
            currencyView2 = itemView.findViewById(R.id.tvInternetCurrency2);
            totalView2 = itemView.findViewById(R.id.tvInternetTotal2);
            amountView3 = itemView.findViewById(R.id.tvInternetAmount3);
            currencyView3 = itemView.findViewById(R.id.tvInternetCurrency3);
            totalView3 = itemView.findViewById(R.id.tvInternetTotal3);
            amountView4 = itemView.findViewById(R.id.tvInternetAmount4);
            currencyView4 = itemView.findViewById(R.id.tvInternetCurrency4);
            totalView4 = itemView.findViewById(R.id.tvInternetTotal4);
            dateView = itemView.findViewById(R.id.txtDetailsDate);
        }

        void bind(ServicesAvailable service, UserProfile profile, String dateLabel, SimpleDateFormat dateFormat) {
            // Hidden first so it stays hidden when there is no profile or no matching pocket.
            dateView.setVisibility(View.GONE);
            if (profile != null) {
                // Balances without a pocket are skipped; the first pocket whose code equals the
                // service code sets the date and ends the loop.
                for (UserProfileBalances account : profile.getBalances()) {
                    if (account.getPocket() != null) {
                        if (account.getPocket().getCode() != null && account.getPocket().getCode().equals(service.getCode())) {
                            dateView.setVisibility(View.VISIBLE);
                            // getEnd is passed to Date as epoch milliseconds.
                            Date date = new Date(account.getPocket().getEnd());
                            dateView.setText(String.format(dateLabel, dateFormat.format(date)));
                            break;
                        } else {
                            dateView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Keys are "amountN" and "currencyN"; a later write to the same slot overwrites an
            // earlier one, and only slots 1 to 4 are read below.
            Map<String, String> result = new LinkedHashMap<>();

            try {
                JSONObject jsonObject = service.getParamsObject();
                // add and delete are removed before iterating so they never take a slot.
                jsonObject.remove("add");
                jsonObject.remove("delete");
                AppLog.log(TAG, "paramsObject: " + jsonObject);
                Iterator<String> iterator = jsonObject.keys();

                // position is the next free slot and starts at 2, keeping slot 1 for the price. A
                // price or full_description key decrements it, so with the increment at the loop
                // end it uses no slot. Example with keys "Скорость", a price key, then X:
                // "Скорость" fills slot 2 and position becomes 3; the price fills slot 1 and
                // position returns to 3; X fills slot 3.
                int position = 2;

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.optString(key);

                    if (key.equals("Цена пакета") || key.equals("Стоимость услуги")) {
                        // For that exact value the currency is empty, so slot 1 shows it alone on
                        // the total line; any other value shows the key as label with the value
                        // beside it.
                        if (value.equals("Без абонентской платы!")) {
                            result.put("amount1", value);
                            result.put("currency1", "");
                        } else {
                            result.put("amount1", key);
                            result.put("currency1", value);
                        }
                        position--;
                    } else if (key.equals("Скорость")) {
                        // Same rule for the speed key: the matched text alone becomes a total line
                        // in the current slot; otherwise the key and value form a pair.
                        if (value.equals("без ограничения максимальной скорости")) {
                            result.put("amount" + position, value);
                            result.put("currency" + position, "");
                        } else {
                            result.put("amount" + position, key);
                            result.put("currency" + position, value);
                        }
                    } else if (key.equals("full_description")) {
                        // Slot 5 is never read below, so full_description is not shown. The
                        // decrement keeps it from taking a slot from the following keys.
                        result.put("amount5", key);
                        result.put("value5", "");
                        result.put("currency5", "");
                        position--;
                    } else {
                        // optString returns "" for a missing value and "null" for a JSON null;
                        // both leave the currency empty, so the key is shown alone as a total.
                        if (value.isEmpty() || value.equals("null")) {
                            result.put("amount" + position, key);
                            result.put("currency" + position, "");
                        } else {
                            result.put("amount" + position, key);
                            result.put("currency" + position, value);
                        }
                    }
                    position++;
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            service.getStatus();

            // result.get returns null for unfilled slots, and TextUtils.isEmpty treats null and ""
            // alike.
            String amount1 = result.get("amount1");
            String currency1 = result.get("currency1");
            String amount2 = result.get("amount2");
            String currency2 = result.get("currency2");
            String amount3 = result.get("amount3");
            String currency3 = result.get("currency3");
            String amount4 = result.get("amount4");
            String currency4 = result.get("currency4");

            nameView.setText(service.getName());

            // No amount hides all three views; an amount without a currency goes alone to the
            // total view; otherwise amount and currency show side by side. Slots 2 to 4 follow the
            // same rule.
            if (TextUtils.isEmpty(amount1)) {
                amountView1.setVisibility(View.GONE);
                currencyView1.setVisibility(View.GONE);
                totalView1.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(currency1)) {
                    AppLog.log(TAG, "TOTAL: 1");
                    amountView1.setVisibility(View.GONE);
                    currencyView1.setVisibility(View.GONE);
                    totalView1.setVisibility(View.VISIBLE);
                    totalView1.setText(amount1);
                } else {
                    amountView1.setVisibility(View.VISIBLE);
                    currencyView1.setVisibility(View.VISIBLE);
                    totalView1.setVisibility(View.GONE);
                    amountView1.setText(amount1);
                    currencyView1.setText(currency1);
                }
            }


            // Slot 2 also controls the separator, which is visible only when slot 2 has content.
            if (TextUtils.isEmpty(amount2)) {
                separatorView.setVisibility(View.GONE);
                amountView2.setVisibility(View.GONE);
                currencyView2.setVisibility(View.GONE);
                totalView2.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(currency2)) {
                    AppLog.log(TAG, "TOTAL: 2");
                    separatorView.setVisibility(View.VISIBLE);
                    amountView2.setVisibility(View.GONE);
                    currencyView2.setVisibility(View.GONE);
                    totalView2.setVisibility(View.VISIBLE);
                    totalView2.setText(amount2);
                } else {
                    separatorView.setVisibility(View.VISIBLE);
                    amountView2.setVisibility(View.VISIBLE);
                    currencyView2.setVisibility(View.VISIBLE);
                    totalView2.setVisibility(View.GONE);
                    amountView2.setText(amount2);
                    currencyView2.setText(currency2);
                }
            }

            // Slot 3 uses the same three-way choice, with no separator of its own.
            if (TextUtils.isEmpty(amount3)) {
                amountView3.setVisibility(View.GONE);
                currencyView3.setVisibility(View.GONE);
                totalView3.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(currency3)) {
                    AppLog.log(TAG, "TOTAL: 3");
                    amountView3.setVisibility(View.GONE);
                    currencyView3.setVisibility(View.GONE);
                    totalView3.setVisibility(View.VISIBLE);
                    totalView3.setText(amount3);
                } else {
                    amountView3.setVisibility(View.VISIBLE);
                    currencyView3.setVisibility(View.VISIBLE);
                    totalView3.setVisibility(View.GONE);
                    amountView3.setText(amount3);
                    currencyView3.setText(currency3);
                }
            }

            // Slot 4 is the last one shown: without a price key, ordinary keys fill slots 2, 3, 4
            // and then 5, which nothing reads, so a fourth such key is not displayed.
            if (TextUtils.isEmpty(amount4)) {
                amountView4.setVisibility(View.GONE);
                currencyView4.setVisibility(View.GONE);
                totalView4.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(currency4)) {
                    AppLog.log(TAG, "TOTAL: 4");
                    amountView4.setVisibility(View.GONE);
                    currencyView4.setVisibility(View.GONE);
                    totalView4.setVisibility(View.VISIBLE);
                    totalView4.setText(amount4);
                } else {
                    amountView4.setVisibility(View.VISIBLE);
                    currencyView4.setVisibility(View.VISIBLE);
                    totalView4.setVisibility(View.GONE);
                    amountView4.setText(amount4);
                    currencyView4.setText(currency4);
                }
            }

        }
    }
}
