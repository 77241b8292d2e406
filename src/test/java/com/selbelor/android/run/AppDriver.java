/*
 * Drives an Android app under Robolectric as the host system, a person and other apps would,
 * through a small script of string steps. step splits each step into a verb and an argument and
 * hands them to act. When act finds nothing to act on, it throws NotFound, and step idles and
 * retries for up to 10 s. After every step, follow polls moved(), which turns the activities the
 * app started or finished into entries of the task list, until the app is quiet, and then show
 * prints the top screen. The fields task, outside, current and shown, and the static SCHEDULED
 * set, are shared by all of these. Calls go in this order: the constructor (server and device
 * setup), then launch or signIn, then any steps, then stop.
 */
package com.selbelor.android.run;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer;

/**
 * Does the host's part for the app under Robolectric, as Android and a person would: starts it (the
 * Application from the manifest, the launcher activity from the launcher intent), keeps its activities in a
 * task (a started activity covers the one below; a finishing one returns to it with its result), prints each
 * screen's class, visible texts, open dialogs and sheets and the latest toast, saves a PNG of it, and does the
 * steps of {@link #step} (taps, typing, menus, lists, pagers, pickers; intents that other apps and the system
 * send; WorkManager's scheduler; widgets; notifications; permission dialogs; the camera; push messages).
 * The browser of the app's WebViews fetches each page from the stand-in server (same path, the server's
 * origin). The system providers that Robolectric lacks (media store, contacts) are {@link DeviceProviders}.
 * Used by {@link AppRun} and the job tests.
 */
public class AppDriver {

    /** The longest a step is watched for what it opens; it ends sooner once the app is quiet. */
    static final long SETTLE_MILLIS = Long.getLong("run.settle", 5000);

    public final String server;
    public final Path data;
    /**
     * The port of the server this driver started, or -1 when a URL was passed in. stop() only
     * stops a port above zero, so a server passed in keeps running.
     */
    private final int startedPort;
    /**
     * The folder where show writes one PNG per printed screen. When it is null, show returns
     * before drawing anything.
     */
    private final File pngDir;
    /**
     * Counts the PNGs written, giving file names 01-Name.png, 02-Name.png and so on. The "%02d"
     * format only pads, so the hundredth file is named 100-Name.png.
     */
    private int screens;
    /**
     * The activity a person sees now. windows(), texts() and most steps only look at its windows.
     * start, finishTop, rotate and act keep it up to date.
     */
    public Activity current;
    /** Tests fail on a step that finds nothing; AppRun prints it and goes on. */
    public boolean strict = true;

    /** The app's task, bottom first. */
    private final List<Screen> task = new ArrayList<>();
    /** An activity of another app (or the system's permission dialog) that the app opened and waits for. */
    private Screen outside;
    /**
     * The toast that has already been printed. ShadowToast keeps returning the latest toast, so
     * without this field show would print the same toast on every screen.
     */
    private Toast lastToastShown;
    /** The activities printed since they last changed. */
    private final Set<Activity> shown = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /**
     * One activity in the task, or the outside request the app waits on. For outside entries the
     * controller is null and so is activity. requester is the screen that gets the result, and it
     * is kept only for requests made for a result.
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final Intent intent;
        final int requestCode;
        final Screen requester;

        /**
         * activity is read once from the controller. After a recreate, rotate builds a new Screen
         * so that activity points at the rebuilt instance.
         */
        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Screen requester) {
            this.controller = controller;
            this.activity = controller == null ? null : controller.get();
            this.intent = intent;
            this.requestCode = requestCode;
            this.requester = requester;
        }
    }

    /**
     * serverUrl: the stand-in server's base URL, or null to start one on a free port with data under dataDir
     * (its users from dataDir/users.properties; when that is missing, from -Drun.users or the shipped file).
     */
    public AppDriver(String serverUrl, Path dataDir, File pngDir) throws Exception {
        this.data = dataDir;
        // A null or blank URL means this driver starts and owns its own server.
        if (serverUrl == null || serverUrl.isBlank()) {
            Path users = dataDir.resolve("users.properties");
            String given = System.getProperty("run.users");
            // The users file is copied in when the folder has none. It is also copied whenever
            // -Drun.users is set, and then REPLACE_EXISTING overwrites a file that is already
            // there.
            if (!Files.exists(users) || (given != null && !given.isBlank())) {
                Files.createDirectories(dataDir);
                Files.copy(Path.of(given != null && !given.isBlank() ? given : "stubs/server-data/users.properties"), users,
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            // Port 0 asks StandInServer for a free port, and the port it actually bound is kept
            // for stop().
            startedPort = StandInServer.start(0, dataDir, users);
            server = "http://127.0.0.1:" + startedPort;
        } else {
            startedPort = -1;
            server = serverUrl.replaceAll("/+$", "");
        }
        this.pngDir = pngDir;
        Application app = RuntimeEnvironment.getApplication();
        // the device: a phone with 4 GB of memory, the app in its own process (so WorkManager runs its work)
        memory(4L << 30, false);
        // The process name must equal the package name before the scheduler loop below, because
        // the loop makes the scheduler look at it again.
        app.getApplicationInfo().processName = app.getPackageName();
        for (Scheduler s : WorkManagerImpl.getInstance(app).getSchedulers()) {
            // The field mInDefaultProcess is cleared so GreedyScheduler works out again whether it
            // runs in the default process, now that the process name is set.
            if (s.getClass().getSimpleName().equals("GreedyScheduler")) setField(s, "mInDefaultProcess", null);
        }
        // WorkManager's database rejects queries on the main thread, so this and every other
        // WorkManager call here runs through offMain.
        offMain(() -> { WorkManagerImpl.getInstance(app).rescheduleEligibleWork(); return null; });
        // the device's primary storage volume and its network (mobile data, not roaming)
        Shadows.shadowOf((android.os.storage.StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new org.robolectric.shadows.StorageVolumeBuilder("emulated;0", Environment.getExternalStorageDirectory(), "Internal shared storage",
                        android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        // The device starts on mobile data that is validated, metered and not roaming. The
        // "network" step changes it later.
        network("mobile");
        // the watch for quiet: the app's Rx work that is scheduled and has not run yet
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(r -> {
            // A one-element array is used as the key. Set<long[]> compares arrays by identity, so
            // two tasks scheduled in the same millisecond still get separate entries.
            long[] since = {System.currentTimeMillis()};
            // working() counts an entry as busy for 4 s after it was scheduled, even when the task
            // is delayed and has not run yet.
            SCHEDULED.add(since);
            return () -> {
                try {
                    r.run();
                } finally {
                    // The entry is removed in finally, so a task that throws does not keep
                    // follow() waiting.
                    SCHEDULED.remove(since);
                }
            };
        });
        // the system providers that Robolectric lacks, and another app that shares files
        Robolectric.setupContentProvider(DeviceProviders.MediaStore.class, MediaStore.AUTHORITY);
        // Each fake provider is registered under the real authority, so the app's queries to
        // MediaStore and ContactsContract URIs reach it.
        Robolectric.setupContentProvider(DeviceProviders.Contacts.class, android.provider.ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(DeviceProviders.OtherAppFiles.class, DeviceProviders.OtherAppFiles.AUTHORITY);
    }

    /** A server data folder for a test: the shipped users file, each user with a paid plan (test code only). */
    public static Path testData() throws IOException {
        // A fresh temporary folder per call, so tests never share server state.
        Path dir = Files.createTempDirectory("server");
        Path users = dir.resolve("users.properties");
        Files.copy(Path.of("stubs/server-data/users.properties"), users);
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(users)) {
            // A line such as "user.alice=secret" gives the name "alice": the text from index 5 up
            // to the first '='.
            if (line.startsWith("user.")) names.add(line.substring(5, line.indexOf('=')));
        }
        // Every user listed in the file gets a paid plan.
        paid(users, names.toArray(new String[0]));
        // The tests write alice's files into files/alice before the app signs in, so the folder
        // has to exist first.
        Files.createDirectories(dir.resolve("files/alice"));
        return dir;
    }

    /** Gives users a paid plan in a users file (test code: the shipped file has no paid user). */
    public static void paid(Path users, String... names) throws IOException {
        // The appended text starts with a newline so the first new key never joins the file's last
        // line when that line has no line end.
        StringBuilder plan = new StringBuilder("\n");
        for (String n : names) {
            // For "alice" this appends status.alice=active, payway.alice=1 and expiration.alice=
            // set to one year after today in ISO form.
            plan.append("status.").append(n).append("=active\npayway.").append(n).append("=1\nexpiration.").append(n)
                    .append('=').append(LocalDate.now().plusYears(1)).append('\n');
        }
        Files.writeString(users, plan.toString(), java.nio.file.StandardOpenOption.APPEND);
    }

    public void stop() {
        // A server that was passed in (startedPort -1) is left running.
        if (startedPort > 0) StandInServer.stop(startedPort);
    }

    /** Starts the launcher activity and follows what it opens. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Request code -1 and no requester: the launcher starts the app, and nothing waits for a
        // result.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
        return follow();
    }

    /** The launcher, then the stand-in's sign-in page with the user's password: ends on the main screen. */
    public Activity signIn(String user, String password) throws Exception {
        launch();
        // The web step adds this form to the query of the page the sign-in WebView last loaded.
        return step("web:user=" + user + "&password=" + password);
    }

    /**
     * One step as a person, another app or the system would take it (README, "Run the app under Robolectric"):
     * tap:TEXT[#N], longtap:TEXT[#N], tapid:ID[#N], longid:ID[#N], tapin:TEXT/ID, type:TEXT, typeid:ID=TEXT,
     * menu:TITLE|ID|home, scroll:TEXT, swipe:left|right, date:YYYY-MM-DD, back, wait:MILLIS, relaunch, view:URI,
     * web:FORM, weberror, start:action=..&type=..&category=..&data=..&extra.K=V, send:MIME|FILE,FILE, grant, deny,
     * camera:FILE, cameracancel, work, widget:PROVIDER, widgettap:TEXT, notifs, notif:TEXT, picture:SRC=DCIM/Camera/NAME,
     * contact:NAME|PHONE|EMAIL, contacts, storage:FREE/TOTAL, lowram, query:URI, open:URI, push:K=V&.., token:T.
     */
    public Activity step(String step) throws Exception {
        // The verb is the text before the first colon, or the whole trimmed step when there is
        // none: "tapin:Report.txt/Opciones" gives "tapin", and "back" gives "back".
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')).trim() : step.trim();
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        System.out.println("== step " + step);
        // shown is cleared so that each activity on screen is printed again after this step.
        shown.clear();
        Application app = RuntimeEnvironment.getApplication();
        // as a person does, look at the screen for a while until what the step is after shows
        long deadline = System.currentTimeMillis() + 10000;
        try {
            // act either returns or throws NotFound. Only NotFound is retried here. Any other
            // exception goes to the outer catch.
            while (true) {
                try {
                    act(verb, arg, step, app);
                    break;
                } catch (NotFound e) {
                    // After 10 s, a strict run fails with an AssertionError that names the current
                    // activity. That error is not a RuntimeException, so the outer catch lets it
                    // through.
                    if (System.currentTimeMillis() > deadline) {
                        if (strict) throw new AssertionError(e.getMessage() + " on " + (current == null ? "no screen" : current.getClass().getName()));
                        System.out.println("== nothing to do: " + e.getMessage());
                        break;
                    }
                    // Idling runs the main looper, so screens that are still loading can show the
                    // target.
                    idle(100);
                    moved(); // what the app opens meanwhile comes on top, as on a device
                }
            }
        } catch (RuntimeException e) {
            // Any other exception from the app ends a strict run. Otherwise it is printed and the
            // step counts as done.
            if (strict) throw e;
            System.out.println("== the app fails: " + e);
            // Only frames outside the platform, the libraries and this package are printed, which
            // leaves the app's own frames.
            for (StackTraceElement at : e.getStackTrace()) if (!at.getClassName().matches("^(android|androidx|org\\.robolectric|java|jdk|sun|com\\.selbelor\\.android\\.run)\\..*")) System.out.println("     at " + at);
        }
        // follow runs after every step, also after a failure that was printed, so the log always
        // ends on the top screen.
        return follow();
    }

    /**
     * Returns current. Every branch that finds nothing calls nothing(), which always throws, so
     * "return nothing(...)" only satisfies the compiler.
     */
    private Activity act(String verb, String arg, String step, Application app) throws Exception {
        switch (verb) {
            case "tap":
            case "longtap": {
                // "tap:Guardar#2" taps the second view showing "Guardar", counted in window order:
                // dialogs and sheets before the activity.
                View v = nth(byText(stripIndex(arg)), index(arg));
                if (v == null) return nothing("no view shows '" + arg + "'");
                click(v, verb.equals("longtap"));
                break;
            }
            case "tapid":
            case "longid": {
                View v = nth(byId(stripIndex(arg)), index(arg));
                if (v == null) return nothing("no view with id " + arg);
                click(v, verb.equals("longid"));
                break;
            }
            case "tapin": {
                // The argument is split at the last '/', so the text may contain '/' and the id
                // may not: "Report.txt/Opciones" gives the text "Report.txt" and the id
                // "Opciones".
                String text = arg.substring(0, arg.lastIndexOf('/')), id = arg.substring(arg.lastIndexOf('/') + 1);
                View row = nth(byText(stripIndex(text)), index(text)), target = null;
                // The search climbs from the view with the text through its parents, searching
                // each subtree. The first ancestor that holds a match wins, so a button in the
                // same row is found before one in another row. When no text matches, row is null
                // and the loop never runs.
                for (View v = row; v != null && target == null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    // The target matches by resource entry name or by its shown text or content
                    // description, and it has to be shown.
                    target = first(v, x -> (idName(x).equals(id) || id.contentEquals(shownText(x))) && x.isShown());
                }
                if (target == null) return nothing("no " + id + " beside '" + text + "'");
                click(target, false);
                break;
            }
            case "type":
            case "typeid": {
                EditText field = null;
                if (verb.equals("typeid")) {
                    // "typeid:etName=Hola" targets the first view whose id is etName. The typed
                    // text is everything after the first '='.
                    View v = nth(byId(arg.substring(0, arg.indexOf('='))), 1);
                    // The view with that id may be the field itself or a container holding one.
                    // When it holds none, first() returns null and the step retries.
                    field = v instanceof EditText ? (EditText) v : v == null ? null : (EditText) first(v, x -> x instanceof EditText);
                    arg = arg.substring(arg.indexOf('=') + 1);
                } else {
                    // Windows come topmost first, so the focused or first shown field of a dialog
                    // is used before one on the activity behind it.
                    for (View root : windows()) {
                        View focus = root.findFocus();
                        field = focus instanceof EditText && focus.isShown() ? (EditText) focus : (EditText) first(root, x -> x instanceof EditText && x.isShown());
                        if (field != null) break;
                    }
                }
                if (field == null) return nothing("no text field");
                // Focus is requested before setText, so focus listeners run in the same order as
                // when a person taps the field and then types.
                field.requestFocus();
                field.setText(arg);
                break;
            }
            case "enter": {
                EditText field = null;
                for (View root : windows()) {
                    View focus = root.findFocus();
                    field = focus instanceof EditText && focus.isShown() ? (EditText) focus : (EditText) first(root, x -> x instanceof EditText && x.isShown());
                    if (field != null) break;
                }
                if (field == null) return nothing("no text field");
                // The masked IME action of the field. When it is UNSPECIFIED or NONE it is sent as
                // DONE, so listeners that only react to DONE still run.
                int action = field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED || action == android.view.inputmethod.EditorInfo.IME_ACTION_NONE
                        ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
                break;
            }
            case "menu":
                if (!menu(arg)) return nothing("no menu item " + arg);
                break;
            case "scroll":
                if (!scrollTo(arg)) return nothing("no list shows '" + arg + "'");
                break;
            case "swipe": {
                View pager = nth(collect(x -> x instanceof ViewPager2 || x instanceof ViewPager), 1);
                if (pager == null) return nothing("no pager");
                // "left" moves to the next page, as a finger swiping left would, and anything else
                // moves to the previous one.
                int by = arg.trim().equals("left") ? 1 : -1;
                // Without a smooth scroll the page changes at once, so the next step already sees
                // it.
                if (pager instanceof ViewPager2) ((ViewPager2) pager).setCurrentItem(((ViewPager2) pager).getCurrentItem() + by, false);
                else ((ViewPager) pager).setCurrentItem(((ViewPager) pager).getCurrentItem() + by, false);
                break;
            }
            case "date": {
                View picker = nth(collect(x -> x instanceof DatePicker), 1);
                if (picker == null) return nothing("no date picker");
                // LocalDate counts months 1 to 12 and DatePicker counts them 0 to 11, hence the
                // minus one on the next line.
                LocalDate d = LocalDate.parse(arg.trim());
                ((DatePicker) picker).updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
                // Only an AlertDialog whose window holds this picker gets its OK button pressed,
                // so a date dialog delivers the date. An inline picker is only updated.
                for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing() && dialog instanceof AlertDialog && dialog.getWindow().getDecorView() == picker.getRootView()) {
                        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    }
                }
                break;
            }
            case "back":
                back();
                break;
            case "wait":
                idle(Long.parseLong(arg.trim()));
                break;
            case "relaunch":
                // Every screen is closed from the top down, then the launcher starts fresh. The
                // Application object, its singletons and its databases stay as they were.
                for (int i = task.size() - 1; i >= 0; i--) close(task.get(i));
                task.clear();
                outside = null;
                // Nothing waits for the result of the new launch, so the request code is -1 and
                // there is no requester.
                Application a = RuntimeEnvironment.getApplication();
                start(a.getPackageManager().getLaunchIntentForPackage(a.getPackageName()), -1, null);
                break;
            case "rotate": {
                // the device turns: the top activity is destroyed and rebuilt from its saved state
                Screen top = task.get(task.size() - 1);
                // recreate saves the instance state, destroys the activity and builds a new
                // instance from that state.
                top.controller.recreate();
                // activity is final in Screen, so the entry is replaced to point at the new
                // instance. The intent, request code and requester are kept.
                task.set(task.size() - 1, new Screen(top.controller, top.intent, top.requestCode, top.requester));
                current = top.controller.get();
                break;
            }
            case "view":
                // The package is set so the URI only opens the app's own activities.
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(app.getPackageName()), -1, null);
                break;
            case "start": {
                Intent intent = intentOf(arg);
                // Copies EXTRA_STREAM into ClipData, as Android does for intents that other apps
                // start, so code that reads getClipData sees the stream.
                intent.migrateExtraStreamToClipData(app);
                start(intent, -1, null);
                break;
            }
            case "web": {
                WebView web = (WebView) nth(collect(x -> x instanceof WebView), 1);
                if (web == null) return nothing("no web page on " + current.getClass().getName());
                String url = Shadows.shadowOf(web).getLastLoadedUrl();
                // A page last loaded at .../login?x=1 is fetched again from the server at
                // /login?x=1&user=...&password=.... A URL without a query gets "?" instead of "&".
                browse(web, toServer(url) + (url.contains("?") ? "&" : "?") + arg);
                break;
            }
            case "weberror": {
                WebView web = (WebView) nth(collect(x -> x instanceof WebView), 1);
                if (web == null) return nothing("no web page on " + current.getClass().getName());
                // The page's WebViewClient hears a host-lookup failure for the last loaded URL, as
                // on a device that cannot resolve the host.
                Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, request(Shadows.shadowOf(web).getLastLoadedUrl()), new WebResourceError() {
                    public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
                    public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
                });
                break;
            }
            case "send": {
                // "image/jpeg|a.jpg,b.jpg" gives the MIME type before the '|' and the files after
                // it, separated by commas. Each file becomes a URI of the other app's provider.
                String mime = arg.substring(0, arg.indexOf('|'));
                ArrayList<Uri> uris = new ArrayList<>();
                for (String f : arg.substring(arg.indexOf('|') + 1).split(",")) uris.add(DeviceProviders.OtherAppFiles.uriOf(new File(f.trim())));
                // One file gives ACTION_SEND with a single URI extra. Several files give
                // ACTION_SEND_MULTIPLE with a list extra. The read grant also covers the ClipData
                // below.
                Intent send = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE).setType(mime)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK).setPackage(app.getPackageName());
                if (uris.size() == 1) send.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                else send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                // The ClipData holds every URI in order, as the sending app would attach them.
                ClipData clip = ClipData.newRawUri(null, uris.get(0));
                for (int i = 1; i < uris.size(); i++) clip.addItem(new ClipData.Item(uris.get(i)));
                send.setClipData(clip);
                start(send, -1, null);
                break;
            }
            case "grant":
            case "deny":
                if (!answerPermissions(verb.equals("grant"))) return nothing("no permission dialog");
                break;
            case "camera":
            case "cameracancel": {
                // Only an open image-capture request can be answered. Any other state counts as
                // not found, so the step retries.
                if (outside == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(outside.intent.getAction())) return nothing("the camera is not open");
                Intent result = null;
                if (verb.equals("camera")) {
                    // With EXTRA_OUTPUT set, the photo's bytes are copied into that URI and the
                    // result intent stays null. Without it, the decoded bitmap comes back as the
                    // "data" extra.
                    Uri out = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    if (out != null) {
                        try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
                            Files.copy(Path.of(arg.trim()), o);
                        }
                    } else {
                        // An unreadable file gives a null bitmap in the "data" extra.
                        result = new Intent().putExtra("data", android.graphics.BitmapFactory.decodeFile(arg.trim()));
                    }
                }
                answerOutside(verb.equals("camera") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
                break;
            }
            case "work":
                runWork();
                break;
            case "widget":
                widget(arg.trim());
                break;
            case "widgettap":
                if (!widgetTap(arg)) return nothing("no row of the placed widget shows '" + arg + "'");
                break;
            case "notifs":
                for (Notification n : notifications()) System.out.println("   notification: " + describe(n));
                break;
            case "notif": {
                Notification hit = null;
                // The last notification whose description contains the text wins, because the loop
                // overwrites hit with each match.
                for (Notification n : notifications()) if (describe(n).contains(arg)) hit = n;
                if (hit == null || hit.contentIntent == null) return nothing("no notification shows '" + arg + "'");
                // Sending the content intent records the started activity on the shadow
                // application. The retry loop or follow then opens it through moved().
                hit.contentIntent.send();
                break;
            }
            case "picture":
                picture(arg.substring(0, arg.indexOf('=')).trim(), arg.substring(arg.indexOf('=') + 1).trim());
                break;
            case "contact": {
                // "NAME|PHONE|EMAIL" gives up to three data rows, each joined to the raw contact
                // inserted by operation 0 through a back reference.
                String[] p = arg.split("\\|");
                ArrayList<android.content.ContentProviderOperation> ops = new ArrayList<>();
                ops.add(android.content.ContentProviderOperation.newInsert(android.provider.ContactsContract.RawContacts.CONTENT_URI)
                        .withValue("account_name", null).withValue("account_type", null).build());
                String[] kinds = {DeviceProviders.Contacts.NAME, DeviceProviders.Contacts.PHONE, DeviceProviders.Contacts.EMAIL};
                // Parts after the third are ignored, and fewer parts give fewer rows: "Ann|555"
                // adds a name and a phone.
                for (int i = 0; i < p.length && i < 3; i++) {
                    ops.add(android.content.ContentProviderOperation.newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference("raw_contact_id", 0).withValue("mimetype", kinds[i]).withValue("data1", p[i].trim()).build());
                }
                app.getContentResolver().applyBatch(android.provider.ContactsContract.AUTHORITY, ops);
                break;
            }
            case "contacts":
                printRows(app.getContentResolver().query(android.provider.ContactsContract.Data.CONTENT_URI,
                        new String[]{"raw_contact_id", "mimetype", "data1"}, null, null, "raw_contact_id, mimetype"));
                break;
            case "storage": {
                // "2G/64G" gives 2 GiB free out of 64 GiB in total, parsed by bytes().
                long free = bytes(arg.substring(0, arg.indexOf('/'))), total = bytes(arg.substring(arg.indexOf('/') + 1));
                int block = ShadowStatFs.BLOCK_SIZE;
                for (File f : new File[]{Environment.getDataDirectory(), Environment.getExternalStorageDirectory(), app.getFilesDir(),
                        app.getExternalFilesDir(null), Environment.getRootDirectory()}) {
                    // Sizes are given in whole blocks of ShadowStatFs.BLOCK_SIZE with the
                    // remainder dropped. Free and available blocks are both set to the free count.
                    // A null folder is skipped.
                    if (f != null) ShadowStatFs.registerStats(f, (int) (total / block), (int) (free / block), (int) (free / block));
                }
                // StorageStatsManager gets the same byte counts, for code that asks it instead of
                // StatFs.
                Shadows.shadowOf((android.app.usage.StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE))
                        .setStorageDeviceFreeAndTotalBytes(android.os.storage.StorageManager.UUID_DEFAULT, free, total);
                break;
            }
            case "lowram":
                // A 1 GiB device flagged as low on RAM. memory() reports half of it as available.
                memory(1L << 30, true);
                break;
            case "query": {
                Uri uri = Uri.parse(arg.trim());
                // The query runs off the main thread, as a provider call from another process
                // would.
                printRows(offMain(() -> app.getContentResolver().query(uri, null, (Bundle) null, null)));
                break;
            }
            case "open": {
                Uri uri = Uri.parse(arg.trim());
                byte[] bytes = offMain(() -> {
                    try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                        return in.readAllBytes();
                    }
                });
                // Only the first 80 bytes are decoded, with runs of whitespace collapsed. A cut in
                // the middle of a multi-byte character shows as a replacement character.
                System.out.println("   " + uri + ": " + bytes.length + " bytes: " + new String(bytes, 0, Math.min(80, bytes.length), StandardCharsets.UTF_8).replaceAll("\\s+", " "));
                break;
            }
            case "push":
            case "token": {
                // The messaging service is found through the manifest and created fresh. Both
                // callbacks run off the main thread, where Firebase delivers them.
                FirebaseMessagingService service = messagingService();
                if (service == null) return nothing("no messaging service in the manifest");
                String token = arg.trim();
                if (verb.equals("token")) {
                    offMain(() -> { service.onNewToken(token); return null; });
                } else {
                    Bundle bundle = new Bundle();
                    // "push:title=Hi&body=a%20b" gives a Bundle with title "Hi" and body "a b".
                    // Keys and values are URL-decoded, and the pair is split at the first '='.
                    for (String kv : arg.split("&")) bundle.putString(Uri.decode(kv.substring(0, kv.indexOf('='))), Uri.decode(kv.substring(kv.indexOf('=') + 1)));
                    offMain(() -> { service.onMessageReceived(new RemoteMessage(bundle)); return null; });
                }
                break;
            }
            case "shortcut": {
                // The shortcut's intent comes from the launcher activity's shortcuts XML. The
                // CLEAR_TASK flag makes start() close every screen once the new one is up.
                Intent shortcut = shortcut(arg.trim());
                if (shortcut == null) return nothing("no launcher shortcut " + arg);
                // No request code and no requester, as when the launcher starts an activity.
                start(shortcut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), -1, null);
                break;
            }
            case "network":
                network(arg.trim());
                break;
            case "pick": {
                // A picker only counts as open when the app asked for a result, so a request
                // started without one cannot be answered here.
                if (outside == null || outside.requestCode < 0) return nothing("no file picker open");
                ClipData clip = null;
                // The read grant lets the app open the picked URIs, as a real picker grants.
                Intent result = new Intent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                for (String f : arg.split(",")) {
                    Uri uri = DeviceProviders.OtherAppFiles.uriOf(new File(f.trim()));
                    if (clip == null) {
                        // The first file becomes the intent's data and the first clip item.
                        // Further files are only added to the clip.
                        result.setData(uri);
                        clip = ClipData.newRawUri(null, uri);
                    } else {
                        clip.addItem(new ClipData.Item(uri));
                    }
                }
                result.setClipData(clip);
                answerOutside(Activity.RESULT_OK, result);
                break;
            }
            case "biometric":
                if (!biometric(arg.trim())) return nothing("no biometric prompt");
                break;
            case "draw": {
                View v = nth(byId(arg.trim()), 1);
                if (v == null) return nothing("no view with id " + arg);
                stroke(v);
                break;
            }
            case "managespace": {
                // manageSpaceActivityName is the activity that the manifest gives for the system's
                // "manage space" button. The step starts it as Settings would.
                String name = app.getApplicationInfo().manageSpaceActivityName;
                if (name == null) return nothing("the manifest names no manage-space activity");
                start(new Intent().setClassName(app.getPackageName(), name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1, null);
                break;
            }
            case "addaccount":
                addAccount(arg.trim());
                break;
            default:
                // An IllegalArgumentException is a RuntimeException, so a misspelt step fails a
                // strict run and is only printed otherwise.
                throw new IllegalArgumentException("unknown step " + step);
        }
        return current;
    }

    /** A step found nothing to act on (yet). */
    private static final class NotFound extends RuntimeException {
        /**
         * Thrown by nothing() and by click(); step treats it as "not there yet" and retries.
         */
        NotFound(String what) {
            super(what);
        }
    }

    /**
     * Declared to return Activity so that callers can write "return nothing(...)" in act, but it
     * always throws.
     */
    private Activity nothing(String what) {
        throw new NotFound(what);
    }

    /** Lets the main looper and the app's background work run for a while. */
    public static void idle(long millis) throws InterruptedException {
        // Runs at least one pass even for 0 ms, because the condition is checked only after the
        // loop body.
        long end = System.currentTimeMillis() + millis;
        do {
            // Each pass advances the main looper by 50 ms and runs what falls due, then sleeps 20
            // ms of real time so background threads progress. The looper's clock therefore moves
            // ahead faster than wall time.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    // ---- the task: activities started, covered, finished and returning results

    private void start(Intent intent, int requestCode, Screen requester) throws Exception {
        // Turns an intent into a task entry, an outside request or a brought-back screen. The
        // branches are tried in order: permissions, system UI, other apps, reuse, new activity.
        Application app = RuntimeEnvironment.getApplication();
        String action = intent.getAction();
        // A permission request becomes the outside screen until the grant, deny or back step
        // answers it.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(action)) {
            outside = new Screen(null, intent, requestCode, requester);
            String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            // When every permission asked for is already granted, the answer is given at once. A
            // request without a requester is left open.
            if (requester != null && java.util.Arrays.stream(names).allMatch(p -> app.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED)) {
                // Android shows no dialog for permissions the app holds already: the answer comes at once
                System.out.println("== permissions already held: " + String.join(", ", names));
                answerPermissions(true);
                return;
            }
            System.out.println("== permission dialog asks for " + String.join(", ", names));
            return;
        }
        ActivityInfo info = null;
        // Pickers, choosers and the camera the app asks for, with no explicit component, wait as
        // the outside screen for pick, camera, cameracancel or back.
        if (requester != null && intent.getComponent() == null && SYSTEM_UI.contains(action)) {
            outside = new Screen(null, intent, requestCode, requester);
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("== the system's " + (inner != null ? "chooser for " + inner : intent) + " is open" + (requestCode >= 0 ? " (the app waits for its result)" : ""));
            return;
        }
        // An implicit intent resolves only among the app's own activities. When none matches, info
        // stays null and the intent counts as handed to another app.
        if (intent.getComponent() == null) {
            Intent own = new Intent(intent).setPackage(app.getPackageName());
            ResolveInfo r = app.getPackageManager().resolveActivity(own, PackageManager.MATCH_DEFAULT_ONLY);
            if (r != null) info = r.activityInfo;
        } else if (intent.getComponent().getPackageName().equals(app.getPackageName())) {
            info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        }
        // The outside entry keeps the request code and requester, so back returns RESULT_CANCELED
        // to a waiting screen.
        if (info == null) {
            outside = new Screen(null, intent, requestCode, requester);
            System.out.println("== hands to another app: " + intent + (requestCode >= 0 ? " (waits for its result)" : ""));
            return;
        }
        // The resolved component is written into the intent, so a later newIntent or result
        // carries the actual class.
        intent.setComponent(new ComponentName(info.packageName, info.name));
        Screen top = top();
        Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
        // When CLEAR_TASK is set, an existing instance is never reused: a new one is built and
        // every old screen is closed afterwards.
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (int i = task.size() - 1; i >= 0; i--) {
            Screen s = task.get(i);
            // Reuse applies to singleTask and singleInstance, to CLEAR_TOP, and to singleTop only
            // when that instance is on top. That is why the test depends on i and is worked out
            // per entry.
            boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && i == task.size() - 1);
            // Example: with the task [Main, Detail, Settings], starting Main with CLEAR_TOP closes
            // Settings and then Detail, and Main gets the intent through newIntent.
            if (!clearTask && single && s.activity.getClass() == cls && !s.activity.isFinishing()) {
                while (task.size() - 1 > i) close(task.remove(task.size() - 1));
                System.out.println("== brings back " + cls.getName() + " with " + intent);
                // An instance that was not on top was stopped, so it is restarted before it gets
                // the new intent and resumes.
                if (top != s) s.controller.restart();
                s.controller.newIntent(intent).resume();
                current = s.activity;
                return;
            }
        }
        // The screen about to be covered is printed first, unless it was already printed during
        // this step.
        if (top != null && !shown.contains(top.activity)) show(top.activity);
        // The old top is paused before the new activity is created and stopped only after the new
        // one is up, in Android's order.
        if (top != null) top.controller.pause();
        ActivityController<? extends Activity> c;
        try {
            // setup takes the new activity through create, start, post-create, resume and the
            // first layout.
            c = Robolectric.buildActivity(cls, intent).setup();
        } catch (RuntimeException e) {
            // An activity that throws while opening fails a strict run. Otherwise the crash is
            // printed and the task is left as it was.
            if (strict) throw e;
            System.out.println("== " + cls.getName() + " crashes on opening: " + e);
            for (StackTraceElement at : e.getStackTrace()) if (!at.getClassName().matches("^(android|androidx|org\\.robolectric|java|jdk|sun)\\..*")) System.out.println("     at " + at);
            // The covered screen was only paused, so it resumes and stays on top.
            if (top != null) top.controller.resume();
            return;
        }
        if (clearTask) {
            for (Screen s : task) close(s);
            task.clear();
        } else if (top != null) {
            // The covered screen is stopped, not destroyed: it stays in the task for back or a
            // result.
            top.controller.stop();
        }
        // The requester is dropped when nothing asked for a result, so finishTop delivers results
        // only to screens that asked.
        task.add(new Screen(c, intent, requestCode, requestCode >= 0 ? requester : null));
        current = c.get();
    }

    /** What the system's own screens answer when the app asks (pickers, choosers, the camera). */
    private static final Set<String> SYSTEM_UI = Set.of(Intent.ACTION_CHOOSER, Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT,
            Intent.ACTION_OPEN_DOCUMENT_TREE, Intent.ACTION_CREATE_DOCUMENT, Intent.ACTION_PICK, MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE);

    /** The device's network: wifi, mobile, roaming or off; the app's network callbacks hear of it. */
    private static void network(String kind) {
        // Sets the active network and its capabilities on the shadow ConnectivityManager, then
        // tells the registered callbacks.
        Application app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        org.robolectric.shadows.ShadowConnectivityManager shadow = Shadows.shadowOf(cm);
        // The same Network id 1 is used each time, so "off" reports the loss of the network that
        // earlier calls added.
        android.net.Network net = org.robolectric.shadows.ShadowNetwork.newInstance(1);
        // "off" clears the active network and its capabilities and sends onLost to every callback.
        // hearNetwork would then find nothing to report.
        if (kind.equals("off")) {
            shadow.setActiveNetworkInfo(null);
            shadow.setNetworkCapabilities(net, null);
            for (android.net.ConnectivityManager.NetworkCallback cb : shadow.getNetworkCallbacks()) cb.onLost(net);
            return;
        }
        boolean wifi = kind.equals("wifi");
        // Wi-Fi or mobile, connected and available, and the active network from then on.
        android.net.NetworkInfo info = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                wifi ? android.net.ConnectivityManager.TYPE_WIFI : android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED);
        android.net.NetworkCapabilities.Builder caps = new android.net.NetworkCapabilities.Builder()
                .addTransportType(wifi ? android.net.NetworkCapabilities.TRANSPORT_WIFI : android.net.NetworkCapabilities.TRANSPORT_CELLULAR);
        // These capabilities describe a validated, unrestricted internet link with no VPN, as
        // WorkManager's network constraints require.
        for (int c : new int[]{android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET, android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN, android.net.NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
                android.net.NetworkCapabilities.NET_CAPABILITY_FOREGROUND, android.net.NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
                android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED}) {
            caps.addCapability(c);
        }
        // Only "roaming" lacks NOT_ROAMING, so work that needs a network that is not roaming waits
        // on it.
        if (!kind.equals("roaming")) caps.addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        // Only Wi-Fi is unmetered, so work that needs an unmetered network runs on "wifi" and
        // waits on "mobile" and "roaming".
        if (wifi) caps.addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadow.setActiveNetworkInfo(info);
        // A network is added only when none is active, so switching between wifi and mobile
        // updates one network instead of adding more.
        if (cm.getActiveNetwork() == null) shadow.addNetwork(net, info);
        shadow.setNetworkCapabilities(cm.getActiveNetwork() != null ? cm.getActiveNetwork() : net, caps.build());
        hearNetwork();
    }

    /** Tells the network callbacks that the app (and WorkManager) registered of the active network. */
    private static void hearNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.Network net = cm.getActiveNetwork();
        android.net.NetworkCapabilities caps = net == null ? null : cm.getNetworkCapabilities(net);
        // No active network or no capabilities means there is nothing to announce.
        if (caps == null) return;
        // Every callback gets onAvailable and then onCapabilitiesChanged. runWork calls this over
        // and over, so trackers registered late hear it too.
        for (android.net.ConnectivityManager.NetworkCallback cb : Shadows.shadowOf(cm).getNetworkCallbacks()) {
            cb.onAvailable(net);
            cb.onCapabilitiesChanged(net, caps);
        }
    }

    private Screen top() {
        return task.isEmpty() ? null : task.get(task.size() - 1);
    }

    /**
     * Closes a screen in lifecycle order: pause, stop, destroy.
     */
    private static void close(Screen s) {
        try {
            // An activity that is already destroyed is skipped, so relaunch and clear-task can
            // close a screen twice.
            if (!s.activity.isDestroyed()) s.controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            // A screen that throws while closing is only printed, so the other screens still
            // close.
            System.out.println("   (" + s.activity.getClass().getSimpleName() + " closing: " + e + ")");
        }
    }

    /** The top activity finished: it goes, and the one below comes back with its result. */
    private void finishTop() throws Exception {
        // The top is removed before the screen below is found, so top() returns the one
        // underneath.
        Screen done = task.remove(task.size() - 1);
        ShadowActivity shadow = Shadows.shadowOf(done.activity);
        // A finished screen that was not printed in this step is printed with its last state,
        // which includes its result.
        if (!shown.contains(done.activity)) show(done.activity);
        else System.out.println("== " + done.activity.getClass().getName() + " finishes, result " + shadow.getResultCode()
                + (shadow.getResultIntent() == null ? "" : " " + shadow.getResultIntent() + " " + shadow.getResultIntent().getExtras()));
        close(done);
        // Other screens below that are finishing are removed too, so the screen returned to is one
        // that stays.
        for (int i = task.size() - 1; i >= 0; i--) {
            if (task.get(i).activity.isFinishing()) close(task.remove(i));
        }
        Screen below = top();
        // When the last activity finishes, the app has left the screen. current keeps the finished
        // activity, so texts and show still have a window to read.
        if (below == null) {
            current = done.activity;
            return;
        }
        // A result is delivered only when the screen below started the finished one for a result.
        // The original intent is passed so the request code matches.
        if (done.requester == below) {
            Shadows.shadowOf(below.activity).receiveResult(done.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
        // The screen returned to restarts and resumes, unless it is finishing itself.
        if (!below.activity.isFinishing()) below.controller.restart().resume();
        current = below.activity;
    }

    private void answerOutside(int resultCode, Intent result) throws Exception {
        // outside is cleared before the result is delivered, so a new request the app makes while
        // handling it is not overwritten.
        Screen o = outside;
        outside = null;
        // A request without a result or without a requester is closed with no callback.
        if (o.requestCode >= 0 && o.requester != null) {
            System.out.println("== " + o.intent.getAction() + " answers " + (resultCode == Activity.RESULT_OK ? "OK" : "CANCELED"));
            Shadows.shadowOf(o.requester.activity).receiveResult(o.intent, resultCode, result);
        }
    }

    /**
     * Returns false when no permission request is open, and the step then retries.
     */
    private boolean answerPermissions(boolean grant) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] perms;
        int code;
        Activity to;
        // A request comes from one of two places: an open REQUEST_PERMISSIONS intent kept as
        // outside by start(), or the last request recorded on the current activity's shadow.
        if (outside != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(outside.intent.getAction())) {
            perms = outside.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            code = outside.requestCode;
            to = outside.requester.activity;
            outside = null;
        } else {
            // With no current activity, or no recorded request, there is nothing to answer.
            ShadowActivity.PermissionsRequest last = current == null ? null : Shadows.shadowOf(current).getLastRequestedPermission();
            if (last == null) return false;
            perms = last.requestedPermissions;
            code = last.requestCode;
            to = current;
        }
        int[] results = new int[perms.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Permissions are granted or denied for the whole app, so later checkSelfPermission calls
        // agree with the answer.
        if (grant) Shadows.shadowOf(app).grantPermissions(perms);
        else Shadows.shadowOf(app).denyPermissions(perms);
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", perms)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The result goes in through the "@android:requestPermissions:" key that Activity uses to
        // route permission answers to onRequestPermissionsResult and to result launchers.
        Shadows.shadowOf(to).internalCallDispatchActivityResult("@android:requestPermissions:", code, Activity.RESULT_OK, data);
        return true;
    }

    /**
     * Watches what the app does until it is quiet (or SETTLE_MILLIS pass; in a test, longer while background work goes
     * on): a started activity opens on top, a finishing one returns to the one below; then prints the screen on top.
     */
    private Activity follow() throws Exception {
        // quiet counts poll rounds in a row in which nothing moved and nothing was busy.
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        int quiet = 0;
        // The loop ends after 8 quiet rounds in a row (about 400 ms of idling at 50 ms each) or at
        // SETTLE_MILLIS. In a strict run it also continues while working() holds, up to six times
        // SETTLE_MILLIS: with the default 5000 that is 30 s.
        while (quiet < 8 && (System.currentTimeMillis() < end || strict && System.currentTimeMillis() < end + 5 * SETTLE_MILLIS && working())) {
            idle(50);
            // Any move or any busy check resets the count, so the 8 quiet rounds must come in a
            // row.
            quiet = moved() || busy() ? 0 : quiet + 1;
        }
        // The top screen is always printed at the end, even when it was printed during the step.
        if (current != null) show(current);
        return current;
    }

    /** Takes what the app did meanwhile: a started activity opens on top, a finishing one returns to the one below. */
    private boolean moved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity consumes the recorded intent, so each started activity is handled
        // once.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        if (next != null) {
            // The for-result record is only peeked at, and is consumed only when it matches the
            // same intent. A start without a result would otherwise take the request code of an
            // older start.
            ShadowActivity.IntentForResult forResult = Shadows.shadowOf(app).peekNextStartedActivityForResult();
            int code = -1;
            // filterEquals compares action, data, type, component and categories, not extras.
            if (forResult != null && forResult.intent.filterEquals(next)) {
                code = Shadows.shadowOf(app).getNextStartedActivityForResult().requestCode;
            }
            // The screen that was on top is the requester. start keeps it only when the request
            // code is 0 or more.
            start(next, code, top());
            return true;
        }
        if (top() != null && top().activity.isFinishing()) {
            finishTop();
            return true;
        }
        // Finishing screens below the top are closed silently. The loop starts one below the top,
        // because the top is handled by finishTop.
        for (int i = task.size() - 2; i >= 0; i--) {
            if (task.get(i).activity.isFinishing()) close(task.remove(i));
        }
        return false;
    }

    /**
     * Looks at the screen, as a person does, until the one on top is the named activity (its class's simple or full
     * name; null: any) and shows each text ("!TEXT": no longer shows it), taking what the app opens meanwhile; at
     * most 10 s, as a step looks for its target. Returns the screen on top for the test to check.
     */
    public Activity lookFor(String screen, String... texts) throws Exception {
        // The log label joins the screen and the texts: lookFor(null, "Listo") logs "null Listo".
        return lookFor(screen + " " + String.join(", ", texts), () -> sees(screen, texts));
    }

    /** The same, until the screen shows what a test checks otherwise (a drawn picture). */
    public Activity lookFor(String what, java.util.function.BooleanSupplier seen) throws Exception {
        // Unlike step, lookFor never throws. It returns the top screen, and the caller asserts on
        // it.
        long deadline = System.currentTimeMillis() + 10000;
        // The screen is printed only when lookFor had to wait, because only then can it have
        // changed.
        boolean waited = false;
        while (!seen.getAsBoolean() && System.currentTimeMillis() < deadline) {
            waited = true;
            idle(50);
            moved();
        }
        // The failure is only logged. A test that relies on the texts asserts right after.
        if (!seen.getAsBoolean()) System.out.println("== not seen in 10 s: " + what);
        if (waited && current != null) show(current);
        return current;
    }

    private boolean sees(String screen, String... texts) {
        // The screen matches by simple or full class name. A screen that is not null needs a
        // current activity.
        if (screen != null && (current == null || !screen.equals(current.getClass().getSimpleName()) && !screen.equals(current.getClass().getName()))) return false;
        List<String> shown = texts();
        // Texts compare whole, not as substrings: "!Guardar" means no view shows exactly
        // "Guardar".
        for (String t : texts) if (t.startsWith("!") ? shown.contains(t.substring(1)) : !shown.contains(t)) return false;
        return true;
    }

    /**
     * Names of the threads whose running counts as the app's background work: the prefixes of Rx,
     * OkHttp, Room, WorkManager, Glide, coroutines, Firebase and the server.
     */
    private static final Pattern WORK_THREADS = Pattern.compile(
            "^(Rx|OkHttp https?:|arch_disk_io|WM\\.task|pool-|glide-|DefaultDispatcher|AsyncTask|stand-in-server|Thread-|FirebaseMessaging|Firebase Background).*");

    /**
     * Holds the time each pending Rx task was scheduled. It is filled and emptied by the schedule
     * handler installed in the constructor.
     */
    private static final Set<long[]> SCHEDULED = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The app's background work, or main-looper work due soon. */
    private static boolean busy() {
        if (working()) return true;
        // The time of the next task queued on the main looper. Zero means none is queued.
        java.time.Duration next = ShadowLooper.shadowMainLooper().getNextScheduledTaskTime();
        // A main-looper task due within 3 s of the looper's uptime counts as busy. A later one,
        // such as a timer, does not keep follow waiting.
        return next.toMillis() > 0 && next.toMillis() - android.os.SystemClock.uptimeMillis() < 3000;
    }

    /** The app's background threads at work (a socket read counts), or Rx work waiting to run. */
    private static boolean working() {
        // Rx tasks scheduled more than 4 s ago stop counting, so a long delayed or periodic task
        // does not hold follow open.
        for (long[] since : SCHEDULED) if (System.currentTimeMillis() - since[0] < 4000) return true;
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            // Only RUNNABLE threads count. A thread that waits or sleeps on a pool queue does not,
            // so idle pools do not count as work.
            if (t.getState() == Thread.State.RUNNABLE && WORK_THREADS.matcher(t.getName()).matches() && e.getValue().length > 0) return true;
        }
        return false;
    }

    private void back() throws Exception {
        // An open outside screen takes back first: a permission dialog is denied, and any other
        // request returns RESULT_CANCELED.
        if (outside != null) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(outside.intent.getAction())) answerPermissions(false);
            else answerOutside(Activity.RESULT_CANCELED, null);
            return;
        }
        // The first window is the topmost one.
        View top = windows().isEmpty() ? null : windows().get(0);
        // A dialog, sheet or popup of the current activity gets the back key as a down and up
        // pair. Otherwise the activity gets onBackPressed.
        if (top != null && current != null && top != current.getWindow().getDecorView() && ownerOf(top) == current) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (current != null) {
            current.onBackPressed();
        }
    }

    /**
     * "action=A&type=T&category=C&data=U&extra.K=V": values are URL-decoded and keys are not.
     * Parts without '=' are skipped.
     */
    private Intent intentOf(String spec) {
        Intent intent = new Intent();
        String type = null;
        Uri data = null;
        for (String kv : spec.split("&")) {
            if (!kv.contains("=")) continue;
            String k = kv.substring(0, kv.indexOf('=')), v = Uri.decode(kv.substring(kv.indexOf('=') + 1));
            // EXTRA_STREAM is put as a URI. Every other extra is put as a String.
            if (k.equals("action")) intent.setAction(v);
            else if (k.equals("type")) type = v;
            else if (k.equals("category")) intent.addCategory(v);
            else if (k.equals("data")) data = Uri.parse(v);
            else if (k.equals("extra." + Intent.EXTRA_STREAM)) intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(v));
            else if (k.startsWith("extra.")) intent.putExtra(k.substring(6), v);
        }
        // setDataAndType is used because setData and setType each clear the other.
        intent.setDataAndType(data, type);
        // NEW_TASK is added, as for a start from outside an activity.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    // ---- windows and views

    /** The shown windows of the app's screen on top: dialogs, sheets and popups first, then the activity. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        // Every window root that Android's window manager holds, filtered down to those the person
        // can see now.
        List<View> roots = new ArrayList<>();
        try {
            // WindowManagerGlobal and its mViews list are not public API, so they are reached
            // through reflection. A failure there ends the step with an IllegalStateException.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // The list is copied first, because showing or dismissing a window while looping would
            // change it.
            for (View v : new ArrayList<>((List<View>) views.get(instance))) {
                Activity owner = ownerOf(v);
                // Windows owned by no activity, such as popups created with another context, are
                // kept. Windows of covered activities are dropped.
                if (v.isShown() && v.isAttachedToWindow() && (owner == null || owner == current)) roots.add(v);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // mViews lists roots in the order they were added, so reversing it puts the newest,
        // topmost window first.
        Collections.reverse(roots);
        // the activity's own window lies under its dialogs and sheets, even those a rebuild added before it
        if (current != null) { roots.remove(current.getWindow().getDecorView()); roots.add(current.getWindow().getDecorView()); }
        return roots;
    }

    /** The activity whose window a root view is (a decor view's context is not the activity: its content's is). */
    private static Activity ownerOf(View v) {
        // At most 4 levels down, each time through the first child, until a context unwraps to an
        // activity.
        for (int depth = 0; v != null && depth < 4; depth++) {
            Activity a = activityOf(v.getContext());
            if (a != null) return a;
            // Only the first child is followed, which is enough for a decor view's content chain.
            v = v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 ? ((ViewGroup) v).getChildAt(0) : null;
        }
        return null;
    }

    private static Activity activityOf(Context c) {
        // Unwraps ContextWrappers until an Activity is found. An application context gives null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private interface ViewTest {
        boolean test(View v);
    }

    /**
     * Searches window by window, topmost first, so the first hit belongs to the window a person
     * sees in front.
     */
    private List<View> collect(ViewTest test) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) collect(root, test, found);
        return found;
    }

    /** Shown on screen; a view that is in no window (a widget's) counts when it and its parents are visible. */
    private static boolean visible(View v) {
        return v.isAttachedToWindow() ? v.isShown() : v.getVisibility() == View.VISIBLE;
    }

    private static void collect(View v, ViewTest test, List<View> found) {
        // A hidden view prunes its whole subtree, children included.
        if (!visible(v)) return;
        if (test.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), test, found);
        }
    }

    /**
     * The first match in depth-first order, the root included.
     */
    private static View first(View root, ViewTest test) {
        List<View> found = new ArrayList<>();
        collect(root, test, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<View> byText(String text) {
        // An exact match of text or content description is tried first. Only when there is none is
        // the match made ignoring case and surrounding spaces.
        List<View> exact = collect(v -> text.contentEquals(shownText(v)));
        // The fallback trims only the view's text, so "guardar" matches a view showing " Guardar
        // ", while an argument with padding matches nothing.
        return exact.isEmpty() ? collect(v -> text.equalsIgnoreCase(shownText(v).trim())) : exact;
    }

    private static String shownText(View v) {
        // An empty TextView falls back to its content description, so icon buttons can be tapped
        // by their description.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        return v.getContentDescription() == null ? "" : v.getContentDescription().toString();
    }

    private List<View> byId(String id) {
        return collect(v -> idName(v).equals(id));
    }

    private static String idName(View v) {
        // Ids whose top byte is zero have no resource entry, such as ids generated at run time. A
        // resource id carries its package in that byte.
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String stripIndex(String arg) {
        // "Guardar#2" gives "Guardar". A '#' without digits after it stays part of the text.
        return arg.matches(".*#\\d+$") ? arg.substring(0, arg.lastIndexOf('#')) : arg;
    }

    private static int index(String arg) {
        // "Guardar#2" gives 2. Without the suffix the index is 1, the first match.
        return arg.matches(".*#\\d+$") ? Integer.parseInt(arg.substring(arg.lastIndexOf('#') + 1)) : 1;
    }

    private static View nth(List<View> views, int n) {
        // The index counts from 1. An index out of range gives null, which the caller reports as
        // not found.
        return n >= 1 && n <= views.size() ? views.get(n - 1) : null;
    }

    private static void click(View v, boolean longClick) {
        // The click climbs to the nearest clickable or long-clickable ancestor. A short click
        // stops below an AdapterView, so a list row is clicked through the list.
        while (!(longClick ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View && (longClick || !(v.getParent() instanceof AdapterView))) {
            v = (View) v.getParent();
        }
        // a person's touch works no disabled control: as if not there (yet)
        if (!v.isEnabled()) throw new NotFound("a disabled " + v.getClass().getSimpleName() + " " + idName(v));
        if (longClick) {
            v.performLongClick();
        } else if (!v.isClickable() && v.getParent() instanceof AdapterView) { // a row of a list (a popup menu's, a dialog's): the list takes the tap
            // A row that cannot be clicked by itself inside an AdapterView is tapped through the
            // list, which calls the item-click listener with its position and id.
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            // A disabled row counts as not there yet, so the step retries until the row is
            // enabled.
            if (list.getAdapter() instanceof android.widget.ListAdapter && !((android.widget.ListAdapter) list.getAdapter()).isEnabled(at)) throw new NotFound("row " + at + " of the list is disabled");
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        } else {
            v.performClick();
        }
    }

    /** An options-menu, toolbar or action-mode item by title or id, or home (the toolbar's up button). */
    private boolean menu(String what) throws Exception {
        // "home" prefers the toolbar button that shows the navigation icon.
        if (what.equals("home")) {
            for (View v : collect(x -> x instanceof androidx.appcompat.widget.Toolbar)) {
                androidx.appcompat.widget.Toolbar bar = (androidx.appcompat.widget.Toolbar) v;
                if (bar.getNavigationIcon() == null) continue;
                // The up button is the ImageButton that draws exactly the toolbar's navigation
                // icon.
                View up = first(bar, x -> x instanceof android.widget.ImageButton && ((android.widget.ImageButton) x).getDrawable() == bar.getNavigationIcon());
                if (up != null) {
                    up.performClick();
                    return true;
                }
            }
            // With no up button shown, the home item goes to the activity's menu handler, as the
            // action bar's home button would send it.
            return current.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        }
        List<Menu> menus = new ArrayList<>();
        // Menus of toolbars and action-menu views, including an action mode's bar, are searched
        // first, in window order.
        for (View v : collect(x -> x instanceof androidx.appcompat.widget.Toolbar || x instanceof androidx.appcompat.widget.ActionMenuView)) {
            menus.add(v instanceof androidx.appcompat.widget.Toolbar ? ((androidx.appcompat.widget.Toolbar) v).getMenu()
                    : ((androidx.appcompat.widget.ActionMenuView) v).getMenu());
        }
        for (Menu m : menus) {
            MenuItem item = find(m, what);
            if (item != null && item.isEnabled()) {
                // Only a visible, enabled match is run. A disabled one falls through to the
                // options-menu search.
                m.performIdentifierAction(item.getItemId(), 0);
                return true;
            }
        }
        // the activity's options menu, as the action bar's overflow shows it (a screen that hides its bar shows none)
        androidx.appcompat.app.ActionBar bar = current instanceof androidx.appcompat.app.AppCompatActivity
                ? ((androidx.appcompat.app.AppCompatActivity) current).getSupportActionBar() : null;
        // A screen whose action bar is hidden or missing offers no options menu, and the step
        // reports not found.
        if (bar != null ? !bar.isShowing() : current.getActionBar() == null || !current.getActionBar().isShowing()) return false;
        // A PopupMenu only provides an empty Menu to fill. It is never shown.
        Menu options = new PopupMenu(current, current.getWindow().getDecorView()).getMenu();
        // onCreatePanelMenu and then onPreparePanel build and update the menu as the overflow
        // would before opening.
        current.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, options);
        current.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, options);
        MenuItem item = find(options, what);
        if (item == null) return false;
        current.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        return true;
    }

    /**
     * Search is depth-first through submenus. Only visible items match, by title or by resource
     * entry name.
     */
    private static MenuItem find(Menu menu, String what) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            String id = "";
            try {
                // An item with id 0, or an id without a resource name, matches by title only.
                id = item.getItemId() == 0 ? "" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(item.getItemId());
            } catch (RuntimeException ignored) {
            }
            if (item.isVisible() && (what.contentEquals(item.getTitle() == null ? "" : item.getTitle()) || what.equals(id))) return item;
            if (item.hasSubMenu()) {
                MenuItem sub = find(item.getSubMenu(), what);
                if (sub != null) return sub;
            }
        }
        return null;
    }

    /** Scrolls each list on screen, item by item and then past its end, until a view shows the text. */
    private boolean scrollTo(String text) throws Exception {
        // Text that is already on screen needs no scrolling.
        if (!byText(text).isEmpty()) return true;
        // Every RecyclerView and AbsListView on screen is tried in window order, until one of them
        // shows the text.
        for (View v : collect(x -> x instanceof RecyclerView || x instanceof AbsListView)) {
            int count = v instanceof RecyclerView ? (((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount())
                    : ((AbsListView) v).getCount();
            // One position at a time, checking after each. A list of 50 rows takes at most 50
            // checks, about 60 ms apart.
            for (int i = 0; i < count; i++) {
                if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(i);
                else ((AbsListView) v).setSelection(i);
                idle(60);
                if (!byText(text).isEmpty()) return true;
            }
            // A RecyclerView is also dragged one height past its end. A list that pages loads more
            // when it gets there.
            if (v instanceof RecyclerView) { // past the end, as a finger drags: a list that pages loads more
                ((RecyclerView) v).scrollBy(0, v.getHeight());
                idle(300);
                if (!byText(text).isEmpty()) return true;
            }
        }
        return false;
    }

    // ---- WorkManager, as the system's job scheduler would run it

    /** Runs each enqueued job, delays and periods counted as passed, then the work that they chain, in rounds. */
    private void runWork() throws Exception {
        // Works in rounds, at most 6. Each round hurries the enqueued work, lets the schedulers
        // run it, and waits until it settles.
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerImpl wm = WorkManagerImpl.getInstance(app);
        WorkSpecDao dao = wm.getWorkDatabase().workSpecDao();
        // Holds every work id hurried during this call. Each one is hurried once, so periodic work
        // enqueued again does not loop forever.
        Set<String> hurried = new HashSet<>();
        Map<String, String> before = workStates(dao);
        // Chained work only becomes ENQUEUED once its parents have run, so later rounds find it.
        for (int round = 0; round < 6; round++) {
            List<String> due = offMain(() -> {
                List<String> ids = new ArrayList<>();
                for (String id : dao.getAllWorkSpecIds()) {
                    WorkSpec spec = dao.getWorkSpec(id);
                    // hurried.add returns true only the first time, so that check and recording
                    // the id happen in one call.
                    if (spec != null && spec.state == WorkInfo.State.ENQUEUED && hurried.add(id)) {
                        // A last enqueue time of 0 makes initial delays, backoffs and periods
                        // count as already passed.
                        dao.setLastEnqueueTime(id, 0);
                        ids.add(id);
                    }
                }
                return ids;
            });
            // Round 0 always runs, letting work that is already running finish. A later round with
            // nothing new ends the loop.
            if (due.isEmpty() && round > 0) break;
            // Hands the work that is now due to the schedulers.
            offMain(() -> { wm.rescheduleEligibleWork(); return null; });
            idle(200);
            // Repeated network news wakes constraint trackers that WorkManager registered since
            // the last call.
            hearNetwork();
            // Each round waits at most 20 s.
            long end = System.currentTimeMillis() + 20000;
            do {
                idle(200);
                hearNetwork();
            } while (System.currentTimeMillis() < end && offMain(() -> {
                for (String id : dao.getAllWorkSpecIds()) {
                    WorkSpec spec = dao.getWorkSpec(id);
                    // A round goes on while any work is RUNNING, or is ENQUEUED and not yet
                    // hurried, such as chained work that was just unblocked.
                    if (spec != null && (spec.state == WorkInfo.State.RUNNING || (spec.state == WorkInfo.State.ENQUEUED && !hurried.contains(id)))) return true;
                    // A one-time job that is enqueued and never attempted also keeps the round
                    // waiting, since its constraints may still be met.
                    if (spec != null && spec.state == WorkInfo.State.ENQUEUED && !spec.isPeriodic() && spec.runAttemptCount == 0) return true;
                }
                return false;
            }));
        }
        Map<String, String> after = workStates(dao);
        for (Map.Entry<String, String> e : after.entrySet()) {
            // Keys are the work id followed by the worker class. The first 36 characters are the
            // id in UUID form, which is what hurried holds.
            boolean ran = !e.getValue().equals(before.get(e.getKey())) || hurried.contains(e.getKey().substring(0, 36));
            System.out.println("   work " + e.getValue() + (ran ? " (now)" : ""));
        }
    }

    /**
     * The map is ordered as the database lists ids, so the printed list keeps the same order
     * between calls.
     */
    private static Map<String, String> workStates(WorkSpecDao dao) throws Exception {
        return offMain(() -> {
            Map<String, String> states = new LinkedHashMap<>();
            for (String id : dao.getAllWorkSpecIds()) {
                WorkSpec spec = dao.getWorkSpec(id);
                // Work that was deleted in the meantime has no spec and is left out.
                if (spec != null) states.put(id + spec.workerClassName, spec.workerClassName + " " + spec.state + (spec.isPeriodic() ? " (periodic)" : ""));
            }
            return states;
        });
    }

    // ---- the home screen's widgets, notifications, the camera roll, the device

    /** Places a widget of the app, delivers its update and prints its views and the rows its RemoteViews service gives. */
    private void widget(String provider) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the app's own receivers for the widget update action with their meta-data are
        // considered.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        for (ResolveInfo r : receivers) {
            // The provider matches by full class name or by name suffix: "NotesWidget" matches
            // "com.x.NotesWidget".
            if (!r.activityInfo.name.equals(provider) && !r.activityInfo.name.endsWith("." + provider)) continue;
            int layout = 0;
            // The provider's XML meta-data gives the initial layout the launcher would inflate.
            try (XmlResourceParser xml = r.activityInfo.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
                while (xml.next() != XmlResourceParser.END_DOCUMENT) {
                    if (xml.getEventType() == XmlResourceParser.START_TAG && xml.getName().equals("appwidget-provider")) {
                        // A provider without initialLayout gives 0.
                        layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
                    }
                }
            }
            Class<? extends AppWidgetProvider> cls = Class.forName(r.activityInfo.name).asSubclass(AppWidgetProvider.class);
            AppWidgetManager manager = AppWidgetManager.getInstance(app);
            // The shadow places the widget and sends its update. It returns the new widget's id.
            int id = Shadows.shadowOf(manager).createWidget(cls, layout);
            // The app's onUpdate may load data in the background before it pushes views, hence the
            // idle.
            idle(1000);
            // The last RemoteViews pushed for this widget are read through the shadow's fields,
            // for widgettap and the adapters below.
            widgetViews = (RemoteViews) field(((Map<?, ?>) field(Shadows.shadowOf(manager), "widgetInfos")).get(id), "lastRemoteViews");
            View view = Shadows.shadowOf(manager).getViewFor(id);
            List<String> texts = new ArrayList<>();
            textsOf(view, texts);
            System.out.println("== widget " + cls.getName() + " #" + id);
            for (String t : texts) System.out.println("   " + t);
            if (Boolean.getBoolean("run.debug")) dump(view, "     ");
            // the intents that the widget binds its collection views' RemoteViews services with
            for (Map.Entry<Integer, Intent> adapter : held(widgetViews, Intent.class)) {
                if (adapter.getValue().getComponent() == null) continue;
                // When several collection views have adapters, the last one becomes the list that
                // widgettap uses.
                widgetList = adapter.getKey();
                rows(adapter.getValue(), id);
            }
            return;
        }
        // Throws NotFound, so a provider that is not registered yet is retried like any step.
        nothing("no widget provider " + provider);
    }

    /**
     * The values of a type that the actions of a RemoteViews hold (an adapter's intent, a click template, a row's click
     * response), each with the id of the view that its action is set on.
     */
    private static <T> List<Map.Entry<Integer, T>> held(RemoteViews views, Class<T> type) {
        // Fields are matched by exact type, not by subtype. A failure is printed, and the values
        // read so far are still returned.
        List<Map.Entry<Integer, T>> values = new ArrayList<>();
        try {
            for (Object action : (List<?>) field(views, "mActions")) {
                // Each action's class hierarchy up to Object, since action classes inherit fields.
                for (Class<?> c = action.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (f.getType() != type) continue;
                        f.setAccessible(true);
                        // A null field is skipped. The view id comes from the action's mViewId.
                        if (f.get(action) != null) values.add(Map.entry((Integer) field(action, "mViewId"), type.cast(f.get(action))));
                    }
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Reading stops at the first failure, and the caller gets a shorter list.
            System.out.println("   (no " + type.getSimpleName() + " read: " + e + ")");
        }
        return values;
    }

    /**
     * The launcher's tap on the placed widget's row that shows the text: the row's fill-in intent, sent on the
     * click template of the widget's list as the launcher sends it.
     */
    private boolean widgetTap(String text) throws Exception {
        // Only the first row that shows the text is tried. If it has no response or no matching
        // template, the tap fails.
        for (int i = 0; i < widgetRows.size(); i++) {
            // Rows are split back into their texts, so the match is a whole text and not a
            // substring.
            if (!List.of(widgetRows.get(i).split(" \\| ")).contains(text)) continue;
            // The row's click response is held on one of its views. Only the first response is
            // used.
            List<Map.Entry<Integer, RemoteViews.RemoteResponse>> response = held(widgetRowViews.get(i), RemoteViews.RemoteResponse.class);
            for (Map.Entry<Integer, android.app.PendingIntent> template : held(widgetViews, android.app.PendingIntent.class)) {
                // Only the click template set on the list that the rows came from is used. The key
                // is unboxed for the != comparison.
                if (template.getKey() != widgetList || response.isEmpty()) continue;
                // The launcher sends the template with the row's fill-in intent merged in, as
                // Android fills a list row's click.
                template.getValue().send(RuntimeEnvironment.getApplication(), 0, (Intent) field(response.get(0).getValue(), "mFillIntent"));
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Looks in the class and then in each superclass, since many such fields are declared in a
     * parent. The first match wins.
     */
    private static Object field(Object o, String name) throws ReflectiveOperationException {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The rows (their texts joined by " | ") that the last placed widget's RemoteViews service gave. */
    public List<String> widgetRows = new ArrayList<>();
    /** Those rows' views, and the last placed widget's own. */
    private List<RemoteViews> widgetRowViews = new ArrayList<>();
    /**
     * The RemoteViews that the placed widget last pushed. widgetTap reads its click templates.
     */
    private RemoteViews widgetViews;
    /** The view id of the widget's list that those rows are of. */
    private int widgetList;

    /**
     * Builds the RemoteViews service that the adapter intent names and reads every row its factory
     * gives.
     */
    private void rows(Intent intent, int widgetId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Class<? extends RemoteViewsService> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(RemoteViewsService.class);
        // The widget id from the adapter's intent wins. When it is missing, the placed widget's id
        // is added, as the system does when binding.
        Intent bind = new Intent(intent).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // The service is created but not bound. onGetViewFactory gets the same intent that binding
        // would pass.
        RemoteViewsService service = Robolectric.buildService(cls, bind).create().get();
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(bind);
        // the system calls a widget's factory on a binder thread
        List<RemoteViews> rows = offMain(() -> {
            // The factory's calls come in the system's order: onCreate, onDataSetChanged, then
            // getCount and getViewAt.
            factory.onCreate();
            factory.onDataSetChanged();
            List<RemoteViews> list = new ArrayList<>();
            for (int i = 0; i < factory.getCount(); i++) list.add(factory.getViewAt(i));
            return list;
        });
        System.out.println("   rows of " + cls.getSimpleName() + ": " + rows.size());
        // The rows of an earlier widget are replaced, not added to.
        widgetRows = new ArrayList<>();
        widgetRowViews = rows;
        for (RemoteViews row : rows) {
            List<String> texts = new ArrayList<>();
            // A null row gives an empty entry, so the indexes still line up with widgetRowViews.
            // Each row is inflated into a fresh FrameLayout only to read its texts.
            if (row != null) textsOf(row.apply(app, new android.widget.FrameLayout(app)), texts);
            widgetRows.add(String.join(" | ", texts));
            System.out.println("   - " + String.join(" | ", texts));
        }
    }

    /**
     * Every notification the app has posted and not cancelled.
     */
    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(nm).getAllNotifications();
    }

    /** Title, text and channel of a notification; Android shows none on a channel that does not exist. */
    public static String describe(Notification n) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = n.getChannelId();
        // A notification without a channel, or on a channel that was never created, is marked,
        // since Android would drop it.
        boolean exists = channel != null && nm.getNotificationChannel(channel) != null;
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                + " [channel " + channel + (exists ? "" : ": none, Android would not show it") + "]";
    }

    /** A camera app saves a picture: the file under external storage, its row in the media store. */
    private void picture(String src, String path) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // "DCIM/Camera/a.jpg" is placed under the external storage root, and its folders are
        // created as needed.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.copy(Path.of(src), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The MIME type comes from the extension. An unknown extension gives null and the row goes
        // to the images table.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        boolean video = mime != null && mime.startsWith("video/");
        long now = System.currentTimeMillis();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // "a.jpg" gives the title "a": everything before the last dot.
        row.put(MediaStore.MediaColumns.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        // The bucket id is the hash of the lower-cased parent path. Files in one folder share it,
        // so the app groups them as one album.
        row.put(MediaStore.MediaColumns.BUCKET_ID, String.valueOf(file.getParent().toLowerCase(java.util.Locale.ROOT).hashCode()));
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        // "DCIM/Camera/a.jpg" gives "DCIM/Camera/", and a path without '/' gives "".
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, path.substring(0, path.lastIndexOf('/') + 1));
        // The added and modified dates are in seconds, as MediaStore stores them.
        row.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        // DATE_TAKEN is in milliseconds, as MediaStore stores it.
        row.put(MediaStore.MediaColumns.DATE_TAKEN, now);
        // A video type goes to the video table, and anything else to the images table.
        Uri uri = app.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        System.out.println("   media store: " + uri + " " + file);
    }

    /**
     * Sets the memory info and the low-RAM flag that ActivityManager reports to the app.
     */
    private static void memory(long total, boolean lowRam) {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = total;
        // Half of the total is reported as available: 2 GiB on the 4 GiB device.
        memory.availMem = total / 2;
        memory.lowMemory = lowRam;
        Shadows.shadowOf(am).setMemoryInfo(memory);
        Shadows.shadowOf(am).setIsLowRamDevice(lowRam);
    }

    private static long bytes(String s) {
        // The size is trimmed and upper-cased, so "2g" is the same as "2G".
        s = s.trim().toUpperCase(java.util.Locale.ROOT);
        // The suffixes are binary: K = 1024, M = 1048576, G = 1073741824. With no suffix the
        // number is bytes.
        long unit = s.endsWith("G") ? 1L << 30 : s.endsWith("M") ? 1L << 20 : s.endsWith("K") ? 1L << 10 : 1;
        // A fraction is allowed: "1.5G" gives 1.5 × 1073741824 = 1610612736 bytes, truncated to a
        // long.
        return (long) (Double.parseDouble(unit == 1 ? s : s.substring(0, s.length() - 1)) * unit);
    }

    /** The intent of the launcher activity's static shortcut whose short label is the given one (its android.app.shortcuts XML). */
    private static Intent shortcut(String label) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The shortcuts are declared on the launcher activity, so its meta-data is read.
        ComponentName launcher = pm.getLaunchIntentForPackage(app.getPackageName()).getComponent();
        ActivityInfo info = pm.getActivityInfo(launcher, PackageManager.GET_META_DATA);
        String ns = "http://schemas.android.com/apk/res/android";
        try (XmlResourceParser xml = info.loadXmlMetaData(pm, "android.app.shortcuts")) {
            if (xml == null) return null;
            Intent intent = null;
            boolean match = false;
            for (int e = xml.next(); e != XmlResourceParser.END_DOCUMENT; e = xml.next()) {
                if (e == XmlResourceParser.START_TAG && xml.getName().equals("shortcut")) {
                    int res = xml.getAttributeResourceValue(ns, "shortcutShortLabel", 0);
                    // Each shortcut tag decides whether the tags that follow belong to the wanted
                    // shortcut. The label can be a string resource or literal text.
                    match = label.equals(res != 0 ? app.getString(res) : xml.getAttributeValue(ns, "shortcutShortLabel"));
                } else if (match && e == XmlResourceParser.START_TAG && xml.getName().equals("intent")) {
                    // Each intent tag of the matching shortcut replaces the one before, so a
                    // shortcut with several intents gives its last one.
                    intent = new Intent(xml.getAttributeValue(ns, "action"))
                            .setClassName(xml.getAttributeValue(ns, "targetPackage"), xml.getAttributeValue(ns, "targetClass"));
                    // The data attribute is optional. Without it the intent has no data.
                    String data = xml.getAttributeValue(ns, "data");
                    if (data != null) intent.setData(Uri.parse(data));
                } else if (match && intent != null && e == XmlResourceParser.START_TAG && xml.getName().equals("extra")) {
                    // Extras are added to the intent built so far and are always Strings.
                    intent.putExtra(xml.getAttributeValue(ns, "name"), xml.getAttributeValue(ns, "value"));
                } else if (match && intent != null && e == XmlResourceParser.END_TAG && xml.getName().equals("shortcut")) {
                    // The intent is returned at the end of the matching shortcut. No match, or no
                    // intent in it, gives null.
                    return intent;
                }
            }
        }
        return null;
    }

    /** The device answers the biometric prompt on screen: a recognised finger, one not recognised (the prompt stays), or the person cancels it. */
    private boolean biometric(String answer) throws Exception {
        // The androidx biometric prompt lives in a fragment, so only a FragmentActivity can show
        // one.
        if (!(current instanceof androidx.fragment.app.FragmentActivity)) return false;
        androidx.fragment.app.Fragment prompt = ((androidx.fragment.app.FragmentActivity) current).getSupportFragmentManager()
                .findFragmentByTag("androidx.biometric.BiometricFragment");
        // No prompt fragment under its tag means no prompt is open, and the step retries.
        if (prompt == null) return false;
        // A finger that is not recognised leaves the prompt open for another try.
        if (answer.equals("fail")) {
            java.lang.reflect.Method failed = prompt.getClass().getDeclaredMethod("onAuthenticationFailed");
            failed.setAccessible(true);
            failed.invoke(prompt);
        } else if (answer.equals("ok")) {
            // AuthenticationResult has no public constructor, so it is built through reflection
            // with a null crypto object and the biometric type.
            java.lang.reflect.Constructor<androidx.biometric.BiometricPrompt.AuthenticationResult> result =
                    androidx.biometric.BiometricPrompt.AuthenticationResult.class.getDeclaredConstructor(androidx.biometric.BiometricPrompt.CryptoObject.class, int.class);
            result.setAccessible(true);
            java.lang.reflect.Method succeeded = prompt.getClass().getDeclaredMethod("onAuthenticationSucceeded", androidx.biometric.BiometricPrompt.AuthenticationResult.class);
            succeeded.setAccessible(true);
            // The prompt reports success to the app's callback and closes.
            succeeded.invoke(prompt, result.newInstance(null, androidx.biometric.BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        } else {
            // Any answer other than "ok" or "fail" counts as the person cancelling.
            java.lang.reflect.Method error = prompt.getClass().getDeclaredMethod("onAuthenticationError", int.class, CharSequence.class);
            error.setAccessible(true);
            error.invoke(prompt, androidx.biometric.BiometricPrompt.ERROR_USER_CANCELED, "Cancelled");
        }
        return true;
    }

    /** A finger stroke across a view: down at its left quarter, moves, up at its right quarter. */
    private static void stroke(View v) {
        // Event times start at the current uptime, as real touch events do.
        long t = android.os.SystemClock.uptimeMillis();
        // For a view of 800 by 400 the stroke runs from (200, 200) to (600, 210).
        float y = v.getHeight() / 2f, x0 = v.getWidth() / 4f, x1 = v.getWidth() * 3 / 4f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y, 0));
        // Five moves, 16 ms apart, each drifting 2 px down: x = 280, 360, 440, 520, 600.
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y + i * 2, 0));
        }
        // Lifted 100 ms after the touch began. The drift gives the stroke some height, so it is
        // more than a flat line.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x1, y + 10, 0));
    }

    /** What the app's account authenticator last answered the system's "add account" with (null: nothing yet). */
    public Bundle accountResult;

    /** Settings' "add account": the system binds the app's authenticator, asks it to add one and opens what it returns. */
    private void addAccount(String type) throws Exception {
        // Runs the app's authenticator as the system does for Settings' "add account", then
        // follows what it answers.
        Application app = RuntimeEnvironment.getApplication();
        // The authenticator is found by its action in the app's own manifest.
        ResolveInfo r = app.getPackageManager().resolveService(new Intent("android.accounts.AccountAuthenticator").setPackage(app.getPackageName()), 0);
        if (r == null) {
            nothing("no account authenticator in the manifest");
            return;
        }
        // The app is granted ACCOUNT_MANAGER before its authenticator is bound.
        Shadows.shadowOf(app).grantPermissions("android.permission.ACCOUNT_MANAGER");
        // The service is created, not started. Binding only needs onBind.
        android.app.Service service = Robolectric.buildService(Class.forName(r.serviceInfo.name).asSubclass(android.app.Service.class)).create().get();
        android.accounts.IAccountAuthenticator authenticator = android.accounts.IAccountAuthenticator.Stub.asInterface(
                service.onBind(new Intent("android.accounts.AccountAuthenticator")));
        // Cleared first, so a test can tell this answer apart from an earlier one.
        accountResult = null;
        authenticator.addAccount(new android.accounts.IAccountAuthenticatorResponse.Stub() {
            public void onResult(Bundle result) {
                // An answer that carries an intent opens it, usually a sign-in screen. moved()
                // then puts it in the task.
                Intent intent = result.getParcelable(android.accounts.AccountManager.KEY_INTENT);
                if (intent != null) {
                    // The intent is copied before NEW_TASK is added, so the authenticator's bundle
                    // stays unchanged.
                    app.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
                accountResult = result;
                System.out.println("== account result: " + result);
            }

            public void onRequestContinued() {
            }

            // An error becomes a bundle with the same error keys that AccountManager uses.
            public void onError(int code, String message) {
                accountResult = new Bundle();
                accountResult.putInt(android.accounts.AccountManager.KEY_ERROR_CODE, code);
                accountResult.putString(android.accounts.AccountManager.KEY_ERROR_MESSAGE, message);
                System.out.println("== account result: error " + code + " " + message);
            }
        }, type, null, null, new Bundle());
    }

    private static FirebaseMessagingService messagingService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's messaging service is the one that handles Firebase's MESSAGING_EVENT action.
        // Without one the step finds nothing.
        ResolveInfo r = app.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (r == null) return null;
        // A new service instance is created for each push or token step.
        return (FirebaseMessagingService) Robolectric.buildService(Class.forName(r.serviceInfo.name).asSubclass(android.app.Service.class)).create().get();
    }

    private static void printRows(Cursor c) {
        // A provider that returns no cursor is reported instead of printed as rows.
        if (c == null) {
            System.out.println("   (no cursor)");
            return;
        }
        // The cursor is closed when the try ends.
        try (c) {
            System.out.println("   " + String.join(" | ", c.getColumnNames()));
            while (c.moveToNext()) {
                List<String> row = new ArrayList<>();
                // A blob is shown as "<blob>". A null value prints as "null".
                for (int i = 0; i < c.getColumnCount(); i++) row.add(c.getType(i) == Cursor.FIELD_TYPE_BLOB ? "<blob>" : String.valueOf(c.getString(i)));
                System.out.println("   " + String.join(" | ", row));
            }
        }
    }

    /**
     * Threads that stand in for binder threads, so calls the system makes off the main thread run
     * off it here too.
     */
    private static final ExecutorService BINDER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "binder-thread");
        // Daemon threads do not keep the JVM alive after the last test.
        t.setDaemon(true);
        return t;
    });

    /** Runs a call as the system would, off the main thread, while the main looper keeps running. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // The main looper keeps running while the call waits, so a call that posts to the main
        // thread and waits for it does not block.
        Future<T> f = BINDER.submit(call);
        while (!f.isDone()) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        try {
            // The call's own exception is rethrown as it was thrown. An Error stays wrapped in the
            // ExecutionException.
            return f.get();
        } catch (java.util.concurrent.ExecutionException e) {
            if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
            throw e;
        }
    }

    private static void setField(Object o, String name, Object value) {
        try {
            // Only fields declared on the object's own class are found, not inherited ones.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the browser of the app's web views

    /** The page the app asked for, from the server: same path and query, the server's origin. */
    private String toServer(String url) {
        return server + url.replaceFirst("^[a-z]+://[^/]+", "");
    }

    /** Fetches pages as a browser does; a redirect or page refresh to a non-web URL goes to the app's WebViewClient. */
    private void browse(WebView web, String url) throws Exception {
        // At most 10 redirects or refreshes. A longer chain stops without printing a page.
        for (int hops = 0; hops < 10; hops++) {
            // A URL that is not http, such as the app's own scheme at the end of sign-in, is
            // handed to the WebViewClient as a WebView would.
            if (!url.startsWith("http")) {
                WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
                System.out.println("   web page hands on " + url);
                // The request form is tried first. When it returns false, the older String form is
                // called.
                if (!client.shouldOverrideUrlLoading(web, request(url))) client.shouldOverrideUrlLoading(web, url);
                return;
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are followed by hand, so a redirect to the app's scheme reaches the branch
            // above and is not fetched.
            c.setInstanceFollowRedirects(false);
            int code = c.getResponseCode();
            // Any 3xx status counts as a redirect: 302 / 100 == 3.
            if (code / 100 == 3) {
                // Location is resolved against the current URL, so a relative "/next" keeps the
                // server's origin.
                url = new URL(new URL(url), c.getHeaderField("Location")).toString();
                continue;
            }
            // A page with a status of 400 or more is read from the error stream, so its message is
            // printed.
            String html = read(code >= 400 ? c.getErrorStream() : c.getInputStream());
            // Only an immediate meta refresh, written as content="0;url=...", is followed.
            Matcher refresh = Pattern.compile("http-equiv=\"refresh\" content=\"0;url=([^\"]+)\"").matcher(html);
            if (!refresh.find()) {
                System.out.println("   web page " + url + ": " + html.replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim());
                return;
            }
            // The refresh URL is HTML-escaped inside the attribute, so entities are decoded:
            // "a&amp;b" gives "a&b".
            url = refresh.group(1).replace("&amp;", "&").replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">");
        }
    }

    private static android.webkit.WebResourceRequest request(String url) {
        Uri uri = Uri.parse(url);
        // A main-frame GET that counts as a redirect, with no gesture and no headers, so the
        // client takes it as the page moving on by itself.
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    private static String read(InputStream in) throws Exception {
        // A missing stream, such as an error page without a body, reads as "".
        if (in == null) return "";
        try (in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // The body is decoded as UTF-8 whatever the response declares.
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    // ---- what a person sees

    /** The visible texts of the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Only the activity's own window, without its dialogs.
        textsOf(activity.getWindow().getDecorView().getRootView(), texts);
        return texts;
    }

    /** The visible texts of the screen on top: its dialogs, sheets and popups first, then the activity. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Windows are taken topmost first, so a dialog's texts come before the texts of the screen
        // behind it.
        for (View root : windows()) textsOf(root, texts);
        return texts;
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        // The text of the latest toast shown, or null when there was none.
        return ShadowToast.getTextOfLatestToast();
    }

    private void show(Activity activity) throws Exception {
        // The activity is marked as printed, so start and finishTop do not print it again in the
        // same step.
        shown.add(activity);
        // The activity's own window. Dialogs are handled below.
        View root = activity.getWindow().getDecorView().getRootView();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing()
                ? " (finishing, result " + shadow.getResultCode() + (shadow.getResultIntent() == null ? "" : " " + shadow.getResultIntent()
                + " " + shadow.getResultIntent().getExtras()) + ")" : ""));
        for (String t : texts(activity)) System.out.println("   " + t);
        // Windows over the screen are only listed for the current activity. A covered screen is
        // printed alone.
        if (activity == current) {
            for (View w : windows()) {
                if (w == root) continue;
                List<String> texts = new ArrayList<>();
                textsOf(w, texts);
                System.out.println("   [" + w.getClass().getSimpleName() + " over it] " + String.join(" | ", texts));
                if (Boolean.getBoolean("run.debug")) dump(w, "     ");
            }
        }
        // The latest toast, printed only when it differs from the toast printed last.
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToastShown) {
            lastToastShown = toast;
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Shows the address the app asked its WebView to load.
        View webView = first(root, x -> x instanceof WebView);
        if (webView != null) System.out.println("   web view loads " + Shadows.shadowOf((WebView) webView).getLastLoadedUrl());
        // Without a PNG folder there is no drawing.
        if (pngDir == null) return;
        // A window that was never laid out has no size, so it is drawn at 1080 by 1920.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (activity == current) {
            // A copy of the window list, reversed so the bottom windows are drawn first and the
            // topmost last.
            List<View> over = windows();
            Collections.reverse(over);
            for (View v : over) {
                if (v == root) continue;
                // a dialog or sheet where Android places it (Robolectric lays windows out at the top left), over a dimmed screen
                int gravity = v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                        ? ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).gravity : 0;
                // The window's position as laid out. It is used for the horizontal offset and when
                // gravity gives no vertical position.
                int[] at = new int[2];
                v.getLocationOnScreen(at);
                int vertical = gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
                // Bottom gravity puts a sheet at the bottom edge. Centre gravity puts a dialog
                // half-way: a 600 px dialog on a 1920 px screen starts at y = 660.
                int y = vertical == android.view.Gravity.BOTTOM ? h - v.getHeight() : vertical == android.view.Gravity.CENTER_VERTICAL ? (h - v.getHeight()) / 2 : at[1];
                // Each window darkens everything drawn before it, so a second dialog dims the
                // screen twice.
                canvas.drawColor(0x66000000);
                canvas.save();
                // Horizontal centring: a 900 px dialog on a 1080 px screen moves 90 px right.
                canvas.translate(at[0] + ((gravity & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == android.view.Gravity.CENTER_HORIZONTAL ? (w - v.getWidth()) / 2 : 0), y);
                v.draw(canvas);
                canvas.restore();
            }
        }
        // The folder is created on the first save.
        pngDir.mkdirs();
        // The counter is increased before formatting, so numbering starts at 01.
        File png = new File(pngDir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [" + png.getPath() + "]");
    }

    private static void dump(View v, String indent) {
        // One line per view: class, id name, size and context. The context shows which window or
        // wrapper the view belongs to.
        System.out.println(indent + v.getClass().getName() + " " + idName(v) + " " + v.getWidth() + "x" + v.getHeight() + " " + v.getContext());
        // Children are printed only while the indent is under 16 characters. Starting at 5 spaces
        // and adding 2 per level, that is six levels.
        if (v instanceof ViewGroup && indent.length() < 16) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    private static void textsOf(View v, List<String> texts) {
        // A view that is not visible hides its whole subtree.
        if (!visible(v)) return;
        // Only TextView text is collected, from buttons and fields too. Content descriptions are
        // left out, although tap matches on them.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textsOf(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
