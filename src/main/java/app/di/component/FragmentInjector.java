/*
 * Declares one void injection entry point per fragment or bottom sheet type. The implementation
 * returned by DaggerFragmentComponent.Builder fills each target with what its factory provides.
 */
package app.di.component;

import com.brivivel.android.ui.externalnavigation.BottomSheetPrileNix;
import com.brivivel.android.ui.favorite.FavoriteFragment;
import com.brivivel.android.ui.gallery.GalleryFragment;
import com.brivivel.android.ui.home.HomeFragment;
import com.brivivel.android.ui.main.create.CreateOptionsBottomSheetMenu;
import com.brivivel.android.ui.moreoptionsmenu.MoreOptionsFragment;
import com.brivivel.android.ui.search.category.SearchCategoryFragment;
import com.brivivel.android.ui.search.files.SearchFilesFragment;
import com.brivivel.android.ui.share.addpeople.AddPeopleFragment;
import com.brivivel.android.ui.share.addpeople.editpermissionsfragment.EditPermissionsFragment;
import com.brivivel.android.ui.share.personsdetail.PersonsDetailFragment;
import com.brivivel.android.ui.share.advanceoptions.AdvanceOptionsFragment;
import com.brivivel.android.ui.share.link.CreatePublicLinkFragment;
import com.brivivel.android.ui.wipe.WipeFragment;

import file.details.activity.ActivityListFragment;
import app.comments.details.CommentsDetailsFragment;
import app.details.filedetails.FileDetailsFragment;
import app.prilenix.files.PrileNixFragment;
import app.publicshare.preview.PublicLinkPreviewFragment;
import app.beltevex.BelteVexFragment;

/**
 * Callers see only these methods, so they get nothing back and cannot reach the provision methods.
 * Adding a fragment means a method here, plus an override, a typed helper and a provision method
 * in DaggerFragmentComponent.
 */
public interface FragmentInjector {
    void injectFavorite(FavoriteFragment favoriteFragment);

    void injectCreatePublicLink(CreatePublicLinkFragment createPublicLinkFragment);

    void injectSearchFiles(SearchFilesFragment searchFilesFragment);

    void injectPersonsDetail(PersonsDetailFragment personsDetailFragment);

    void inject(GalleryFragment galleryFragment);

    void injectAdvanceOptions(AdvanceOptionsFragment advanceOptionsFragment);

    void injectHome(HomeFragment homeFragment);

    /**
     * Takes CommentsDetailsFragment despite its name; ActivityListFragment goes through
     * inject(ActivityListFragment) instead.
     */
    void injectCommentsDetailsFragment(CommentsDetailsFragment commentsDetailsFragment);

    void injectWipe(WipeFragment wipeFragment);

    void injectSearchCategory(SearchCategoryFragment searchCategoryFragment);

    /**
     * Injects PublicLinkPreviewFragment, whose parameter keeps the name permissionsFragment.
     */
    void injectPermissionsFragment(PublicLinkPreviewFragment permissionsFragment);

    void injectFileDetailsFragment(FileDetailsFragment fileDetailsFragment);

    void injectLinkFragment(BelteVexFragment linkFragment);

    void injectAddPeople(AddPeopleFragment addPeopleFragment);

    void injectCreateOptionsMenu(CreateOptionsBottomSheetMenu createOptionsBottomSheetMenu);

    void injectEditPermissions(EditPermissionsFragment editPermissionsFragment);

    void injectMoreOptions(MoreOptionsFragment moreOptionsFragment);

    /**
     * Handles ActivityListFragment, the counterpart to injectCommentsDetailsFragment above.
     */
    void inject(ActivityListFragment activityListFragment);

    /**
     * BottomSheetPrileNix and PrileNixFragment get objects from different factories: the
     * presenter factory for the sheet and the view-model factory for the fragment.
     */
    void injectPrileNixFragment(BottomSheetPrileNix bottomSheetPrileNix);

    void injectAccountFragment(PrileNixFragment prileNixFragment);
}
