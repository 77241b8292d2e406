package com.selbelor.android.run;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer;

/**
 * Does the host's part for the app under Robolectric: starts it as Android would (the Application from
 * the manifest, the launcher activity from the launcher intent), follows each activity that opens,
 * prints its class and visible texts and saves a PNG of it under target/run/, and acts as the browser of
 * the app's WebViews, with the stand-in server as the network: a page the app loads from its configured
 * login URL is fetched from the server's URL instead. Used by {@link AppRun} and the route tests.
 */
public class AppDriver {

    /** How long a screen is watched for the next one it opens. */
    static final long SETTLE_MILLIS = Long.getLong("run.settle", 5000);

    public final String server;
    private final int startedPort;
    private final File pngDir;
    private int screens;
    public Activity current;

    /** serverUrl: the stand-in server's base URL, or null to start one on a free port with data under dataDir. */
    public AppDriver(String serverUrl, Path dataDir, File pngDir) throws Exception {
        if (serverUrl == null || serverUrl.isBlank()) {
            Path users = dataDir.resolve("users.properties");
            if (!Files.exists(users)) {
                Files.createDirectories(dataDir);
                Files.copy(Path.of("stubs/server-data/users.properties"), users);
            }
            startedPort = StandInServer.start(0, dataDir, users);
            server = "http://127.0.0.1:" + startedPort;
        } else {
            startedPort = -1;
            server = serverUrl.replaceAll("/+$", "");
        }
        this.pngDir = pngDir;
        // the device: a phone with 4 GB of memory
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    public void stop() {
        if (startedPort > 0) StandInServer.stop(startedPort);
    }

    /** Starts the launcher activity and follows what it opens. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return current = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** One step as a person would: tap:TEXT, type:TEXT, back, wait:MILLIS, view:URI, web:FORM (a=b&c=d sent to the page). */
    public Activity step(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')).trim() : step.trim();
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        System.out.println("== step " + step);
        switch (verb) {
            case "tap": {
                View v = find(current.getWindow().getDecorView(), arg);
                if (v == null) throw new AssertionError("no view shows '" + arg + "'");
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                break;
            }
            case "type": {
                View focus = current.getCurrentFocus();
                EditText field = focus instanceof EditText ? (EditText) focus : firstField(current.getWindow().getDecorView());
                if (field == null) throw new AssertionError("no text field");
                field.setText(arg);
                break;
            }
            case "back":
                current.onBackPressed();
                break;
            case "wait":
                idle(Long.parseLong(arg.trim()));
                break;
            case "view":
                return current = open(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(current.getPackageName()));
            case "web": {
                WebView web = firstWebView(current.getWindow().getDecorView());
                if (web == null) throw new AssertionError("no web page on " + current.getClass().getName());
                String url = Shadows.shadowOf(web).getLastLoadedUrl();
                browse(web, toServer(url) + (url.contains("?") ? "&" : "?") + arg);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        return current = follow(current);
    }

    /** Lets the main looper and the app's background work run for a while. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private Activity open(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("== intent " + intent + ": no activity of the app handles it");
                return current;
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return follow(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /** Shows the activity, then opens whatever it starts within a few seconds, until nothing new starts. */
    private Activity follow(Activity activity) throws Exception {
        Intent next = null;
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        while (next == null && System.currentTimeMillis() < end) {
            idle(100);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        show(current = activity);
        return current = next == null ? activity : open(next);
    }

    /** The page the app asked for, from the server: same path and query, the server's origin. */
    private String toServer(String url) {
        return server + url.replaceFirst("^[a-z]+://[^/]+", "");
    }

    /** Fetches pages as a browser does; a redirect or page refresh to a non-web URL goes to the app's WebViewClient. */
    private void browse(WebView web, String url) throws Exception {
        for (int hops = 0; hops < 10; hops++) {
            if (!url.startsWith("http")) {
                WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
                System.out.println("   web page hands on " + url);
                if (!client.shouldOverrideUrlLoading(web, request(url))) client.shouldOverrideUrlLoading(web, url);
                return;
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            int code = c.getResponseCode();
            if (code / 100 == 3) {
                url = new URL(new URL(url), c.getHeaderField("Location")).toString();
                continue;
            }
            String html = read(code >= 400 ? c.getErrorStream() : c.getInputStream());
            Matcher refresh = Pattern.compile("http-equiv=\"refresh\" content=\"0;url=([^\"]+)\"").matcher(html);
            if (!refresh.find()) {
                System.out.println("   web page " + url + ": " + html.replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim());
                return;
            }
            url = refresh.group(1).replace("&amp;", "&").replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">");
        }
    }

    private static android.webkit.WebResourceRequest request(String url) {
        Uri uri = Uri.parse(url);
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) return "";
        try (in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** The visible texts of the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView().getRootView(), texts);
        return texts;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        for (String t : texts(activity)) System.out.println("   " + t);
        WebView web = firstWebView(root);
        if (web != null) System.out.println("   web view loads " + Shadows.shadowOf(web).getLastLoadedUrl());
        if (pngDir == null) return;
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        pngDir.mkdirs();
        File png = new File(pngDir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [" + png.getPath() + "]");
    }

    private static void collect(View v, List<String> texts) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (text.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText firstField(View v) {
        if (v instanceof EditText && v.isShown()) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = firstField(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static WebView firstWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = firstWebView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
