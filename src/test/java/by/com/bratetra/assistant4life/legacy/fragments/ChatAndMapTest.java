/*
 * Tests the support chat and the shop map, reached from LifeDrawerActivity after IVAN logs in.
 * Before each test, setUp uses reflection to put a new ChatRepository into its static instance
 * field, so chat state does not carry over between tests. openChat goes through the support dialog
 * to ChatFragment, waits for its destination, and dismisses the welcome dialog if there is one.
 * messages and texts read the chat through its list adapter. The map tests open MapFragment from
 * the drawer, feed positions through the shadow LocationManager, and read markers, polylines and
 * the camera from the map object the fragment holds.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.UploadService;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.chat.models.MessageHistoryEntry;
import by.com.bratetra.assistant4life.legacy.chat.service.ChatRepository;
import by.com.bratetra.assistant4life.view.splash.SplashActivity;
import co.intentservice.chatui.models.ChatMessage;

/** The support chat (from the drawer's support dialog) and the shop map (from the drawer), as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ChatAndMapTest extends DrawerScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private LifeDrawerActivity drawer;

    @Before
    public void setUp() throws Exception {
        // The app makes its one ChatRepository once a process; each test is a new start of the app
        // (its Application, Koin and server), so it gets a new one, made as the app makes it.
        Constructor<ChatRepository> made = ChatRepository.class.getDeclaredConstructor();
        // The constructor is private, so it is made accessible. The new object goes into the
        // static "instance" field, with null as the target because the field is static.
        made.setAccessible(true);
        Field instance = ChatRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, made.newInstance());
    }

    /** Logs in, runs the start-up download (it caches the shops) and opens the drawer. */
    private void start() throws InterruptedException {
        // The start helper returns the drawer, kept for the menu, back presses and started
        // intents.
        drawer = start(IVAN, "Life2024!");
    }

    /** The support menu item, then its first entry: the chat; its welcome notice is closed. */
    private ChatFragment openChat() throws InterruptedException {
        // The menu_dial item opens the support list. Item 0 of that list is the chat.
        shadowOf(drawer).clickMenuItem(R.id.menu_dial);
        AlertDialog support = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        support.getListView().performItemClick(null, 0, 0);
        settle(500);
        ChatFragment chat = (ChatFragment) screen();
        // destination is set once the chat has loaded. The loop waits up to 50 rounds and carries
        // on even if it is still null.
        for (int i = 0; i < 50 && chat.destination == null; i++) {
            settle(200);
        }
        settle(1000);
        // The welcome dialog, tagged "create", may be absent, so it is dismissed only when found.
        Fragment welcome = chat.getChildFragmentManager().findFragmentByTag("create");
        if (welcome != null) {
            ((DialogFragment) welcome).dismiss();
        }
        settle(200);
        return chat;
    }

    private static List<ChatMessage> messages(ChatFragment chat) {
        // The chat view's first child is the message ListView, whose adapter holds ChatMessage
        // items in display order.
        ListAdapter adapter = ((ListView) chat.chatView.getChildAt(0)).getAdapter();
        List<ChatMessage> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add((ChatMessage) adapter.getItem(i));
        }
        return out;
    }

    private static List<String> texts(ChatFragment chat) {
        List<String> out = new ArrayList<>();
        for (ChatMessage m : messages(chat)) {
            out.add(m.getMessage());
        }
        return out;
    }

    /**
     * Types the text, presses send, then waits for the server round trip.
     */
    private static void send(ChatFragment chat, String text) throws InterruptedException {
        chat.chatView.getInputEditText().setText(text);
        chat.chatView.findViewById(R.id.sendButton).performClick();
        settle(1500);
    }

    @Test
    public void sentMessagesComeBackInTheHistoryWhenTheChatIsReopened() throws Exception {
        start();
        ChatFragment chat = openChat();
        // Blank input is not sent, so the list stays empty.
        send(chat, "   ");
        assertTrue(messages(chat).isEmpty());
        send(chat, "Не работает интернет");
        send(chat, "Телефон Samsung");
        assertEquals(List.of("Не работает интернет", "Телефон Samsung"), texts(chat));

        // Back leaves the chat. Reopening it loads the history, in which the later message comes
        // after the earlier one.
        drawer.onBackPressed();
        settle(1000);
        List<String> history = texts(openChat());
        assertTrue(history.contains("Не работает интернет"));
        assertTrue(history.indexOf("Телефон Samsung") > history.indexOf("Не работает интернет"));
    }

    @Test
    public void pickedFileIsUploadedAndShownAsASentFile() throws Exception {
        File file = new File(app.getCacheDir(), "bill.pdf");
        Files.write(file.toPath(), "Счёт".getBytes("UTF-8"));
        // The storage permission is granted so that attaching a file does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        ChatFragment chat = openChat();
        ((ViewGroup) chat.chatView.getChildAt(1)).getChildAt(0).performClick();
        // The attach button, the first child of the chat view's second child, starts a picker for
        // a result. The test answers with the file's Uri.
        ShadowActivity.IntentForResult picker = shadowOf(drawer).getNextStartedActivityForResult();
        shadowOf(drawer).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle(200);
        // The confirmation dialog is tagged "send". Its positive button starts UploadService.
        DialogFragment confirm = (DialogFragment) chat.getChildFragmentManager().findFragmentByTag("send");
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(200);
        Intent upload = shadowOf(drawer).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        // Robolectric does not run started services, so the test builds UploadService with the
        // captured intent and runs one start command itself.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        settle(3000);

        // The uploaded file becomes the first message: its name, marked as a file, with a URL
        // ending in that name.
        ChatMessage sent = messages(chat).get(0);
        assertEquals("bill.pdf", sent.getMessage());
        assertTrue(sent.isFile());
        assertTrue(sent.getUrl().endsWith("/bill.pdf"));
    }

    @Test
    public void aPickedScriptIsRefusedAndATextFileIsOffered() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        ChatFragment chat = openChat();
        // run.js and notes.md are picked in turn. The script gets a "nofile" dialog; the markdown
        // file gets the "send" confirmation.
        for (String name : new String[]{"run.js", "notes.md"}) {
            File file = new File(app.getCacheDir(), name);
            Files.write(file.toPath(), "text".getBytes("UTF-8"));
            ((ViewGroup) chat.chatView.getChildAt(1)).getChildAt(0).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(drawer).getNextStartedActivityForResult();
            shadowOf(drawer).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            settle(200);
        }
        assertTrue(chat.getChildFragmentManager().findFragmentByTag("nofile") != null);
        assertTrue(chat.getChildFragmentManager().findFragmentByTag("send") != null);
    }

    /** A push's entry adds to the open chat of its user, and opening the app from it marks that user read. */
    @Test
    public void incomingMessageOfThisUserIsAddedToTheOpenChat() throws Exception {
        start();
        ChatFragment chat = openChat();
        Gson gson = new Gson();
        MessageHistoryEntry entry = null;
        // One entry for ANNA's number, then one for IVAN's. The open chat is IVAN's, so only his
        // entry is added, and entry keeps IVAN's after the loop.
        for (String user : new String[]{"375297654321", "375291234567"}) {
            entry = gson.fromJson("{\"type\":\"TextMessage\",\"from\":\"Employee\",\"user_id\":\""
                    + user + "\",\"text\":\"Ответ для " + user + "\",\"timestamp\":1,\"employee\":{\"first_name\":\"Ольга\"}}",
                    MessageHistoryEntry.class);
            // Entries arrive as local broadcasts with this action, carrying the entry under
            // "entry".
            LocalBroadcastManager.getInstance(app).sendBroadcast(
                    new Intent("by.com.bratetra.assistant4life.FIREBASE_BROADCAST").putExtra("entry", entry));
        }
        settle(200);
        assertEquals(List.of("Ответ для 375291234567"), texts(chat));
        // The sender shown is the employee's first name.
        assertEquals("Ольга", messages(chat).get(0).getSender());

        // Creating SplashActivity with IVAN's entry marks IVAN's messages as read and leaves
        // ANNA's unread.
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("entry", entry)).create();
        assertTrue(AppPreferences.isMessageRead(app, "375291234567"));
        assertFalse(AppPreferences.isMessageRead(app, "375297654321"));
    }

    // ------------------------------------------------------------------ map

    private MapFragment openMap() throws InterruptedException {
        // The map is opened through onAccountAdded with the menu_map text, passing index 0.
        drawer.onAccountAdded(0, drawer.getString(R.string.menu_map));
        settle(3000);
        return (MapFragment) screen();
    }

    private static void setLocation(double lat, double lng) {
        // A GPS fix stamped with the current wall time and elapsed realtime, pushed through the
        // shadow LocationManager.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    @Test
    public void drivingRouteFromMyPositionToATappedShopIsDrawn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The position is set before the map opens, so it is the route's start point.
        setLocation(53.91, 27.56);
        start();
        MapFragment map = openMap();
        List<Marker> shops = map.googleMap.getMarkers();
        // The shops were cached by the start-up download inside start; three markers show at the
        // first zoom.
        assertEquals(3, shops.size());

        Marker shop = shops.get(1);
        map.googleMap.clickMarker(shop);
        // Choosing driving stores "driving" as the route type in AppPreferences.
        map.getView().findViewById(R.id.radioBtnRouteTypeDriving).performClick();
        assertEquals("driving", AppPreferences.getRouteType(app));
        ((View) map.getView().findViewById(R.id.txtName).getParent()).performClick();
        settle(2000);

        // The route runs from the current position to the tapped shop, and only one marker is left
        // on the map.
        List<LatLng> route = map.googleMap.getPolylines().get(0).getPoints();
        assertEquals(new LatLng(53.91, 27.56), route.get(0));
        assertEquals(shop.getPosition(), route.get(route.size() - 1));
        assertEquals(1, map.googleMap.getMarkers().size());
        assertTrue(map.distanceText.getText().toString().startsWith("Осталось"));

        // Past the location request's interval, a new position updates the distance and the route.
        settle(6000);
        // The long wait before this moves past the location request's interval, so this new
        // position is taken up.
        setLocation(53.90, 27.55);
        settle(2000);
        // After the move, the remaining distance reads 450 meters and the route starts at the new
        // position.
        assertEquals("Осталось 450 метров", map.distanceText.getText().toString());
        assertEquals(new LatLng(53.90, 27.55), map.googleMap.getPolylines().get(0).getPoints().get(0));
    }

    @Test
    public void tappingAClusterOfShopsZoomsToThem() throws Exception {
        start();
        MapFragment map = openMap();
        // The third marker is a cluster whose title is its count, 4.
        Marker cluster = map.googleMap.getMarkers().get(2);
        assertEquals("4", cluster.getTitle());
        float zoom = map.googleMap.getCameraPosition().zoom;
        map.googleMap.clickMarker(cluster);
        // Tapping the cluster shows its shops, six markers in all, and zooms the camera in.
        assertEquals(6, map.googleMap.getMarkers().size());
        assertTrue(map.googleMap.getCameraPosition().zoom > zoom);
    }

    @Test
    public void withLocationOffTheMapOffersTheLocationSettings() throws Exception {
        // Location is switched off before start, so opening the map shows the map_gps dialog.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        start();
        openMap();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.map_gps), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(200);
        Intent settings = shadowOf(drawer).getNextStartedActivityForResult().intent;
        if (!Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(settings.getAction())) {
            // The location permission was asked for first.
            settings = shadowOf(drawer).getNextStartedActivityForResult().intent;
        }
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }
}
