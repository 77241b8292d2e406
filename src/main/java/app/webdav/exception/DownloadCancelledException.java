/*
 * Checked exception for a download stopped by the user; the message names the download.
 */
package app.webdav.exception;

public class DownloadCancelledException extends Exception {

    public DownloadCancelledException(String message){
        super(message);
    }
}
