/*
 * Three tests drive the Settings screen through AppDriver. The first sets every switch, relaunches
 * behind the biometric lock and reads the switches back. The second turns auto upload off and on
 * again and watches the dependent switches and the pendingfile queue. The third opens each account
 * row's web page and checks its URL against the test server. The switchOf and queuedUploads
 * helpers read state straight from the activity in front and from the app's database.
 */
package com.brivivel.android.ui.applicationpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.brivivel.android.ui.externalsite.ExternalSiteActivity;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Settings: its switches keep what the person chose across a relaunch; its rows open their screens and pages. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Looks the id up in whatever activity is in front; the result is null when that screen lacks
     * the view, and a ClassCastException is thrown when the view is not a CompoundButton.
     */
    private CompoundButton switchOf(AppDriver app, int id) {
        return app.current.findViewById(id);
    }

    @Test
    public void switchesPersistAcrossRelaunch() throws Exception {
        AppDriver app = new AppDriver(null, AppDriver.testData(), null);
        try {
            // Puts an image into the device's camera folder, so auto upload has a picture to find
            // once it is on.
            app.step("picture:src/main/res/drawable/file.png=DCIM/Camera/IMG_1.jpg");
            app.signIn("alice", "secret");
            app.step("tap:Más");
            app.step("tap:Configuración");
            app.step("tap:Elige qué carpetas del teléfono se respaldan");
            // While auto upload is still off, the folder row leaves Settings in front; near the
            // end of this test, with auto upload on, the same row opens FolderSyncActivity.
            assertEquals(PreferencesActivity.class, app.current.getClass());
            // Turning auto upload on asks for the storage permission ("grant"), then for the offer
            // ("Permitir") and the folder confirmation ("OK").
            app.step("tap:Respalda tus fotos y videos automáticamente");
            app.step("grant");
            app.step("tap:Permitir");
            app.step("tap:OK");
            // The Wi-Fi-only switch starts on, so this one tap leaves it off, as checked after the
            // relaunch.
            app.step("tap:Sube tus archivos solo cuando estés en una red Wi-Fi");
            app.step("tap:Sube tus archivos también en roaming");
            app.step("tap:Mueve tus capturas de pantalla a una carpeta");
            // Picks the screenshots folder; the label check below expects "/" as the chosen
            // folder.
            app.step("tapid:btnPick");
            app.step("tap:Pide tu huella o tu PIN al abrir la app");
            // After a failed try the prompt stays, so the following "ok" can still turn the lock
            // on.
            app.step("biometric:fail"); // the prompt stays up for another try
            app.step("biometric:ok");

            // After the relaunch the lock asks first. Cancelling leaves the unlock screen, whose
            // "Desbloquear" asks again before Settings can be reached.
            app.step("relaunch");
            app.step("biometric:cancel");
            app.step("tap:Desbloquear");
            app.step("biometric:ok");
            app.step("tap:Más");
            app.step("tap:Configuración");

            // Waits for Settings to be in front before any switch is read, since switchOf only
            // looks in the current activity.
            app.lookFor("PreferencesActivity");
            assertTrue(switchOf(app, R.id.swPreferenceEnableAutoUpload).isChecked());
            assertFalse(switchOf(app, R.id.swPreferenceUploadOnWifi).isChecked());
            assertTrue(switchOf(app, R.id.swPreferenceUploadOnRoaming).isChecked());
            assertTrue(switchOf(app, R.id.swPreferenceScreenShots).isChecked());
            assertTrue(switchOf(app, R.id.swPreferenceBiometricAuthentication).isChecked());
            // The screenshots switch shows the chosen folder in its own text.
            assertEquals("Tus capturas de pantalla se guardan en /", switchOf(app, R.id.swPreferenceScreenShots).getText().toString());
            app.step("tap:Respalda y restaura los contactos de tu teléfono");
            app.lookFor("ContactsPreferenceActivity");
            assertEquals("com.brivivel.android.ui.contactspreference.ContactsPreferenceActivity", app.current.getClass().getName());
            app.step("back");
            app.step("tap:Elige qué carpetas del teléfono se respaldan");
            app.lookFor("FolderSyncActivity");
            assertEquals("com.brivivel.android.ui.foldersync.FolderSyncActivity", app.current.getClass().getName());
        } finally {
            app.stop();
        }
    }

    /**
     * Opens the app's "filelist" database directly (flag 0 is read-write) and counts the rows of
     * pendingfile; try-with-resources closes it after each count.
     */
    private long queuedUploads(AppDriver app) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.current.getDatabasePath("filelist").getPath(), null, 0)) {
            return DatabaseUtils.queryNumEntries(db, "pendingfile");
        }
    }

    /** Off here leaves what the uploads screen's off leaves: roaming and screenshots off, no queued picture. */
    @Test
    public void autoUploadOffClearsRoamingScreenshotsAndQueue() throws Exception {
        AppDriver app = new AppDriver(null, AppDriver.testData(), null);
        try {
            app.step("picture:src/main/res/drawable/file.png=DCIM/Camera/IMG_1.jpg");
            app.signIn("alice", "secret");
            app.step("tap:Más");
            app.step("tap:Configuración");
            app.step("tap:Respalda tus fotos y videos automáticamente");
            app.step("grant");
            app.step("tap:Permitir");
            app.step("tap:OK");
            app.step("tap:Sube tus archivos también en roaming");
            app.step("tap:Mueve tus capturas de pantalla a una carpeta");
            app.step("tapid:btnPick");
            app.step("work");
            // With one camera picture on the device, the work step leaves exactly one queued
            // upload.
            assertEquals(1, queuedUploads(app));

            app.step("tap:Respalda tus fotos y videos automáticamente");
            // Clearing the queue is not immediate, so this waits until the count reaches 0 before
            // asserting it.
            app.lookFor("no queued picture", () -> queuedUploads(app) == 0);
            assertEquals(0, queuedUploads(app));
            // No "grant" step this time, because the permission from the first switch-on is still
            // held; "Permitir" now leads to FolderSyncActivity.
            app.step("tap:Respalda tus fotos y videos automáticamente");
            app.step("tap:Permitir");
            app.lookFor("FolderSyncActivity");
            assertEquals("com.brivivel.android.ui.foldersync.FolderSyncActivity", app.current.getClass().getName());
            app.step("tap:OK");
            app.lookFor("PreferencesActivity");
            assertTrue(switchOf(app, R.id.swPreferenceEnableAutoUpload).isChecked());
            // Roaming and screenshots were on before the switch-off, and they stay off after auto
            // upload is turned back on.
            assertFalse(switchOf(app, R.id.swPreferenceUploadOnRoaming).isChecked());
            assertFalse(switchOf(app, R.id.swPreferenceScreenShots).isChecked());
        } finally {
            app.stop();
        }
    }

    @Test
    public void accountPagesOpenWithTheServersUrlForEachKindOfRow() throws Exception {
        AppDriver app = new AppDriver(null, AppDriver.testData(), null);
        try {
            app.signIn("alice", "secret");
            app.step("tap:Más");
            app.step("tap:Configuración");
            // Each row label is paired with the path that its page must start with, after the
            // server's base URL.
            String[][] pages = {{"Aumenta tu espacio", "/external/plans"}, {"Cambia tu contraseña", "/external/change-password"},
                    {"Ayuda", "/external/help"}};
            for (String[] page : pages) {
                app.step("tap:" + page[0]);
                app.lookFor("ExternalSiteActivity");
                assertEquals(page[0], ExternalSiteActivity.class, app.current.getClass());
                WebView web = app.current.findViewById(R.id.webView);
                // startsWith accepts anything the page adds after the path; the message shows the
                // URL actually loaded.
                assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().startsWith(app.server + page[1]));
                // Going home returns to Settings, so the next row can be tapped.
                app.step("menu:home");
            }
        } finally {
            app.stop();
        }
    }
}
