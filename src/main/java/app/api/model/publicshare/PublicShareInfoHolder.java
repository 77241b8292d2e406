/*
 * Wraps one PublicShareInfo created up front, so getInfo returns non-null until setInfo replaces
 * it, possibly with null.
 */
package app.api.model.publicshare;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;

import app.api.model.ApiStatus;

public class PublicShareInfoHolder {

    public PublicShareInfo info = new PublicShareInfo();

    public PublicShareInfo getInfo() {
        return info;
    }

    public void setInfo(PublicShareInfo info) {
        this.info = info;
    }

    public void setStatus(ApiStatus apiStatus) {
    }
}
