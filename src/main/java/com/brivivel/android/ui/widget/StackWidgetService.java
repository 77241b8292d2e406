/*
 * Gives the widget's collection view its items through a FileStackWidgetFactory built from the
 * application context and the bound intent.
 */
package com.brivivel.android.ui.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.FileStackWidgetFactory;

public class StackWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new FileStackWidgetFactory(this.getApplicationContext(), intent);
    }
}
