/*
 * Seeds two device contacts, signs in and runs "Respaldar ahora" from Settings, then checks the
 * server's Contactos folder for a single vCard that holds both names. It then turns on the daily
 * backup, reopens the screen to see the switch kept, picks today's backup, and restores only Beto.
 * The names helper counts the resulting name rows in the contacts provider.
 */
package com.brivivel.android.ui.contactspreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Contacts backup from Settings: "Respaldar ahora" puts a vCard of the device's two contacts into the
 * server's contacts folder; the backup of today's date lists both, and restoring the one checked
 * writes it into the device's contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsBackupTest {

    @Test
    public void backupListedByDateRestoresCheckedContact() throws Exception {
        Path data = AppDriver.testData();
        AppDriver app = new AppDriver(null, data, null);
        try {
            // The contact step takes name|phone|email; both contacts exist before sign-in, so the
            // backup finds them.
            app.step("contact:Ana|5551234|ana@example.com");
            app.step("contact:Beto|5559876|beto@example.com");
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("tap:Más");
            app.step("tap:Configuración");
            app.step("tap:Respaldo de contactos");
            app.step("tap:Respaldar ahora");
            // This grant answers the contacts permission, and the work step then runs the backup.
            app.step("grant");
            app.step("work");
            // The assertion below repeats this wait's condition: "Restaurar" is shown and "Nunca"
            // no longer is.
            app.lookFor("ContactsPreferenceActivity", "Restaurar", "!Nunca");
            assertTrue(app.texts().toString(), app.texts().contains("Restaurar") && !app.texts().contains("Nunca"));

            List<Path> backups;
            // Files.list is closed by the try; the folder must hold exactly one entry, the backup
            // just made.
            try (var files = Files.list(data.resolve("files/alice/Contactos"))) {
                backups = files.collect(Collectors.toList());
            }
            assertEquals(1, backups.size());
            String vcf = Files.readString(backups.get(0));
            assertTrue(vcf, vcf.contains("FN:Ana") && vcf.contains("FN:Beto"));

            app.step("tap:Respaldar los contactos cada día");
            app.step("back");
            app.step("tap:Respaldo de contactos");
            app.lookFor("ContactsPreferenceActivity");
            assertTrue(app.current.<android.widget.CompoundButton>findViewById(com.selbelor.android.R.id.contacts_automatic_backup).isChecked());
            app.step("tap:Elige la fecha de un respaldo");
            // LocalDate.toString gives the ISO form, such as 2024-03-05, and the backup was made
            // today.
            app.step("date:" + LocalDate.now());
            app.lookFor("ContactListActivity", "Ana", "Beto");
            assertEquals("com.brivivel.android.ui.contactslist.ContactListActivity", app.current.getClass().getName());
            assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Ana", "Beto")));

            // Only Beto is checked, so the restore adds one more Beto (2) while Ana stays at 1.
            app.step("tap:Beto");
            app.step("tap:Restaurar");
            app.step("grant");
            app.step("work");
            assertEquals(2, names("Beto"));
            assertEquals(1, names("Ana"));
        } finally {
            app.stop();
        }
    }

    /**
     * Counts Data rows whose mimetype is StructuredName and whose data1 (the display name) equals
     * the name, so each contact copy counts once.
     */
    private static int names(String name) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{"data1"}, "mimetype = ? AND data1 = ?",
                new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name}, null)) {
            return c.getCount();
        }
    }
}
