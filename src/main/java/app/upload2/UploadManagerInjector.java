/*
 * Static setters write an upload manager's public dependency fields after construction, one method
 * per field. UploadManagerFactory.get calls the four AutoUploadManager setters before handing the
 * instance out.
 */
package app.upload2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.references.ReferencePersistenceDB;

import androidx.work.WorkManager;

public abstract class UploadManagerInjector {
    public static void injectDatabase(AutoUploadManager instance, AppRoomDatabase database) {
        instance.database = database;
    }

    public static void injectWorkManager(AutoUploadManager instance, WorkManager workManager) {
        instance.workManager = workManager;
    }

    public static void injectRemoteConfig(AutoUploadManager instance, FirebaseRemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectReferences(AutoUploadManager instance, ReferencePersistenceDB reference) {
        instance.referencePersistence = reference;
    }

    /**
     * @param instance    the upload manager to inject into
     * @param workManager the scheduler to inject
     */
    public static void injectWorkManager(UploadTaskManager instance, WorkManager workManager) {
        // The overload is resolved by the argument's static type, so an AutoUploadManager argument
        // reaches the other injectWorkManager.
        instance.workManager = workManager;
    }
}
