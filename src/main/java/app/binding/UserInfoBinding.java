/*
 * Binds the user-info header, whose ConstraintLayout root contains two included sub-layouts that
 * MyDriveBinding.bind and QuotaBinding.bind bind in turn.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class UserInfoBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MyDriveBinding clMyDrive;

    public final QuotaBinding clQuotaRoot;

    public UserInfoBinding(ConstraintLayout rootView, MyDriveBinding clMyDrive, QuotaBinding clQuotaRoot) {
        this.root = rootView;
        this.clMyDrive = clMyDrive;
        this.clQuotaRoot = clQuotaRoot;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * id starts at clMyDrive and changes to clQuotaRoot only when clMyDrive was found but
     * clQuotaRoot was not, so the message names whichever came first; with both missing it reports
     * clMyDrive.
     */
    public static UserInfoBinding bind(View rootView) {
        // ID of the view being looked up, reported if it is missing
        int id = R.id.clMyDrive;
        View clMyDrive = rootView.findViewById(R.id.clMyDrive);
        if (clMyDrive != null) {
            // MyDriveBinding.bind runs before clQuotaRoot is checked, so a child missing inside
            // the drive section throws from there first.
            MyDriveBinding binding_clMyDrive = MyDriveBinding.bind(clMyDrive);
            View clQuotaRoot = rootView.findViewById(R.id.clQuotaRoot);
            if (clQuotaRoot != null) {
                return new UserInfoBinding((ConstraintLayout) rootView, binding_clMyDrive, QuotaBinding.bind(clQuotaRoot));
            }
            id = R.id.clQuotaRoot;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
