/*
 * Checks PropfindDeserializer on a JSON trash listing with two entries. One is a folder with only
 * href and file id; the other is a file with type, size, names, original location and deletion
 * time. The test registers the deserializer for ListResponse on a Gson instance, then compares
 * each parsed TrashFileInfo field with the JSON.
 */
package app.api.json;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.model.ListResponse;
import app.api.model.trash.TrashFileInfo;

/**
 * The trash listing's parser on a folder and a file: what the trash bin's job test never reads (a folder's
 * DIR type, the size, the deletion time) is read here.
 */
@RunWith(RobolectricTestRunner.class)
public class PropfindDeserializerTest {

    @Test
    public void readsTrashListingWithFoldersAndFiles() {
        Gson gson = new GsonBuilder().registerTypeAdapter(ListResponse.class, new PropfindDeserializer()).create();
        String json = "{\"response\":["
                + "{\"href\":\"/remote.php/dav/trashbin/u/trash/docs.d17\",\"oc:fileid\":7},"
                + "{\"href\":\"/remote.php/dav/trashbin/u/trash/a.txt.d18\",\"d:getcontenttype\":\"text/plain\","
                + "\"oc:fileid\":8,\"oc:size\":12,\"nc:trashbin-filename\":\"a.txt\","
                + "\"nc:trashbin-original-location\":\"docs/a.txt\",\"nc:trashbin-deletion-time\":\"1700000000\"}]}";

        ListResponse list = gson.fromJson(json, ListResponse.class);

        assertEquals(2, list.getResponse().size());
        TrashFileInfo folder = list.getResponse().get(0);
        // The folder entry has no content type in the JSON, yet it reads as DIR, so the
        // deserializer supplies that type itself.
        assertEquals("DIR", folder.getContentType());
        // The path keeps what follows the DAV prefix: "/remote.php/dav" is dropped from the href
        // "/remote.php/dav/trashbin/u/trash/docs.d17".
        assertEquals("/trashbin/u/trash/docs.d17", folder.getFilePath());
        TrashFileInfo file = list.getResponse().get(1);
        assertEquals("text/plain", file.getContentType());
        assertEquals(8, file.getFileId());
        assertEquals(12, file.getContentLength());
        assertEquals("a.txt", file.getTrashFileName());
        assertEquals("docs/a.txt", file.getOriginalLocation());
        // The deletion time arrives as a JSON string and is read as a long with the same value,
        // with no change of unit.
        assertEquals(1700000000L, file.getDeletionTime());
    }
}
