/*
 * Declares the callback that delivers a named web event with its payload.
 */
package g.l.a.k.c.webevents;

import app.ui.mvvm.FileViewModel;

public interface WebEventContract<V> extends FileViewModel<V> {

    void onWebEvent(String eventName, String data);
}
