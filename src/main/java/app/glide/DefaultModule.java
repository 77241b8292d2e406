/*
 * Glide module base that leaves builder options unchanged and reports itself enabled.
 */
package app.glide;

import android.content.Context;

public abstract class DefaultModule extends BaseModule {
  public void applyOptions(Context context, com.bumptech.glide.GlideBuilder options) {}

  public boolean isEnabled() {
    return true;
  }
}
