/*
 * Supplies the collection adapter for the quota widget's stack view: each bound intent, which
 * carries the widget id, gets a new QuotaRemoteViewsFactory built on the application context.
 */
package com.brivivel.android.ui.widget.quota;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import kotlin.jvm.internal.Intrinsics;

import app.widget.quota.QuotaRemoteViewsFactory;

public final class QuotaWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        final Context context = this.getApplicationContext();
        return new QuotaRemoteViewsFactory(context, intent);
    }
}
