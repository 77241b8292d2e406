/*
 * Reports the free and total bytes of the data partition or the system root partition through
 * StatFs.
 */
package app.util3;

import android.os.Environment;
import android.os.StatFs;

public abstract class StorageStats {

    public static long getAvailableBytes(boolean usePrivateDirectory) {
        StatFs stat = getStatFs(usePrivateDirectory);
        // Block count times block size: 1000 available blocks of 4096 bytes give 4,096,000 bytes.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static long getTotalBytes(boolean usePrivateDirectory) {
        StatFs stat = getStatFs(usePrivateDirectory);
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /**
     * true selects the data directory, false the system root directory.
     */
    public static StatFs getStatFs(boolean usePrivateDirectory) {
        String path = usePrivateDirectory
                ? Environment.getDataDirectory().getAbsolutePath()
                : Environment.getRootDirectory().getAbsolutePath();
        return new StatFs(path);
    }
}
