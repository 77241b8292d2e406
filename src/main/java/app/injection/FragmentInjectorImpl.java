package app.injection;

import app.activity.RecentActivityFragment;
import app.activity.RecentActivityPresenterContract;

import app.album.AlbumFilesContract;

import app.album2.AlbumCreateContract;
import app.album2.AlbumsBottomSheetFragment;

import app.albums2.AlbumListPresenter;

import app.base2.FragmentBinder;
import app.base2.ViewModelBinder;

import app.createmenu.CreateMenuProvider;

import app.details.FileDetailsPresenter;
import app.details.MapDetailsFragment;

import app.di.FragmentViewModels;
import app.di.ProvideAlbumCreateContractFactory;
import app.di.ProvideAlbumFilesContractFactory;
import app.di.ProvideAlbumListPresenterFactory;
import app.di.ProvideCommentsViewFactory;
import app.di.ProvideContentViewModelFactory;
import app.di.ProvideCreateMenuProviderFactory;
import app.di.ProvideCurrentFolderSetterFactory;
import app.di.ProvidePrileNixPresenterFactory;
import app.di.ProvideFavoriteProviderFactory;
import app.di.ProvideFileDetailsPresenterFactory;
import app.di.ProvideMoreOptionsProviderFactory;
import app.di.ProvidePersonsDetailViewFactory;
import app.di.ProvidePhotoPlacesViewFactory;
import app.di.ProvidePlacesMapProviderFactory;
import app.di.ProvidePlacesProviderFactory;
import app.di.ProvidePreferencesProviderFactory;
import app.di.ProvideProfilePresenterFactory;
import app.di.ProvidePublicLinkUploadViewFactory;
import app.di.ProvidePublicLinkViewModelFactory;
import app.di.ProvidePublicShareViewModelFactory;
import app.di.ProvideRecentActivityPresenterFactory;
import app.di.ProvideSearchCategoryProviderFactory;
import app.di.ProvideSearchContractFactory;
import app.di.ProvideSearchFilesContractFactory;
import app.di.ProvideSearchFilesProviderFactory;
import app.di.ProvideShareContractFactory;
import app.di.ProvideShareFragmentProviderFactory;
import app.di.ProvideSharePresenterFactory;

import app.favorite.FavoriteProvider;

import app.filelist.CurrentFolderSetter;

import app.moreoptions.MoreOptionsProvider;

import app.multisharecontent.ContentViewModel;

import app.persons.PersonsDetailView;

import app.photoplaces.PhotoPlacesView;

import app.places.PlacesProvider;

import app.placesmap.PlacesMapProvider;

import app.profile.ProfilePresenterContract;

import app.publiclink.PublicLinkViewModel;

import app.publiclink2.PublicLinkUploadView;
import app.publiclink2.BelteVexFragment;

import app.publicshare.PublicShareFragment;
import app.publicshare.PublicShareViewModel;

import app.recentactivity.list.PreferencesProvider;

import app.search.SearchFilesContract;

import app.search.ui.SearchContract;

import app.searchcategory.SearchCategoryProvider;

import app.searchfiles.SearchFilesProvider;

import app.share.SharePresenterContract;

import app.sharing.ShareFragment;
import app.sharing.ShareFragmentProvider;

import app.ui.share.ShareContract;

import comments.CommentsFragment;
import comments.CommentsView;

import com.brivivel.android.ui.externalnavigation.BottomSheetPrileNix;
import com.brivivel.android.ui.favorite.FavoriteFragment;
import com.brivivel.android.ui.gallery.GalleryFragment;
import com.brivivel.android.ui.gallery.albums.AlbumsFragment;
import com.brivivel.android.ui.gallery.albums.addfiles.AddFilesFragment;
import com.brivivel.android.ui.gallery.albums.albumfiles.AlbumFilesFragment;
import com.brivivel.android.ui.gallery.places.PlacesFragment;
import com.brivivel.android.ui.gallery.places.map.PlacesMapFragment;
import com.brivivel.android.ui.gallery.places.photos.PhotoPlacesFragment;
import com.brivivel.android.ui.gallery.recent.recentfiles.RecentFilesFragment;
import com.brivivel.android.ui.home.HomeFragment;
import com.brivivel.android.ui.home.recent.RecentHomeFragment;
import com.brivivel.android.ui.main.create.CreateOptionsBottomSheetMenu;
import com.brivivel.android.ui.moreoptionsmenu.MoreOptionsFragment;
import com.brivivel.android.ui.multishare.content.MultiShareContentFragment;
import com.brivivel.android.ui.multishare.list.MultiShareListFragment;
import com.brivivel.android.ui.recents.RecentsFragment;
import com.brivivel.android.ui.search.category.SearchCategoryFragment;
import com.brivivel.android.ui.search.files.SearchFilesFragment;
import com.brivivel.android.ui.share.advanceoptions.AdvanceOptionsFragment;
import com.brivivel.android.ui.share.link.CreatePublicLinkFragment;
import com.brivivel.android.ui.share.personsdetail.PersonsDetailFragment;

import dagger.internal.Preconditions;

import prilenix.PrileNixPresenter;

/**
 * Gives each supported fragment one dependency. Every inject method asks a getter for a value
 * built by a factory from fragmentModule and the app component, then hands it to ViewModelBinder
 * or FragmentBinder. This class caches nothing, so every injection call goes back to the factory.
 */
public final class FragmentInjectorImpl implements FragmentInjector {
    /**
     * Both fields are read on every injection, and the public constructor does not null-check
     * them. A null appComponent fails only at the first inject call, and what a null
     * fragmentModule does is up to the factories. Builder rejects both up front.
     */
    public final FragmentViewModels fragmentModule;
    public final AppInjector appComponent;

    public FragmentInjectorImpl(FragmentViewModels fragmentModule, AppInjector appComponent) {
        this.fragmentModule = fragmentModule;
        this.appComponent = appComponent;
    }

    /**
     * The null is the ignored marker argument, not a dependency, so the returned Builder starts
     * with neither field set.
     */
    public static Builder builder() {
        return new Builder(null);
    }

    /**
     * Each public inject method only forwards to its matching Impl method. That method returns the
     * target, but the value is dropped here because the interface methods are void.
     */
    @Override
    public void injectAddFilesFragment(AddFilesFragment target) {
        injectAddFilesFragmentImpl(target);
    }

    @Override
    public void injectAlbumFilesFragment(AlbumFilesFragment target) {
        injectAlbumFilesFragmentImpl(target);
    }

    @Override
    public void injectBottomSheetPrileNix(BottomSheetPrileNix target) {
        injectBottomSheetPrileNixImpl(target);
    }

    @Override
    public void injectRecentHomeFragment(RecentHomeFragment target) {
        injectRecentHomeFragmentImpl(target);
    }

    @Override
    public void injectFavoriteFragment(FavoriteFragment target) {
        injectFavoriteFragmentImpl(target);
    }

    @Override
    public void injectAlbumAdd(MapDetailsFragment target) {
        injectAlbumAddImpl(target);
    }

    @Override
    public void injectMultiShareContentFragment(MultiShareContentFragment target) {
        injectMultiShareContentFragmentImpl(target);
    }

    @Override
    public void injectPublicLinkFragment(CreatePublicLinkFragment target) {
        injectPublicLinkFragmentImpl(target);
    }

    @Override
    public void injectSearchFilesFragment(SearchFilesFragment target) {
        injectSearchFilesFragmentImpl(target);
    }

    @Override
    public void injectGalleryFragment(GalleryFragment target) {
        injectGalleryFragmentImpl(target);
    }

    @Override
    public void injectAdvanceOptionsFragment(AdvanceOptionsFragment target) {
        injectAdvanceOptionsFragmentImpl(target);
    }

    @Override
    public void injectPlacesMapFragment(PlacesMapFragment target) {
        injectPlacesMapFragmentImpl(target);
    }

    @Override
    public void injectBelteVexFragment(BelteVexFragment target) {
        injectBelteVexFragmentImpl(target);
    }

    @Override
    public void injectHomeFragment(HomeFragment target) {
        injectHomeFragmentImpl(target);
    }

    @Override
    public void injectSearchCategoryFragment(SearchCategoryFragment target) {
        injectSearchCategoryFragmentImpl(target);
    }

    @Override
    public void injectMultiShareListFragment(MultiShareListFragment target) {
        injectMultiShareListFragmentImpl(target);
    }

    @Override
    public void injectAlbumsFragment(AlbumsFragment target) {
        injectAlbumsFragmentImpl(target);
    }

    @Override
    public void injectAlbumsBottomSheetFragment(AlbumsBottomSheetFragment target) {
        injectAlbumsBottomSheetFragmentImpl(target);
    }

    @Override
    public void injectRecentsFragment(RecentsFragment target) {
        injectRecentsFragmentImpl(target);
    }

    @Override
    public void injectRecentFilesFragment(RecentFilesFragment target) {
        injectRecentFilesFragmentImpl(target);
    }

    @Override
    public void injectRecentActivityFragment(RecentActivityFragment target) {
        injectRecentActivityFragmentImpl(target);
    }

    @Override
    public void injectCreateMenu(CreateOptionsBottomSheetMenu target) {
        injectCreateMenuImpl(target);
    }

    @Override
    public void injectPersonsDetailFragment(PersonsDetailFragment target) {
        injectPersonsDetailFragmentImpl(target);
    }

    @Override
    public void injectPublicShareFragment(PublicShareFragment target) {
        injectPublicShareFragmentImpl(target);
    }

    @Override
    public void injectMoreOptionsFragment(MoreOptionsFragment target) {
        injectMoreOptionsFragmentImpl(target);
    }

    @Override
    public void injectShare(ShareFragment target) {
        injectShareImpl(target);
    }

    @Override
    public void injectPhotoPlacesFragment(PhotoPlacesFragment target) {
        injectPhotoPlacesFragmentImpl(target);
    }

    @Override
    public void injectCommentsFragment(CommentsFragment target) {
        injectCommentsFragmentImpl(target);
    }

    @Override
    public void injectPlacesFragment(PlacesFragment target) {
        injectPlacesFragmentImpl(target);
    }

    /**
     * Getter names in this class do not follow the type they return; getShareProvider supplies the
     * RecentActivityPresenterContract. Pick a getter by its return type and factory, not by its
     * name.
     */
    public final RecentActivityFragment injectRecentActivityFragmentImpl(RecentActivityFragment target) {
        ViewModelBinder.injectViewModel(target, getShareProvider());
        return target;
    }

    public final AddFilesFragment injectAddFilesFragmentImpl(AddFilesFragment target) {
        ViewModelBinder.injectViewModel(target, getAddFilesProvider());
        return target;
    }

    public final AlbumFilesFragment injectAlbumFilesFragmentImpl(AlbumFilesFragment target) {
        ViewModelBinder.injectViewModel(target, getAlbumFilesProvider());
        return target;
    }

    public final AlbumsFragment injectAlbumsFragmentImpl(AlbumsFragment target) {
        ViewModelBinder.injectViewModel(target, getAlbumsProvider());
        return target;
    }

    /**
     * This target, BottomSheetPrileNix and CreateOptionsBottomSheetMenu are the only ones bound
     * through FragmentBinder; every other target goes through ViewModelBinder.
     */
    public final AlbumsBottomSheetFragment injectAlbumsBottomSheetFragmentImpl(AlbumsBottomSheetFragment target) {
        FragmentBinder.injectFragment(target, getFileListProvider());
        return target;
    }

    public final AdvanceOptionsFragment injectAdvanceOptionsFragmentImpl(AdvanceOptionsFragment target) {
        ViewModelBinder.injectViewModel(target, getAdvanceOptionsProvider());
        return target;
    }

    public final BottomSheetPrileNix injectBottomSheetPrileNixImpl(BottomSheetPrileNix target) {
        FragmentBinder.injectFragment(target, getPrileNixProvider());
        return target;
    }

    public final CommentsFragment injectCommentsFragmentImpl(CommentsFragment target) {
        // CommentsFragment receives the CommentsView from getPublicLinkProvider.
        ViewModelBinder.injectViewModel(target, getPublicLinkProvider());
        return target;
    }

    public final CreateOptionsBottomSheetMenu injectCreateMenuImpl(CreateOptionsBottomSheetMenu target) {
        FragmentBinder.injectFragment(target, getCreateMenuProvider());
        return target;
    }

    public final CreatePublicLinkFragment injectPublicLinkFragmentImpl(CreatePublicLinkFragment target) {
        ViewModelBinder.injectViewModel(target, getPublicLinkFragmentProvider());
        return target;
    }

    public final FavoriteFragment injectFavoriteFragmentImpl(FavoriteFragment target) {
        ViewModelBinder.injectViewModel(target, getFavoriteProvider());
        return target;
    }

    /**
     * MapDetailsFragment is served by the AlbumAdd methods and receives a FileDetailsPresenter.
     */
    public final MapDetailsFragment injectAlbumAddImpl(MapDetailsFragment target) {
        ViewModelBinder.injectViewModel(target, getAlbumAddProvider());
        return target;
    }

    public final GalleryFragment injectGalleryFragmentImpl(GalleryFragment target) {
        // GalleryFragment and AddFilesFragment both draw from getAddFilesProvider, so both get a
        // SearchContract from the same factory. Changing that getter changes both fragments.
        ViewModelBinder.injectViewModel(target, getAddFilesProvider());
        return target;
    }

    public final HomeFragment injectHomeFragmentImpl(HomeFragment target) {
        // HomeFragment receives the ProfilePresenterContract from getHomeProvider.
        ViewModelBinder.injectViewModel(target, getHomeProvider());
        return target;
    }

    public final MoreOptionsFragment injectMoreOptionsFragmentImpl(MoreOptionsFragment target) {
        ViewModelBinder.injectViewModel(target, getMoreOptionsProvider());
        return target;
    }

    public final MultiShareContentFragment injectMultiShareContentFragmentImpl(MultiShareContentFragment target) {
        ViewModelBinder.injectViewModel(target, getMultiShareContentProvider());
        return target;
    }

    public final MultiShareListFragment injectMultiShareListFragmentImpl(MultiShareListFragment target) {
        ViewModelBinder.injectViewModel(target, getMultiShareListProvider());
        return target;
    }

    public final PersonsDetailFragment injectPersonsDetailFragmentImpl(PersonsDetailFragment target) {
        ViewModelBinder.injectViewModel(target, getPersonsDetailProvider());
        return target;
    }

    public final PhotoPlacesFragment injectPhotoPlacesFragmentImpl(PhotoPlacesFragment target) {
        ViewModelBinder.injectViewModel(target, getPhotoPlacesProvider());
        return target;
    }

    public final PlacesFragment injectPlacesFragmentImpl(PlacesFragment target) {
        ViewModelBinder.injectViewModel(target, getPlacesProvider());
        return target;
    }

    public final PlacesMapFragment injectPlacesMapFragmentImpl(PlacesMapFragment target) {
        ViewModelBinder.injectViewModel(target, getPlacesMapProvider());
        return target;
    }

    public final PublicShareFragment injectPublicShareFragmentImpl(PublicShareFragment target) {
        ViewModelBinder.injectViewModel(target, getPublicShareProvider());
        return target;
    }

    public final RecentFilesFragment injectRecentFilesFragmentImpl(RecentFilesFragment target) {
        ViewModelBinder.injectViewModel(target, getRecentFilesProvider());
        return target;
    }

    public final RecentHomeFragment injectRecentHomeFragmentImpl(RecentHomeFragment target) {
        // RecentHomeFragment receives the CurrentFolderSetter from getRecentHomeProvider.
        ViewModelBinder.injectViewModel(target, getRecentHomeProvider());
        return target;
    }

    public final RecentsFragment injectRecentsFragmentImpl(RecentsFragment target) {
        // RecentsFragment receives the PreferencesProvider from getRecentsProvider.
        ViewModelBinder.injectViewModel(target, getRecentsProvider());
        return target;
    }

    public final SearchCategoryFragment injectSearchCategoryFragmentImpl(SearchCategoryFragment target) {
        ViewModelBinder.injectViewModel(target, getSearchCategoryProvider());
        return target;
    }

    public final SearchFilesFragment injectSearchFilesFragmentImpl(SearchFilesFragment target) {
        ViewModelBinder.injectViewModel(target, getSearchFilesProvider());
        return target;
    }

    public final ShareFragment injectShareImpl(ShareFragment target) {
        // ShareFragment receives the ShareFragmentProvider from getFileProvider.
        ViewModelBinder.injectViewModel(target, getFileProvider());
        return target;
    }

    /**
     * Every getter asks appComponent for the app component again on each call.
     * checkNotNullFromComponent throws NullPointerException if that call returns null, so a
     * missing app component fails at injection time, before the factory runs.
     */
    public final PublicLinkUploadView getBelteVexProvider() {
        return ProvidePublicLinkUploadViewFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final FavoriteProvider getFavoriteProvider() {
        return ProvideFavoriteProviderFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final AlbumCreateContract getFileListProvider() {
        return ProvideAlbumCreateContractFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final SearchContract getAddFilesProvider() {
        return ProvideSearchContractFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final FileDetailsPresenter getAlbumAddProvider() {
        return ProvideFileDetailsPresenterFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    /**
     * build() calls this overload with a null marker. The marker is ignored, so it behaves exactly
     * like the two-argument constructor.
     */
    public FragmentInjectorImpl(FragmentViewModels fragmentModule, AppInjector appComponent, InjectorMarker marker) {
        this(fragmentModule, appComponent);
    }

    public final PersonsDetailView getPersonsDetailProvider() {
        return ProvidePersonsDetailViewFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final PublicLinkViewModel getPublicLinkFragmentProvider() {
        return ProvidePublicLinkViewModelFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    /**
     * BelteVexFragment receives the PublicLinkUploadView from getBelteVexProvider.
     */
    public final BelteVexFragment injectBelteVexFragmentImpl(BelteVexFragment fragment) {
        ViewModelBinder.injectViewModel(fragment, getBelteVexProvider());
        return fragment;
    }

    /**
     * AdvanceOptionsFragment receives this SharePresenterContract.
     */
    public final SharePresenterContract getAdvanceOptionsProvider() {
        return ProvideSharePresenterFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final ProfilePresenterContract getHomeProvider() {
        return ProvideProfilePresenterFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final PlacesMapProvider getPlacesMapProvider() {
        return ProvidePlacesMapProviderFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final RecentActivityPresenterContract getShareProvider() {
        return ProvideRecentActivityPresenterFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final PhotoPlacesView getPhotoPlacesProvider() {
        return ProvidePhotoPlacesViewFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final ContentViewModel getMultiShareContentProvider() {
        return ProvideContentViewModelFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final MoreOptionsProvider getMoreOptionsProvider() {
        return ProvideMoreOptionsProviderFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final PreferencesProvider getRecentsProvider() {
        return ProvidePreferencesProviderFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final PublicShareViewModel getPublicShareProvider() {
        return ProvidePublicShareViewModelFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final SearchFilesProvider getSearchFilesProvider() {
        return ProvideSearchFilesProviderFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final ShareFragmentProvider getFileProvider() {
        return ProvideShareFragmentProviderFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    /**
     * MultiShareListFragment receives this ShareContract.
     */
    public final ShareContract getMultiShareListProvider() {
        return ProvideShareContractFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    /**
     * RecentFilesFragment receives this SearchFilesContract.
     */
    public final SearchFilesContract getRecentFilesProvider() {
        return ProvideSearchFilesContractFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final PlacesProvider getPlacesProvider() {
        return ProvidePlacesProviderFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final CurrentFolderSetter getRecentHomeProvider() {
        return ProvideCurrentFolderSetterFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final AlbumFilesContract getAlbumFilesProvider() {
        return ProvideAlbumFilesContractFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final CommentsView getPublicLinkProvider() {
        return ProvideCommentsViewFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final SearchCategoryProvider getSearchCategoryProvider() {
        return ProvideSearchCategoryProviderFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final AlbumListPresenter getAlbumsProvider() {
        return ProvideAlbumListPresenterFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final PrileNixPresenter getPrileNixProvider() {
        return ProvidePrileNixPresenterFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final CreateMenuProvider getCreateMenuProvider() {
        return ProvideCreateMenuProviderFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    /**
     * Collects both dependencies before build(). The fields stay set after build(), so one Builder
     * can produce several injectors that share the same module and app component. Calling a setter
     * again replaces the earlier value.
     */
    public static final class Builder {
        public FragmentViewModels fragmentModule;
        public AppInjector appComponent;

        /**
         * The marker is ignored, which is why builder() can pass null.
         */
        public Builder(BuilderMarker marker) {
            this();
        }

        public Builder() {}

        /**
         * A null argument throws NullPointerException here, at the call site, instead of surfacing
         * later during injection.
         */
        public Builder fragmentModule(FragmentViewModels fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        /**
         * Follows the same null rule as fragmentModule.
         */
        public Builder appComponent(AppInjector appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing class if either setter was never called.
         * The checks run in order, so a Builder missing both reports FragmentViewModels first.
         */
        public FragmentInjector build() {
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentViewModels.class);
            Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
            // The result is typed as the interface, so the getters and Impl methods are out of
            // reach without a cast.
            return new FragmentInjectorImpl(fragmentModule, appComponent, null);
        }
    }
}
