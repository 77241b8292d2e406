/*
 * Callback contract for click, long-click and refresh events on shared items of type PromoType.
 */
package app.actions;

import app.util3.PromoType;

public interface ShareItemListener {
    void onItemClick(PromoType sharedFile);
    void onItemLongClick(PromoType sharedFile);
    void onRefresh();
}
