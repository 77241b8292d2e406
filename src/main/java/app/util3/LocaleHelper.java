/*
 * Stores the chosen language in the default SharedPreferences under one key and applies it to a
 * Context. applyStoredLocale reads the stored text, parses it with parseLocale and passes the
 * Locale to setLocale. setLocale writes the locale's toString form back and updates the
 * configuration by API level. Both update paths also change the process-wide default Locale, and
 * on API 24 and above callers must use the returned Context.
 */
package app.util3;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public abstract class LocaleHelper {
    /**
     * Text with '_' splits into language and country, as in "pt_BR". Other text is matched
     * case-insensitively against the country codes of the available locales, and the first hit is
     * returned, with "br" accepted only for Portuguese. Null or no match gives the default locale.
     */
    public static Locale parseLocale(String lang){
        Locale currentLocale = Locale.getDefault();
        if (lang != null){

            if (lang.indexOf("_") != -1) {
                String[] localeSplit = lang.split("_");
                currentLocale = new Locale(localeSplit[0], localeSplit[1]);
            } else{
                for(Locale locale : Locale.getAvailableLocales()){
                    if(locale.getCountry().equalsIgnoreCase(lang)){
                        if (lang.equalsIgnoreCase("br") && !locale.getLanguage().equalsIgnoreCase("pt")){
                            continue;
                        }
                        return locale;
                    }
                }
            }
        }
        return currentLocale;
    }

    /**
     * Defaults to the two-letter default language, while applyStoredLocale defaults to the
     * three-letter ISO code of the system locale.
     */
    public static String getSavedLanguage(Context context) {
        return getPersistedLanguage(context, Locale.getDefault().getLanguage());
    }

    public static String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    public static Context applyStoredLocale(Context context){
        Locale sysLocale = Resources.getSystem().getConfiguration().locale;
        String language = getPersistedLanguage(context, sysLocale.getISO3Language());
        Locale selectedLocale = parseLocale(language);
        return setLocale(context, selectedLocale);
    }

    public static void persistLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        editor.apply();
    }

    public static Context setLocale(Context context, Locale locale) {
        // Locale.toString() gives "lang_COUNTRY" when a country is set, which parseLocale splits
        // back into a Locale.
        persistLanguage(context, locale.toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResourcesApi24(context, locale);
        }
        return updateResourcesLegacy(context, locale);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Context updateResourcesApi24(Context context, Locale locale){
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // createConfigurationContext returns a new Context, and the Context passed in keeps its
        // resources.
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    public static Context updateResourcesLegacy(Context context, Locale locale){
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        // Resources are updated in place, so the same Context is returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
