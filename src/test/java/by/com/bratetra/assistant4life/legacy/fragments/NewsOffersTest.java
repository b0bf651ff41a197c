/*
 * Opens drawer screens other than functions (promotions and news, partner offers, partner apps,
 * settings and feedback) and checks the lists, detail fragments, dialogs and outgoing intents they
 * produce. Each test signs in through open, then clicks views directly and reads the intents
 * Robolectric records instead of starting them. Every tap settles the main looper so the server's
 * answers arrive. The counts, titles and codes checked are the ones the test server serves.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.adapters.NewsAdapter;
import by.com.bratetra.assistant4life.legacy.models.news.NewsItem;
import by.com.bratetra.assistant4life.legacy.fragments.helper.SettingsFragment;
import standin.server.StandInServer;

/** News and promotions, partner offers and apps, settings and feedback. */
@RunWith(RobolectricTestRunner.class)
public class NewsOffersTest extends DrawerScreenTest {

    /**
     * getChildAt counts laid-out child views, headers included, so the header count is added to
     * reach the data row at position. A row scrolled off screen cannot be reached this way.
     */
    private void tapRow(ListView list, int position) throws InterruptedException {
        list.getChildAt(position + list.getHeaderViewsCount()).performClick();
        settle(1000);
    }

    @Test
    public void promotionsAndNewsOpenTheirDetails() throws Exception {
        open(IVAN, "Life2024!", R.string.menu_stock_and_news);
        ListView promotions = view(R.id.listViewOffers);
        // Two promotions are served. The first row must replace the frame container's fragment
        // with a StockDetailsFragment showing its title.
        assertEquals(2, promotions.getAdapter().getCount());
        tapRow(promotions, 0);
        assertTrue(screen() instanceof StockDetailsFragment);
        assertEquals("Двойной интернет|", texts(view(R.id.txtStockDetailsTitle)));

        // Back returns to the tabbed screen. The pager's second page holds the news list, which
        // needs its own settle to load.
        activity.onBackPressed();
        settle(1000);
        ((ViewPager) view(R.id.viewpager)).setCurrentItem(1);
        settle(1500);
        ListView news = view(R.id.listViewNews);
        assertEquals(2, news.getAdapter().getCount());
        tapRow(news, 0);
        assertTrue(screen() instanceof NewsDetailsFragment);
        assertEquals("Новые салоны связи|", texts(view(R.id.txtNewsDetailsTitle)));
    }

    @Test
    public void participatingInAnOfferIsRecorded() throws Exception {
        open(IVAN, "Life2024!", R.string.menu_offers);
        ListView offers = view(R.id.listViewOffers);
        assertEquals(2, offers.getAdapter().getCount());
        tapRow(offers, 0);
        assertEquals("Кофе в подарок|", texts(view(R.id.txtOfferAndStockDetailsTitle)));

        tap(R.id.relLayoultOfferPdf);
        // The rules link starts a view intent. Only the suffix of its data is checked, so the
        // server's base address does not matter.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/attachments/7/x/rules.pdf"));
        tap(R.id.btnParticipate);
        // The participation code is shown in a dialog, and the same text is sent to IVAN by SMS.
        assertTrue(dialog(), dialog().contains("Ваш код участия: P42-4567"));
        assertTrue(StandInServer.sms(IVAN).contains("Ваш код участия: P42-4567"));
    }

    @Test
    public void partnerAppOpensItsStorePageOrTheApp() throws Exception {
        open(IVAN, "Life2024!", R.string.menu_services);
        ListView services = view(R.id.listviewServices);
        ((HeaderViewListAdapter) services.getAdapter()).getWrappedAdapter().getView(10, null, services).performClick();
        settle(1000);
        RecyclerView apps = view(R.id.listviewApps);
        assertEquals(8, apps.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives a holder only for a row that is laid out, which
        // the settle above provides.
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(1000);
        assertTrue(screen() instanceof AppDetailFragment);

        // With the package not installed, the button opens the app's store page by a market URI.
        tap(R.id.btnAppsButton);
        assertEquals("market://details?id=com.turkcell.bip", shadowOf(activity).getNextStartedActivity().getDataString());
        // Installing the package and registering a launcher activity for it makes the same button
        // start the app, which the started intent's package shows.
        PackageInfo bip = new PackageInfo();
        bip.packageName = "com.turkcell.bip";
        shadowOf(activity.getPackageManager()).installPackage(bip);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.turkcell.bip");
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = "com.turkcell.bip";
        main.activityInfo.name = "com.turkcell.bip.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, main);
        tap(R.id.btnAppsButton);
        assertEquals("com.turkcell.bip", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void settingsShowTheWidgetPreferencesWithTheirFirstValues() throws Exception {
        open(IVAN, "Life2024!", R.string.menu_settings);
        assertTrue(screen() instanceof SettingsFragment);
        // The widget update preference already holds "30" when the screen opens, and its summary
        // shows the matching entry.
        assertEquals("30", PreferenceManager.getDefaultSharedPreferences(activity).getString("listPrefWidgetUpdateTime", null));
        assertTrue(texts(screen().getView()), texts(screen().getView()).contains("Обновление виджета|Каждые 30 минут|"));
    }

    @Test
    public void feedbackMailCarriesTextCategoryAndPickedImage() throws Exception {
        open(IVAN, "Life2024!", R.string.menu_feedback);
        tap(R.id.btnSend);
        // Sending with empty text must stop at err4 before any mail intent is built.
        assertTrue(dialog(), dialog().contains(activity.getString(R.string.dialog_message_err4)));

        type(R.id.etFeedback, "Не открывается карта");
        ((Spinner) view(R.id.spinnerFeedback)).setSelection(2);
        // The image button starts a picker for result. Answering it with a file URI in the cache
        // directory counts as a picked image; the file is never created.
        tap(R.id.imgAddImages);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File image = new File(activity.getCacheDir(), "screen.png");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle(500);
        tap(R.id.btnSend);

        // Send starts a chooser for result, and its EXTRA_INTENT holds the mail. The mail must
        // send multiple attachments and carry the subject chosen by spinner position 2, the typed
        // text followed by IVAN's number, and exactly the picked image.
        Intent mail = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Ошибка в приложении", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.startsWith("Не открывается карта") && body.contains(IVAN));
        List<Uri> images = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(new ArrayList<>(List.of(Uri.fromFile(image))), images);
    }

    @Test
    public void offerIsRefusedToASubscriberOutsideTheClub() throws Exception {
        open(ANNA, "Anna_2024", R.string.menu_offers);
        tapRow(view(R.id.listViewOffers), 0);
        tap(R.id.btnParticipate);
        // For ANNA the server refuses participation with the message shown, and no code SMS is
        // sent.
        assertTrue(dialog(), dialog().contains("You cannot access with source without a profile"));
        assertTrue(StandInServer.sms(ANNA).isEmpty());
    }

    @Test
    public void feedbackTakesThreePngOrJpgImages() throws Exception {
        open(IVAN, "Life2024!", R.string.menu_feedback);
        type(R.id.etFeedback, "Текст");
        // All three picks are taken, .gif included. A fourth tap must bring err21 and start no
        // picker, and sending must bring err17 and start nothing.
        for (String name : new String[] {"a.png", "b.jpg", "c.gif"}) {
            tap(R.id.imgAddImages);
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), name))));
            settle(500);
        }
        tap(R.id.imgAddImages);
        assertTrue(dialog(), dialog().contains(activity.getString(R.string.dialog_message_err21)));
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        tap(R.id.btnSend);
        assertTrue(dialog(), dialog().contains(activity.getString(R.string.dialog_message_err17)));
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());

        // A picture's delete icon removes that picture; "Оценить" opens the app's store page.
        ListView images = view(R.id.lvFeedbackImages);
        // Rows are built detached through getView, so no layout is needed. After the delete icon
        // of row 1 is clicked, the adapter holds three rows and row 1 shows b.jpg.
        images.getAdapter().getView(1, null, images).findViewById(R.id.imgFeedbackImageDelete).performClick();
        assertEquals(3, images.getAdapter().getCount());
        assertEquals("b.jpg|", texts(images.getAdapter().getView(1, null, images).findViewById(R.id.txtFeddbackImageName)));
        tap(R.id.btnRateMarket);
        // The rate button opens the store page of the app's own package.
        assertEquals("market://details?id=by.com.bratetra.assistant4life", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void newsDetailsGetEveryRelativeMediaLinkMadeAbsolute() throws Exception {
        open(IVAN, "Life2024!", R.string.menu_stock_and_news);
        // A NewsItem built here, with a root-relative src and href, is clicked through a fresh
        // NewsAdapter. The details fragment's arg_description must have both links prefixed with
        // the server's host, so links are rewritten as well as images.
        NewsItem item = new NewsItem("Новые салоны связи", "Два салона", "",
                "<img src=\"/media/files/load/image/shop.png\"><a href=\"/media/files/load/service/map.pdf\">Карта</a>", "");
        new NewsAdapter(activity, Arrays.asList(item)).getView(0, null, new ListView(activity)).performClick();
        settle(1000);
        assertEquals("<img src=\"http://operator.example/media/files/load/image/shop.png\">"
                        + "<a href=\"http://operator.example/media/files/load/service/map.pdf\">Карта</a>",
                screen().getArguments().getString("arg_description"));
    }
}
