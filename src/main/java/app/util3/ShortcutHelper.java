/*
 * Assembles three entries, for upload, scan and search, each with an id, a label, an icon resource
 * and an intent. publishShortcuts calls u3.w_2.f first and builds each entry through one of the
 * two factory methods. It then hands the list to u3.w_2.a in upload, scan, search order. The
 * upload entry targets ReceiveExternalFileActivity with ACTION_SEND. Scan and search open
 * SplashActivity with ACTION_VIEW.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;

import androidx.core.graphics.drawable.IconCompat;

import com.selbelor.android.R;
import com.brivivel.android.ui.external.ReceiveExternalFileActivity;
import com.brivivel.android.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ShortcutHelper {

    public static void refreshShortcuts(Context context) {
        u3.w_2.f(context);
    }

    /**
     * The intent targets ReceiveExternalFileActivity with ACTION_SEND, and the one category added
     * is a MEDIA_SHARE_TARGET string. The builder chain receives true, an icon from iconRes, the
     * label, the categories, the intent and 0, in that order.
     */
    public static u3.q_2 createShortcutInfo(Context context, String id, String label, String longLabel, int iconRes) {
        Intent intent = new Intent(context, ReceiveExternalFileActivity.class);
        intent.setAction(Intent.ACTION_SEND);

        Set<String> categories = new HashSet<>();
        categories.add("com.brivivel.android.ui.external.category.MEDIA_SHARE_TARGET");

        return new u3.q_2.b_2(context, id)
                .f(true)
                .c(IconCompat.createWithResource(context, iconRes))
                .h(label)
                .b(categories)
                .d(intent)
                .g(0)
                .a();
    }

    /**
     * Same builder chain as createShortcutInfo but without a category set, using the caller's
     * intent as given.
     */
    public static u3.q_2 createShortcutInfoWithIntent(Context context, String id, String label, int iconRes, Intent intent) {
        return new u3.q_2.b_2(context, id)
                .f(true)
                .c(IconCompat.createWithResource(context, iconRes))
                .h(label)
                .g(0)
                .d(intent)
                .a();
    }

    public static void publishShortcuts(Context context) {
        // u3.w_2.f runs before any entry is built; it is the same call that refreshShortcuts
        // makes.
        u3.w_2.f(context);
        List<u3.q_2> shortcuts = new ArrayList<>();

        // Subir archivo
        shortcuts.add(createShortcutInfo(
                context,
                "cd_shortcut_upload",
                context.getString(R.string.shortcut_short_label_upload),
                context.getString(R.string.shortcut_short_label_upload),
                R.drawable.ic_shortcut_upload
        ));

        // Escanear documento
        Intent scanIntent = new Intent(context, SplashActivity.class);
        // The scan and search intents are identical apart from the value of the SHORTCUT_DRIVE
        // extra, which is what tells them apart.
        scanIntent.setAction(Intent.ACTION_VIEW);
        scanIntent.putExtra("SHORTCUT_DRIVE", "SHORTCUT_SCAN");
        shortcuts.add(createShortcutInfoWithIntent(
                context,
                "cd_shortcut_scan",
                context.getString(R.string.shortcut_short_label_scan),
                R.drawable.ic_shortcut_scanner,
                scanIntent
        ));

        // Buscador
        Intent searchIntent = new Intent(context, SplashActivity.class);
        searchIntent.setAction(Intent.ACTION_VIEW);
        searchIntent.putExtra("SHORTCUT_DRIVE", "SHORTCUT_SEARCH");
        shortcuts.add(createShortcutInfoWithIntent(
                context,
                "cd_shortcut_search",
                context.getString(R.string.shortcut_short_label_search),
                R.drawable.ic_shortcut_search,
                searchIntent
        ));

        u3.w_2.a(context, shortcuts);
    }
}
