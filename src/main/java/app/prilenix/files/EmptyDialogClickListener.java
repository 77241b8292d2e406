/*
 * A do-nothing dialog click listener, kept as one shared instance; the login dialog's button uses
 * it.
 */
package app.prilenix.files;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogClickListener instance = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
