/*
 * Checked exception that records the remote path already present; getLocalizedMessage appends it
 * after a colon, for example "Remote file exists:/a.txt".
 */
package app.webdav.exception;

public class RemoteFileExistsException extends Exception {
    public final String remotePath;

    public RemoteFileExistsException(String remotePath) {
        super("Remote file exists");
        this.remotePath = remotePath;
    }

    @Override
    public String getLocalizedMessage() {
        return getMessage() + ":" + remotePath;
    }
}
