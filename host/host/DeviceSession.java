/*
 * Drives one app session inside a Robolectric sandbox as a single JUnit test: run starts the
 * application, the server class, sensors, location and a contacts provider, opens the launcher
 * activity, then reads one command per line from the script file or standard input. Each line goes
 * through command, which acts on the views of the top dialog or the current activity, and then
 * through follow, which handles what the app did in response. The stack of activity controllers is
 * the shared state most methods read, since its last entry is the current activity. Pending
 * outside requests and the open permission request wait in fields until a later result or grant
 * command answers them. settle is the only way time moves, and it runs the main looper against a
 * wall-clock limit.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's part of a run, and no more: it starts activities the app asks for, passes results
 * and permissions back, feeds sensor and location data, and shows what is on the screen. Every
 * screen and rule is the app's own code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {RevealAnimation.class, PictureStore.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSession {
    // The task's activities from bottom to top, and current() is the last one. launch pushes onto
    // it, and follow pops activities that have finished. A clear-task or clear-top start empties
    // it first.
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Requests the app sent to other apps (contact or photo pickers, dialer, browser, mail). */
    private final List<ShadowActivity.IntentForResult> outside = new ArrayList<>();
    // Kept parallel to outside: the entry at the same index is the activity that sent that
    // request. result removes both from the end, so the newest request is answered first.
    private final List<Activity> outsideFrom = new ArrayList<>();
    /** The system's permission dialog the app opened last, and the activity that waits for its answer. */
    private ShadowActivity.IntentForResult asking;
    // Set together with asking in follow. answerAsking clears asking but leaves this field as it
    // is until the next request.
    private Activity askingFrom;
    // Set first thing in run. Nearly every helper reads it, so none of them works before run has
    // started.
    private Application app;
    // follow reports a toast only when its text differs from this one, so the same text shown
    // twice in a row is printed once.
    private String lastToast;
    // Loaded by name in startServer and called only through reflection (start, reachable, sms). It
    // stays null when the class is not found, and sms treats a null here as having no texts.
    private Class<?> server;
    /** The device's network while it is on. */
    private NetworkInfo online;
    /** How many of each number's texts have been shown. */
    private final java.util.Map<String, Integer> smsShown = new java.util.HashMap<>();

    // Device runs this class through JUnitCore, so an exception thrown before the command loop
    // ends the session as a test failure. An exception thrown inside the loop is printed and the
    // loop goes on.
    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName() + " started");
        // Started before the launcher activity so the a4l.server property already holds the
        // server's URL when the first screen runs.
        startServer();
        // As on a device: frames come as the clock runs (an endless animation would otherwise keep
        // every idle from returning), and the speaker plays any sound file.
        ShadowChoreographer.setPaused(true);
        // Gives every data source a default MediaInfo, so a player preparing any file finds
        // information for it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer, so the app's getDefaultSensor call, and the one in shake, return
        // a sensor.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // The app's queries on the contacts authority are answered by HostContacts.
        Robolectric.setupContentProvider(HostContacts.class, android.provider.ContactsContract.AUTHORITY);

        // With no launcher activity the test ends here and still passes, having printed only the
        // startup lines.
        if (!open()) {
            return;
        }
        // Lets the first screen's background work and layout finish before the first command is
        // read.
        settle(2000);
        String script = System.getProperty("device.script");
        // Device sets the property only when it was given an argument, so with no argument
        // commands come from standard input.
        BufferedReader in = new BufferedReader(script != null && !script.isEmpty()
                ? new FileReader(script) : new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                command(line);
            } catch (Throwable t) {
                say("failed: " + t);
                t.printStackTrace(System.out);
            }
            // Runs even after a failed command, so anything the app started before the failure is
            // still handled.
            follow();
        }
        say("end of commands");
    }

    // ------------------------------------------------------------------ commands

    private void command(String line) throws Exception {
        // The first word is the command and the rest is its argument, trimmed, so a bare "back"
        // gets an empty argument.
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1].trim() : "";
        switch (w[0]) {
            case "tap": tap(arg); break;
            case "type": {
                // The field name is the first word and the text is everything after it, spaces
                // included: "type email a b" puts "a b" into email, and "type email" clears it.
                String[] p = arg.split("\\s+", 2);
                View v = find(p[0]);
                if (!(v instanceof TextView)) throw new IllegalArgumentException("no text field " + p[0]);
                // Typing hides the field's error, unless the app sets one again as the text changes.
                ((TextView) v).setError(null);
                ((TextView) v).setText(p.length > 1 ? p[1] : "");
                say("typed into " + describe(v));
                break;
            }
            case "back": back(); break;
            case "open": open(); break;
            case "choose": choose(arg); break;
            case "drag": drag(arg); break;
            case "result": result(arg); break;
            case "grant": grant(arg); break;
            case "shake": shake(); break;
            case "location": {
                // "on" and "off" toggle the location provider. Any other argument is read as a
                // latitude and a longitude split on spaces or commas, so "48.1, 11.5" gives 48.1
                // and 11.5.
                if (arg.equals("on") || arg.equals("off")) {
                    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(arg.equals("on"));
                    say("location turned " + arg);
                    break;
                }
                String[] p = arg.split("[\\s,]+");
                Location l = new Location(LocationManager.GPS_PROVIDER);
                l.setLatitude(Double.parseDouble(p[0]));
                l.setLongitude(Double.parseDouble(p[1]));
                // The fix is stamped with the current wall time and the current elapsed-realtime
                // nanos, so it reads as fresh, and it claims 5 m accuracy.
                l.setTime(System.currentTimeMillis());
                l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                l.setAccuracy(5f);
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
                say("location set to " + p[0] + ", " + p[1]);
                break;
            }
            case "network": network(arg); break;
            // wait defaults to 3000 ms. It can return sooner, because settle stops once the looper
            // has been idle for six rounds in a row.
            case "wait": settle(arg.isEmpty() ? 3000 : Long.parseLong(arg)); say("idle"); break;
            case "screen": screen(); break;
            case "shot": shot(arg.isEmpty() ? "screen.png" : arg); break;
            default: say("unknown command " + w[0]
                    + " (tap, type, back, open, choose, drag, result, grant, shake, location, network, wait, screen, shot)");
        }
    }

    // Resolves the target in this order: a shown view by id or text, "marker N" on the map, "NAME
    // N" for the N-th match, then an id name taken as a menu item. If none of these matches, it
    // throws.
    private void tap(String what) {
        View v = findOrNull(what);
        // Checked only when no view is literally named so. For "marker 2", substring(7) skips
        // "marker " and gives index 2.
        if (v == null && what.matches("marker \\d+")) {
            GoogleMap map = map(current().getWindow().getDecorView());
            List<Marker> markers = map != null ? map.getMarkers() : new ArrayList<>();
            int i = Integer.parseInt(what.substring(7));
            // With no map shown the list is empty, so any index throws here before map is used.
            if (i >= markers.size()) throw new IllegalArgumentException("no " + what + " on the map");
            map.clickMarker(markers.get(i));
            say("tapped " + what + " of the map");
            return;
        }
        if (v == null && what.matches(".+\\s\\d+")) {
            // NAME N: the N-th view with that id or text, where rows share one (a member's settings icon).
            int at = what.lastIndexOf(' ');
            // "settings 1" picks the second view with id or text "settings", counting from 0.
            v = nth(what.substring(0, at).trim(), Integer.parseInt(what.substring(at + 1)));
        }
        if (v == null) {
            // The id exists but no view with it is shown, so it is treated as a menu item of the
            // current activity.
            int id = idOf(what);
            if (id != 0) {
                // A screen may act on its item and still leave it to the activity (the chat's history item).
                boolean taken = shadowOf(current()).clickMenuItem(id);
                say("chose menu item " + what + (taken ? "" : " (no screen or menu shown said it took it)"));
                return;
            }
            throw new IllegalArgumentException("nothing to tap: " + what);
        }
        // Walks from the view up to the root. At each level the row check comes before the
        // clickable check, so a plain label inside a list row fires the list's item click and not
        // a clickable row.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            // A row with its own click listener takes the touch itself, as on a device.
            if (c.getParent() instanceof AdapterView && !(c.getParent() instanceof Spinner) && !c.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                // The row's adapter position, which performItemClick needs together with that
                // position's item id.
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                say("tapped item " + pos + " of " + describe(list));
                return;
            }
            if (c.isClickable() || c instanceof CompoundButton) {
                c.performClick();
                say("tapped " + describe(c));
                return;
            }
        }
        // When no ancestor is clickable the view itself gets the click, and without a listener
        // that does nothing but print.
        v.performClick();
        say("tapped " + describe(v));
    }

    /** choose LIST ENTRY: a spinner's, list's or recycler's entry, by position or by its text. */
    private void choose(String arg) {
        String[] p = arg.split("\\s+", 2);
        View v = find(p[0]);
        // With no entry given the entry is "0", which is the first position.
        String entry = p.length > 1 ? p[1] : "0";
        if (v instanceof Spinner) {
            Spinner s = (Spinner) v;
            // Labels are the items' toString text, so matching text is found by contains within
            // that string.
            int pos = position(entry, s.getCount(), i -> String.valueOf(s.getItemAtPosition(i)));
            s.setSelection(pos);
            say("chose " + s.getItemAtPosition(pos) + " in " + describe(s));
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            int pos;
            String chosen;
            // "2/1" on an expandable list means child 1 of group 2. The group is expanded first so
            // that the child has a flat position.
            if (v instanceof ExpandableListView && entry.matches("\\d+/\\d+")) {
                String[] gc = entry.split("/");
                int g = Integer.parseInt(gc[0]), c = Integer.parseInt(gc[1]);
                ((ExpandableListView) list).expandGroup(g);
                settle(300);
                // The flat position counts every visible group and child row above it, so it is
                // used below just like a plain list position.
                pos = ((ExpandableListView) list).getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                chosen = "child " + c + " of group " + g + " in ";
            } else {
                pos = position(entry, list.getCount(), i -> String.valueOf(list.getItemAtPosition(i)));
                chosen = "entry " + pos + " of ";
            }
            // Scrolled to first, as a user would, when it lies off the screen.
            if (pos < list.getFirstVisiblePosition() || pos > list.getLastVisiblePosition()) {
                list.setSelection(pos);
                settle(300);
            }
            // getChildAt counts only rows on the screen, hence the offset by the first visible
            // position. The child is still null if the scroll has not brought the row into view.
            View child = list.getChildAt(pos - list.getFirstVisiblePosition());
            // A row with its own click listener is clicked directly, as tap does. Otherwise the
            // list's item click gets the row, which may be null.
            if (child != null && child.hasOnClickListeners()) child.performClick();
            else list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
            say("chose " + chosen + describe(list));
        } else if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            // A row's text is read once it is scrolled to and bound.
            int pos = position(entry, rv.getAdapter().getItemCount(), i -> {
                rv.scrollToPosition(i);
                settle(200);
                RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
                return row != null ? textOf(row.itemView) : "";
            });
            rv.scrollToPosition(pos);
            settle(200);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
            // Null when the row is still not bound after the scroll.
            if (h == null) throw new IllegalArgumentException("no entry " + pos);
            h.itemView.performClick();
            say("chose entry " + pos + " of " + describe(rv));
        } else {
            throw new IllegalArgumentException(p[0] + " is no list or spinner");
        }
    }

    /** drag LIST FROM TO: a long press on row FROM, a move to row TO and a release, as touch events. */
    private void drag(String arg) {
        String[] p = arg.split("\\s+");
        // The list must be an AdapterView, otherwise the cast throws.
        AdapterView<?> list = (AdapterView<?>) find(p[0]);
        int from = Integer.parseInt(p[1]), to = Integer.parseInt(p[2]);
        // Both rows must be on the screen, or rowCentre throws. The centres are in window
        // coordinates, which is what the current activity's dispatchTouchEvent takes.
        float[] a = rowCentre(list, from), b = rowCentre(list, to);
        // Every event of the gesture carries this down time, which is what makes them one gesture.
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, a[0], a[1]);
        // Holding past the tap and long-press timeouts, with 100 ms to spare, lets the list see a
        // long press before any move arrives.
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Ten moves slide y toward the target while x stays at the start row. From y 100 to y 300
        // the moves land at 120, 140 and so on up to 300.
        for (int i = 1; i <= 10; i++) {
            touch(down, MotionEvent.ACTION_MOVE, a[0], a[1] + (b[1] - a[1]) * i / 10);
            settle(100);
        }
        touch(down, MotionEvent.ACTION_UP, b[0], b[1]);
        say("dragged row " + from + " to row " + to + " of " + describe(list));
    }

    private static float[] rowCentre(AdapterView<?> list, int pos) {
        // The index is taken relative to the first visible row, because off-screen rows have no
        // child view.
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        if (row == null) throw new IllegalArgumentException("row " + pos + " is not on the screen");
        int[] at = new int[2];
        row.getLocationInWindow(at);
        return new float[] {at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f};
    }

    private void touch(long down, int action, float x, float y) {
        // Single-pointer event with meta state 0. It is recycled right after dispatch, so nothing
        // may keep it.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        // Sent to the current activity's window only, never to a dialog.
        current().dispatchTouchEvent(e);
        e.recycle();
    }

    // Maps a position to the text that position() searches in.
    private interface Label { String of(int i); }

    private static int position(String entry, int count, Label label) {
        // A number that is no position of the list is matched as text (a prefix "29").
        if (entry.matches("\\d+") && Integer.parseInt(entry) < count) return Integer.parseInt(entry);
        for (int i = 0; i < count; i++) if (label.of(i).contains(entry)) return i;
        throw new IllegalArgumentException("no entry " + entry);
    }

    /**
     * result ok|cancel [URI]: answers the latest request the app sent to another app. With the
     * system's permission dialog open, 'result cancel' is its Deny.
     */
    private void result(String arg) throws Exception {
        // Only "result cancel" answers the permission dialog. Any other result goes to the newest
        // outside request, even while the dialog is open.
        if (asking != null && arg.equals("cancel")) {
            String[] asked = asking.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            // Deny sends each permission's current state, so one granted earlier still reads as
            // granted.
            answerAsking(asked);
            say("denied " + String.join(", ", asked));
            return;
        }
        if (outside.isEmpty()) throw new IllegalStateException("no other app was asked for anything");
        String[] p = arg.split("\\s+", 2);
        // Last in, first out: the newest request still waiting is answered.
        ShadowActivity.IntentForResult req = outside.remove(outside.size() - 1);
        Activity from = outsideFrom.remove(outsideFrom.size() - 1);
        Intent data = null;
        Uri output = req.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // "ok URI" for a request that names an output copies the picture bytes into that output
        // and sends no data, as a camera does. Any other "WORD URI" sends the URI as data, even
        // with cancel.
        if (p.length > 1 && output != null && p[0].equals("ok")) {
            // A camera writes its picture to the output the request names, through the app's provider.
            try (InputStream picture = app.getContentResolver().openInputStream(Uri.parse(p[1]));
                 OutputStream out = app.getContentResolver().openOutputStream(output)) {
                out.write(picture.readAllBytes());
            }
            say("wrote " + p[1] + " to " + output);
        } else if (p.length > 1) {
            data = new Intent().setData(Uri.parse(p[1]));
        }
        // Any word other than "ok" counts as cancelled.
        int code = p[0].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        // Delivers onActivityResult to the activity that asked, matched by the intent it started.
        shadowOf(from).receiveResult(req.intent, code, data);
        say("answered " + req.intent.getAction() + " with " + p[0] + (data != null ? " " + data.getData() : ""));
    }

    // "grant" alone grants what the open dialog asked for. "grant CAMERA, READ_CONTACTS" grants
    // the named permissions and works with no dialog open, so permissions can be granted ahead of
    // time.
    private void grant(String arg) {
        if (arg.isEmpty() && asking == null) throw new IllegalStateException("the app asked for no permission");
        String[] asked = asking != null ? asking.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) : new String[0];
        // When names are given while a dialog is open, the dialog is still answered for the
        // permissions it asked for. Any of those not named read as denied.
        String[] perms = arg.isEmpty() ? asked : expand(arg.split("[\\s,]+"));
        shadowOf(app).grantPermissions(perms);
        if (asking != null) answerAsking(asked);
        say("granted " + String.join(", ", perms));
    }

    /** Closes the system's permission dialog: the app gets each asked permission as it now stands. */
    private void answerAsking(String[] asked) {
        // The system's permission dialog covers the activity: it is paused, gets the answer, and resumes.
        int[] results = new int[asked.length];
        for (int i = 0; i < results.length; i++) {
            // Each entry is the permission's state as granted or denied right now.
            results[i] = app.checkSelfPermission(asked[i]);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Pause and resume wrap the answer only when the asking activity is on top. Otherwise it
        // just receives the answer.
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        boolean top = c.get() == askingFrom;
        if (top) c.pause();
        shadowOf(askingFrom).receiveResult(asking.intent, Activity.RESULT_OK, answer);
        if (top) c.resume();
        // Cleared so that a later grant or result cancel does not answer the same dialog again.
        asking = null;
    }

    // "CAMERA" becomes "android.permission.CAMERA", while names that contain a dot are kept as
    // given. The caller's array is changed in place and returned.
    private static String[] expand(String[] names) {
        for (int i = 0; i < names.length; i++) {
            if (!names[i].contains(".")) names[i] = "android.permission." + names[i];
        }
        return names;
    }

    /** network off|on: the device reports no network and the stand-in can't be reached; on, both come back. */
    private void network(String arg) throws Exception {
        if (!arg.equals("on") && !arg.equals("off")) throw new IllegalArgumentException("network on or network off");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // "off" acts only while a network is active and saves its info, so that "on" restores that
        // same network. Repeating a command only prints the message.
        if (arg.equals("off") && cm.getActiveNetworkInfo() != null) {
            online = cm.getActiveNetworkInfo();
            shadowOf(cm).setActiveNetworkInfo(null);
            // Calls the server class's static reachable(boolean), so the server also behaves as
            // unreachable.
            server.getMethod("reachable", boolean.class).invoke(null, false);
        } else if (arg.equals("on") && cm.getActiveNetworkInfo() == null) {
            shadowOf(cm).setActiveNetworkInfo(online);
            server.getMethod("reachable", boolean.class).invoke(null, true);
        }
        say("network " + arg);
    }

    private void shake() {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Tilted one way, then jolted hard the other way every 160 ms (app clock and wall clock).
        for (int i = 0; i < 12; i++) {
            // One sample at +60 then eleven at -60 on x, each far stronger than the 9.8 of gravity
            // on y.
            float x = i == 0 ? 60f : -60f;
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc)
                    .setValues(new float[] {x, 9.8f, 0f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            // The looper clock and the wall clock both move 160 ms per sample, about 1.9 s in
            // total, so shake detection timed by either clock sees the jolts spaced out.
            ShadowLooper.idleMainLooper(160, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(160);
            } catch (InterruptedException e) {
                // An interrupt stops the shake without printing the message.
                return;
            }
        }
        say("shook the device");
    }

    // ------------------------------------------------------------------ screen

    private void screen() {
        Activity a = current();
        System.out.println("activity " + a.getClass().getName() + (a.getTitle() != null ? " \"" + a.getTitle() + "\"" : ""));
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                fragments(f, "  ");
            }
        }
        texts(a.getWindow().getDecorView(), "  ");
        GoogleMap map = map(a.getWindow().getDecorView());
        if (map != null) {
            List<Marker> markers = map.getMarkers();
            for (int i = 0; i < markers.size(); i++) {
                Marker m = markers.get(i);
                System.out.println("  map marker " + i + (m.getTitle() != null ? " \"" + m.getTitle() + "\"" : "")
                        + " at " + m.getPosition().latitude + "," + m.getPosition().longitude);
            }
            for (Polyline line : map.getPolylines()) {
                List<LatLng> points = line.getPoints();
                System.out.println("  map line of " + points.size() + " points" + (points.isEmpty() ? "" : " from "
                        + points.get(0).latitude + "," + points.get(0).longitude + " to "
                        + points.get(points.size() - 1).latitude + "," + points.get(points.size() - 1).longitude));
            }
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                System.out.println("dialog");
                texts(d.getWindow().getDecorView(), "  ");
            }
        }
    }

    // Each level of child fragments is indented two more spaces, and children are read only from
    // fragments that are added.
    private static void fragments(Fragment f, String indent) {
        System.out.println(indent + "fragment " + f.getClass().getName()
                + (f.getTag() != null ? " [" + f.getTag() + "]" : "") + (f.isVisible() ? "" : " (hidden)"));
        if (f.isAdded()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) fragments(c, indent + "  ");
        }
    }

    // Hidden subtrees are skipped. The indent stays the same for children, so the output is flat.
    private void texts(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            if (v instanceof EditText) {
                // An edit field prints as [name: text], with its hint in parentheses when empty
                // and its error after it.
                System.out.println(indent + "[" + name(v) + ": " + text
                        + (text.isEmpty() && t.getHint() != null ? "(" + t.getHint() + ")" : "") + "]"
                        + (t.getError() != null ? " error: " + t.getError() : ""));
            } else if (!text.trim().isEmpty()) {
                String state = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? " [on]" : " [off]") : "";
                // The id name is printed only for views with a positive id. Newlines are flattened
                // so each view stays on one line.
                System.out.println(indent + (v.getId() > 0 ? name(v) + ": " : "") + text.replace('\n', ' ') + state);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), indent);
        }
    }

    /** The map of the first map view shown, as the maps stand-in holds it. */
    private static GoogleMap map(View v) {
        if (!v.isShown()) return null;
        if (v instanceof MapView) {
            try {
                // Reads MapView's private field "map" by reflection. Any failure gives null, and
                // then screen shows no map and tap finds no markers.
                java.lang.reflect.Field map = MapView.class.getDeclaredField("map");
                map.setAccessible(true);
                return (GoogleMap) map.get(v);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        // Depth first, and the first shown map view wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GoogleMap map = map(((ViewGroup) v).getChildAt(i));
            if (map != null) return map;
        }
        return null;
    }

    /** Saves what the screen shows: the activity, each open dialog over it (dimmed behind, as its window asks). */
    private void shot(String file) throws Exception {
        // The activity window is captured first and every dialog is painted over it in
        // getShownDialogs order, so later dialogs end up on top.
        Bitmap bmp = capture(current().getWindow());
        Canvas canvas = new Canvas(bmp);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getWindow() == null) continue;
            WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            // The dim covers everything painted so far, with an alpha of dimAmount times 255, so
            // 0.6 gives 153.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            Bitmap window = capture(d.getWindow());
            Rect at = new Rect();
            // Places the dialog in the screen by its gravity and offsets. For CENTER, a 300x200
            // dialog on a 720x1280 screen with no offsets lands at 210, 540.
            Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), lp.x, lp.y, at);
            canvas.drawBitmap(window, at.left, at.top, null);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("saved " + file + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }

    /** A window's pixels as the display renders them, each view on its own canvas (PixelCopy). */
    private static Bitmap capture(Window window) {
        View root = window.getDecorView();
        // At least 1x1, because a bitmap cannot have zero size before the window has been laid
        // out.
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        PixelCopy.request(window, bmp, result -> { }, new Handler(Looper.getMainLooper()));
        // The copy is posted to the main looper, so idling it here finishes the copy before the
        // bitmap is returned. The callback ignores the copy's result.
        ShadowLooper.idleMainLooper();
        return bmp;
    }

    // ------------------------------------------------------------------ views

    /** Back goes to the dialog on top, if one shows, as on a phone. */
    private void back() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The newest showing dialog is checked first.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                dialogs.get(i).onBackPressed();
                say("pressed back on the dialog");
                return;
            }
        }
        current().onBackPressed();
        say("pressed back");
    }

    // The decor view of the newest showing dialog that has a window, or else the activity's decor
    // view.
    private View topWindow() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null) return d.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    private View find(String what) {
        View v = findOrNull(what);
        if (v == null) throw new IllegalArgumentException("no view " + what + " on the screen");
        return v;
    }

    /** A view by its id name, or by the text it shows or tells (content description); dialogs on top are searched first, then the activity. */
    private View findOrNull(String what) {
        // Only names that look like identifiers are tried as ids. A quoted name fails that test
        // and is matched by text alone: "\"ok\"" finds the text ok even if an id named ok exists.
        int id = idOf(what);
        View top = topWindow();
        // A view with the id that is not shown is passed over, so the search moves on to the
        // activity and then to text.
        View v = id != 0 ? shown(top.findViewById(id)) : null;
        if (v == null && id != 0) v = shown(current().getWindow().getDecorView().findViewById(id));
        if (v == null) v = byText(top, what.replaceAll("^\"|\"$", ""));
        if (v == null) v = byText(current().getWindow().getDecorView(), what.replaceAll("^\"|\"$", ""));
        return v;
    }

    private static View shown(View v) {
        return v != null && v.isShown() ? v : null;
    }

    /** The n-th view (from 0) with that id name, or else that text, in the order 'screen' prints them; dialogs on top first. */
    private View nth(String what, int n) {
        List<View> found = new ArrayList<>();
        int id = idOf(what);
        String text = what.replaceAll("^\"|\"$", "");
        collect(topWindow(), id, text, found);
        // The activity is searched as a second window only when a dialog is on top, so that no
        // view is counted twice.
        if (topWindow() != current().getWindow().getDecorView()) collect(current().getWindow().getDecorView(), id, text, found);
        if (n >= found.size()) throw new IllegalArgumentException("no " + what + " " + n + " (" + found.size() + " on the screen)");
        return found.get(n);
    }

    private static void collect(View v, int id, String text, List<View> found) {
        if (!v.isShown()) return;
        // With an id, only the id is compared; text is compared only when the name is not an id.
        if (id != 0 ? v.getId() == id : shows(v, text)) found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, text, found);
        }
    }

    // Each text view's text followed by "|", joined in tree order, so a row showing "Anna" and
    // "29" gives "Anna|29|". Hidden views are included.
    private static String textOf(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(textOf(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private static boolean shows(View v, String text) {
        // The whole text must match, trimmed and ignoring case; a content description is compared
        // ignoring case but not trimmed.
        return v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)
                || v.getContentDescription() != null && v.getContentDescription().toString().equalsIgnoreCase(text);
    }

    // Returns the first match in pre-order, so a parent whose description matches wins over its
    // children.
    private static View byText(View v, String text) {
        if (!v.isShown()) return null;
        if (shows(v, text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = byText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private int idOf(String name) {
        if (!name.matches("[A-Za-z_][A-Za-z0-9_]*")) return 0;
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        // The app's own ids come first, then the platform's, so an id that only the platform
        // defines still resolves.
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    private String name(View v) {
        try {
            // A view with no id shows its class name. An id that has no resource entry falls back
            // to its number.
            return v.getId() > 0 ? app.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        } catch (Exception e) {
            return String.valueOf(v.getId());
        }
    }

    private String describe(View v) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + " " + name(v) + text;
    }

    // ------------------------------------------------------------------ activities

    private Activity current() {
        if (stack.isEmpty()) throw new IllegalStateException("no activity is running");
        // The top of the stack, and it throws when every activity has been closed.
        return stack.get(stack.size() - 1).get();
    }

    private boolean launch(Intent intent, Activity from) {
        Class<? extends Activity> cls;
        // Callers set the component before this, so getComponent is never null here.
        String name = intent.getComponent().getClassName();
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            say(name + " is not in the build yet: nothing to start");
            return false;
        }
        // A clear flag closes every activity, top first, before the new one is pushed, so the new
        // one is alone. Otherwise the top is paused and stopped but kept below.
        if ((intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0) {
            while (!stack.isEmpty()) close(stack.remove(stack.size() - 1));
        } else if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        say("starting " + cls.getName() + (from != null ? " for " + from.getClass().getSimpleName() : ""));
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        // setup takes the activity through create, start, post-create, resume and becoming
        // visible.
        c.setup();
        return true;
    }

    /** Starts the manifest's launcher activity, as a tap on the app's icon does. */
    private boolean open() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolved only within the app's package, from its MAIN and LAUNCHER filter.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        if (info == null) {
            say("the manifest names no launcher activity");
            return false;
        }
        launcher.setClassName(app, info.activityInfo.name);
        return launch(launcher, null);
    }

    // Errors thrown by an activity that already passed a lifecycle step are swallowed, so closing
    // goes on.
    private static void close(ActivityController<? extends Activity> c) {
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already gone
        }
    }

    /** After each command: run what is due, start what the app asked for, close what finished. */
    private void follow() {
        // At most 20 rounds, each settling up to 1.5 s. It stops at the first round where nothing
        // changed, so an app that keeps starting things is cut off after 20 rounds.
        for (int round = 0; round < 20; round++) {
            settle(1500);
            boolean changed = false;
            ShadowActivity.IntentForResult next;
            // The queue is read from whichever activity is current. After launch that is the new
            // activity, whose own starts are drained next.
            while (!stack.isEmpty() && (next = shadowOf(current()).getNextStartedActivityForResult()) != null) {
                changed = true;
                Intent intent = next.intent;
                // Either an explicit component in the app's package or an implicit intent that
                // resolves within the package. Anything else is treated as another app.
                ActivityInfo own = ownActivity(intent);
                if (own != null) {
                    intent.setClassName(app, own.name);
                    launch(intent, current());
                } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    // Not started; it is kept until grant or result cancel answers it. A second
                    // request replaces the first.
                    asking = next;
                    askingFrom = current();
                    say("the app asks for " + String.join(", ", intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                            + " (answer with 'grant' or 'result cancel')");
                } else {
                    // A chooser's own intent is what the chosen app reads.
                    Intent asked = Intent.ACTION_CHOOSER.equals(intent.getAction())
                            && intent.getParcelableExtra(Intent.EXTRA_INTENT) != null
                            ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
                    say("the app asked another app: " + intent.getAction()
                            + (asked != intent ? " of " + asked.getAction() : "")
                            + (asked.getData() != null ? " " + asked.getData() : "")
                            + (asked.getType() != null ? " (" + asked.getType() + ")" : "")
                            + (next.requestCode >= 0 ? " (waits for a result: answer with 'result ok URI' or 'result cancel')" : ""));
                    if (asked.getExtras() != null) {
                        for (String key : asked.getExtras().keySet()) {
                            Object value = asked.getExtras().get(key);
                            // Prints one line per extra, with the android.intent.extra. prefix
                            // removed, arrays listed, and later lines of multi-line values
                            // indented.
                            say("  " + key.replace("android.intent.extra.", "") + ": " + (value instanceof Object[]
                                    ? java.util.Arrays.toString((Object[]) value) : String.valueOf(value).replace("\n", "\n      ")));
                        }
                    }
                    // Plain starts carry a negative request code and wait for nothing, so only
                    // requests that expect a result are kept for result.
                    if (next.requestCode >= 0) {
                        outside.add(next);
                        outsideFrom.add(current());
                    }
                }
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                changed = true;
                // Each service the app started is created and started right away.
                startService(service);
            }
            // Finished activities are popped top first. The one below is restarted, started and
            // resumed before it gets the result.
            while (!stack.isEmpty() && current().isFinishing()) {
                changed = true;
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                Activity a = done.get();
                say(a.getClass().getSimpleName() + " finished");
                close(done);
                if (!stack.isEmpty()) {
                    ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
                    back.restart().start().resume();
                    // A result is delivered if data was set or the code is not cancelled, so
                    // setResult(RESULT_OK) with no data still arrives. It is matched by the
                    // finished activity's own intent.
                    if (shadowOf(a).getResultIntent() != null || shadowOf(a).getResultCode() != Activity.RESULT_CANCELED) {
                        shadowOf(back.get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    }
                }
            }
            // Checked every round, so texts the server sends during background work show up
            // promptly.
            sms();
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                say("toast: " + toast);
                lastToast = toast;
            }
            if (!changed) break;
        }
        if (stack.isEmpty()) say("no activity is left");
    }

    /** Runs a service of the app that the app started, as the system would. */
    private void startService(Intent intent) {
        try {
            // An intent with no component throws NullPointerException, and that is reported like a
            // class missing from the build.
            Class<? extends android.app.Service> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(android.app.Service.class);
            say("starting service " + cls.getName());
            // Started with flags 0 and start id 1.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException | NullPointerException e) {
            say("the app started a service that is not in the build: " + intent);
        }
    }

    private ActivityInfo ownActivity(Intent intent) {
        if (intent.getComponent() != null) {
            // An explicit component from another package gives null, which makes follow treat it
            // as a request to another app.
            return intent.getComponent().getPackageName().equals(app.getPackageName())
                    ? activityInfo(intent.getComponent().getClassName()) : null;
        }
        Intent probe = new Intent(intent).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(probe, 0);
        return ri != null ? ri.activityInfo : null;
    }

    private ActivityInfo activityInfo(String name) {
        try {
            return app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, name), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ActivityInfo info = new ActivityInfo();
            info.name = name;
            say(name + " is not in the manifest");
            return info;
        }
    }

    /** Runs the main looper while the app's background work (network, doAsync) goes on. */
    private void settle(long maxMillis) {
        // Bounded by wall time. It ends early after six rounds in a row that each began with the
        // looper idle, and any busy round resets that count to 0.
        long end = System.currentTimeMillis() + maxMillis;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 6) {
            boolean idle = ShadowLooper.shadowMainLooper().isIdle();
            // Each round moves the looper clock 100 ms and draws a frame. The 25 ms sleep gives
            // background threads real time to run. With nothing pending it returns after six
            // rounds, with the clock 600 ms later.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            frame();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Draws the screen once, as the display does each frame (a sliding drawer moves on in draw);
     * like the display, only once a pending layout has run (a list's removed footer).
     */
    private void frame() {
        if (stack.isEmpty()) return;
        View root = current().getWindow().getDecorView();
        // Skipped until the window has a size and no layout is pending, since a frame drawn before
        // layout would show stale positions.
        if (root.getWidth() > 0 && root.getHeight() > 0 && !root.isLayoutRequested()) {
            capture(current().getWindow());
        }
    }

    private void startServer() {
        try {
            // The class name comes from the device.server property or the default. Its static
            // start() returns the URL, which the app reads from a4l.server.
            server = Class.forName(System.getProperty("device.server", "standin.server.StandInServer"));
            Object url = server.getMethod("start").invoke(null);
            System.setProperty("a4l.server", String.valueOf(url));
            say("operator's server stand-in listening at " + url);
        } catch (ClassNotFoundException e) {
            say("no server stand-in in the build");
        } catch (ReflectiveOperationException e) {
            say("the server stand-in did not start: " + e.getCause());
        }
    }

    /** The phone shows each text the operator sent to a number logged in on it (the app's accounts on the device). */
    private void sms() {
        // Only accounts whose type is the app's package name count as numbers logged in on the
        // phone.
        for (android.accounts.Account a : android.accounts.AccountManager.get(app).getAccountsByType(app.getPackageName())) {
            List<?> texts;
            try {
                texts = (List<?>) server.getMethod("sms", String.class).invoke(null, a.name);
            } catch (ReflectiveOperationException | NullPointerException e) {
                // A missing server or method ends the scan for every account, not only this one.
                return;
            }
            // Prints only the texts after the count already shown. If the list has shrunk, nothing
            // is printed and the count drops to the new size.
            for (int i = smsShown.getOrDefault(a.name, 0); i < texts.size(); i++) say("sms to " + a.name + ": " + texts.get(i));
            smsShown.put(a.name, texts.size());
        }
    }

    private static void say(String s) {
        // The two-space indent sets reports apart from the echoed "> " command lines.
        System.out.println("  " + s);
    }
}
