/*
 * Starts the app for a seeded subscriber through DrawerScreenTest's start helper and checks the
 * screens reached from the home screen. shown and dialog return the texts of the current screen
 * and of the latest dialog joined by "|", so each assertion checks both the texts and their order.
 * Dates are computed from today by inDays, matching the seed's days from today. Some tests stop
 * StandInServer to reach the error dialog, or answer a permission request to reach payment.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.fragments.assist.AssistPaymentFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.BalanceFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.OffersFragment;
import standin.server.StandInServer;

/** The home screen, the balance details and the connected services, as each seeded subscriber sees them. */
@RunWith(RobolectricTestRunner.class)
public class BalanceScreensTest extends DrawerScreenTest {

    /** Taps the row at a position of a list, as a finger on the row would. */
    private void tapRow(int listId, int position) throws InterruptedException {
        // A negative position means the list's last row.
        RecyclerView list = view(listId);
        // Scrolling first creates the row's view holder; findViewHolderForAdapterPosition returns
        // null for rows that were never laid out.
        list.scrollToPosition(position < 0 ? list.getAdapter().getItemCount() - 1 : position);
        settle(300);
        list.findViewHolderForAdapterPosition(position < 0 ? list.getAdapter().getItemCount() - 1 : position)
                .itemView.performClick();
        // Waits for the screen the tap opens.
        settle(2000);
    }

    /** The day the seed's days from today give, as the stand-in sends it and the app shows it. */
    private static String inDays(int days) {
        // 86,400,000 ms is one day, so inDays(9) is the date nine days from now as dd.MM.yyyy in
        // the default time zone.
        return new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis() + days * 86_400_000L));
    }

    @Test
    public void homeShowsTheNumberBalanceTariffAndCountersTheServerHolds() throws Exception {
        start(ANNA, "Anna_2024");
        assertTrue(screen() instanceof BalanceFragment);
        // For ANNA: number, balance, tariff, price, a paid-until date nine days ahead, then the
        // tariff counter and the shared counter for each of internet, calls and SMS.
        assertEquals("+375 29 765 43 21|3,15 руб.|Старт|7,50 руб.|Оплачен до|" + inDays(9) + "|"
                + "1148 МБ|Интернет по тарифу «Старт»|3072 МБ|Интернет из общего пакета|"
                + "65 мин|Звонки по тарифу «Старт»|150 мин|Звонки из общего пакета|"
                + "46 SMS|SMS по тарифу «Старт»|100 SMS|100 SMS|", shown());
    }

    @Test
    public void blockedSubscriberSeesTheStateAndNoCounters() throws Exception {
        // This seeded subscriber is blocked.
        start("375331112233", "Oleg#1990");
        // A blocked account shows its state "Заблокирован" with an empty date field and no
        // counters, and linear_layout_data is hidden.
        assertEquals("+375 33 111 22 33|-2,60 руб.|Старт|7,50 руб.|Заблокирован||", shown());
        assertEquals(View.GONE, view(R.id.linear_layout_data).getVisibility());
    }

    @Test
    public void balanceTapOpensTheDetailsGroupedByServiceAndCategory() throws Exception {
        start(IVAN, "Life2024!");
        tap(R.id.lifeBalanceLayout);
        // The balance tap opens the BalanceDetailsFragment from the balancedetails package, not
        // the legacy one the next test reaches.
        assertEquals(by.com.bratetra.assistant4life.balancedetails.BalanceDetailsFragment.class, screen().getClass());
        assertTrue(shown(), shown().startsWith("+375 29 123 45 67|Основной счёт|25,40 руб.|Пополнить баланс|"
                + "Смарт|до " + inDays(18) + "|Интернет по тарифу «Смарт»|до " + inDays(18) + "|6540 МБ из 10240 МБ|"));
        ((RecyclerView) view(R.id.recyclerView)).scrollToPosition(10);
        settle(300);
        assertTrue(shown(), shown().contains("|Звонки|Звонки по тарифу «Смарт»|до " + inDays(18) + "|360 мин из 500 мин|"
                + "SMS|SMS по тарифу «Смарт»|до " + inDays(18) + "|88 SMS из 100 SMS|"));
    }

    @Test
    public void connectedServicesListTheActiveServicesByPrice() throws Exception {
        start(IVAN, "Life2024!");
        tap(R.id.lifeBalanceLayout);
        // The details list's last row opens the legacy BalanceDetailsFragment with the connected
        // services.
        tapRow(R.id.recyclerView, -1);
        assertEquals(BalanceDetailsFragment.class, screen().getClass());
        String shown = shown();
        // After the header entries, the services come cheapest first: 0,90 руб. before 3,00 руб.
        assertTrue(shown, shown.startsWith("Штрафы|Пополнить|Подключённые услуги|Кто звонил|Стоимость услуги|0,90 руб.|"
                + "Интернет 1 ГБ|Стоимость услуги|3,00 руб.|"));
        // The penalty block opens a dialog containing the penalty text.
        tap(R.id.relLayoutBalanceDetailsPenalty);
        assertTrue(dialog(), dialog().contains("На счёт начислен штраф."));
    }

    @Test
    public void itemTapOpensItsTariffAndFillUpOpensPaymentOnceAllowed() throws Exception {
        start(IVAN, "Life2024!");
        tap(R.id.lifeBalanceLayout);
        // Row 3 is the "Смарт" tariff item, which opens ServiceDetailsFragment.
        tapRow(R.id.recyclerView, 3);
        assertEquals(ServiceDetailsFragment.class, screen().getClass());
        assertTrue(shown(), shown().startsWith("Смарт|Тариф|"));
        activity.onBackPressed();
        settle(1000);
        // Filling up first requests permissions. The test grants everything requested and delivers
        // three GRANTED results itself, because the shadow does not call
        // onRequestPermissionsResult.
        tap(R.id.btnFillUpBalance);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle(1000);
        assertEquals(AssistPaymentFragment.class, screen().getClass());
    }

    @Test
    public void detailsWithoutTheServerShowTheNetworkError() throws Exception {
        start(IVAN, "Life2024!");
        // The server is stopped after start-up, so only the details request fails and shows the
        // network error dialog.
        StandInServer.stop();
        tap(R.id.lifeBalanceLayout);
        assertEquals("Ошибка|Проверьте подключение к интернету|OK|", dialog());
    }

    @Test
    public void bannerTapOpensItsTarget() throws Exception {
        start(IVAN, "Life2024!");
        // The first banner opens OffersFragment.
        tapRow(R.id.bannersRecycler, 0);
        assertEquals(OffersFragment.class, screen().getClass());
    }
}
