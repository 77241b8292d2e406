/*
 * Base for activities driven by a web page: WebEventBridge is a JavaScript-callable object whose
 * execute(id, jsonData) forwards page events to the view model's onWebEvent, logging any exception
 * instead of letting it escape.
 */
package com.brivivel.android.ui.base.web;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.brivivel.android.ui.base.mvvm.BaseActivity;

import app.ui.mvvm.BottomSheetView;
import g.l.a.k.c.webevents.WebEventContract;

public abstract class BaseWebActivity<VM extends WebEventContract> extends BaseActivity<VM> implements BottomSheetView {

    public static final String TAG = BaseWebActivity.class.getName();

    public class WebEventBridge {

        @JavascriptInterface
        public void execute(String id, String jsonData) {
            try {
                getViewModel().onWebEvent(id, jsonData);
            } catch (Exception e) {
                Log.e(TAG, "WebEvent", e);
            }

        }
    }

}
