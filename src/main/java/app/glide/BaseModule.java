package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class BaseModule implements com.bumptech.glide.module.GlideModule {
  /**
   * No-op by default; subclasses override it to change builder or components.
   */
  public void configure(Context context, com.bumptech.glide.Glide builder, Registry components) {}

  /**
   * Glide's manifest modules are called here; it hands on to configure.
   */
  @Override
  public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
    configure(context, glide, registry);
  }
}
