/*
 * Supplies MainApp with its data component by assigning it straight to the cache field.
 */
package app.injection;

import com.brivivel.android.MainApp;

import app.data.di.AppDataComponent;

import dagger.MembersInjector;

public abstract class MainAppInjector implements MembersInjector<MainApp>
{

    public static void injectCache(MainApp instance, AppDataComponent cache)
    {
        instance.cache = cache;
    }

}
