package util

import app.util3.ViewUtils

/**
 * True while a second tap falls inside the double-tap window (ViewUtils.CLICK_INTERVAL_MS) after
 * the tap accepted at lastClickTime (System.currentTimeMillis()).
 */
fun isClickTooSoon(lastClickTime: Long): Boolean =
    System.currentTimeMillis() - lastClickTime < ViewUtils.CLICK_INTERVAL_MS
