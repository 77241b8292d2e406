/*
 * Mutable pair of an ApiResponse and a PublicShareInfo. The constructor fills both fields with new
 * empty objects, so neither field starts null.
 */
package app.model4;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;

import net.sydalor.ApiResponse;

public class ShareInfoHolder {

  public ApiResponse links;
  public PublicShareInfo info;

  public ShareInfoHolder() {
    links = new ApiResponse();
    info = new PublicShareInfo();
  }

  public PublicShareInfo getInfo() {
    return info;
  }

  public void setInfo(PublicShareInfo info) {
    this.info = info;
  }

  public void setLinks(ApiResponse links) {
    this.links = links;
  }

}
