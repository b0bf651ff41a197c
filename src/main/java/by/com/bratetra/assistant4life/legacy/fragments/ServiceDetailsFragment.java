/*
 * Shows the details of one tariff, shared multi bundle or service, identified by the code
 * argument, and lets the user activate, deactivate or switch to it. onCreateView inflates the
 * layout and binds views through setupViews and initHeader. It then chooses where the parameters
 * come from by service type: the tariff view model for tariffs, JSON in the arguments for multi,
 * and the local database for everything else. fillData turns the status into the label and button
 * state; when no status was passed it calls checkServiceStatus, which resolves it from the cached
 * profile and lists or enqueues requests to fetch them. The static factories build the argument
 * Bundles that onCreateView reads.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.convert.ConverterRegistry;
import by.com.bratetra.assistant4life.domain.model.Tariff;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.adapters.ParamsAdapter;
import by.com.bratetra.assistant4life.legacy.adapters.ServiceDetailsAdapter;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.customViews.ExpandableHeightListView;
import by.com.bratetra.assistant4life.legacy.customViews.LifeButton;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;
import by.com.bratetra.assistant4life.legacy.models.service.ServiceMessages;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable;
import by.com.bratetra.assistant4life.tariff.legacy.LegacyTariffViewModel;

import com.google.gson.Gson;

import org.koin.java.standalone.KoinJavaComponent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Callback;

public class ServiceDetailsFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = ServiceDetailsFragment.class.getSimpleName();
    /**
     * Codes whose deactivate button fillData hides when the service is active; matching is exact
     * and case-sensitive.
     */
    static final String[] hiddenServiceCodes = {
            "S_OPR_INTERNET_100GB_BONUS",
            "S_INTERNET_5_GB_PAYFORME",
            "S_TVPLUS_PAYFORME",
            "S_DEFERRED_TARIFF_OTF",
            "S_ICB_BOX",
            "S_SILENT_MISSED_CALL"
    };
    /**
     * Both dependencies are resolved from Koin when the fragment object is constructed, before any
     * view exists.
     */
    LegacyTariffViewModel tariffRepository = KoinJavaComponent.get(LegacyTariffViewModel.class);
    BackendApi apiService = KoinJavaComponent.get(BackendApi.class);
    LifeTextView nameText;
    LifeTextView activeText;
    LifeButton activateButton;
    /**
     * Service code from the arguments; it picks the data source and, when it contains "multi",
     * forces the multi type.
     */
    String code;
    /**
     * Code of the user's current tariff, assigned only in checkServiceStatus for tariffs when a
     * profile is cached, so it stays null when the status came in the arguments; onClick sends it
     * together with the target code.
     */
    String tariffCode;
    String serviceType;
    /**
     * Empty or null makes fillData resolve the status through checkServiceStatus; any value other
     * than "active" or "available" falls into the unavailable branch of fillData.
     */
    String status;
    AnimatedExpandableListView extraInfoList;
    /**
     * Analytics screen name chosen by type in onCreateView; it stays null for types without a case
     * there.
     */
    String screenName;
    /**
     * Marks which request checkServiceStatus enqueued: "userprofile", "availabletariffs" or
     * "availableservices"; it is reset to null when the user confirms an activation or
     * deactivation.
     */
    String pendingRequest = null;
    private ParamsAdapter adapter;
    private View rootView;
    private RelativeLayout header;
    private LifeTextView typeText;
    private LifeTextView durationText;
    private LifeTextView costText;
    private String fee;
    private ExpandableHeightListView paramsList;
    private LifeTextView feeText;
    private RelativeLayout feeLayout;
    private LifeTextView preProdOmCodeText;
    private LifeAssistantDbHelper serviceRepository;
    /**
     * Starts as an empty ServiceMessages and is replaced from the database only for plain
     * services; its add and delete texts feed the confirmation dialog in onClick.
     */
    private ServiceMessages messages = new ServiceMessages();

    /**
     * Each callback holds a reference to this fragment so it can update the screen when its
     * response arrives.
     */
    private Callback<APIResponse> activateCallback = new AddServiceCallback(this);
    private Callback<APIResponse> deactivateCallback = new DeleteServiceCallback(this);
    private Callback<APIResponse> tariffActivateCallback = new TariffMessageCallback(this);
    @SuppressWarnings("FieldCanBeLocal")
    Callback<APIResponse> defaultCallback = new ChangeTariffCallback(this);
    private Callback<List<TariffsAvailable>> tariffsCallback = new AvailableTariffsCallback2(this);
    private Callback<UserProfile> profileCallback = new UserProfileCallback4(this);
    private Callback<List<ServicesAvailable>> servicesCallback = new AvailableServicesCallback(this);

    /**
     * The header is inflated without a parent and later added to extraInfoList as a non-selectable
     * header view. Every header field must be bound here before fillData writes to feeText and
     * feeLayout.
     */
    private void initHeader() {
        header = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.fragment_service_details_header, null);
        durationText = (LifeTextView) header.findViewById(R.id.txtServiceDailyMonthly);
        nameText = (LifeTextView) header.findViewById(R.id.name);
        costText = (LifeTextView) header.findViewById(R.id.txtValue0);
        typeText = (LifeTextView) header.findViewById(R.id.text0);
        feeText = (LifeTextView) header.findViewById(R.id.txtFeeCost);
        feeLayout = (RelativeLayout) header.findViewById(R.id.relLayoultFee);

        paramsList = (ExpandableHeightListView) header.findViewById(R.id.paramsListView);

    }

    private boolean isNewUserOnYo1200() {
        // A missing flag reads as false; when true, onCreateView replaces the cost with a fixed
        // value.
        return getArguments().getBoolean("ARG_IS_NEW_USER_ON_YO1200", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnActivate:

                // Tariffs first fetch the change-tariff message for the current and target codes;
                // tariffActivateCallback handles the reply, and progress is shown until it
                // returns.
                if (serviceType.equals("tariffs")) {
                    apiService
                            .getChangeTariffMessage(tariffCode, code)
                            .enqueue(tariffActivateCallback);

                    setProgress(true);
                } else if (serviceType.equals("multi")) {
                    // The details entry is popped synchronously before the replace, so pressing
                    // back from the shared bundles screen skips this details screen.
                    SharedBundlesFragment2 fragment = new SharedBundlesFragment2();
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.popBackStackImmediate();
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.animator.fragment_slide_left_enter,
                                    R.animator.fragment_slide_left_exit,
                                    R.animator.fragment_slide_right_enter,
                                    R.animator.fragment_slide_right_exit)
                            .setTransition(4096)
                            .replace(R.id.frame_container, fragment, "Мой мульти")
                            .addToBackStack("Мой мульти")
                            .commit();
                } else {
                    // Plain services ask for confirmation first; the status at click time picks
                    // the dialog text.
                    final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
                    builder.setTitle(R.string.dialogs_title_cnf);
                    if (status.equals("active")) {
                        builder.setMessage(messages.getDelete());
                    } else {
                        builder.setMessage(messages.getAdd());
                    }
                    builder.setPositiveButton(R.string.dialog_button_ok,
                            (dialog, i) -> {
                                // Status is read again when OK is pressed: "active" sends a
                                // disable event and the deactivate request, anything else sends an
                                // activate event and the activate request, both tagged with the
                                // current screen name and displayed service name.
                                if (status.equals("active")) {
                                    AnalyticsHelper.sendGAEvent(screenName,
                                            screenName,
                                            getString(R.string.analytics_action_disable_service),
                                            nameText.getText().toString());
                                    apiService.deactivateService(code)
                                            .enqueue(deactivateCallback);
                                } else {
                                    AnalyticsHelper.sendGAEvent(screenName,
                                            screenName,
                                            getString(R.string.analytics_action_activate_service),
                                            nameText.getText().toString());
                                    apiService.activateService(code)
                                            .enqueue(activateCallback);
                                }
                                pendingRequest = null;
                                setProgress(true);
                            });
                    builder.setNegativeButton(R.string.dialog_button_cancel,
                            (dialog, i) -> dialog.cancel());
                    builder.create().show();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_service_details,
                container, false);

        // Progress is shown at once; fillData clears it only when it can render a status.
        setProgress(true);

        // setupViews must run after rootView is inflated, and initHeader before fillData, since
        // fillData writes to views bound by both.
        setupViews();

        initHeader();

        HashMap<String, String> params;
        LinkedHashMap<String, String> paramsList;
        Gson gson = new Gson();

        // Defaults to "0" when the code argument is missing.
        code = getArguments().getString("code", "0");
        // With the feature flag on, the raw code is shown on screen.
        if (AppPreferences.featureEnabled) {
            preProdOmCodeText.setVisibility(View.VISIBLE);
            preProdOmCodeText.setText(code);
        }

        // The default of 30 is kept for tariffs and multi; only plain services read a duration
        // from the database.
        int duration = 30;
        // Codes containing "multi" skip the database type lookup.
        if (!code.contains("multi")) {
            serviceType = serviceRepository.getServicesTypeByCode(code);
        } else {
            serviceType = "multi";
        }

        status = getArguments().getString("status", "");

        switch (serviceType) {
            case "tariffs":
                TariffsAvailable tariffsAvailable;
                // A parcelled Tariff is preferred; otherwise the JSON in the object argument is
                // parsed and converted, so a tariff screen needs one of the two arguments.
                Tariff tariff = getArguments().getParcelable("tariff");
                if (tariff == null) {
                    String data = getArguments().getString("object", "");
                    tariffsAvailable = gson.fromJson(data, TariffsAvailable.class);
                    tariff = ConverterRegistry.convert2(tariffsAvailable, Tariff.class);
                }

                // params feeds the name, cost and description fields, while paramsList feeds the
                // parameter rows, from which the description entry is removed.
                params = tariffRepository.toSummaryMap(tariff);
                paramsList = tariffRepository.toParameterMap(tariff);
                paramsList.remove("description");

                fee = tariff.getFee();
                // An empty fee on the tariff falls back to the fee entry of the summary map.
                if (TextUtils.isEmpty(fee)) {
                    fee = params.get("fee");
                }
                break;
            case "multi":
                String data = getArguments().getString("object", "");
                // Multi bundles always come as JSON in the object argument and are turned into a
                // summary map and an ordered parameter map by the helpers below.
                tariffsAvailable = gson.fromJson(data, TariffsAvailable.class);

                params = buildTariffDetails(tariffsAvailable);
                paramsList = buildOrderedParams(tariffsAvailable);

                fee = tariffsAvailable.getFee();
                if (TextUtils.isEmpty(fee)) {
                    fee = params.get("fee");
                }

                // A multi bundle is always shown as available, overriding any status argument, so
                // fillData shows the activate button.
                status = "available";
                break;
            default:
                params = serviceRepository.getServicesParamsByCode(code);
                paramsList = serviceRepository.getServicesParamsForDisplayByCode(code);

                messages = serviceRepository.getServiceMessagesByCode(code);

                // The stored parameters must hold a numeric duration; a missing or non-numeric
                // value throws NumberFormatException here.
                duration = Integer.valueOf(params.get("duration"));
                break;
        }

        String name = params.get("name");
        String cost;
        // The new-user flag replaces the cost with the fixed string "0,2" regardless of the stored
        // cost.
        if (isNewUserOnYo1200()) {
            cost = "0,2";
        } else {
            cost = params.get("cost");
        }
        String desc = params.get("desc");

        AppLog.log(TAG, "status: " + status);

        // fillData runs after fee and the header views are set but before the parameter list is
        // filled.
        fillData();

        // The unlimited flag adds an internet row with an infinite value, overwriting any existing
        // row with that key.
        if (hasUnlimitedInternetArg()) {
            paramsList.put("Интернет", "∞ МБ");
        }

        adapter = new ParamsAdapter(activity, paramsList);

        this.paramsList.setExpanded(true);
        this.paramsList.setAdapter(adapter);

        // Duration 1 shows daily, 0 unlimited, anything else monthly; codes DL012 and DL006 are
        // shown as daily even with a longer duration. For example, duration 30 on another code
        // formats the monthly string with 30, while the lp variant takes no number.
        if (!serviceType.equals("lp")) {
            if (duration == 1) {
                durationText.setText(R.string.service_details_daily);
            } else if (duration == 0) {
                durationText.setText(R.string.service_details_unlimited);
            } else {
                if (code.equals("DL012")
                        || code.equals("DL006")) {
                    durationText.setText(R.string.service_details_daily);
                } else
                    durationText.setText(getString(R.string.service_details_monthly, duration));
            }
        } else {
            if (duration == 1) {
                durationText.setText(R.string.service_details_daily_lp);
            } else if (duration == 0) {
                durationText.setText(R.string.service_details_unlimited_lp);
            } else {
                if (code.equals("DL012")
                        || code.equals("DL006")) {
                    durationText.setText(R.string.service_details_daily_lp);
                } else
                    durationText.setText(R.string.service_details_monthly_lp);
            }
        }

        // Titles are read by fixed index from the services_types_details array; lp and media share
        // index 7, and unknown types hide the label.
        String[] servicesTitles = getResources().getStringArray(R.array.services_types_details);

        switch (serviceType) {
            case "internet":
                typeText.setText(servicesTitles[0]);
                screenName = getString(R.string.analytics_screen_name_internet);
                break;
            case "tariffs":
                typeText.setText(servicesTitles[1]);
                screenName = getString(R.string.analytics_screen_name_tariffs);
                break;
            case "roaming":
                typeText.setText(servicesTitles[2]);
                screenName = getString(R.string.analytics_screen_name_roaming);
                break;
            case "sms":
                typeText.setText(servicesTitles[3]);
                screenName = getString(R.string.analytics_screen_name_sms);
                break;
            case "voice":
                typeText.setText(servicesTitles[4]);
                screenName = getString(R.string.analytics_screen_name_voice);
                break;
            case "additional":
                typeText.setText(servicesTitles[5]);
                screenName = getString(R.string.analytics_screen_name_additional);
                break;
            case "mix":
                typeText.setText(servicesTitles[6]);
                screenName = getString(R.string.analytics_screen_name_mix);
                break;
            case "lp":
                typeText.setText(servicesTitles[7]);
                screenName = getString(R.string.analytics_screen_name_lp);
                break;
            case "media":
                typeText.setText(servicesTitles[7]);
                screenName = getString(R.string.analytics_screen_name_media);
                break;
            default:
                typeText.setVisibility(View.GONE);
                break;
        }

        nameText.setText(name);

        // Names shorter than four characters are enlarged to 35sp.
        if (this.nameText.getText().length() < 4) {
            this.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
        }

        ServiceDetailsAdapter extraInfoListAdapter;

        // The extra-information list has one group titled from resources with a single child
        // holding the desc text.
        ArrayList<HashMap<String, String>> groupData = new ArrayList<>();
        ArrayList<ArrayList<HashMap<String, String>>> childData =
                new ArrayList<>();
        ArrayList<HashMap<String, String>> children =
                new ArrayList<>();
        HashMap<String, String> section = new HashMap<>();
        section.put("text", getResources().getString(R.string.service_details_extra_information));
        groupData.add(section);
        section = new HashMap<>();
        section.put("text", desc);
        children.add(section);
        childData.add(children);

        extraInfoListAdapter = new ServiceDetailsAdapter(activity, groupData, childData);

        // The header is added before setAdapter, the order older ListView implementations require
        // for header views.
        extraInfoList.addHeaderView(header, null, false);

        extraInfoList.setAdapter(extraInfoListAdapter);

        // An empty or null cost is shown as "0,00".
        if (!TextUtils.isEmpty(cost)) {
            costText.setText(cost);
        } else {
            costText.setText("0,00");
        }

        // The open event uses screenName, which is null for types without a case above.
        AnalyticsHelper.sendGAEvent(screenName,
                screenName,
                getString(R.string.analytics_action_open),
                name);

        return rootView;
    }

    /**
     * Maps status and service type to the label and button state. Branch order matters: active and
     * available tariffs are checked before the general active and available cases, and any other
     * status is treated as unavailable. An empty status delegates to checkServiceStatus and
     * returns without clearing progress; that method calls fillData again whenever it can set a
     * status.
     */
    final void fillData() {
        AppLog.log(TAG, "fillData status: " + status);

        if (TextUtils.isEmpty(status)) {
            checkServiceStatus(serviceType, code);
            return;
        } else if (status.equals("active") && serviceType.equals("tariffs")) {
            activeText.setText(activity.getString(R.string.services_tariff_active));
            activeText.setVisibility(View.VISIBLE);
            activateButton.setVisibility(View.GONE);
        } else if (status.equals("active")) {
            activeText.setVisibility(View.GONE);
            activateButton.setVisibility(View.VISIBLE);
            activateButton.setText(activity.getString(R.string.services_deactivate));

            // Codes containing "obligat" in any letter case, and the hidden codes below, keep
            // their deactivate button hidden.
            if (code.toLowerCase().contains("obligat")) {
                activateButton.setVisibility(View.GONE);
            }

            for (String hiddenCode : hiddenServiceCodes) {
                if (hiddenCode.equals(code)) {
                    activateButton.setVisibility(View.GONE);
                    break;
                }
            }
        } else if (status.equals("available") && serviceType.equals("tariffs")) {
            activeText.setVisibility(View.GONE);
            activateButton.setVisibility(View.VISIBLE);
            feeLayout.setVisibility(View.VISIBLE);
            activateButton.setText(activity.getString(R.string.services_activate_tariffs));
            // The fee must parse as a double. For example, "15.5" is formatted with the
            // services_details_cash text under the ru_RU locale, while "0" or "0.0" shows the
            // zero-fee text.
            Locale locale = new Locale("ru", "RU");
            NumberFormat formatter = NumberFormat.getNumberInstance(locale);
            formatter.setMaximumFractionDigits(2);
            if (Double.valueOf(fee) != 0) {
                feeText.setText(String.format(locale, getString(R.string.services_details_cash), Double.valueOf(fee)));
            } else {
                feeText.setText(getString(R.string.services_details_cash_zero));
            }
        } else if (status.equals("available")) {
            activeText.setVisibility(View.GONE);
            activateButton.setVisibility(View.VISIBLE);
            activateButton.setText(activity.getString(R.string.services_activate));
        } else {
            // The unavailable state differs only in the label text for tariffs and for other
            // services.
            if (serviceType.equals("tariffs")) {
                activeText.setText(activity.getString(R.string.services_tariff_unavailable));
                activeText.setVisibility(View.VISIBLE);
                activateButton.setVisibility(View.GONE);
            } else {
                activeText.setText(activity.getString(R.string.services_service_unavailable));
                activeText.setVisibility(View.VISIBLE);
                activateButton.setVisibility(View.GONE);
            }
        }

        // Reached for every non-empty status, so progress ends only after the views reflect it.
        setProgress(false);
    }

    private boolean hasUnlimitedInternetArg() {
        return getArguments().getBoolean("arg_has_tariff_yo1200u_unlimited", false);
    }

    @Override
    public void setupViews() {
        // Requires rootView, so onCreateView calls it after inflation; it also obtains the
        // database helper used for type and parameter lookups.
        serviceRepository = LifeAssistantDbHelper
                .getInstance(activity);

        activeText = (LifeTextView) rootView.findViewById(R.id.txtActive);
        activateButton = (LifeButton) rootView.findViewById(R.id.btnActivate);
        preProdOmCodeText = (LifeTextView) rootView.findViewById(R.id.txtPreProdOMCode);
        extraInfoList = (AnimatedExpandableListView) rootView.findViewById(R.id.expListViewExtraInformation);
        extraInfoList.setOnGroupClickListener(new ServiceInfoGroupClickListener(this));

        activateButton.setOnClickListener(this);

        // Logs a Crashlytics Answers custom event named after the class each time the views are
        // set up.
        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    public void restartTask() {
        AppLog.log(TAG, "restartTaskAfterError");
    }

    /**
     * Builds arguments without a status, so fillData resolves it through checkServiceStatus. The
     * service type still comes from the database lookup of the code, and the screen name is set
     * only for a non-null tariff.
     */
    public static ServiceDetailsFragment openTariffScreen(String code, Tariff tariff) {

        Bundle args = new Bundle();
        args.putString("code", code);
        if (tariff != null) {
            args.putString("arg_screen_name", tariff.getName());
        }
        args.putParcelable("tariff", tariff);

        ServiceDetailsFragment fragment = new ServiceDetailsFragment();

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Carries the status, the JSON object and both flags; an empty status still makes fillData
     * resolve it.
     */
    public static ServiceDetailsFragment newInstanceWithStatus(String status, String code,
                                                               String object,
                                                               boolean hasUnlimited,
                                                               boolean newUserOnYo1200,
                                                               String screenName) {
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("code", code);
        args.putString("object", object);
        args.putBoolean("arg_has_tariff_yo1200u_unlimited", hasUnlimited);
        args.putBoolean("ARG_IS_NEW_USER_ON_YO1200", newUserOnYo1200);
        args.putString("arg_screen_name", screenName);

        ServiceDetailsFragment fragment = new ServiceDetailsFragment();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns the params JSON of a multi bundle into display rows, keeping the JSON key iteration
     * order through the LinkedHashMap. A "Скорость" entry with the fixed phrase below becomes a
     * row keyed by that phrase with an empty value. full_description keeps only its key, "Цена
     * пакета" is skipped, and empty values or the literal "null" become empty strings.
     */
    private LinkedHashMap<String, String> buildOrderedParams(TariffsAvailable tariffsAvailable) {
        JSONObject jsonParams;
        Iterator<String> keys;
        String key;
        String value;

        jsonParams = new JSONObject(tariffsAvailable.getParams());
        keys = jsonParams.keys();

        LinkedHashMap<String, String> orderedParamsList = new LinkedHashMap<>();
        while (keys.hasNext()) {
            key = keys.next();
            value = jsonParams.optString(key);

            if (key.equals("Скорость")) {
                if (value.equals("без ограничения максимальной скорости")) {
                    orderedParamsList.put(value, "");
                } else {
                    orderedParamsList.put(key, value);
                }
            } else if (key.equals("full_description")) {
                orderedParamsList.put(key, "");
            } else if (key.equals("Цена пакета") && !key.equals("Стоимость услуги")) {
                // The package price is not listed among the parameters
                continue;
            } else if (!value.isEmpty() && !value.equals("null")) {
                orderedParamsList.put(key, value);
            } else {
                orderedParamsList.put(key, "");
            }
        }

        return orderedParamsList;
    }

    /**
     * Arguments hold only the code and screen name, so status and type are both resolved later.
     */
    public static ServiceDetailsFragment newInstanceForCode(String code, String screenName) {
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("arg_screen_name", screenName);

        ServiceDetailsFragment fragment = new ServiceDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Создаёт объекты HashMap со значениями для ключей name, desc, fee, cost.
     */
    private HashMap<String, String> buildTariffDetails(TariffsAvailable tariff) {
        JSONObject jsonParams;
        Iterator<String> keys;
        String key;
        String value;

        // When both price keys are present, whichever comes later in iteration overwrites cost.
        jsonParams = tariff.getParamsObject();
        keys = jsonParams.keys();
        HashMap<String, String> map = new HashMap<>();

        while (keys.hasNext()) {
            key = keys.next();
            value = jsonParams.optString(key);

            if (key.equals("Цена пакета") || key.equals("Стоимость услуги")) {
                // Other prices keep only digits and commas, so a value like "12,50 per month"
                // becomes "12,50".
                if (value.equals("Без абонентской платы!")) {
                    map.put("cost", "0");
                } else {
                    map.put("cost", value.replaceAll("[^\\d,]", ""));
                }
            }
        }

        map.put("name", tariff.getName());
        map.put("desc", tariff.getDesc());
        map.put("fee", tariff.getFee());

        return map;
    }

    /**
     * Resolves the status and then calls fillData, except when it must wait for a request. lp
     * services are always available. Without a cached profile it requests the profile, sets
     * pendingRequest and leaves status null, so nothing is drawn yet.
     */
    void checkServiceStatus(String serviceType, String code) {
        AppLog.log(TAG, "getStatus");

        if (serviceType.equals("lp")) {
            status = "available";
            fillData();
            return;
        }

        UserProfile profile = Assistant4LifeApplication.getInstance().getCurrentUserProfile();
        if (profile == null) {
            apiService.getProfile()
                    .enqueue(profileCallback);

            pendingRequest = "userprofile";
            status = null;
            return;
        }

        AppLog.log(TAG, "switch type: " + serviceType);
        switch (serviceType) {
            case "tariffs":
                // The current tariff code is stored for the change-tariff request in onClick; a
                // match means this tariff is active.
                tariffCode = profile.getTariff().getCode();
                if (profile.getTariff().getCode().equals(code)) {
                    status = "active";
                    fillData();
                    return;
                } else {
                    // The observer updates the status once the tariff list is delivered
                    tariffRepository
                            .loadTariffs()
                            .observe(this, tariffs -> {
                                if (tariffs.isEmpty()) {
                                    apiService.getAvailableTariffs()
                                            .enqueue(tariffsCallback);

                                    pendingRequest = "availabletariffs";
                                    status = null;
                                } else {
                                    for (Tariff tariff : tariffs) {
                                        if (tariff.getCode().equals(code)) {
                                            status = "available";
                                            fillData();
                                            return;
                                        }
                                    }
                                }
                            });
                }

                status = "unavailable";
                break;
            default:

                List<ServicesAvailable> servicesActive;
                List<ServicesAvailable> servicesAvailable;

                // Services are checked in order: active ones from the profile first, then the
                // cached available list. A null cache triggers a fetch and returns, and no match
                // anywhere means unavailable.
                if (profile.getServices() != null) {
                    servicesActive = profile.getServices();
                    for (ServicesAvailable service : servicesActive) {
                        if (service.getCode().equals(code)) {
                            status = "active";
                            fillData();
                            return;
                        }
                    }
                }

                servicesAvailable = Assistant4LifeApplication.getInstance().getServicesAvailable();
                if (servicesAvailable == null) {
                    apiService.getAvailableServices()
                            .enqueue(servicesCallback);

                    pendingRequest = "availableservices";
                    status = null;
                    return;
                }
                for (ServicesAvailable service : servicesAvailable) {
                    if (service.getCode().equals(code)) {
                        status = "available";
                        fillData();
                        return;
                    }
                }

                status = "unavailable";
        }
        fillData();
    }
}
