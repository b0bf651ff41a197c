/*
 * Robolectric tests that drive the drawer activity through the services and tariff screens against
 * the seeded server data, then check the sorting and row-building rules directly on model objects.
 * Navigation goes through open(), which switches screens by drawer title, and category(), which
 * opens the services screen and taps one category row. tapService() clicks a row by its text, and
 * pressAndConfirm() presses the details button and accepts both dialogs that follow. Each step
 * settles before anything is read, because screens load asynchronously. The strings compared are
 * the outputs of texts(), in which every text is followed by "|", as the expected values show.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.adapters.ServicesAdapter2;
import by.com.bratetra.assistant4life.legacy.models.BaseCategory;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;

/** Services and tariffs from the drawer, as a subscriber uses them, and the rules their lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class ServicesAndTariffsTest extends DrawerScreenTest {

    /**
     * Passes the drawer entry's title to onAccountAdded, which is how these tests switch screens;
     * the settle lets the new screen finish loading before callers read it.
     */
    private void open(int title) throws InterruptedException {
        activity.onAccountAdded(0, activity.getString(title));
        settle(2000);
    }

    /**
     * Returns to the previous screen and waits the same time, so the screen underneath has
     * reloaded before it is inspected.
     */
    private void back() throws InterruptedException {
        activity.onBackPressed();
        settle(2000);
    }

    /** The rows of an expandable list's adapter, groups and children, whether on screen or not. */
    private static List<View> rows(ExpandableListView list) {
        // Views are built from the adapter with no convertView, so collapsed groups and rows
        // scrolled off screen are included; each group comes first, then its children, and a null
        // adapter gives an empty list.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<View> rows = new ArrayList<>();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            rows.add(adapter.getGroupView(g, false, null, list));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                rows.add(adapter.getChildView(g, c, false, null, list));
            }
        }
        return rows;
    }

    /**
     * Depth-first search that returns the first ExpandableListView in the tree, or null when there
     * is none.
     */
    private static ExpandableListView listOf(View view) {
        if (view instanceof ExpandableListView) {
            return (ExpandableListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ExpandableListView list = listOf(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Taps the row of an expandable list that shows name. */
    private void tapService(ExpandableListView list, String name) throws InterruptedException {
        for (View row : rows(list)) {
            // The trailing "|" makes the name match a whole text or its end, not the start of a
            // longer text; only the first matching row is clicked, and no match fails the test.
            if (texts(row).contains(name + "|")) {
                row.performClick();
                settle(2000);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Taps the details screen's one button and answers OK to its confirmation; gives the confirmation. */
    private String pressAndConfirm() throws InterruptedException {
        // Order matters: the confirmation's message is read before OK is pressed, and after the
        // longer settle the latest dialog is the server's result, whose OK is pressed too; the
        // confirmation text is what gets returned.
        screen().getView().findViewById(R.id.btnActivate).performClick();
        settle(2000);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(confirm).getMessage().toString();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(3000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return message;
    }

    private String homeBalance() throws InterruptedException {
        // The balance is read as the screen formats it, with a comma decimal and the currency
        // suffix.
        open(R.string.menu_balance);
        return ((TextView) screen().getView().findViewById(R.id.txtBalance)).getText().toString();
    }

    /** Opens the services screen from the drawer and taps its category row. */
    private Fragment category(int position) throws InterruptedException {
        open(R.string.menu_services);
        ListView categories = screen().getView().findViewById(R.id.listviewServices);
        // The ListView has header views, so rows come from the wrapped adapter, where position 0
        // is the first category and not a header.
        ListAdapter rows = ((HeaderViewListAdapter) categories.getAdapter()).getWrappedAdapter();
        // Twelve categories keep the indexes of the seeded table in the first test aligned with
        // the rows.
        assertEquals(12, rows.getCount());
        rows.getView(position, null, categories).performClick();
        settle(2000);
        return screen();
    }

    @Test
    public void eachCategoryOpensItsList() throws Exception {
        start(IVAN, "Life2024!");
        // The seed's services of each category that Ivan has or may take; the others have none.
        // 10 lists the partner apps (NewsOffersTest).
        List<String> seeded = Arrays.asList("", "В роуминге как дома", "Интернет 1 ГБ,Интернет 5 ГБ,Ночной интернет",
                "200 минут", "100 SMS", "Кто звонил,Семейный пакет", "", "", "", "", "", "");
        // The step skips 10 when i is 9, so i runs 0 to 9 and then 11: nine becomes eleven, and
        // twelve ends the loop.
        for (int i = 0; i < 12; i += i == 9 ? 2 : 1) {
            category(i);
            // The leading "|" gives the first text a separator in front too, so "|name|" below
            // only matches whole texts.
            StringBuilder listed = new StringBuilder("|" + shown());
            ExpandableListView list = listOf(screen().getView());
            // A category without an expandable list contributes only the screen's shown text.
            for (View row : list == null ? new ArrayList<View>() : rows(list)) {
                listed.append(texts(row));
            }
            List<String> own = Arrays.asList(seeded.get(i).split(","));
            // Every seeded name from entries 1 to 5 is checked in every category: it must appear
            // exactly where it belongs, so for i = 2 "Ночной интернет" is required and "200 минут"
            // must be absent.
            for (String name : String.join(",", seeded.subList(1, 6)).split(",")) {
                assertEquals(i + " " + name + ": " + listed, own.contains(name), listed.indexOf("|" + name + "|") >= 0);
            }
            // An empty entry splits to a single empty string, so own contains "" exactly for the
            // categories that must show the no-services row.
            assertEquals(i + ": " + listed, own.contains(""), listed.indexOf("|Нет доступных услуг|") >= 0);
        }
    }

    @Test
    public void switchingAServiceOnAndOffMovesItAndCharges() throws Exception {
        start(IVAN, "Life2024!");
        // Connecting costs 2,00, so the balance drops from 25,40 to 23,40 below.
        assertEquals("25,40 руб.", homeBalance());
        InternetServicesFragment internet = (InternetServicesFragment) category(2);
        tapService(internet.listView, "Ночной интернет");
        assertEquals("Подключить «Ночной интернет» за 2,00 руб.?", pressAndConfirm());
        back();
        // Back on the list, the service heads the active ones and is no longer offered.
        View header = internet.listView.getChildAt(0);
        assertTrue(texts(header).contains("Ночной интернет|"));
        assertEquals("23,40 руб.", homeBalance());

        // Reopening the category gives a new fragment, and the active services sit in their own
        // ListView outside the expandable list.
        internet = (InternetServicesFragment) category(2);
        ListView active = internet.view.findViewById(R.id.expHeightListInternetActive);
        // Every active row showing the name is clicked; the settle afterwards lets the details
        // screen open.
        for (int i = 0; i < active.getAdapter().getCount(); i++) {
            View row = active.getAdapter().getView(i, null, active);
            if (texts(row).contains("Ночной интернет|")) {
                row.performClick();
            }
        }
        settle(2000);
        assertEquals("Отключить «Ночной интернет»?", pressAndConfirm());
        back();
        // Once switched off, the service is offered again and its details show the connect label.
        tapService(internet.listView, "Ночной интернет");
        assertEquals(activity.getString(R.string.services_activate),
                ((TextView) screen().getView().findViewById(R.id.btnActivate)).getText().toString());
    }

    @Test
    public void changingTheTariffShowsTheServersMessageThenTheNewTariff() throws Exception {
        start(IVAN, "Life2024!");
        open(R.string.menu_tariffs);
        tapService(screen().getView().findViewById(R.id.expListViewServices), "Максимум");
        // Only the start is compared, since the price follows it in the message.
        assertTrue(pressAndConfirm().startsWith("Переход на тариф «Максимум» стоит"));
        back();
        // The list under the details loads again from the server: the old tariff is offered.
        StringBuilder listed = new StringBuilder();
        for (View row : rows(listOf(screen().getView()))) {
            listed.append(texts(row));
        }
        assertTrue(listed.toString(), listed.toString().contains("Смарт|"));
        open(R.string.menu_balance);
        assertEquals("Максимум", ((TextView) screen().getView().findViewById(R.id.txtPlan)).getText().toString());
    }

    @Test
    public void theTariffsBannerOpensWhatItLeadsTo() throws Exception {
        start(IVAN, "Life2024!");
        open(R.string.menu_tariffs);
        tap(R.id.imgBanner);
        // The banner opens the details of the tariff it advertises.
        assertTrue(shown(), screen() instanceof ServiceDetailsFragment && shown().contains("Максимум|"));
    }

    @Test
    public void aTariffGroupListsItsTariffsEachOpeningItsDetails() throws Exception {
        start(IVAN, "Life2024!");
        open(R.string.menu_tariffs);
        // Tapping a group row replaces the list with that group's tariffs.
        tapService(listOf(screen().getView()), "Семейные тарифы");
        StringBuilder listed = new StringBuilder();
        for (View row : rows(listOf(screen().getView()))) {
            listed.append(texts(row));
        }
        // The current tariff, then only the family tariffs.
        assertTrue(listed.toString(), listed.toString().contains("Смарт|") && listed.toString().contains("Семья|"));
        assertFalse(listed.toString().contains("Максимум|"));
        tapService(listOf(screen().getView()), "Семья");
        // Tariff details use a different button label from service details.
        assertEquals(activity.getString(R.string.services_activate_tariffs),
                ((TextView) screen().getView().findViewById(R.id.btnActivate)).getText().toString());
    }

    /**
     * Builds an available Internet service whose name is its code, with an empty parameter object,
     * so rows and sort results can be told apart by code.
     */
    private static ServicesAvailable service(String code, String tag, int price) {
        ServicesAvailable s = new ServicesAvailable(code);
        s.setName(code);
        s.setTags(tag);
        s.setTypes("Интернет");
        s.setPrice(price);
        s.setStatus("available");
        s.setParamsObject(new JSONObject());
        return s;
    }

    @Test
    public void servicesOfATypeAreGroupedByTagCheaperFirst() throws Exception {
        start(ANNA, "Anna_2024");
        InternetServicesFragment internet = (InternetServicesFragment) category(2);
        ExpandableListAdapter groups = internet.listView.getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        // Each entry is the group's name followed by its items' codes in list order, so both
        // grouping and order are compared in one assertion.
        for (int g = 0; g < groups.getGroupCount(); g++) {
            BaseCategory group = (BaseCategory) groups.getGroup(g);
            StringBuilder items = new StringBuilder(group.getName());
            for (Object item : group.getItemList()) {
                items.append(' ').append(((ServicesAvailable) item).getCode());
            }
            names.add(items.toString());
        }
        // The server offers «Старт» "Безлимит" first, then "#такдешевле", which goes to the top; each group
        // cheaper first. Of the untagged ones only the base service is listed, and the block is the footer.
        assertEquals(Arrays.asList("#такдешевле S_INET_1GB S_INET_5GB", "Безлимит S_INET_DAY S_INET_WEEK",
                "services_without_group S_BASE_INTERNET"), names);
        ListAdapter rows = internet.listView.getAdapter();
        // The last adapter position is the footer block.
        View footer = rows.getView(rows.getCount() - 1, null, internet.listView);
        assertEquals("Запрет мобильного интернета|Стоимость услуги|0,00 руб.|", texts(footer));
    }

    @Test
    public void servicesOfAPriceListAreSortedByPriceAsNumbers() {
        // As strings, "1250" < "300" < "90" would give B A C; sorted numerically as 90, 300, 1250
        // the result must be C A B.
        List<ServicesAvailable> list = new ArrayList<>(Arrays.asList(
                service("B", "", 1250), service("A", "", 300), service("C", "", 90)));
        // Active services sort with one comparator, available ones with the other.
        for (java.util.Comparator<ServicesAvailable> byPrice : Arrays.asList(new ServicePriceComparator(null), new ServicePriceSorter(null))) {
            list.sort(byPrice);
            assertEquals("C A B", list.get(0).getCode() + " " + list.get(1).getCode() + " " + list.get(2).getCode());
            // Moving the last element to the front gives B C A, unsorted again, so the second
            // comparator has real work to do.
            list.add(0, list.remove(2));
        }
    }

    @Test
    public void aServicesFullDescriptionTakesNoRowOfItsEntry() throws Exception {
        // The full_description entry must not become a row; the other parameters appear as name
        // and value pairs after the code.
        ServicesAvailable s = service("S_INET_1GB", "", 300);
        s.setParamsObject(new JSONObject().put("full_description", "Пакет на месяц").put("Объём", "1 ГБ")
                .put("Срок действия", "30 дней").put("Скорость", "10 Мбит/с"));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        View row = new ServicesAdapter2(list.getContext(), Arrays.asList(s), "Интернет", null).getView(0, null, list);
        assertEquals("S_INET_1GB|Объём|1 ГБ|Срок действия|30 дней|Скорость|10 Мбит/с|", texts(row));
    }
}
