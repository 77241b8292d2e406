/*
 * Builds the home-screen widget for each widget id by binding its stack view to a remote adapter
 * served by QuotaWidgetService and attaching a broadcast template that sends item taps back to
 * this provider with the custom action. onUpdate drives updateWidget once per id. onReceive lets
 * the base provider dispatch the framework widget broadcasts and does nothing extra for the custom
 * action.
 */
package com.brivivel.android.ui.widget.quota;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;

/**
 * Implementation of App Widget functionality.
 */
public final class QuotaWidget extends AppWidgetProvider {
    public final String action = "com.brivivel.android.QUOTA_ACTION";
    public final String className = QuotaWidget.class.getName();


    public final void updateWidget(Context context, AppWidgetManager appWidgetManager,
                              int appWidgetId) {
        // Construct the RemoteViews object
        Intent intent = new Intent(context, QuotaWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intent.filterEquals ignores extras, so putting the intent's own URI into its data makes
        // the adapter intents for different widget ids distinct; without this, every widget would
        // share one bound adapter.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.quota_widget_layout);

        remoteViews.setRemoteAdapter(R.id.stack_view, intent);
        // The empty view is shown in place of the stack while the adapter reports no items.
        remoteViews.setEmptyView(R.id.stack_view, R.id.empty_view);
        Intent intentFB = new Intent(context, QuotaWidget.class);
        intentFB.setAction(action);
        intentFB.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent pendingIntentFB = PendingIntent.getBroadcast(context, 0x7561, intentFB,
                PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
        // Each tapped item in the stack view is merged into this template broadcast, which targets
        // this provider with the custom action.
        remoteViews.setPendingIntentTemplate(R.id.stack_view, pendingIntentFB);
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }



    @Override
     public void onReceive(Context context, Intent intent) {
         // The base class turns the standard widget broadcasts into the onUpdate, onEnabled and
         // onDisabled calls below, so it must run before any custom handling.
         super.onReceive(context, intent);
         if (intent.getAction() != null) {
             if (intent.getAction().equals(action)) {
                 // No extra handling for the widget's own broadcast
             }
         }
     }


     @Override
     public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
         // Each check throws with the parameter's name if a framework argument is null.
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
         Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");

         // An empty id array updates nothing.
         for (int appWidgetId : appWidgetIds) {
             updateWidget(context, appWidgetManager, appWidgetId);
         }
     }

    @Override
    public void onEnabled(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
        // Enter relevant functionality for when the last widget is disabled
    }
}
