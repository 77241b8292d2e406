/*
 * Puts two pictures on the device in separate folders, signs in, opens the automatic backup
 * settings and turns on the all-folders switch, then reads the app's syncedfolder table directly.
 * The driver is stopped in finally, even when a step or assertion fails.
 */
package com.brivivel.android.ui.foldersync;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Folders to back up: the all-folders switch turns on every folder of the phone in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class FolderSyncTest {

    @Test
    public void allFoldersSwitchEnablesEveryFolder() throws Exception {
        AppDriver app = new AppDriver(null, AppDriver.testData(), null);
        try {
            // Each picture step names a source image and a device path, so the Camera and Viajes
            // folders hold one picture each.
            app.step("picture:src/main/res/drawable/file.png=DCIM/Camera/IMG_1.jpg");
            app.step("picture:src/main/res/drawable/file.png=Pictures/Viajes/IMG_2.jpg");
            app.signIn("alice", "secret");
            app.step("tap:Más");
            app.step("tap:Configuración");
            app.step("tap:Respalda tus fotos y videos automáticamente");
            app.step("grant");
            app.step("tap:Permitir");
            app.step("tapin:Camera/swtEnable");
            app.step("tap:Respaldar todas las carpetas");
            // The query returns SUM(enabled) and COUNT(*): 2 and 2 means both folder rows exist
            // and both are enabled, and with one row off the sum would be 1.
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.current.getDatabasePath("filelist").getPath(), null, 0);
                 Cursor c = db.rawQuery("SELECT SUM(enabled), COUNT(*) FROM syncedfolder", null)) {
                c.moveToFirst();
                assertEquals(2, c.getInt(1));
                assertEquals(2, c.getInt(0));
            }
        } finally {
            app.stop();
        }
    }
}
