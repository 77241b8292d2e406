package scratch;

import static scratch.ShareScratch.*;
import com.selbelor.android.run.AppDriver;

public class Script {
    static String[] t = new String[4];
    static String tok(String j) { return j.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1"); }
    public static void setup() throws Exception {
        share("bob", "/Plans.txt", 0, "alice", 19, null);
        share("bob", "/Trip", 0, "alice", 31, null);
        share("alice", "/Photos/sun.png", 0, "bob", 19, null);
        share("alice", "/Docs", 0, "carol", 31, null);
        share("alice", "/Photos/moon.png", 3, null, 1, null);
        share("alice", "/Photos", 3, null, 1, null);
        t[1] = tok(share("bob", "/Plans.txt", 3, null, 1, null));
        t[2] = tok(share("bob", "/Trip", 3, null, 15, null));
        t[3] = tok(share("bob", "/Budget.txt", 3, null, 1, "secret123"));
    }
    static void pick(String path) throws Exception {
        java.io.File f = new java.io.File(path);
        android.content.Intent data = new android.content.Intent().setData(android.net.Uri.parse("content://other.app.files" + f.getAbsolutePath()));
        for (androidx.fragment.app.Fragment top : ((androidx.fragment.app.FragmentActivity) d.current).getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment c : all(top)) if (c instanceof app.beltevex.BelteVexFragment) {
                System.out.println("PICK into " + c);
                c.onActivityResult(((app.beltevex.BelteVexFragment) c).requestCode, android.app.Activity.RESULT_OK, data);
            }
        AppDriver.idle(2000);
    }
    static java.util.List<androidx.fragment.app.Fragment> all(androidx.fragment.app.Fragment f) {
        java.util.List<androidx.fragment.app.Fragment> l = new java.util.ArrayList<>(); l.add(f);
        if (f.isAdded()) for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) l.addAll(all(c));
        return l;
    }
    public static void run() throws Exception {
        for (String s : System.getProperty("steps", "").split(";")) {
            for (int i = 1; i < 4; i++) s = s.replace("{T" + i + "}", d.server + "/s/" + t[i]); s = s.replace("{S}", d.server);
            if (s.startsWith("PICK:")) { pick(s.substring(5)); continue; }
            if (!s.isBlank()) d.step(s);
        }
    }
}
