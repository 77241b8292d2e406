/*
 * Wires presenters and view models into the app's fragments. Each typed inject method asks a
 * matching provision method for its object. That method passes the shared
 * FragmentViewModelProvider module and the component from AppInjector.getAppComponent() to one
 * factory's create. The inject method then hands the result to ViewModelInjector or
 * FragmentViewModelInjector. The FragmentInjector overrides only forward to these typed inject
 * methods. Both dependencies are set once and never change, and nothing is cached here, so every
 * injection runs its factory again.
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

import app.data.di.AppDataComponent;
import app.di.factory.FragmentViewModelProvider;
import app.di.factory.ProvideActivityListContractFactory;
import app.di.factory.ProvideAddPeopleFragmentContractFactory;
import app.di.factory.ProvideAdvanceOptionsPresenterFactory;
import app.di.factory.ProvideCommentsPresenterContractFactory;
import app.di.factory.ProvideLastFolderViewFactory;
import app.di.factory.ProvideCreatePublicLinkPresenterFactory;
import app.di.factory.ProvidePublicLinkContractFactory;
import app.di.factory.ProvidePrileNixViewModelFactory;
import app.di.factory.ProvideFavoritesPresenterApiFactory;
import app.di.factory.ProvideUserShareContractFactory;
import app.di.factory.ProvideSearchPresenterFactory;
import app.di.factory.ProvideFolderBrowserPresenterFactory;
import app.di.factory.ProvideDrawerViewFactory;
import app.di.factory.ProvidePublicLinkPresenterFactory;
import app.di.factory.ProvideUploadFilesContractFactory;
import app.di.factory.ProvideCategoryContractFactory;
import app.di.factory.ProvideSearchFilesContractFactory;
import app.di.factory.ProvideReleaseContractFactory;
import file.details.activity.ActivityListContract;
import file.details.activity.ActivityListFragment;
import app.comments.details.CommentsDetailsFragment;
import app.comments.details.CommentsPresenterContract;
import app.details.filedetails.FileDetailsFragment;
import app.details.filedetails.UserShareContract;
import app.presenter.release.DrawerView;
import app.sharing.link.PublicLinkContract;
import app.prilenix.files.PrileNixFragment;
import app.prilenix.files.PrileNixViewModel;
import app.publicshare.preview.PublicLinkPresenter;
import app.publicshare.preview.PublicLinkPreviewFragment;
import app.beltevex.BelteVexFragment;
import app.beltevex.UploadFilesContract;
import ui.favorites.FavoritesPresenterApi;
import app.ui.folder.FolderPresenter;
import g.l.a.k.home.category.CategoryContract;
import g.l.a.k.home.search.SearchFilesContract;
import app.ui.mvvm.FragmentViewModelInjector;
import app.ui.mvvm.ViewModelInjector;
import app.presenter.folder.LastFolderView;
import app.release.ReleaseContract;
import app.search.ui.SearchPresenter;
import app.sharing.AddPeopleFragmentContract;
import app.sharing.advanced.AdvanceOptionsPresenter;
import app.sharing.publiclink.CreatePublicLinkPresenter;
import dagger.internal.Preconditions;

// Injects each fragment's presenter, built from the module and the app-level component.
public final class DaggerFragmentComponent implements FragmentInjector {

    /**
     * Queried on every provision call rather than once, so getAppComponent() must keep returning a
     * non-null component for as long as fragments are injected. A null result throws
     * NullPointerException with the message given.
     */
    public final AppInjector provider;
    /**
     * Passed as the first argument to every factory create call, so all provisions of this
     * component share this one module object.
     */
    public final FragmentViewModelProvider appModule;

    /**
     * Entry point for construction; both appModule and provider must be set before build(), in
     * either order.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every provision method follows the same steps: fetch the app component, null-check it, then
     * delegate to a single factory. Method names and return types differ in several of them, such
     * as galleryPresenter returning SearchPresenter. The factory called decides what is built, so
     * go by it when rewiring.
     */
    public final CreatePublicLinkPresenter publicLinkPresenter() {
        return ProvideCreatePublicLinkPresenterFactory.proxyProvideCreatePublicLinkPresenter(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Used only by injectCreateOptions2, which passes the result to FragmentViewModelInjector
     * rather than ViewModelInjector.
     */
    public final LastFolderView createOptionsPresenter() {
        return ProvideLastFolderViewFactory.proxyProvideLastFolderView(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called once per FavoriteFragment injection, and the factory runs again on every call because
     * this class stores no result.
     */
    public final FavoritesPresenterApi favoritePresenter() {
        return ProvideFavoritesPresenterApiFactory.proxyProvideFavoritesPresenterApi(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Feeds FileDetailsFragment through injectFileDetails.
     */
    public final UserShareContract filePresenter() {
        return ProvideUserShareContractFactory.proxyProvideUserShareContract(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final SearchPresenter galleryPresenter() {
        return ProvideSearchPresenterFactory.proxyProvideSearchPresenter(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final FolderPresenter homePresenter() {
        return ProvideFolderBrowserPresenterFactory.proxyProvideFolderBrowserPresenter(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final DrawerView moreOptionsPresenter() {
        return ProvideDrawerViewFactory.proxyProvideDrawerView(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Backs PublicLinkPreviewFragment through injectPermissionsFragment2, whatever the method name
     * suggests.
     */
    public final PublicLinkPresenter permissionsPresenter() {
        return ProvidePublicLinkPresenterFactory.proxyProvidePublicLinkPresenter(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Backs PrileNixFragment through injectAccount. It uses ProvidePrileNixViewModelFactory,
     * while the bottom sheet gets prileNixPresenter from a different factory.
     */
    public final PrileNixViewModel accountPresenter() {
        return ProvidePrileNixViewModelFactory.provide(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Backs BelteVexFragment through injectLinkFragment2.
     */
    public final UploadFilesContract linkPresenter() {
        return ProvideUploadFilesContractFactory.provide(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final CategoryContract searchCategoryPresenter() {
        return ProvideCategoryContractFactory.provide(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    public final SearchFilesContract searchFilesPresenter() {
        return ProvideSearchFilesContractFactory.provide(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Backs WipeFragment through injectWipe2.
     */
    public final ReleaseContract wipePresenter() {
        return ProvideReleaseContractFactory.provide(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Reached from inject(ActivityListFragment).
     */
    public final ActivityListFragment injectActivityList(ActivityListFragment instance) {
        ViewModelInjector.injectViewModel(instance, activityListPresenter());
        return instance;
    }

    /**
     * AddPeople and EditPermissions both draw on sharePresenter(), each calling it
     * afresh. Whether they end up sharing state depends on the factory, not on this class.
     */
    public final AddPeopleFragment injectAddPeople2(AddPeopleFragment instance) {
        ViewModelInjector.injectViewModel(instance, sharePresenter());
        return instance;
    }

    public final AdvanceOptionsFragment injectAdvanceOptions2(AdvanceOptionsFragment instance) {
        ViewModelInjector.injectViewModel(instance, advanceOptionsPresenter());
        return instance;
    }

    /**
     * One of two inject methods that use FragmentViewModelInjector instead of ViewModelInjector.
     * The bottom sheet is paired with prileNixPresenter().
     */
    public final BottomSheetPrileNix injectPrileNix(BottomSheetPrileNix instance) {
        FragmentViewModelInjector.injectViewModel(instance, prileNixPresenter());
        return instance;
    }

    /**
     * Target of the interface method injectCommentsDetailsFragment(CommentsDetailsFragment), which feeds it
     * the CommentsPresenterContract from commentsPresenter().
     */
    public final CommentsDetailsFragment injectCommentsDetails(CommentsDetailsFragment instance) {
        ViewModelInjector.injectViewModel(instance, commentsPresenter());
        return instance;
    }

    /**
     * Second user of FragmentViewModelInjector, fed by createOptionsPresenter().
     */
    public final CreateOptionsBottomSheetMenu injectCreateOptions2(CreateOptionsBottomSheetMenu instance) {
        FragmentViewModelInjector.injectViewModel(instance, createOptionsPresenter());
        return instance;
    }

    public final CreatePublicLinkFragment injectCreatePublicLink2(CreatePublicLinkFragment instance) {
        ViewModelInjector.injectViewModel(instance, publicLinkPresenter());
        return instance;
    }

    /**
     * Shares the sharePresenter() provision with AddPeopleFragment.
     */
    public final EditPermissionsFragment injectEditPermissions2(EditPermissionsFragment instance) {
        ViewModelInjector.injectViewModel(instance, sharePresenter());
        return instance;
    }

    public final FavoriteFragment injectFavoriteFragment(FavoriteFragment instance) {
        ViewModelInjector.injectViewModel(instance, favoritePresenter());
        return instance;
    }

    public final FileDetailsFragment injectFileDetails(FileDetailsFragment instance) {
        ViewModelInjector.injectViewModel(instance, filePresenter());
        return instance;
    }

    /**
     * PrileNixFragment gets whatever ProvidePrileNixViewModelFactory builds, via
     * accountPresenter().
     */
    public final PrileNixFragment injectAccount(PrileNixFragment instance) {
        ViewModelInjector.injectViewModel(instance, accountPresenter());
        return instance;
    }

    public final GalleryFragment injectGallery2(GalleryFragment instance) {
        ViewModelInjector.injectViewModel(instance, galleryPresenter());
        return instance;
    }

    public final HomeFragment injectHome2(HomeFragment instance) {
        ViewModelInjector.injectViewModel(instance, homePresenter());
        return instance;
    }

    public final MoreOptionsFragment injectMoreOptions2(MoreOptionsFragment instance) {
        ViewModelInjector.injectViewModel(instance, moreOptionsPresenter());
        return instance;
    }

    /**
     * Reached from the interface's injectPermissionsFragment and fed by permissionsPresenter().
     */
    public final PublicLinkPreviewFragment injectPermissionsFragment2(PublicLinkPreviewFragment instance) {
        ViewModelInjector.injectViewModel(instance, permissionsPresenter());
        return instance;
    }

    public final BelteVexFragment injectLinkFragment2(BelteVexFragment instance) {
        ViewModelInjector.injectViewModel(instance, linkPresenter());
        return instance;
    }

    public final SearchCategoryFragment injectSearchCategory2(SearchCategoryFragment instance) {
        ViewModelInjector.injectViewModel(instance, searchCategoryPresenter());
        return instance;
    }

    public final SearchFilesFragment injectSearchFiles2(SearchFilesFragment instance) {
        ViewModelInjector.injectViewModel(instance, searchFilesPresenter());
        return instance;
    }

    public final WipeFragment injectWipe2(WipeFragment instance) {
        ViewModelInjector.injectViewModel(instance, wipePresenter());
        return instance;
    }

    /**
     * Each override discards the instance its typed helper returns; the helpers return it only so
     * they can be chained.
     */
    @Override
    public void injectFavorite(FavoriteFragment favoriteFragment) {
        injectFavoriteFragment(favoriteFragment);
    }

    @Override
    public void injectCreatePublicLink(CreatePublicLinkFragment createPublicLinkFragment) {
        injectCreatePublicLink2(createPublicLinkFragment);
    }

    @Override
    public void injectSearchFiles(SearchFilesFragment searchFilesFragment) {
        injectSearchFiles2(searchFilesFragment);
    }

    @Override
    public void injectPersonsDetail(PersonsDetailFragment personsDetailFragment) {
        // A line-B fragment: it takes its presenter from app.injection.FragmentInjectorImpl.
    }

    @Override
    public void inject(GalleryFragment galleryFragment) {
        injectGallery2(galleryFragment);
    }

    @Override
    public void injectAdvanceOptions(AdvanceOptionsFragment advanceOptionsFragment) {
        injectAdvanceOptions2(advanceOptionsFragment);
    }

    @Override
    public void injectHome(HomeFragment homeFragment) {
        injectHome2(homeFragment);
    }

    /**
     * Passes the CommentsDetailsFragment unchanged
     * to injectCommentsDetails.
     */
    @Override
    public void injectCommentsDetailsFragment(CommentsDetailsFragment commentsDetailsFragment) {
        injectCommentsDetails(commentsDetailsFragment);
    }

    @Override
    public void injectWipe(WipeFragment wipeFragment) {
        injectWipe2(wipeFragment);
    }

    @Override
    public void injectSearchCategory(SearchCategoryFragment searchCategoryFragment) {
        injectSearchCategory2(searchCategoryFragment);
    }

    @Override
    public void injectPermissionsFragment(PublicLinkPreviewFragment permissionsFragment) {
        injectPermissionsFragment2(permissionsFragment);
    }

    @Override
    public void injectFileDetailsFragment(FileDetailsFragment fileDetailsFragment) {
        injectFileDetails(fileDetailsFragment);
    }

    @Override
    public void injectLinkFragment(BelteVexFragment linkFragment) {
        injectLinkFragment2(linkFragment);
    }

    @Override
    public void injectAddPeople(AddPeopleFragment addPeopleFragment) {
        injectAddPeople2(addPeopleFragment);
    }

    @Override
    public void injectCreateOptionsMenu(CreateOptionsBottomSheetMenu createOptionsBottomSheetMenu) {
        injectCreateOptions2(createOptionsBottomSheetMenu);
    }

    @Override
    public void injectEditPermissions(EditPermissionsFragment editPermissionsFragment) {
        injectEditPermissions2(editPermissionsFragment);
    }

    @Override
    public void injectMoreOptions(MoreOptionsFragment moreOptionsFragment) {
        injectMoreOptions2(moreOptionsFragment);
    }

    @Override
    public void inject(ActivityListFragment activityListFragment) {
        injectActivityList(activityListFragment);
    }

    /**
     * Bottom sheet path, which ends in FragmentViewModelInjector with prileNixPresenter().
     */
    @Override
    public void injectPrileNixFragment(BottomSheetPrileNix bottomSheetPrileNix) {
        injectPrileNix(bottomSheetPrileNix);
    }

    /**
     * PrileNixFragment path, which ends in injectAccount with accountPresenter().
     */
    @Override
    public void injectAccountFragment(PrileNixFragment prileNixFragment) {
        injectAccount(prileNixFragment);
    }

    /**
     * Provision methods placed after the overrides follow the same fetch, check and create steps.
     * This one backs ActivityListFragment.
     */
    public final ActivityListContract activityListPresenter() {
        return ProvideActivityListContractFactory.provide(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called from two inject methods, so a change to this factory affects AddPeople and
     * EditPermissions together.
     */
    public final AddPeopleFragmentContract sharePresenter() {
        return ProvideAddPeopleFragmentContractFactory.provide(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Backs AdvanceOptionsFragment through injectAdvanceOptions2.
     */
    public final AdvanceOptionsPresenter advanceOptionsPresenter() {
        return ProvideAdvanceOptionsPresenterFactory.provide(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns a PublicLinkContract from the external-nav presenter factory. It is used only for
     * BottomSheetPrileNix.
     */
    public final PublicLinkContract prileNixPresenter() {
        return ProvidePublicLinkContractFactory.proxyProvidePublicLinkContract(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Backs CommentsDetailsFragment through injectCommentsDetails.
     */
    public final CommentsPresenterContract commentsPresenter() {
        return ProvideCommentsPresenterContractFactory.proxyProvideCommentsPresenterContract(appModule, Preconditions.checkNotNull(provider.getAppComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * This public constructor skips the null checks that Builder performs. With a null provider,
     * the failure is deferred to the first injection, which throws a plain NullPointerException.
     */
    public DaggerFragmentComponent(FragmentViewModelProvider appModule, AppInjector provider) {
        this.provider = provider;
        this.appModule = appModule;
    }

    /**
     * Collects the two dependencies. Setters may be called in any order and repeated, and the last
     * value wins.
     */
    public static final class Builder {
        public FragmentViewModelProvider appModule;

        public AppInjector provider;

        /**
         * Rejects null immediately with NullPointerException, so build() fails on provider only
         * when it was never set.
         */
        public Builder provider(AppInjector provider) {
            this.provider = Preconditions.checkNotNull(provider);
            return this;
        }

        /**
         * Throws IllegalStateException if either setter was never called. It returns the interface
         * type, so callers see only the inject methods.
         */
        public FragmentInjector build() {
            Preconditions.checkBuilderRequirement(appModule, FragmentViewModelProvider.class);
            Preconditions.checkBuilderRequirement(provider, AppInjector.class);
            return new DaggerFragmentComponent(appModule, provider);
        }

        /**
         * Null-checked at once like provider, so a missing module is reported here and not at the
         * first factory call.
         */
        public Builder appModule(FragmentViewModelProvider appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder() {}
    }
}
