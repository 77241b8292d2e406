package app.ui.dialog;

import android.accounts.Account;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.selbelor.android.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.brivivel.android.export.DocumentsStorageProvider;

import app.util3.DialogFactory;

@Instrumented
public class RemoveAccountDialog extends DialogFragment {

    public OnAccountRemoveListener listener;

    public interface OnAccountRemoveListener {
        void onAccountRemoveConfirmed();
    }

    /**
     * Public factory method to create new RemoveAccountDialog instances.
     *
     * @param accountToRemove     Account to delete
     * @param removeDirectly      Whether the account should be removed directly
     *
     * @return Dialog ready to show.
     */
    public static RemoveAccountDialog newInstance(Account accountToRemove, boolean removeDirectly) {
        // These keys are stored in the arguments so they survive recreation; any reader must use
        // the same strings.
        Bundle args = new Bundle();
        args.putParcelable("ACCOUNT", accountToRemove);
        args.putBoolean("DIRECT_REMOVE", removeDirectly);
        RemoveAccountDialog dialogFragment = new RemoveAccountDialog();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Notifies the listener before refreshing the document provider roots. It does nothing when no
     * listener is set, because onCreateDialog still builds a dialog even when it dismisses.
     */
    public final void onPositiveClicked(DialogInterface dialog, int which) {
        if (listener == null) {
            return;
        }
        listener.onAccountRemoveConfirmed();
        DocumentsStorageProvider.refreshRoots(requireContext());
    }

    public void setListener(OnAccountRemoveListener listener) {
        this.listener = listener;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listener is a plain field and is not kept in the arguments, so it is null after the
        // fragment is recreated. In that case the dialog closes instead of offering a button that
        // notifies nobody.
        if (listener == null) {
            dismiss();
        }

        return DialogFactory.createDialogHidingEmpty(
                getActivity(),
                getResources().getString(R.string.delete_account),
                getResources().getString(R.string.delete_account_warning),
                getResources().getString(R.string.common_ok), this::onPositiveClicked,
                getResources().getString(R.string.common_cancel), null
        );
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
