/*
 * Holds one action entry: a code, a title, an intent and a BundleParams target.
 */
package app.presenter.shortcut;

import android.content.Intent;

import app.media.BundleParams;

public class ActionItem {
    public String title;
    public BundleParams target;
    public Intent intent;
    public int code;

    public ActionItem(int code, String title, Intent intent, BundleParams target) {

        this.code = code;
        this.title = title;
        this.intent = intent;
        this.target = target;
    }

    public BundleParams getTarget() {
        return target;
    }

    public int getCode() {
        return code;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Equality looks only at the targets' values, so items with different titles, codes or intents
     * but the same target value are equal; both targets and their values must be non-null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && ActionItem.class == other.getClass()) {
            ActionItem that = (ActionItem) other;
            return (that.getTarget()).getValue().contentEquals(getTarget().getValue());
        } else return false;
    }
}
