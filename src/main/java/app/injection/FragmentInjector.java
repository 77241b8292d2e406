/*
 * Declares the inject calls a caller can make on a fragment-injection component. There is one call
 * per fragment type, and each takes the fragment to fill in and returns nothing. The interface
 * holds no state. FragmentInjectorImpl supplies the bodies and is created through its Builder,
 * whose build() returns this type. In that class ten of the twenty methods do work and the other
 * ten have empty bodies.
 */
package app.injection;

import app.activity.RecentActivityFragment;

import app.album2.AlbumsBottomSheetFragment;






import com.brivivel.android.ui.externalnavigation.BottomSheetPrileNix;
import com.brivivel.android.ui.favorite.FavoriteFragment;
import com.brivivel.android.ui.gallery.GalleryFragment;
import com.brivivel.android.ui.gallery.albums.AlbumsFragment;
import com.brivivel.android.ui.gallery.albums.albumfiles.AlbumFilesFragment;
import com.brivivel.android.ui.gallery.places.PlacesFragment;
import com.brivivel.android.ui.gallery.places.map.PlacesMapFragment;
import com.brivivel.android.ui.gallery.places.photos.PhotoPlacesFragment;
import com.brivivel.android.ui.gallery.recent.recentfiles.RecentFilesFragment;
import com.brivivel.android.ui.home.HomeFragment;
import com.brivivel.android.ui.main.create.CreateOptionsBottomSheetMenu;
import com.brivivel.android.ui.moreoptionsmenu.MoreOptionsFragment;
import com.brivivel.android.ui.multishare.list.MultiShareListFragment;
import com.brivivel.android.ui.search.category.SearchCategoryFragment;
import com.brivivel.android.ui.search.files.SearchFilesFragment;
import com.brivivel.android.ui.share.advanceoptions.AdvanceOptionsFragment;
import com.brivivel.android.ui.share.link.CreatePublicLinkFragment;
import com.brivivel.android.ui.share.personsdetail.PersonsDetailFragment;

/**
 * Method names follow the parameter type, except injectPublicLinkFragment, which takes
 * CreatePublicLinkFragment, and injectCreateMenu, which takes CreateOptionsBottomSheetMenu.
 */
public interface FragmentInjector {
    void injectAlbumFilesFragment(AlbumFilesFragment albumFilesFragment);
    /**
     * In FragmentInjectorImpl the body of this method is empty, so no dependency is set on the
     * sheet.
     */
    void injectBottomSheetPrileNix(BottomSheetPrileNix bottomSheetPrileNix);
    void injectFavoriteFragment(FavoriteFragment favoriteFragment);
    void injectPublicLinkFragment(CreatePublicLinkFragment createPublicLinkFragment);
    void injectSearchFilesFragment(SearchFilesFragment searchFilesFragment);
    void injectGalleryFragment(GalleryFragment galleryFragment);
    void injectAdvanceOptionsFragment(AdvanceOptionsFragment advanceOptionsFragment);
    void injectPlacesMapFragment(PlacesMapFragment placesMapFragment);
    void injectHomeFragment(HomeFragment homeFragment);
    void injectSearchCategoryFragment(SearchCategoryFragment searchCategoryFragment);
    void injectMultiShareListFragment(MultiShareListFragment multiShareListFragment);
    void injectAlbumsFragment(AlbumsFragment albumsFragment);
    /**
     * AlbumsBottomSheetFragment, BottomSheetPrileNix and CreateOptionsBottomSheetMenu are bound
     * differently from the rest in FragmentInjectorImpl, through FragmentBinder.
     */
    void injectAlbumsBottomSheetFragment(AlbumsBottomSheetFragment albumsBottomSheetFragment);
    /**
     * FragmentInjectorImpl binds this fragment with a SearchFilesContract, not with a type named
     * for recent files.
     */
    void injectRecentFilesFragment(RecentFilesFragment recentFilesFragment);
    void injectRecentActivityFragment(RecentActivityFragment recentActivityFragment);
    /**
     * This is also empty in FragmentInjectorImpl, so the menu comes out of this call unchanged.
     */
    void injectCreateMenu(CreateOptionsBottomSheetMenu createOptionsBottomSheetMenu);
    void injectPersonsDetailFragment(PersonsDetailFragment personsDetailFragment);

    void injectMoreOptionsFragment(MoreOptionsFragment moreOptionsFragment);
    void injectPhotoPlacesFragment(PhotoPlacesFragment photoPlacesFragment);
    void injectPlacesFragment(PlacesFragment placesFragment);
}
