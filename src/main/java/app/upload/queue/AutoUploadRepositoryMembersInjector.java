/*
 * Assigns the two AutoUploadRepository fields its constructor leaves null; the factory calls both
 * right after constructing a repository.
 */
package app.upload.queue;

import com.brivivel.android.data.db.AppRoomDatabase;

import androidx.work.WorkManager;

public final class AutoUploadRepositoryMembersInjector {

    public static void injectDatabase(AutoUploadRepository instance, AppRoomDatabase database) {
        instance.database = database;
    }

    public static void injectWorkManager(AutoUploadRepository instance, WorkManager workManager) {
        instance.workManager = workManager;
    }
}
