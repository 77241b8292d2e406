package scratch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/** Scratch: not committed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScratch {
    public static AppDriver d;

    public static void dump(View v, String ind) {
        if (!v.isShown()) return;
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : v instanceof androidx.recyclerview.widget.RecyclerView ? " items=" + (((androidx.recyclerview.widget.RecyclerView) v).getAdapter() == null ? "none" : ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount()) + " lm=" + ((androidx.recyclerview.widget.RecyclerView) v).getLayoutManager() : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + t + " " + v.getWidth() + "x" + v.getHeight() + (v.isClickable() ? " C" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static void dumpFragments(androidx.fragment.app.FragmentManager fm, String ind) {
        for (Fragment f : fm.getFragments()) {
            System.out.println(ind + "# fragment " + f.getClass().getName() + (f.isVisible() ? "" : " (hidden)"));
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) dump(((DialogFragment) f).getDialog().getWindow().getDecorView(), ind + "  ");
            if (f.isAdded()) dumpFragments(f.getChildFragmentManager(), ind + " ");
        }
    }

    public static void dumpAll(Activity a) {
        System.out.println("#### " + a.getClass().getName());
        dump(a.getWindow().getDecorView(), "");
        if (a instanceof FragmentActivity) dumpFragments(((FragmentActivity) a).getSupportFragmentManager(), "");
        for (android.app.Dialog dl : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (dl.isShowing()) { System.out.println("# dialog " + dl); dump(dl.getWindow().getDecorView(), "  "); }
    }

    public static View byIdAny(Activity a, String name) {
        View v = byId(a, name);
        if (v != null || !(a instanceof FragmentActivity)) return v;
        return inDialogs(((FragmentActivity) a).getSupportFragmentManager(), a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    static View inDialogs(androidx.fragment.app.FragmentManager fm, int id) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) { View v = ((DialogFragment) f).getDialog().getWindow().getDecorView().findViewById(id); if (v != null) return v; }
            if (f.isAdded()) { View v = inDialogs(f.getChildFragmentManager(), id); if (v != null) return v; }
        }
        return null;
    }

    public static View byId(Activity a, String name) {
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        return a.getWindow().getDecorView().findViewById(id);
    }

    public static OCFile file(String path) {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        return app.cache.getRemoteDataSource().getFileByPath(path).blockingGet();
    }

    public static String http(String method, String path, String user, String body) throws Exception {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(d.server + path)
            .header("Authorization", okhttp3.Credentials.basic(user, "secret")).header("OCS-APIREQUEST", "true").header("Accept", "application/json");
        b.method(method, body == null ? (method.equals("POST") || method.equals("PUT") ? okhttp3.RequestBody.create(new byte[0]) : null) : okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json")));
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(b.build()).execute()) { return r.body().string(); }
    }

    public static long id(String user, String path) throws Exception {
        String j = http("PROPFIND", "/remote.php/webdav" + path, user, null);
        com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(j).getAsJsonObject();
        for (com.google.gson.JsonElement e : o.getAsJsonArray("response")) {
            String href = e.getAsJsonObject().get("href").getAsString();
            if (href.replaceAll("/$", "").endsWith(path)) return e.getAsJsonObject().get("oc:fileid").getAsLong();
        }
        throw new AssertionError(j);
    }

    public static String share(String user, String path, int type, String with, int perms, String password) throws Exception {
        String b = "{\"file_id\":" + id(user, path) + ",\"share_type\":" + type + (with == null ? "" : ",\"share_with\":\"" + with + "\"") + ",\"share_permissions\":" + perms + (password == null ? "" : ",\"share_password\":\"" + password + "\"") + "}";
        return http("POST", "/ocs/v1.php/apps/amx_filesharing/api/v3/shares?format=json", user, b);
    }

    public static android.app.Activity start(Intent intent) throws Exception {
        if (intent.getComponent() == null) intent.setClassName(RuntimeEnvironment.getApplication(), "com.brivivel.android.ui.splash.SplashActivity");
        Class<? extends android.app.Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        android.app.Activity a = Robolectric.buildActivity(c, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            AppDriver.idle(100);
            Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
            if (next == null) next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) { System.out.println("STARTS " + next); if (next.getComponent() == null) return a; return start(next); }
        }
        d.current = a;
        dumpAll(a);
        return a;
    }

    @Test
    public void run() throws Exception {
        d = new AppDriver(System.getProperty("run.server"), Path.of("target/run/server-data"), new File("target/run"));
        try {
            d.launch();
            if (System.getProperty("setup") != null) Class.forName("scratch.Script").getMethod("setup").invoke(null);
            d.step("web:user=" + System.getProperty("u", "alice") + "&password=secret");
            String script = System.getProperty("scratch", "");
            Class.forName("scratch.Script").getMethod("run").invoke(null);
        } finally {
            d.stop();
        }
    }
}
