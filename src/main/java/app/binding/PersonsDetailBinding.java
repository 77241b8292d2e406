/*
 * Binds the persons-detail layout, a ConstraintLayout root with one required RecyclerView, either
 * from an existing view through bind or by inflating fragment_persons_detail through inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class PersonsDetailBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RecyclerView persons;

    public PersonsDetailBinding(ConstraintLayout rootView, RecyclerView rvSharePersonsDetail) {
        this.root = rootView;
        this.persons = rvSharePersonsDetail;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static PersonsDetailBinding bind(View rootView) {
        // The list is the only child checked, so the error path always names rvSharePersonsDetail;
        // the root is cast only after the list is found.
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rvSharePersonsDetail);
        if (recyclerView != null) {
            return new PersonsDetailBinding((ConstraintLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rvSharePersonsDetail)));
    }

    public static PersonsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the result is the layout root that bind casts; attaching,
        // when asked for, follows through addView.
        View root = inflater.inflate(R.layout.fragment_persons_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
