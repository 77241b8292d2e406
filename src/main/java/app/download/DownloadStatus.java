/*
 * Lists the four download states, each with a fixed int code for storage; fromCode turns a stored
 * code back into a state.
 */
package app.download;

public enum DownloadStatus
{
    DOWNLOAD_IN_PROGRESS(0),
    DOWNLOAD_FAILED(1),
    DOWNLOAD_SUCCEEDED(2),
    DOWNLOAD_PENDING(3);

    public final int code;

    DownloadStatus(int textCode)
    {
        this.code = textCode;
    }

    /**
     * Only 0, 1 and 2 are matched, so any other code, such as 3, 7 or -1, yields DOWNLOAD_PENDING,
     * and fromCode(7).getCode() returns 3.
     */
    public static DownloadStatus fromCode(int inputCode)
    {
        final DownloadStatus currentStatus;

        switch (inputCode)
        {
            case 0:
                currentStatus = DownloadStatus.DOWNLOAD_IN_PROGRESS;
                break;

            case 1:
                currentStatus = DownloadStatus.DOWNLOAD_FAILED;
                break;

            case 2:
                currentStatus = DownloadStatus.DOWNLOAD_SUCCEEDED;
                break;

            default:
                currentStatus = DownloadStatus.DOWNLOAD_PENDING;
        }

        return currentStatus;
    }

    public int getCode()
    {
        return this.code;
    }
}
