/*
 * Drives the app through AppDriver to check the More tab after sign-in: the name and quota text,
 * that each listed entry opens the activity class paired with it, that the guide's words reach a
 * 4.5 contrast ratio on the tooltip's background, and that logging out lands on the sign-in screen
 * with no account of the app's type left. Each test builds server data, starts a driver and stops
 * it in finally, so a failing assertion still shuts it down. lookFor waits for a screen or text
 * before the assertions read app.current or app.texts().
 */
package com.brivivel.android.ui.moreoptionsmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.brivivel.android.ui.main.MainActivity;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The More tab after the account refresh: the user's display name, the quota, each entry opening its
 * screen (the three shared lists are SharedListsTest's); the app's guide; and its logout.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreOptionsTest {

    @Test
    public void showsNameAndQuotaAndEachEntryOpensItsScreen() throws Exception {
        Path data = AppDriver.testData();
        // "numbers" is seven bytes, which is where the "7 B" in the expected quota line comes
        // from; changing this content changes that text.
        Files.writeString(data.resolve("files/alice/Report.txt"), "numbers");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("work");
            app.step("tap:Más");
            // Waiting first lets the account refresh finish; each assertion then prints the whole
            // text list when it fails.
            app.lookFor(null, "Alice", "7 B de 5.4 GB usados");
            assertTrue(app.texts().toString(), app.texts().contains("Alice"));
            assertTrue(app.texts().toString(), app.texts().contains("7 B de 5.4 GB usados"));

            // Each pair is an entry's label and its activity class relative to
            // com.brivivel.android.ui; the loop builds the full class name from both.
            String[][] entries = {
                    {"Actividad", "recentactivity.RecentActivityFeedActivity"},
                    {"Contactos", "contactslist.ContactListActivity"},
                    {"Cargas", "upload.UploadsActivity"},
                    {"Liberar espacio", "wipe.WipeActivity"},
                    {"Configuración", "applicationpreferences.PreferencesActivity"},
                    {"Espacio familiar", "externalsite.ExternalSiteActivity"}};
            for (String[] entry : entries) {
                app.step("tap:" + entry[0]);
                app.lookFor("com.brivivel.android.ui." + entry[1]);
                assertEquals(entry[0], "com.brivivel.android.ui." + entry[1], app.current.getClass().getName());
                // Backs out at most three times, stopping as soon as MainActivity is current, so
                // the next entry's tap runs on the More tab; a screen needing more than three
                // backs would leave the next tap on the wrong screen.
                for (int i = 0; i < 3 && !app.current.getClass().getSimpleName().equals("MainActivity"); i++) app.step("back");
            }
        } finally {
            app.stop();
        }
    }

    @Test
    public void guideShowsWordsThatReadOnItsDarkBackground() throws Exception {
        // the guide starts for an account without a plan (the shipped users), once its read-only notice was seen
        Path data = Files.createTempDirectory("server");
        // The server data is built by hand rather than with testData(): an empty files folder for
        // alice and only the users file copied from stubs/server-data.
        Files.createDirectories(data.resolve("files/alice"));
        Files.copy(Path.of("stubs/server-data/users.properties"), data.resolve("users.properties"));
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("tap:OK");
            app.step("tap:Más");
            app.step("tap:Ver la guía de la app");
            app.lookFor("MainActivity", "Más opciones y configuración");
            // The guide's words are read from the tooltip view held in MainActivity's wizardPrompt
            // field.
            TextView words = ((MainActivity) app.current).wizardPrompt.findViewById(R.id.tvWelcomeWizard);
            // the tooltip's see-through black over a white screen
            int background = ColorUtils.compositeColors(app.current.getColor(R.color.wizard_background_layout), Color.WHITE);
            // calculateContrast throws for a translucent background, which is why the tooltip
            // colour was first composited over opaque white.
            assertTrue(ColorUtils.calculateContrast(words.getCurrentTextColor(), background) >= 4.5);
        } finally {
            app.stop();
        }
    }

    @Test
    public void logoutReturnsToSignInWithTheAccountGone() throws Exception {
        AppDriver app = new AppDriver(null, AppDriver.testData(), null);
        try {
            app.signIn("alice", "secret");
            app.step("tap:Más");
            app.step("tap:Cerrar sesión");
            app.step("tap:Aceptar");

            app.lookFor("AuthenticatorActivity");
            assertEquals("com.brivivel.android.ui.authentication.AuthenticatorActivity", app.current.getClass().getName());
            Application context = RuntimeEnvironment.getApplication();
            // Zero accounts of the app's account type means the logout removed alice's account,
            // not just the screen.
            assertEquals(0, AccountManager.get(context).getAccountsByType(context.getString(R.string.account_type)).length);
        } finally {
            app.stop();
        }
    }
}
