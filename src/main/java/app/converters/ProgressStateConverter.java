/*
 * Converts DownloadStatus to and from its integer code, using DownloadStatus's own getCode and
 * fromCode.
 */
package app.converters;

import app.download.DownloadStatus;

public class ProgressStateConverter {

    public int toInt(DownloadStatus state) {
        return state.getCode();
    }

    public DownloadStatus fromInt(int state) {
        return DownloadStatus.fromCode(state);
    }
}
