/*
 * Hands out the AppRoomDatabase returned by AppModule.getDatabase on every get call. Whether one
 * database object is shared depends on getDatabase, since nothing is cached here.
 */
package app.di.factory;

import com.brivivel.android.data.db.AppRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppRoomDatabaseFactory implements Factory<AppRoomDatabase> {
  public final AppModule module;

  public AppRoomDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppRoomDatabase get() {
    return proxyProvide(module);
  }

  public static AppRoomDatabaseFactory create(AppModule module) {
    return new AppRoomDatabaseFactory(module);
  }

  /**
   * A null database becomes a NullPointerException with the quoted message, so get never returns
   * null.
   */
  public static AppRoomDatabase proxyProvide(AppModule instance) {
    return Preconditions.checkNotNull(instance.getDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
