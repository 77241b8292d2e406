package com.brivivel.android.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The system's documents picker after sign-in: the app's root names the account's root folder, whose
 * children are the files on the server, as the picker lists them when it opens the root; a document opened
 * there gives the file's bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsPickerTest {

    @Test
    public void pickerOpensTheRootWithItsFiles() throws Exception {
        Path data = AppDriver.testData();
        Files.writeString(data.resolve("files/alice/Report.txt"), "numbers");
        Files.createDirectories(data.resolve("files/alice/Docs"));
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.lookFor("MainActivity", "Docs", "Report.txt"); // the provider answers the files the main list has stored
            String authority = RuntimeEnvironment.getApplication().getString(R.string.document_provider_authority);

            List<String> root = query(DocumentsContract.buildRootsUri(authority), DocumentsContract.Root.COLUMN_DOCUMENT_ID);
            assertEquals(1, root.size());
            assertNotEquals("0", root.get(0));
            Uri childrenUri = DocumentsContract.buildChildDocumentsUri(authority, root.get(0));
            List<String> children = query(childrenUri, DocumentsContract.Document.COLUMN_DISPLAY_NAME);
            assertEquals(List.of("Docs", "Report.txt"), children);

            Uri report = DocumentsContract.buildDocumentUri(authority, query(childrenUri, DocumentsContract.Document.COLUMN_DOCUMENT_ID).get(1));
            byte[] opened = Executors.newSingleThreadExecutor().submit(() -> {
                try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(report)) {
                    return in.readAllBytes();
                }
            }).get();
            assertEquals("numbers", new String(opened, StandardCharsets.UTF_8));
        } finally {
            app.stop();
        }
    }

    /** One column of a query, made off the main thread with query arguments, as the picker does. */
    private static List<String> query(Uri uri, String column) throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> {
            List<String> values = new ArrayList<>();
            try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, (Bundle) null, null)) {
                while (c.moveToNext()) values.add(c.getString(c.getColumnIndexOrThrow(column)));
            }
            return values;
        }).get();
    }
}
