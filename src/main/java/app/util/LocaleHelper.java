/*
 * Stores a chosen locale in the default shared preferences and applies it to a Context.
 * applySavedLanguage reads the saved code, turns it into a Locale with getLocaleFromCode and
 * passes it to setLocale, which saves it again and updates the configuration by the path for the
 * API level. Callers must use the Context that comes back, because on API 24 and later it is a new
 * context.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    private static final String SELECTED_LOCALE_KEY = "Locale.Helper.Selected.Language";

    public static Locale getLocaleFromCode(String languageCode) {
        Locale locale = Locale.getDefault();
        if (languageCode != null) {
            // A code without an underscore is matched against countries, not languages: the first
            // available locale whose country equals it, ignoring case, is used, and "br" also
            // requires Portuguese. With no match, the default locale is kept.
            if (languageCode.indexOf("_") == -1) {
                for (Locale loc : Locale.getAvailableLocales()) {
                    if (loc.getCountry().equalsIgnoreCase(languageCode) &&
                            (!languageCode.equalsIgnoreCase("br") || loc.getLanguage().equalsIgnoreCase("pt"))) {
                        locale = loc;
                        break;
                    }
                }
            } else {
                // A code with an underscore is split into language and country, so "pt_BR" becomes
                // Locale("pt", "BR"); any parts after the second are ignored.
                String languageCodes[] = languageCode.split("_");
                locale = new Locale(languageCodes[0], languageCodes[1]);
            }
        }
        return locale;
    }

    public static String getSavedLanguage(Context context, String defaultCode) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefs.getString(SELECTED_LOCALE_KEY, defaultCode);
    }

    public static Context applySavedLanguage(Context context) {
        Locale defaultLocale = Locale.getDefault();
        // Without a saved value, the current default's country, such as "US", is used as the code.
        // setLocale stores Locale.toString(), such as "en_US", so later calls take the underscore
        // path.
        String defaultLanguage = getSavedLanguage(context, defaultLocale.getCountry());
        return setLocale(context, getLocaleFromCode(defaultLanguage));
    }

    public static void saveLanguage(Context context, String languageCode) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(SELECTED_LOCALE_KEY, languageCode);
        editor.apply();
    }

    public static Context setLocale(Context context, Locale locale) {
        saveLanguage(context, locale.toString());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateConfigurationApi24(context, locale);
        } else {
            return updateConfigurationLegacy(context, locale);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Context updateConfigurationApi24(Context context, Locale locale) {
        // Both paths also change the JVM default Locale, which affects every later
        // Locale.getDefault() call in the process.
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    public static Context updateConfigurationLegacy(Context context, Locale locale) {
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
