/*
 * Reports free and total bytes for the data partition when internal is true, otherwise for the
 * root directory's partition, and opens a fresh StatFs on each call.
 */
package app.util2;

import android.os.Environment;
import android.os.StatFs;

public class StorageStats {
    public static long getAvailableBytes(boolean internal) {
        final StatFs statFs = getStatFsFor(internal);
        // The result is block count times block size; for example, 1000 available blocks of 4096
        // bytes give 4,096,000 bytes.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    public static long getTotalBytes(boolean internal) {
        final StatFs statFs = getStatFsFor(internal);
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }

    public static StatFs getStatFsFor(boolean internal) {
        final String path;
        if (internal) {
            path = Environment.getDataDirectory().getAbsolutePath();
        } else {
            path = Environment.getRootDirectory().getAbsolutePath();
        }

        return new StatFs(path);
    }
}
