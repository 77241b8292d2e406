/*
 * Creates launcher shortcuts: an upload entry that opens ReceiveExternalFileActivity with a send
 * action, and scan and search entries that open SplashActivity. publishShortcuts calls c.c first,
 * then builds the three shortcuts and passes the list to c.a. clearShortcuts calls only c.c.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;

import androidx.core.graphics.drawable.IconCompat;

import com.selbelor.android.R;
import com.brivivel.android.ui.external.ReceiveExternalFileActivity;
import com.brivivel.android.ui.splash.SplashActivity;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShortcutHelper {

    public static ShortcutInfoCompat buildUploadShortcut(Context context, String shortcutId,
                                                            String shortLabel, String longLabel, int iconResId) {
        Intent shortcutIntent = new Intent(context, ReceiveExternalFileActivity.class);
        shortcutIntent.setAction(Intent.ACTION_SEND);
        Set<String> categoriesIntent = new HashSet<>();
        // The category set is passed to the builder through b; it is not added to the intent
        // itself.
        categoriesIntent.add("com.brivivel.android.ui.external.category.MEDIA_SHARE_TARGET");

        ShortcutInfoCompat.a_2 builder = new ShortcutInfoCompat.a_2(context, shortcutId);
        builder.h(shortLabel);
        builder.c(IconCompat.createWithResource(context, iconResId));
        builder.b(categoriesIntent);
        builder.d(shortcutIntent);
        builder.f(true);
        builder.g(0);
        return builder.a();
    }

    public static ShortcutInfoCompat buildShortcut(Context context, String shortcutId,
                                                            String shortLabel, int iconResId, Intent intent) {
        ShortcutInfoCompat.a_2 builder = new ShortcutInfoCompat.a_2(context, shortcutId);
        builder.h(shortLabel);
        builder.c(IconCompat.createWithResource(context, iconResId));
        builder.g(0);
        builder.f(true);
        builder.d(intent);
        return builder.a();
    }

    public static void publishShortcuts(Context context) {
        ShortcutManagerCompat.c(context);
        List<ShortcutInfoCompat> shortcuts = new ArrayList<>();
        // The same short-label string is passed for both label parameters.
        shortcuts.add(buildUploadShortcut(context, "cd_shortcut_upload",
                context.getString(R.string.shortcut_short_label_upload),
                context.getString(R.string.shortcut_short_label_upload), R.drawable.ic_shortcut_upload));

        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // Both non-upload shortcuts open SplashActivity with ACTION_VIEW, so the SHORTCUT_DRIVE
        // extra, here SHORTCUT_SCAN, is the only value that tells them apart.
        intent.putExtra("SHORTCUT_DRIVE", "SHORTCUT_SCAN");
        shortcuts.add(buildShortcut(context, "cd_shortcut_scan",
                context.getString(R.string.shortcut_short_label_scan),
                R.drawable.ic_shortcut_scanner, intent));

        // A new Intent is built for search instead of reusing the scan Intent with a changed
        // extra.
        intent = new Intent(context, SplashActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("SHORTCUT_DRIVE", "SHORTCUT_SEARCH");
        shortcuts.add(buildShortcut(context, "cd_shortcut_search",
                context.getString(R.string.shortcut_short_label_search),
                R.drawable.ic_shortcut_search, intent));
        // The list is passed in the order upload, scan, search.
        ShortcutManagerCompat.a(context, shortcuts);
    }

    public static void clearShortcuts(Context context) {
        ShortcutManagerCompat.c(context);
    }
}
