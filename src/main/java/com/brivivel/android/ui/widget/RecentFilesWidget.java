package com.brivivel.android.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.selbelor.android.R;
import com.brivivel.android.ui.splash.SplashActivity;

import deeplink.DeepLinkResolver;

/**
 * Implementation of App Widget functionality.
 */
public class RecentFilesWidget extends AppWidgetProvider {

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Construct the RemoteViews object
        Intent intent = new Intent(context, StackWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Setting the intent's own URI as its data makes intents for different widget ids unequal,
        // so each widget gets its own adapter instead of sharing one.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.recent_files_widget_layout);
        views.setRemoteAdapter(R.id.stack_view, intent);

        // The empty view is displayed when the collection has no items.
        views.setEmptyView(R.id.stack_view, R.id.empty_view);

        // Here we setup the intent which is broadcast back to this widget
        // when an item of the collection is touched.
        Intent toastIntent = new Intent(context, RecentFilesWidget.class);
        // Set the action for the intent.
        // When the user touches a particular view, it will have the effect of
        // broadcasting TOAST_ACTION.
        toastIntent.setAction("com.brivivel.android.TOAST_ACTION");
        toastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The data comes from the adapter intent, which carries the widget id. This gives each
        // widget a distinct PendingIntent even though all share request code 0.
        toastIntent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        // From Android 12 an explicit mutability flag is required. The intent must be mutable so
        // each item's fill-in intent can add its extras to this template.
        PendingIntent toastPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getBroadcast(context, 0, toastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE)
                : PendingIntent.getBroadcast(context, 0, toastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Items supply fill-in intents that are merged into this template when touched.
        views.setPendingIntentTemplate(R.id.stack_view, toastPendingIntent);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Lets the base class route standard widget broadcasts, such as updates, to onUpdate.
        super.onReceive(context, intent);
        if (intent.getAction() != null) {
            new StringBuilder().append("onReceive: ").append(intent.getAction());
            if (intent.getAction().equals("com.brivivel.android.TOAST_ACTION")) {
                intent.getExtras();
                // A missing extra gives 0, which is still used to build the link.
                long remoteFileId = intent.getLongExtra("com.brivivel.android.EXTRA_REMOTE_ID", 0);
                Intent return_intent = new Intent(context, SplashActivity.class);
                // Required because the activity is started from a receiver context rather than
                // from an activity.
                return_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri myUri = Uri.parse("https://test-portal.example/files?id=" + remoteFileId);
                return_intent.putExtra("SelbeLor_Link", new DeepLinkResolver().setUri(myUri).build());
                context.startActivity(return_intent);

            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
