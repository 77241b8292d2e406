/*
 * Checked AccountsException subclass carrying a message and its causing Throwable.
 */
package app.drive.share.auth;

import android.accounts.AccountsException;

public class AuthAccountException extends AccountsException {
    public AuthAccountException(String message, Throwable cause) {
        super(message, cause);
    }
}
