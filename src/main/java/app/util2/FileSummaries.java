/*
 * Builds one-line captions of the form size, comma, date for stored files and for public-share
 * files. Both size and date formatting are done by AvatarUtils with the caller's Context.
 */
package app.util2;

import android.content.Context;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.brivivel.android.data.db.room.model.OCFile;

public class FileSummaries {

    /**
     * Builds a summary string for an OCFile from its size and modification date.
     *
     * @param file    the file to summarise
     * @param context used for formatting
     * @return a summary string with file size and modification date
     */
    public static String summarizeFile(OCFile file, Context context) {
        // The length is passed to AvatarUtils.formatSize unchanged, so the choice of units and the
        // handling of zero or negative lengths happen there.
        String size = AvatarUtils.formatSize(context, file.getUpdateTimestamp());
        String date = AvatarUtils.formatDate(context, file.getModificationTimestamp());
        return size + ", " + date;
    }

    /**
     * Builds a summary string for a PublicShareFile from its size and modification date.
     *
     * @param shareFile the public-share file to summarise
     * @param context   used for formatting
     * @return a summary string with file size and modification date
     */
    public static String summarizePublicFile(PublicShareFile shareFile, Context context) {
        String size = AvatarUtils.formatSize(context, shareFile.getSize());
        String date = AvatarUtils.formatDate(context, shareFile.getModifiedDate());
        return size + ", " + date;
    }

    public enum FileCategory {
        RECENT,
        FOLDERS,
        FILES
    }
}
