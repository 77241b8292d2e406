/*
 * Binds the drive section of the user-info header from an existing view, requiring an activeWizard
 * image and a tvMyDrive text view under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class MyDriveBinding implements ViewBinding {
    public final ConstraintLayout root;

    public MyDriveBinding(ConstraintLayout rootView, ImageView activeWizard, TextView tvMyDrive) {
        this.root = rootView;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Checks activeWizard and then tvMyDrive, moving id along so the exception names the first one
     * absent; both children go to the constructor, but only the root becomes a field.
     */
    public static MyDriveBinding bind(View rootView) {
        // ID of the view being looked up, reported if it is missing
        int id = R.id.activeWizard;
        ImageView activeWizard = (ImageView) rootView.findViewById(R.id.activeWizard);
        if (activeWizard != null) {
            id = R.id.tvMyDrive;
            TextView tvMyDrive = (TextView) rootView.findViewById(R.id.tvMyDrive);
            if (tvMyDrive != null) {
                // The root is cast last, so a root of the wrong class shows up as
                // ClassCastException only when both children exist.
                return new MyDriveBinding((ConstraintLayout) rootView, activeWizard, tvMyDrive);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
