/*
 * Gives typed access to the views of a navigation drawer layout that is already inflated
 * elsewhere; there is no inflate method, only bind on an existing root. bind checks twenty-three
 * child ids under the root in a fixed order and casts each one to its field's type. It stops at
 * the first id it cannot find and throws a NullPointerException with that id's resource name. When
 * every child is present, it returns a binding whose public final fields point at those views. Two
 * of those fields, rootView and drawerRoot, both refer to the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds twenty-five references that are fixed at construction; two of them are the same root view,
 * so twenty-three distinct children are reachable through fields.
 */
public final class NavDrawerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout catFamily;

    @NonNull
    public final LinearLayout catFiles;

    @NonNull
    public final LinearLayout catImage;

    @NonNull
    public final LinearLayout catVideos;

    @NonNull
    public final LinearLayout categories;

    /**
     * These four fields are camelCase forms of the snake_case ids drawer_quota, drawer_quota1,
     * drawer_quota2 and drawer_quota_used; bind searches by those ids, not by the field names.
     */
    @NonNull
    public final TextView drawerQuota;

    @NonNull
    public final TextView drawerQuota1;

    @NonNull
    public final TextView drawerQuota2;

    @NonNull
    public final TextView drawerQuotaUsed;

    /**
     * Looked up by the id image_bar_fill.
     */
    @NonNull
    public final ImageView imageBarFill;

    @NonNull
    public final ImageView imgActionBar;

    /**
     * The same object as rootView, because bind assigns the root to both, so changing a property
     * through either field changes the one view.
     */
    @NonNull
    public final RelativeLayout drawerRoot;

    /**
     * Looked up by the id ll_drawer_quota, while llQuotaContainer below uses a camelCase id; both
     * naming styles appear among this layout's ids.
     */
    @NonNull
    public final LinearLayout llDrawerQuota;

    @NonNull
    public final LinearLayout llQuotaContainer;

    @NonNull
    public final LinearLayout llSubTitles;

    @NonNull
    public final LinearLayout llTitles;

    @NonNull
    public final TextView nameFam;

    @NonNull
    public final TextView nameFiles;

    @NonNull
    public final TextView nameImage;

    @NonNull
    public final TextView nameVideos;

    @NonNull
    public final TextView percentFam;

    @NonNull
    public final TextView percentFiles;

    @NonNull
    public final TextView percentImage;

    @NonNull
    public final TextView percentVideos;

    /**
     * Takes rootView and drawerRoot as separate parameters; bind passes the same view for both.
     */
    public NavDrawerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout catFamily,
            @NonNull LinearLayout catFiles, @NonNull LinearLayout catImage,
            @NonNull LinearLayout catVideos, @NonNull LinearLayout categories,
            @NonNull TextView drawerQuota, @NonNull TextView drawerQuota1,
            @NonNull TextView drawerQuota2, @NonNull TextView drawerQuotaUsed,
            @NonNull ImageView imageBarFill, @NonNull ImageView imgActionBar,
            @NonNull RelativeLayout drawerRoot, @NonNull LinearLayout llDrawerQuota,
            @NonNull LinearLayout llQuotaContainer, @NonNull LinearLayout llSubTitles,
            @NonNull LinearLayout llTitles, @NonNull TextView nameFam, @NonNull TextView nameFiles,
            @NonNull TextView nameImage, @NonNull TextView nameVideos,
            @NonNull TextView percentFam, @NonNull TextView percentFiles,
            @NonNull TextView percentImage, @NonNull TextView percentVideos) {
        this.rootView = rootView;
        this.catFamily = catFamily;
        this.catFiles = catFiles;
        this.catImage = catImage;
        this.catVideos = catVideos;
        this.categories = categories;
        this.drawerQuota = drawerQuota;
        this.drawerQuota1 = drawerQuota1;
        this.drawerQuota2 = drawerQuota2;
        this.drawerQuotaUsed = drawerQuotaUsed;
        this.imageBarFill = imageBarFill;
        this.imgActionBar = imgActionBar;
        // Nothing here links drawerRoot to rootView; the two agree only because bind passes one
        // view for both.
        this.drawerRoot = drawerRoot;
        this.llDrawerQuota = llDrawerQuota;
        this.llQuotaContainer = llQuotaContainer;
        this.llSubTitles = llSubTitles;
        this.llTitles = llTitles;
        this.nameFam = nameFam;
        this.nameFiles = nameFiles;
        this.nameImage = nameImage;
        this.nameVideos = nameVideos;
        this.percentFam = percentFam;
        this.percentFiles = percentFiles;
        this.percentImage = percentImage;
        this.percentVideos = percentVideos;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout root, which is the same view as drawerRoot when the binding
        // was built by bind.
        return rootView;
    }

    /**
     * The only way this class builds a binding from a view: the caller owns the inflated drawer
     * and must pass its root, because the lookups search below it and the root is cast to
     * RelativeLayout partway through.
     */
    @NonNull
    public static NavDrawerBinding bind(@NonNull View rootView) {
        // The first lookup that fails leaves its id behind for the error message.
        int id;
        missingId: {
            // Lookups run in declaration order, so if catFamily and percentVideos are both
            // missing, the error names catFamily.
            id = R.id.catFamily;
            LinearLayout catFamily = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (catFamily == null) {
                break missingId;
            }

            id = R.id.catFiles;
            LinearLayout catFiles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (catFiles == null) {
                break missingId;
            }

            id = R.id.catImage;
            LinearLayout catImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (catImage == null) {
                break missingId;
            }

            id = R.id.catVideos;
            LinearLayout catVideos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (catVideos == null) {
                break missingId;
            }

            id = R.id.categories;
            LinearLayout categories = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (categories == null) {
                break missingId;
            }

            // The resource ids from here on mix snake_case with camelCase, while the locals and
            // fields are all camelCase, so text searches for a field name may miss its id.
            id = R.id.drawer_quota;
            TextView drawerQuota = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (drawerQuota == null) {
                break missingId;
            }

            id = R.id.drawer_quota1;
            TextView drawerQuota1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (drawerQuota1 == null) {
                break missingId;
            }

            id = R.id.drawer_quota2;
            TextView drawerQuota2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (drawerQuota2 == null) {
                break missingId;
            }

            id = R.id.drawer_quota_used;
            TextView drawerQuotaUsed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (drawerQuotaUsed == null) {
                break missingId;
            }

            id = R.id.image_bar_fill;
            ImageView imageBarFill = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageBarFill == null) {
                break missingId;
            }

            id = R.id.imgActionBar;
            ImageView imgActionBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgActionBar == null) {
                break missingId;
            }

            // Taken from rootView directly because findChildViewById searches only below the root
            // and would not return the root itself. The cast sits between lookups: a root that is
            // not a RelativeLayout throws ClassCastException before the later ids are checked, but
            // only after the first eleven lookups succeed.
            RelativeLayout drawerRoot = (RelativeLayout) rootView;

            id = R.id.ll_drawer_quota;
            LinearLayout llDrawerQuota = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDrawerQuota == null) {
                break missingId;
            }

            id = R.id.llQuotaContainer;
            LinearLayout llQuotaContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llQuotaContainer == null) {
                break missingId;
            }

            id = R.id.llSubTitles;
            LinearLayout llSubTitles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSubTitles == null) {
                break missingId;
            }

            id = R.id.llTitles;
            LinearLayout llTitles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitles == null) {
                break missingId;
            }

            id = R.id.nameFam;
            TextView nameFam = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameFam == null) {
                break missingId;
            }

            id = R.id.nameFiles;
            TextView nameFiles = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameFiles == null) {
                break missingId;
            }

            id = R.id.nameImage;
            TextView nameImage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameImage == null) {
                break missingId;
            }

            id = R.id.nameVideos;
            TextView nameVideos = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameVideos == null) {
                break missingId;
            }

            id = R.id.percentFam;
            TextView percentFam = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (percentFam == null) {
                break missingId;
            }

            id = R.id.percentFiles;
            TextView percentFiles = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (percentFiles == null) {
                break missingId;
            }

            id = R.id.percentImage;
            TextView percentImage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (percentImage == null) {
                break missingId;
            }

            // The last lookup; passing it means all twenty-three required children exist with
            // their expected types.
            id = R.id.percentVideos;
            TextView percentVideos = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (percentVideos == null) {
                break missingId;
            }

            // Casts rootView to RelativeLayout a second time; this cannot fail here because the
            // same cast for drawerRoot has already succeeded.
            return new NavDrawerBinding((RelativeLayout) rootView, catFamily, catFiles, catImage,
                    catVideos, categories, drawerQuota, drawerQuota1, drawerQuota2, drawerQuotaUsed,
                    imageBarFill, imgActionBar, drawerRoot, llDrawerQuota, llQuotaContainer,
                    llSubTitles, llTitles, nameFam, nameFiles, nameImage, nameVideos, percentFam,
                    percentFiles, percentImage, percentVideos);
        }
        // Resolves the id left by the failing step to its full resource name, for example one
        // ending in id/drawer_quota_used.
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked exception, so code setting up the drawer stops at the first missing
        // view without declaring the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
