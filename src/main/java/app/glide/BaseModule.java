package app.glide;

import android.content.Context;

import com.bumptech.glide.j_2;

public abstract class BaseModule {
  /**
   * No-op by default; subclasses override it to change builder or components.
   */
  public void configure(Context context, com.bumptech.glide.c_2 builder, j_2 components) {}
}
