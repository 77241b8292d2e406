/*
 * Stores the chosen locale in the default SharedPreferences and applies it to a Context. setLocale
 * always saves the locale's string form before applying it. localeFromCode turns either a bare
 * country code or a language_country pair back into a Locale.
 */
package app.util2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static Locale localeFromCode(String languageCode) {
        Locale locale = Locale.getDefault();
        if (languageCode != null) {
            // Without an underscore, the code is compared with the country codes of the available
            // locales, ignoring case, and the first match wins; for br, only a Portuguese locale
            // is accepted. No match, like a null code, keeps the default locale.
            if (languageCode.indexOf("_") == -1) {
                for (Locale loopLocale : Locale.getAvailableLocales()) {
                    if (loopLocale.getCountry().equalsIgnoreCase(languageCode)) {
                        if (languageCode.equalsIgnoreCase("br") && !loopLocale.getLanguage()
                                .equalsIgnoreCase("pt")) {
                            continue;
                        }
                        return loopLocale;
                    }
                }
            }
            else {
                // With an underscore, the first two parts become language and country, so pt_BR
                // gives Locale("pt", "BR"). A code ending in the underscore splits into one part
                // and throws ArrayIndexOutOfBoundsException.
                String[] loopArray = languageCode.split("_");
                locale = new Locale(loopArray[0], loopArray[1]);
            }
        }
        return locale;
    }

    public static String getPersistedLanguage(Context context, String locale) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE, locale);
    }

    public static Context applySavedLocale(Context context) {
        String language = LocaleHelper.getPersistedLanguage(context,
                Resources.getSystem().getConfiguration().locale.getISO3Language());
        Locale locale = localeFromCode(language);
        return LocaleHelper.setLocale(context, locale);
    }

    public static void persistLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();
    }

    public static Context setLocale(Context context, Locale locale) {
        LocaleHelper.persistLanguage(context, locale.toString());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateConfigurationApi24(context, locale);
        }

        return updateConfigurationLegacy(context, locale);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Context updateConfigurationApi24(Context context, Locale locale) {
        // Both paths change the process-wide default Locale as well as the configuration.
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        // Returns a new Context, and the locale takes effect only when the caller uses that
        // returned object.
        return context.createConfigurationContext(config);
    }

    public static Context updateConfigurationLegacy(Context context, Locale locale) {
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        // Older releases update the existing Resources in place and return the same Context.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

}
