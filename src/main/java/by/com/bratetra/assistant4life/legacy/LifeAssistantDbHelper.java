/*
 * Stores service, bundle color, region, city, hobby and banner data in a local SQLite database and
 * turns stored rows into model objects, maps and strings. getInstance creates a single helper
 * lazily; its constructor opens a writable database into a static field that every read and write
 * method uses. close clears both that field and the instance, so later work must go through
 * getInstance again. Writes pass through insertOrReplace, which depends on the UNIQUE key columns
 * created in onCreate. Each service lookup fetches one row by services_code and reads its
 * services_params JSON text in its own way.
 */
package by.com.bratetra.assistant4life.legacy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import by.com.bratetra.assistant4life.legacy.models.Banners;
import by.com.bratetra.assistant4life.legacy.models.mlls.Hobbies;
import by.com.bratetra.assistant4life.legacy.models.mlls.Hobby;
import by.com.bratetra.assistant4life.legacy.models.service.ServiceMessages;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesColor;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesService;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.ColorSpinnerAdapterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeAssistantDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "life_assistant_db";
    /**
     * When an existing database has a lower stored version, SQLiteOpenHelper calls onUpgrade while
     * the constructor opens it.
     */
    private static final int DATABASE_VERSION = 7;
    private static final String TAG = "h";

    private static final String TABLE_DIRECTORY = "directory_table";
    private static final String TABLE_NEWS = "news_table";
    private static final String TABLE_OFFERS = "offers_table";
    private static final String TABLE_BANNERS = "banners_table";
    private static final String TABLE_MYLIFE_REGIONS = "mylife_regions_table";
    private static final String TABLE_MYLIFE_CITIES = "mylife_cities_table";
    private static final String TABLE_MYLIFE_HOBBIES = "mylife_hobbies_table";
    private static final String TABLE_SERVICES = "services_table";
    private static final String TABLE_COLORS = "bundles_colors_table";

    /**
     * Holds the one helper handed out by getInstance; close resets it to null so the next call
     * builds a new helper.
     */
    private static LifeAssistantDbHelper instance;
    /**
     * Handle used by every query and write method; assigned in the constructor and set to null by
     * close.
     */
    private static SQLiteDatabase database;


    /**
     * Opening the writable database here makes onCreate or onUpgrade run during construction,
     * before getInstance returns.
     */
    private LifeAssistantDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        AppLog.debug(TAG, "DBHelper constructor");
        database = getWritableDatabase();
    }

    /**
     * The context of the first call builds the helper; later calls ignore their context until
     * close resets instance.
     */
    public static LifeAssistantDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LifeAssistantDbHelper(context);
        }
        return instance;
    }

    ///
    ///услуги
    ///

    public String getServicesTypeByCode(String code){

        // Turns the stored Russian category label into a short key, e.g. a row whose
        // services_types is "Роуминг" yields "roaming"; a code with no row yields "tariffs"
        // instead of null.
        AppLog.debug(TAG, "getServicesTypeByCode: " + code);
        String type;

        // The code is passed as a bound selection argument, not spliced into the SQL text; every
        // lookup below uses the same pattern.
        String where = "services_code = ?";
        String whereArgs[] = { code};
        Cursor cursor = database.query(TABLE_SERVICES, null,where, whereArgs, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                String param = cursor.getString(cursor.getColumnIndex("services_types"));
                // an unknown type is returned as stored
                type = param;
                // A label matches only when it is exactly equal, case and punctuation included.
                if(param.equals("Интернет")){
                    type = "internet";
                } else if (param.equals("Роуминг")){
                    type = "roaming";
                } else if (param.equals("SMS пакеты")){
                    type = "sms";
                } else if (param.equals("Голосовые пакеты")){
                    type = "voice";
                } else if (param.equals("Дополнительные услуги")){
                    type = "additional";
                } else if (param.equals("Микс-пакеты")){
                    type = "mix";
                } else if (param.equals("lifecell MIX")){
                    type = "lifecellmix";
                }else if (param.equals("Услуги за LP (только для my life:))")){
                    type = "lp";
                }else if (param.equals("Медиа услуги")){
                    type = "media";
                }
            } else {
                // The early return still passes through the finally block, so the cursor is closed
                // on this path too.
                return "tariffs";
            }
        } finally {
            cursor.close();
        }
        return type;
    }

    public HashMap<String, String> getServicesParamsByCode(String code){
        // Returns name, desc and duration from the row plus a "cost" taken from the package or
        // service price key of the params JSON. It returns null when no row matches or the JSON
        // cannot be parsed, and the map has no "cost" entry when neither price key is present.
        AppLog.debug(TAG, "getServicesParamsByCode: " + code);
        HashMap<String, String> stringHashMap = new HashMap<>();

        String where = "services_code = ?";
        String whereArgs[] = { code};
        Cursor cursor = database.query(TABLE_SERVICES, null,where, whereArgs, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                String param = cursor.getString(cursor.getColumnIndex("services_params"));

                JSONObject obj = null;
                try {
                    obj = new JSONObject(param);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }

                Iterator<String> keys = obj.keys();
                String value;
                while (keys.hasNext()) {
                    String key = keys.next();
                    value = obj.optString(key);
                    // If both price keys exist, whichever one the key iterator reaches last sets
                    // "cost".
                    if (key.equals("Цена пакета") || key.equals("Стоимость услуги") ) {
                        // This no-fee text has no digits, so the stripping below would leave "";
                        // it is mapped to "0" explicitly.
                        if(value.equals("Без абонентской платы!")){
                            stringHashMap.put("cost", "0");
                        } else {
                            // Keeps digits and commas only, e.g. "5,50 руб." becomes "5,50".
                            stringHashMap.put("cost", value.replaceAll("[^\\d,]", ""));
                        }
                    }
                }
                stringHashMap.put("name", cursor.getString(cursor.getColumnIndex("services_name")));
                stringHashMap.put("desc", cursor.getString(cursor.getColumnIndex("services_desc")));
                stringHashMap.put("duration", cursor.getString(cursor.getColumnIndex("services_duration")));

            } else {
                return null;
            }
        } finally {
            cursor.close();
        }
        return stringHashMap;
    }

    public LinkedHashMap<String, String> getServicesParamsForDisplayByCode(String code){
        // Builds an ordered label-to-value map for display. Entries follow the JSON key iteration
        // order, and the add, delete and "Цена пакета" keys are left out. Empty strings stand in
        // for values that are absent or not shown. Returns null when no row matches or the JSON is
        // invalid.
        AppLog.debug(TAG, "getServicesParamsByCode: " + code);
        LinkedHashMap<String, String> params;

        String where = "services_code = ?";
        String whereArgs[] = { code};
        Cursor cursor = database.query(TABLE_SERVICES, null,where, whereArgs, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                String param = cursor.getString(cursor.getColumnIndex("services_params"));
                // A parse failure jumps to the JSONException handler below, which returns null;
                // the finally block still closes the cursor.
                JSONObject obj = new JSONObject(param);
                Iterator<String> keys = obj.keys();
                params = new LinkedHashMap<>();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = obj.optString(key);
                    if (key.equals("Скорость")) {
                        // unlimited speed is shown as a line of its own without a value
                        if (value.equals("без ограничения максимальной скорости")) {
                            params.put(value, "");
                        } else {
                            params.put(key, value);
                        }
                    } else if (key.equals("full_description")) {
                        params.put(key, "");
                    } else if (!key.equals("add") && !key.equals("delete") && !key.equals("Цена пакета")) {
                        // optString gives "" for an empty value and the text "null" for a JSON
                        // null; both are stored as an empty value.
                        if (!value.isEmpty() && !value.equals("null")) {
                            params.put(key, value);
                        } else {
                            params.put(key, "");
                        }
                    }
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }
        return params;
    }

    public ServiceMessages getServiceMessagesByCode(String code){
        // Collects only the add and delete texts of the params JSON and ignores every other key; a
        // missing one leaves that ServiceMessages field unset. Returns null when no row matches or
        // the JSON is invalid.
        AppLog.debug(TAG, "getServiceMessagesByCode: " + code);
        ServiceMessages messages;

        String where = "services_code = ?";
        String whereArgs[] = { code};
        Cursor cursor = database.query(TABLE_SERVICES, null,where, whereArgs, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                String param = cursor.getString(cursor.getColumnIndex("services_params"));
                JSONObject obj = new JSONObject(param);
                Iterator<String> keys = obj.keys();
                messages = new ServiceMessages();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if(key.equals("add")){
                        messages.setAdd(obj.optString(key));
                    } else if (key.equals("delete")) {
                        messages.setDelete(obj.optString(key));
                    }
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }

        return messages;
    }

    public ServicesAvailable fillServices(ServicesAvailable item, String status){
        // Copies the row matching item's code into item, sets status, and returns the same object.
        // With no matching row, item comes back untouched and status is not applied. Invalid
        // params JSON is logged and tolerated: the params object is set to null, messages stay
        // empty and price stays 0.
        AppLog.debug(TAG, "fillServices: " + item.getCode());
        String where = "services_code = ?";
        String whereArgs[] = { item.getCode()};
        Cursor cursor = database.query(TABLE_SERVICES, null,where, whereArgs, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex("services_name"));
                String desc = cursor.getString(cursor.getColumnIndex("services_desc"));
                String duration = cursor.getString(cursor.getColumnIndex("services_duration"));
                String param = cursor.getString(cursor.getColumnIndex("services_params"));
                String tags = cursor.getString(cursor.getColumnIndex("services_tags"));
                String types = cursor.getString(cursor.getColumnIndex("services_types"));

                JSONObject obj = null;
                try {
                    obj = new JSONObject(param);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Price used when the JSON has no price key or could not be parsed.
                String value = "0";
                ServiceMessages messages = new ServiceMessages();

                if(obj != null){
                    Iterator<String> keys = obj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if(key.equals("add")){
                            messages.setAdd(obj.optString(key));
                        } else if (key.equals("delete")) {
                            messages.setDelete(obj.optString(key));
                        } else if (key.equals("Цена пакета") || key.equals("Стоимость услуги")) {
                            // Strips every non-digit, so unlike getServicesParamsByCode the comma
                            // goes too: "5,50 руб." becomes "550".
                            value = obj.optString(key).replaceAll("[^0-9]+", "");
                            // a price without digits means no charge
                            if (value.isEmpty()) {
                                value = "0";
                            }
                            AppLog.debug(TAG, "price: " + value);
                        }
                    }
                }

                item.setName(name);
                item.setDesc(desc);
                item.setParamsObject(obj);
                item.setMess(messages);
                item.setTags(tags);
                item.setStatus(status);
                item.setTypes(types);
                // services_duration is TEXT; a null or non-numeric value makes Integer.valueOf
                // throw NumberFormatException after the other setters have already run.
                item.setDuration(Integer.valueOf(duration));
                // A digit string beyond int range, e.g. "99999999999", also throws
                // NumberFormatException.
                item.setPrice(Integer.valueOf(value));
            }
        } finally {
            cursor.close();
        }
        return item;
    }

    public String getServicesNameByCode(String code){
        // A null code returns null before any query or log line.
        if(code == null){
            return null;
        }

        AppLog.debug(TAG, "getServicesNameByCode: " + code);
        String name;

        String where = "services_code = ?";
        String whereArgs[] = { code};
        Cursor cursor = database.query(TABLE_SERVICES, null,where, whereArgs, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex("services_name"));
            } else {
                return null;
            }
        } finally {
            cursor.close();
        }

        return name;
    }

    /**
     * Sets each item's price to the raw text of its price key, without any digit stripping, using
     * one query per item. An item whose code has no row keeps its old price, while a row with no
     * price key or invalid JSON sets price to null. The same list is returned with its items
     * changed in place.
     */
    public List<BundlesService> fillBundlesPrices(List<BundlesService> list){
        String where;
        String whereArgs[];
        Cursor cursor;
        for (BundlesService item : list) {

            where = "services_code = ?";
            whereArgs = new String[] { item.getCode()};
            // The cursor is reassigned for each item and closed in that item's finally block
            // before the next query.
            cursor = database.query(TABLE_SERVICES, null, where, whereArgs, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    String param = cursor.getString(cursor.getColumnIndex("services_params"));

                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String value = null;
                    if (obj != null) {
                        Iterator<String> keys = obj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (key.equals("Цена пакета") || key.equals("Стоимость услуги")) {
                                value = obj.optString(key);
                                AppLog.debug(TAG, "price: " + value);
                            }
                        }
                    }
                    item.setPrice(value);
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    public ArrayList<ColorSpinnerAdapterItem> getBundlesColorsWithNames(String nullName){
        // Wraps each stored color string in a spinner item, all sharing the same nullName. With no
        // ORDER BY, the row order is whatever SQLite returns; an empty table gives an empty list.
        AppLog.debug(TAG, "getBundlesColorsWithNames");

        Cursor cursor = database.query(TABLE_COLORS, null, null, null, null, null, null);
        ArrayList<ColorSpinnerAdapterItem> colors = new ArrayList<>();

        try {
            if (cursor.moveToFirst()) {
                do {
                    String number = cursor.getString(cursor.getColumnIndex("bundles_colors_color"));
                    BundlesColor color = new BundlesColor();
                    color.setColor(number);
                    ColorSpinnerAdapterItem item = new ColorSpinnerAdapterItem(color, nullName);
                    colors.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return colors;
    }

    public void insertBundlesColor(String item){
        // bundles_colors_color is UNIQUE, so storing a color that already exists replaces its row
        // instead of adding a duplicate.
        ContentValues values = new ContentValues();
        values.put("bundles_colors_color", item);
        insertOrReplace(TABLE_COLORS, values);
    }

    public void clearBundlesColors(){
        database.delete(TABLE_COLORS, null, null);
    }

    ///
    ///общие код
    ///

    public void insertService(String code, String desc, int duration, String name, JSONObject jsonObject, String tags, String type) {
        // Duration goes into a TEXT column and is read back with Integer.valueOf in fillServices;
        // params are stored as JSON text and parsed again by each read method. A repeated code
        // replaces the whole row because services_code is UNIQUE.
        ContentValues values = new ContentValues();
        values.put("services_code", code);
        values.put("services_desc", desc);
        values.put("services_duration", duration);
        values.put("services_name", name);
        values.put("services_params", jsonObject.toString());
        values.put("services_tags", tags);
        values.put("services_types", type);
        insertOrReplace(TABLE_SERVICES, values);
    }

    public int getServicesCount(){
        // Loads every service row and returns the cursor's count; finally closes the cursor after
        // the count is read and before the value leaves the method.
        Cursor cursor = getAllServices();
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    private Cursor getAllServices(){
        AppLog.debug(TAG, "getAllServices");
        return database.query(TABLE_SERVICES, null, null, null, null, null, null);
    }

    ///
    ///регионы, города и увлечения
    ///
    public String getMyLifeRegionIdByName(String regionName){
        // Returns the id of the first region whose name equals regionName exactly, read as text
        // from an INTEGER column, or null when none matches.
        AppLog.debug(TAG, "getMyLifeRegionIdByName: " + regionName);
        String where = "mylife_regions_name = ?";
        String whereArgs[] = { regionName};
        Cursor cursor = database.query(TABLE_MYLIFE_REGIONS, null,where, whereArgs, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("mylife_regions_id"));
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    public ArrayList<String> getAllMyLifeRegions(){
        // Returns all region names; with no ORDER BY, their order is whatever SQLite returns.
        AppLog.debug(TAG, "getAllArrayMyLifeRegions");
        Cursor cursor = database.query(TABLE_MYLIFE_REGIONS, null, null, null, null, null, null);
        ArrayList<String> regions = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    String number = cursor.getString(cursor.getColumnIndex("mylife_regions_name"));
                    regions.add(number);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return regions;
    }

    public ArrayList<String> getMyLifeCitiesByRegionId(String regionId){
        // A null region id, such as getMyLifeRegionIdByName gives for an unknown name, returns
        // null rather than an empty list.
        if(regionId == null){
            return null;
        }
        AppLog.debug(TAG, "getMyLifeCitiesByRegionId: " + regionId);
        // The id is bound as text while the column is INTEGER; SQLite applies the column's numeric
        // affinity to the bound value, so "5" matches 5.
        String where = "mylife_cities_parent_id = ?";
        String whereArgs[] = { regionId};
        Cursor cursor = database.query(TABLE_MYLIFE_CITIES, null,where, whereArgs, null, null, null);

        ArrayList<String> cities = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    cities.add(cursor.getString(cursor.getColumnIndex("mylife_cities_name")));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return cities;
    }

    public List<Hobbies> getHobbiesWithStatus(List<Hobby> list){
        // Lists every stored hobby with status false, then sets status true on those whose code
        // occurs in list. A null list leaves all of them false, and a code repeated in list just
        // sets true again.
        AppLog.debug(TAG, "getHobbyList");

        Cursor cursor = database.query(TABLE_MYLIFE_HOBBIES, null, null, null, null, null, null);
        List<Hobbies> hobbies = new ArrayList<>();

        try {
            if (cursor.moveToFirst()) {
                do {
                    String hobbyName = cursor.getString(cursor.getColumnIndex("mylife_hobbies_name"));
                    String hobbyCode = cursor.getString(cursor.getColumnIndex("mylife_hobbies_code"));
                    Hobbies hobby = new Hobbies(hobbyCode, hobbyName, false);
                    hobbies.add(hobby);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        // Matching is by code only and compares every stored hobby against every entry, so the
        // work grows with the product of both sizes.
        if(list != null){
            for(Hobbies hobbies1 : hobbies){
                for(Hobby hobbi : list){
                    if(hobbies1.getHobbyCode().equals(hobbi.getHobbyCode())){
                        hobbies1.setHobbyStatus(true);
                    }
                }
            }
        }

        return hobbies;
    }

    ///
    ///банеры
    ///
    public void insertBanner(int bannerId, String bannerType, String bannerUrl, String bannerPosition, String bannerImg) {
        // banners_id is UNIQUE, so a banner inserted again with the same id replaces the old row,
        // position and type included.
        ContentValues values = new ContentValues();
        values.put("banners_id", bannerId);
        values.put("banners_type", bannerType);
        values.put("banners_url", bannerUrl);
        values.put("banners_position", bannerPosition);
        values.put("banners_img", bannerImg);
        insertOrReplace(TABLE_BANNERS, values);
    }

    public ArrayList<Banners> getBannersByPosition(String position) {
        // Returns every banner at position, or an empty list; the position field comes from the
        // argument, and banners_id is read as text and turned back into an int.
        AppLog.debug(TAG, "getBannersByPosition: " + position);

        Cursor cursor = database.query(TABLE_BANNERS, null, "banners_position = ?", new String[]{position}, null, null, null);
        ArrayList<Banners> banners = new ArrayList<>();

        try {
            if (cursor.moveToFirst()) {
                do {
                    String img = cursor.getString(cursor.getColumnIndex("banners_img"));
                    String id = cursor.getString(cursor.getColumnIndex("banners_id"));
                    String type = cursor.getString(cursor.getColumnIndex("banners_type"));
                    String url = cursor.getString(cursor.getColumnIndex("banners_url"));
                    Banners b = new Banners();
                    b.setImg(img);
                    b.setType(type);
                    b.setUrl(url);
                    b.setPosition(position);
                    b.setBannerId(Integer.valueOf(id));

                    banners.add(b);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return banners;
    }

    public Banners getBannerByPosition(String position) {
        // Returns only the first matching banner or null; without ORDER BY, which of several
        // banners at the same position comes first is not fixed.
        AppLog.debug(TAG, "getBannerByPosition: " + position);
        String where = "banners_position = ?";
        // String.valueOf turns a null position into the text "null", so the query then matches
        // only rows whose position is literally that text.
        String whereArgs[] = { String.valueOf(position)};
        Cursor cursor = database.query(TABLE_BANNERS, null, where, whereArgs, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                    String img = cursor.getString(cursor.getColumnIndex("banners_img"));
                    String id = cursor.getString(cursor.getColumnIndex("banners_id"));
                    String type = cursor.getString(cursor.getColumnIndex("banners_type"));
                    String url = cursor.getString(cursor.getColumnIndex("banners_url"));
                    Banners b = new Banners();
                    b.setImg(img);
                    b.setType(type);
                    b.setUrl(url);
                    b.setPosition(position);
                    b.setBannerId(Integer.valueOf(id));
                    // Returning from inside try still runs the finally block, which closes the
                    // cursor.
                    return b;
            } else {
                AppLog.debug(TAG, "return null");
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    public Banners getBannerByPositionAndType(String position, String type) {
        // Like getBannerByPosition but also filtered by type; the type set on the result is read
        // from the row, which equals the argument.
        AppLog.debug(TAG, "getBannerByPosition: " + position);
        String where = "banners_position = ? AND banners_type = ?";
        String whereArgs[] = { position, type};
        Cursor cursor = database.query(TABLE_BANNERS, null, where, whereArgs, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                String img = cursor.getString(cursor.getColumnIndex("banners_img"));
                String id = cursor.getString(cursor.getColumnIndex("banners_id"));
                String type1 = cursor.getString(cursor.getColumnIndex("banners_type"));
                String url = cursor.getString(cursor.getColumnIndex("banners_url"));
                Banners b = new Banners();
                b.setImg(img);
                b.setType(type1);
                b.setUrl(url);
                b.setPosition(position);
                b.setBannerId(Integer.valueOf(id));
                return b;
            } else {
                AppLog.debug(TAG, "return null");
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    public void clearBanners(){
        // Deletes every banner row; the table itself stays.
        database.delete(TABLE_BANNERS, null, null);
    }

    ///insert

    public void insertOrReplace(String table, ContentValues values) {
        // SQLiteDatabase.replace performs INSERT OR REPLACE: a row that clashes on a UNIQUE column
        // is deleted and the new row is inserted with a new _id. On an SQLException the framework
        // logs it and returns -1, and that return value is ignored here.
        database.replace(table, null, values);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is new, and gives each table a UNIQUE key column that
        // insertOrReplace relies on. An SQLException is logged and swallowed, so tables created
        // before the failing statement remain and the later ones are missing.
        AppLog.debug(TAG, "onCreate");
        try {
            db.execSQL("CREATE TABLE " + TABLE_NEWS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, news_link TEXT DEFAULT null UNIQUE, news_date TEXT, news_title TEXT, news_description TEXT, news_image TEXT, UNIQUE (news_link));");
            db.execSQL("CREATE TABLE " + TABLE_OFFERS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, offers_proposal_id INTEGER DEFAULT 0 UNIQUE, offers_amnt TEXT, offers_banner_attachment_id INTEGER, offers_banner_file_name TEXT, offers_currency_code TEXT, offers_date_archivation INTEGER, offers_date_creation INTEGER, offers_date_modification INTEGER, offers_date_publication INTEGER, offers_interests_codes TEXT, offers_pdf_attachment_id TEXT, offers_pdf_file_name TEXT, offers_pdf_link_text TEXT, offers_proposal_desc TEXT, offers_proposal_name TEXT, offers_proposal_type_code TEXT, offers_regions_codes TEXT, offers_short_desc TEXT, offers_venue TEXT, UNIQUE (offers_proposal_id));");
            db.execSQL("CREATE TABLE " + TABLE_DIRECTORY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, directory_id INTEGER DEFAULT 0 UNIQUE, directory_name TEXT, directory_cost INTEGER, directory_number TEXT, directory_region TEXT, directory_category TEXT, UNIQUE (directory_id));");
            db.execSQL("CREATE TABLE " + TABLE_BANNERS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, banners_id INTEGER DEFAULT 0 UNIQUE, banners_img TEXT, banners_position TEXT, banners_type TEXT, banners_url TEXT, UNIQUE (banners_id));");
            db.execSQL("CREATE TABLE " + TABLE_MYLIFE_REGIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, mylife_regions_id INTEGER DEFAULT 0 UNIQUE, mylife_regions_code TEXT, mylife_regions_name TEXT, UNIQUE (mylife_regions_id));");
            db.execSQL("CREATE TABLE " + TABLE_MYLIFE_CITIES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, mylife_cities_id INTEGER DEFAULT 0 UNIQUE, mylife_cities_parent_id INTEGER, mylife_cities_code TEXT, mylife_cities_name TEXT, UNIQUE (mylife_cities_id));");
            db.execSQL("CREATE TABLE " + TABLE_MYLIFE_HOBBIES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, mylife_hobbies_code TEXT DEFAULT null UNIQUE, mylife_hobbies_name TEXT, UNIQUE (mylife_hobbies_code));");
            db.execSQL("CREATE TABLE " + TABLE_SERVICES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, services_code TEXT DEFAULT null UNIQUE, services_name TEXT, services_desc TEXT, services_duration TEXT, services_params TEXT, services_tags TEXT, services_types TEXT, UNIQUE (services_code));");
            db.execSQL("CREATE TABLE " + TABLE_COLORS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, bundles_colors_color TEXT DEFAULT null UNIQUE);");
        } catch (SQLException e) {
            AppLog.error(TAG, "SQLException onCreate");
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when the stored version is below DATABASE_VERSION; it only creates the colors table
        // and leaves existing tables and rows untouched.
        AppLog.debug(TAG, "onUpgrade");
        if (newVersion > oldVersion) {
            db.execSQL("CREATE TABLE " + TABLE_COLORS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, bundles_colors_color TEXT DEFAULT null UNIQUE);");
        }
    }

    @Override
    public synchronized void close() {
        // The helper's own close runs first; with instance reset too, the next getInstance
        // constructs a new helper that opens the database again.
        super.close();
        AppLog.debug(TAG, "close");
        // The static handle and the static instance are both cleared here.
        if(database != null) {
            database.close();
            database = null;
        }
        instance = null;
    }
}
