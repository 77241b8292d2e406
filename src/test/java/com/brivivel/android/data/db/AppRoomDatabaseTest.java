package com.brivivel.android.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import app.db.model.FileEntry;
import app.upload2.UploadStatus;
import app.util3.FileSorter;

import com.brivivel.android.data.db.room.model.OCFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppRoomDatabaseTest {
    private AppRoomDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private static OCFile file(String path, long id, String mimeType) {
        OCFile f = new OCFile(path);
        f.setFileId(id);
        f.setMimeType(mimeType);
        return f;
    }

    private List<String> storedNames(OCFile folder) {
        List<String> names = new ArrayList<>();
        for (OCFile f : db.observeFolderContent(folder, FileSorter.SortOrder.BY_NAME_ASC, true).blockingFirst()) {
            names.add(f.getFileName());
        }
        return names;
    }

    @Test
    public void folderListingIsStoredAndReplacedByTheNextOne() {
        OCFile folder = file("/docs", 1, "DIR");
        db.saveFolderContent(folder, "alice", new ArrayList<>(Arrays.asList(file("/docs/b.txt", 3, "text/plain"), file("/docs/a.txt", 2, "text/plain"))));
        assertEquals(Arrays.asList("a.txt", "b.txt"), storedNames(folder));

        db.saveFolderContent(folder, "alice", new ArrayList<>(Arrays.asList(file("/docs/a.txt", 2, "text/plain"), file("/docs/c.txt", 4, "text/plain"))));
        assertEquals(Arrays.asList("a.txt", "c.txt"), storedNames(folder));
    }

    @Test
    public void uploadQueueKeepsAnEntryUntilItIsDeleted() {
        FileEntry entry = new FileEntry(file("/docs/a.txt", 2, "text/plain"), "alice");
        entry.setLocalPath("/sdcard/a.txt");
        long id = db.getLocalDataSource().insert(entry);

        FileEntry stored = db.getLocalDataSource().getById(id);
        assertEquals("/docs/a.txt", stored.getRemotePath());
        assertEquals(UploadStatus.UPLOAD_PENDING, stored.getStatus());

        stored.setStatus(UploadStatus.UPLOAD_IN_PROGRESS);
        stored.setProgress(40);
        db.getLocalDataSource().update(stored);
        List<FileEntry> queue = db.getLocalDataSource().observeCount().blockingFirst();
        assertEquals(1, queue.size());
        assertEquals(40, queue.get(0).getProgress());

        db.getLocalDataSource().delete(stored);
        assertNull(db.getLocalDataSource().getById(id));
    }
}
