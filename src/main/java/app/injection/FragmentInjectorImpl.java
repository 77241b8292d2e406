/*
 * Fills fragments with dependencies by pairing each fragment with an object from a static provider
 * and handing the two to a binder. Each non-empty interface method forwards to a matching
 * injectXImpl. That method asks a getter for the object and passes it with the fragment to
 * ViewModelBinder.injectViewModel, or to FragmentBinder.injectFragment for the albums bottom
 * sheet. Every getter calls appComponent.getAppComponent(), requires a non-null result and passes
 * it with fragmentModule to its provider. Nothing is cached, so each injection asks the provider
 * again. The two fields are the only state, and the nested Builder checks that both are set before
 * it constructs an instance.
 */
package app.injection;

import app.activity.RecentActivityFragment;
import app.activity.RecentActivityPresenterContract;

import app.album.AlbumFilesContract;

import app.album2.AlbumCreateContract;
import app.album2.AlbumsBottomSheetFragment;

import app.albums2.AlbumListPresenter;

import app.base2.FragmentBinder;
import app.base2.ViewModelBinder;



import app.di.FragmentViewModels;
import app.di.AlbumCreateContractProvider;
import app.di.AlbumFilesContractProvider;
import app.di.ProvideAlbumListPresenterFactory;
import app.di.PersonsServiceAccessor;
import app.di.ProvidePhotoPlacesViewFactory;
import app.di.ProvidePlacesMapProviderFactory;
import app.di.ProvidePlacesProviderFactory;
import app.di.RecentActivityPresenterContractProvider;
import app.di.SearchFilesContractProvider;
import app.di.ProvideShareContractFactory;





import app.persons.PersonsDetailView;

import places.PhotoPlacesViewModel;

import home.HomeContract;

import placesmap.PlacesMapPresenter;






import app.search.SearchFilesContract;






import app.ui.share.ShareContract;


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

import dagger.internal.Preconditions;


/**
 * The class is final and both of its fields are final, so an instance cannot change after
 * construction and concurrent inject calls share no mutable state here.
 */
public final class FragmentInjectorImpl implements FragmentInjector {
    /**
     * This is passed as the first argument to every provider call. The Builder rejects null for
     * it, but neither constructor checks it.
     */
    public final FragmentViewModels fragmentModule;
    /**
     * It is read on every getter call. If it is null, the NullPointerException appears at the
     * first non-empty inject call, not at construction.
     */
    public final AppInjector appComponent;

    /**
     * Stores both references as given, without validation; only the Builder path checks them for
     * null.
     */
    public FragmentInjectorImpl(FragmentViewModels fragmentModule, AppInjector appComponent) {
        this.fragmentModule = fragmentModule;
        this.appComponent = appComponent;
    }

    /**
     * Passes null for the ignored marker, so this ends in the no-argument Builder constructor with
     * both parts still unset.
     */
    public static Builder builder() {
        return new Builder(null);
    }

    @Override
    public void injectAlbumFilesFragment(AlbumFilesFragment target) {
        // Forwards to the Impl form and drops the returned fragment, which is the same instance
        // that was passed in.
        injectAlbumFilesFragmentImpl(target);
    }

    /**
     * The body is empty, so nothing is read from appComponent or fragmentModule and the target
     * keeps whatever state it had. Favorite, public link, search files, gallery, advance options,
     * home, search category, create menu and more options behave the same way.
     */
    @Override
    public void injectBottomSheetPrileNix(BottomSheetPrileNix target) {
       // A line-A fragment: it takes its view model from app.di.component.DaggerFragmentComponent.
    }

    @Override
    public void injectFavoriteFragment(FavoriteFragment target) {
        // A line-A fragment: it takes its view model from app.di.component.DaggerFragmentComponent.
    }

    @Override
    public void injectPublicLinkFragment(CreatePublicLinkFragment target) {
        // A line-A fragment: it takes its view model from app.di.component.DaggerFragmentComponent.
    }

    @Override
    public void injectSearchFilesFragment(SearchFilesFragment target) {
        // A line-A fragment: it takes its view model from app.di.component.DaggerFragmentComponent.
    }

    @Override
    public void injectGalleryFragment(GalleryFragment target) {
        // A line-A fragment: it takes its view model from app.di.component.DaggerFragmentComponent.
    }

    @Override
    public void injectAdvanceOptionsFragment(AdvanceOptionsFragment target) {
       // A line-A fragment: it takes its view model from app.di.component.DaggerFragmentComponent.
    }

    @Override
    public void injectPlacesMapFragment(PlacesMapFragment target) {
        injectPlacesMapFragmentImpl(target);
    }

    @Override
    public void injectHomeFragment(HomeFragment target) {
        // A line-A fragment: it takes its view model from app.di.component.DaggerFragmentComponent.
    }

    @Override
    public void injectSearchCategoryFragment(SearchCategoryFragment target) {
        // A line-A fragment: it takes its view model from app.di.component.DaggerFragmentComponent.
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
    public void injectRecentFilesFragment(RecentFilesFragment target) {
        injectRecentFilesFragmentImpl(target);
    }

    @Override
    public void injectRecentActivityFragment(RecentActivityFragment target) {
        injectRecentActivityFragmentImpl(target);
    }

    @Override
    public void injectCreateMenu(CreateOptionsBottomSheetMenu target) {
        // A line-A fragment: it takes its view model from app.di.component.DaggerFragmentComponent.
    }

    @Override
    public void injectPersonsDetailFragment(PersonsDetailFragment target) {
        injectPersonsDetailFragmentImpl(target);
    }

    @Override
    public void injectMoreOptionsFragment(MoreOptionsFragment target) {
        // A line-A fragment: it takes its view model from app.di.component.DaggerFragmentComponent.
    }

    @Override
    public void injectPhotoPlacesFragment(PhotoPlacesFragment target) {
        injectPhotoPlacesFragmentImpl(target);
    }

    @Override
    public void injectPlacesFragment(PlacesFragment target) {
        injectPlacesFragmentImpl(target);
    }

    /**
     * Getter names in this class follow the fragment they serve, not the type they return.
     */
    public final RecentActivityFragment injectRecentActivityFragmentImpl(RecentActivityFragment target) {
        // The getter is evaluated before the binder runs. If getAppComponent() returns null, the
        // exception comes from the getter and the fragment never reaches ViewModelBinder.
        ViewModelBinder.injectViewModel(target, getRecentActivityProvider());
        // Returning the argument lets a caller inject and keep the fragment in one expression; the
        // interface methods ignore it.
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
        // Gets an AlbumCreateContract from getAlbumsBottomSheetProvider and passes it with the
        // sheet to FragmentBinder.injectFragment. It is the only call to that binder in the class.
        FragmentBinder.injectFragment(target, getAlbumsBottomSheetProvider());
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
        // The object bound here comes from getPlacesProvider, whose declared type is HomeContract.
        ViewModelBinder.injectViewModel(target, getPlacesProvider());
        return target;
    }

    public final PlacesMapFragment injectPlacesMapFragmentImpl(PlacesMapFragment target) {
        // Receives the PlacesMapPresenter from getPlacesMapProvider.
        ViewModelBinder.injectViewModel(target, getPlacesMapProvider());
        return target;
    }

    public final RecentFilesFragment injectRecentFilesFragmentImpl(RecentFilesFragment target) {
        // The object bound here comes from getRecentFilesProvider, whose declared type is
        // SearchFilesContract.
        ViewModelBinder.injectViewModel(target, getRecentFilesProvider());
        return target;
    }

    public final AlbumCreateContract getAlbumsBottomSheetProvider() {
        // checkNotNullFromComponent throws NullPointerException when getAppComponent() returns
        // null, so a provider is never handed a null component. fragmentModule goes through
        // without a check here, and the remaining getters work the same way.
        return AlbumCreateContractProvider.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    /**
     * The marker is ignored and may be null, as it is when build() calls this. Everything else
     * goes to the two-argument constructor.
     */
    public FragmentInjectorImpl(FragmentViewModels fragmentModule, AppInjector appComponent, InjectorMarker marker) {
        this(fragmentModule, appComponent);
    }

    /**
     * This is the only getter that calls a provideService method instead of provide. It returns a
     * PersonsDetailView, which injectPersonsDetailFragmentImpl binds to the fragment.
     */
    public final PersonsDetailView getPersonsDetailProvider() {
        return PersonsServiceAccessor.provideService(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final PlacesMapPresenter getPlacesMapProvider() {
        return ProvidePlacesMapProviderFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final RecentActivityPresenterContract getRecentActivityProvider() {
        return RecentActivityPresenterContractProvider.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final PhotoPlacesViewModel getPhotoPlacesProvider() {
        return ProvidePhotoPlacesViewFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    /**
     * MultiShareListFragment is the only consumer of this ShareContract in the class.
     */
    public final ShareContract getMultiShareListProvider() {
        return ProvideShareContractFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final SearchFilesContract getRecentFilesProvider() {
        return SearchFilesContractProvider.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final HomeContract getPlacesProvider() {
        return ProvidePlacesProviderFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    public final AlbumFilesContract getAlbumFilesProvider() {
        return AlbumFilesContractProvider.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    /**
     * AlbumsFragment receives this AlbumListPresenter through ViewModelBinder.
     */
    public final AlbumListPresenter getAlbumsProvider() {
        return ProvideAlbumListPresenterFactory.provide(fragmentModule, Preconditions.checkNotNullFromComponent(appComponent.getAppComponent()));
    }

    /**
     * Collects both parts. The setters may be called in any order, and a second call to the same
     * setter replaces the earlier value.
     */
    public static final class Builder {
        public FragmentViewModels fragmentModule;
        public AppInjector appComponent;

        /**
         * The marker is ignored; builder() reaches this overload by passing null.
         */
        public Builder(BuilderMarker marker) {
            this();
        }

        public Builder() {}

        public Builder fragmentModule(FragmentViewModels fragmentModule) {
            // checkNotNull throws NullPointerException at once, so a null module is rejected when
            // it is set rather than later in build().
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder appComponent(AppInjector appComponent) {
            // Same eager null rejection as fragmentModule, applied to the component.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The declared return type is the interface, so callers see only the inject methods, not
         * the getters or Impl methods.
         */
        public FragmentInjector build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when the value
            // was never set. Because the module is checked first, a builder missing both parts
            // reports FragmentViewModels.
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentViewModels.class);
            Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
            // Uses the marker overload with null, which leads to the two-argument constructor
            // holding the two checked values.
            return new FragmentInjectorImpl(fragmentModule, appComponent, null);
        }
    }

    /**
     * Tags the constructor that build() calls.
     */
    static final class InjectorMarker {
    }

    /**
     * Tags the Builder constructor that builder() calls.
     */
    static final class BuilderMarker {
    }
}
