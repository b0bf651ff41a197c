/*
 * Plays the game screen against StandInServer through the inherited logIn and settle helpers. open
 * builds PonyActivity and waits past its opening, page switches the ViewPager and reads that
 * page's texts, and shake feeds accelerometer events. tapAndFollow taps a view and returns the
 * activity it starts. The expected page strings are view texts joined with '|', in the form texts
 * gives them.
 */
package by.com.bratetra.assistant4life.ponycorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.fragments.DrawerScreenTest;
import by.com.bratetra.assistant4life.ponycorn.a.PonyPagerAdapter;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PonyActivityTest extends DrawerScreenTest {

    @Before
    public void setUp() throws Exception {
        // The device's part: frames come as the clock runs (the game's animations never end) and
        // the speaker plays any sound file.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** The game page shows the server's status after its 4 s opening. */
    private static PonyActivity open() throws InterruptedException {
        PonyActivity activity = Robolectric.buildActivity(PonyActivity.class).setup().get();
        // 6000 ms covers the 4 s opening with 2 s to spare before any page is read.
        settle(6000);
        return activity;
    }

    private static String page(PonyActivity activity, int position) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The read view belongs to the Fragment that getItem returns for this position. The 3000
        // ms settle gives a page just switched to time to load.
        pager.setCurrentItem(position);
        settle(3000);
        return texts(((PonyPagerAdapter) pager.getAdapter()).getItem(position).getView());
    }

    /** The start host's shake: tilted one way, then jolted hard the other way every 160 ms. */
    private static void shake() throws InterruptedException {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Registering the sensor makes getDefaultSensor return it. shake runs once per test, so it
        // is added once.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        for (int i = 0; i < 12; i++) {
            // Trace: i = 0 sends x = 60 and i = 1 to 11 send x = -60, so 11 reversed jolts follow
            // the single tilt, with y held at 9.8.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {i == 0 ? 60f : -60f, 9.8f, 0f})
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            // Both settle(160) and a real 160 ms sleep pass between events, and each timestamp is
            // read from SystemClock as the event is built.
            settle(160);
            Thread.sleep(160);
        }
    }

    private static Intent tapAndFollow(PonyActivity activity, View view) throws InterruptedException {
        view.performClick();
        settle(500);
        // The tap must finish the game as well as start the next screen, and
        // getNextStartedActivity then consumes that intent.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shakeWinsThePrizeWhichTheHistoryThenListsAndTheDrawerGets() throws Exception {
        logIn("375297654321", "Anna_2024");
        PonyActivity activity = open();
        assertTrue(page(activity, 1).contains("Потрясите телефон"));
        shake();
        settle(4000);
        String game = page(activity, 1);
        assertTrue(game, game.contains("Стикерпак|Вы выиграли стикерпак!|Набор стикеров с Понирогом|"));
        // The win must also vibrate for 500 ms, as recorded by the Vibrator shadow.
        assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(page(activity, 0).contains("Стикерпак"));
        // The tap goes to prize_frame's parent, and the drawer must get the prize's description as
        // RESULT_GIFT_EXTRA.
        Intent drawer = tapAndFollow(activity, (View) activity.findViewById(R.id.prize_frame).getParent());
        assertEquals(LifeDrawerActivity.class.getName(), drawer.getComponent().getClassName());
        assertEquals("Набор стикеров с Понирогом", drawer.getStringExtra(LifeDrawerActivity.RESULT_GIFT_EXTRA));
    }

    @Test
    public void theDrawerShowsTheGiftsHtmlAsText() throws Exception {
        logIn("375291234567", "Life2024!");
        Robolectric.buildActivity(LifeDrawerActivity.class, new Intent()
                .putExtra(LifeDrawerActivity.RESULT_GIFT_EXTRA, "<b>1,00 руб.</b> на ваш счёт")).setup();
        // Traced: the HTML "<b>1,00 руб.</b> на ваш счёт" must show as "1,00 руб. на ваш счёт",
        // with the tags dropped and the text kept.
        assertEquals("1,00 руб. на ваш счёт", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void subscriberInDebtSeesTheDebtAndIsSentToTheDrawer() throws Exception {
        logIn("375331112233", "Oleg#1990");
        PonyActivity activity = open();
        String game = page(activity, 1);
        assertTrue(game, game.contains("Вы в задолженности|Пополните счёт на 2,60 руб., чтобы играть|"));
        // Tapping end_layout must send the subscriber in debt to the drawer with DRAW_COMMAND set
        // to GRACE.
        Intent drawer = tapAndFollow(activity, activity.findViewById(R.id.end_layout));
        assertEquals(LifeDrawerActivity.class.getName(), drawer.getComponent().getClassName());
        assertEquals("GRACE", drawer.getStringExtra(LifeDrawerActivity.DRAW_COMMAND));
    }

    @Test
    public void rulesPageShowsTheRulesAndOpensTheirFirstLink() throws Exception {
        logIn("375291234567", "Life2024!");
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/pony"));
        ResolveInfo browserApp = new ResolveInfo();
        browserApp.activityInfo = new ActivityInfo();
        browserApp.activityInfo.packageName = "browser";
        browserApp.activityInfo.name = "Browser";
        // Registered so the package manager resolves the rules link's VIEW intent to an activity.
        // Only the started intent's data is compared.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(browser, browserApp);
        PonyActivity activity = open();
        assertTrue(page(activity, 2).contains("Раз в сутки потрясите телефон и получите подарок."));
        activity.findViewById(R.id.rules_text).performClick();
        settle(500);
        assertEquals(browser.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void withoutTheServerEveryPageShowsItsError() throws Exception {
        logIn("375291234567", "Life2024!");
        // Stopped after logIn and before the game opens, so the login has already gone through
        // when the game's requests start failing.
        StandInServer.stop();
        PonyActivity activity = open();
        assertTrue(page(activity, 1).contains(
                "Произошла ошибка|Возможно отключился интернет или произошла ошибка на сервере|"));
        assertTrue(page(activity, 0).contains("Произошла ошибка"));
        assertTrue(page(activity, 2).contains("Произошла ошибка"));
    }
}
