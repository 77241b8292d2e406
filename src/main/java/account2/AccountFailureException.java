/*
 * Checked account exception that carries both a message and the underlying cause.
 */
package account2;

import android.accounts.AccountsException;

public class AccountFailureException extends AccountsException {

    public AccountFailureException(String message, Throwable cause){
        super(message, cause);
    }

}
