package app.files.mobile.provider.cursor;

import android.accounts.Account;
import android.content.Context;
import android.database.MatrixCursor;
import android.provider.DocumentsContract.Root;

import com.brivivel.android.data.db.room.model.OCFile;
import com.selbelor.android.R;

/**
 * The roots the app offers the system file picker: one per signed-in account, opening at the
 * account's root folder.
 */
public class RootCursor extends MatrixCursor {

    public static final String[] DEFAULT_ROOT_PROJECTION = new String[]{
            Root.COLUMN_ROOT_ID, Root.COLUMN_FLAGS, Root.COLUMN_ICON, Root.COLUMN_TITLE,
            Root.COLUMN_DOCUMENT_ID, Root.COLUMN_SUMMARY
    };

    public RootCursor(String[] projection) {
        super(projection != null ? projection : DEFAULT_ROOT_PROJECTION);
    }

    public void addRoot(Account account, Context context, OCFile rootFolder) {
        newRow()
                .add(Root.COLUMN_ROOT_ID, account.name)
                .add(Root.COLUMN_FLAGS, Root.FLAG_SUPPORTS_IS_CHILD)
                .add(Root.COLUMN_ICON, R.mipmap.ic_launcher)
                .add(Root.COLUMN_TITLE, context.getString(R.string.app_name))
                .add(Root.COLUMN_DOCUMENT_ID, rootFolder != null ? Long.toString(rootFolder.getLocalId()) : "0")
                .add(Root.COLUMN_SUMMARY, account.name);
    }
}
