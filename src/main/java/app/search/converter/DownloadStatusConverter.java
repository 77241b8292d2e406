/*
 * Converts DownloadStatus to and from its int code; codes other than 0, 1 and 2 come back as
 * DOWNLOAD_PENDING.
 */
package app.search.converter;

import app.download.DownloadStatus;

public class DownloadStatusConverter
{
    public int toValue(DownloadStatus currentStatus)
    {
        return currentStatus.getCode();
    }

    public DownloadStatus fromValue(int currentStatus)
    {
        return DownloadStatus.fromCode(currentStatus);
    }
}
