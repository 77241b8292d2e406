package com.brivivel.android.ui.foldersync;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/** Folders to back up: the all-folders switch turns on every folder of the phone in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class FolderSyncTest {

    @Test
    public void allFoldersSwitchEnablesEveryFolder() throws Exception {
        Path picture = Files.createTempDirectory("pictures").resolve("sun.jpg");
        Files.write(picture, new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        AppDriver app = new AppDriver(null, AppDriver.testData(), null);
        try {
            app.step("picture:" + picture + "=DCIM/Camera/IMG_1.jpg");
            app.step("picture:" + picture + "=Pictures/Viajes/IMG_2.jpg");
            app.signIn("alice", "secret");
            app.step("tap:Más");
            app.step("tap:Configuración");
            app.step("tap:Respalda tus fotos y videos automáticamente");
            app.step("grant");
            app.step("tap:Permitir");
            app.step("tap:Elige qué carpetas del teléfono se respaldan");
            app.step("tap:Respaldar todas las carpetas");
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
