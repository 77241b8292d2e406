package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class BaseModule {
  /**
   * No-op by default; subclasses override it to change builder or components.
   */
  public void configure(Context context, com.bumptech.glide.Glide builder, Registry components) {}
}
