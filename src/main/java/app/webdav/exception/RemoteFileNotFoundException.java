/*
 * Checked exception holding the missing remote path; getLocalizedMessage joins it to the message,
 * giving "RemoteFileNotFound:/docs/a.txt".
 */
package app.webdav.exception;

public class RemoteFileNotFoundException extends Exception {
    public final String remotePath;

    public RemoteFileNotFoundException(String remotePath) {
        super("RemoteFileNotFound");
        this.remotePath = remotePath;
    }

    @Override
    public String getLocalizedMessage() {
        return getMessage() + ":" + remotePath;
    }
}
