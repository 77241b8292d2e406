/*
 * Binds a scrolling list layout, a NestedScrollView root with one required RecyclerView, from an
 * already inflated view; MoreOptionsBinding uses it on its included options section.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class MoreOptionsListBinding implements ViewBinding {
    public final NestedScrollView root;

    public final RecyclerView rvMoreOptions;

    public MoreOptionsListBinding(NestedScrollView rootView, RecyclerView moreOptionsList) {
        this.root = rootView;
        this.rvMoreOptions = moreOptionsList;
    }

    @Override // ViewBinding
    public NestedScrollView getRoot() {
        return this.root;
    }

    public static MoreOptionsListBinding bind(View rootView) {
        // This is the only required child, so when it is absent the message always names
        // rvMoreOptions; the root is cast to NestedScrollView only once the list is found.
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rvMoreOptions);
        if (recyclerView != null) {
            return new MoreOptionsListBinding((NestedScrollView) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rvMoreOptions)));
    }

}
