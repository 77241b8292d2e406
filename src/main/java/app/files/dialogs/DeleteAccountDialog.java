/*
 * Shows a confirmation dialog for removing an account. Pressing OK calls the listener's
 * closeSession, and Cancel passes no handler. Callers create it through newInstance and must call
 * setListener before OK can be pressed, because onDeleteConfirmed uses the listener directly.
 */
package app.files.dialogs;

import android.accounts.Account;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.selbelor.android.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;

import androidx.fragment.app.DialogFragment;

import app.util2.DialogFactory;

@Instrumented
public class DeleteAccountDialog extends DialogFragment {

    public DeleteAccountListener listener;

    /**
     * Stores the account and the direct-removal flag in the arguments bundle under "ACCOUNT" and
     * "DIRECT_REMOVE". The listener is not part of the bundle and has to be set separately.
     */
    public static DeleteAccountDialog newInstance(Account account, boolean deleteDirectly) {
        Bundle args = new Bundle();
        args.putParcelable("ACCOUNT", account);
        args.putBoolean("DIRECT_REMOVE", deleteDirectly);
        DeleteAccountDialog fragment = new DeleteAccountDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(DeleteAccountListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog and button index are ignored, so any confirmation leads straight to closeSession.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        listener.closeSession();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only OK receives a handler; Cancel gets null, so it never reaches the listener.
        return DialogFactory.createCommonDialog(getActivity(),
                getResources().getString(R.string.delete_account),
                getResources().getString(R.string.delete_account_warning),
                getResources().getString(R.string.common_ok),
                (dialog, which) -> onDeleteConfirmed(dialog, which),
                getResources().getString(R.string.common_cancel), null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface DeleteAccountListener {
        public void closeSession();
    }
}
