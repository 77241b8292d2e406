/*
 * Creates or reuses presenter ViewModels for one Fragment and returns each under its contract or
 * view interface. Every method wraps the stored fragment in a new androidx ViewModelProvider,
 * using a ViewModelFactory built from the concrete class and a lambda that constructs it from the
 * AppDataComponent, then asks for that class. The provider object is rebuilt on each call, but the
 * ViewModelStore belongs to the owner, so repeat calls return the instance already stored. The
 * factory is consulted only when the store holds none. The Provide*Factory classes call these
 * methods and reject a null result.
 */
package app.di.factory;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import app.data.di.AppDataComponent;
import app.ui.mvvm.ViewModelFactory;
import app.details.filedetails.UserSharePresenter;
import app.details.filedetails.UserShareContract;
import app.release.ReleasePresenter;
import app.release.ReleaseContract;
import app.prilenix.files.PublicShareFolderPresenter;
import app.prilenix.files.PrileNixViewModel;
import app.publicshare.preview.PublicSharePresenter;
import app.beltevex.UploadFilesPresenter;
import app.beltevex.UploadFilesContract;
import app.search.ui.SearchResultsPresenter;
import app.search.ui.SearchPresenter;
import app.ui.folder.FolderPresenter;
import app.ui.folder.FolderPresenterImpl;
import app.presenter.release.DrawerPresenter;
import app.presenter.release.DrawerView;
import g.l.a.k.home.category.CategoryPresenter;
import g.l.a.k.home.category.CategoryContract;
import g.l.a.k.home.search.SearchFilesPresenter;
import g.l.a.k.home.search.SearchFilesContract;
import file.details.activity.ActivityListContract;
import file.details.activity.ActivityListPresenter;
import app.sharing.SharePresenter;
import app.sharing.AddPeopleFragmentContract;
import app.sharing.advanced.AdvanceOptionsPresenter;
import app.sharing.advanced.AdvanceOptionsPresenterImpl;
import app.comments.details.CommentsPresenter;
import app.comments.details.CommentsPresenterContract;
import app.sharing.publiclink.CreatePublicLinkPresenter;
import app.sharing.publiclink.CreatePublicLinkPresenterImpl;
import app.presenter.folder.LastFolderView;
import app.presenter.folder.LastFolderPresenter;
import app.sharing.link.PublicLinkPresenter;
import app.sharing.link.PublicLinkContract;
import ui.favorites.FavoritesPresenterApi;
import ui.favorites.FavoritesPresenter;

/**
 * Entries are keyed by concrete presenter class, so two methods requesting the same class from the
 * same owner would share one object. In this class, each presenter class is requested by just one
 * method.
 */
public class FragmentViewModelProvider {

    /**
     * The methods read this field on every call rather than capturing it, so reassigning it
     * changes which fragment's store later calls use.
     */
    public Fragment fragment;

    public FragmentViewModelProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * If the store already holds a UserSharePresenter, the dataComponent passed here is ignored
     * and the presenter built with the earlier component comes back.
     */
    public UserShareContract provideUserShareContract(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                UserSharePresenter.class, () -> new UserSharePresenter(dataComponent))
        ).get(UserSharePresenter.class);
    }

    /**
     * The class given to ViewModelFactory must match the class passed to get, because that class
     * is both the store key and the type the factory is asked to create. The result is then handed
     * out as SearchPresenter.
     */
    public SearchPresenter provideSearchPresenter(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                SearchResultsPresenter.class, () -> new SearchResultsPresenter(dataComponent))
        ).get(SearchResultsPresenter.class);
    }

    /**
     * get requires a ViewModel subclass, so the concrete FolderPresenterImpl, not the
     * FolderPresenter interface, names the key.
     */
    public FolderPresenter provideFolderPresenter(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                FolderPresenterImpl.class, () -> new FolderPresenterImpl(dataComponent))
        ).get(FolderPresenterImpl.class);
    }

    /**
     * Each fragment has its own ViewModelStore, so two fragments calling this get separate
     * DrawerPresenter objects.
     */
    public DrawerView provideDrawerView(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                DrawerPresenter.class, () -> new DrawerPresenter(dataComponent))
        ).get(DrawerPresenter.class);
    }

    /**
     * The PublicSharePresenter lives until the fragment's ViewModelStore is cleared, so it
     * outlives the fragment's views.
     */
    public app.publicshare.preview.PublicLinkPresenter providePublicShareContract(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                PublicSharePresenter.class, () -> new PublicSharePresenter(dataComponent))
        ).get(PublicSharePresenter.class);
    }

    /**
     * Backs ProvidePrileNixViewModelFactory, which receives the fragment's
     * PublicShareFolderPresenter as an PrileNixViewModel.
     */
    public PrileNixViewModel providePrileNixViewModel(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                PublicShareFolderPresenter.class, () -> new PublicShareFolderPresenter(dataComponent))
        ).get(PublicShareFolderPresenter.class);
    }

    /**
     * Backs ProvideUploadFilesContractFactory with a fragment-scoped UploadFilesPresenter.
     */
    public UploadFilesContract provideUploadFilesContract(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                UploadFilesPresenter.class, () -> new UploadFilesPresenter(dataComponent))
        ).get(UploadFilesPresenter.class);
    }

    /**
     * Backs ProvideCategoryContractFactory with a fragment-scoped CategoryPresenter.
     */
    public CategoryContract provideCategoryContract(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                CategoryPresenter.class, () -> new CategoryPresenter(dataComponent))
        ).get(CategoryPresenter.class);
    }

    /**
     * Backs ProvideSearchFilesContractFactory, keyed by SearchFilesPresenter.
     */
    public SearchFilesContract provideSearchFilesContract(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                SearchFilesPresenter.class, () -> new SearchFilesPresenter(dataComponent))
        ).get(SearchFilesPresenter.class);
    }

    /**
     * Backs ProvideReleaseContractFactory, keyed by ReleasePresenter.
     */
    public ReleaseContract provideReleaseContract(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                ReleasePresenter.class, () -> new ReleasePresenter(dataComponent))
        ).get(ReleasePresenter.class);
    }

    /**
     * Backs ProvideActivityListContractFactory, keyed by ActivityListPresenter.
     */
    public ActivityListContract provideActivityListContract(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                ActivityListPresenter.class, () -> new ActivityListPresenter(dataComponent))
        ).get(ActivityListPresenter.class);
    }

    /**
     * Because the owner is the activity, every fragment of that activity that calls this gets the
     * same SharePresenter, and it outlives those fragments. requireActivity throws
     * IllegalStateException if the fragment is not attached.
     */
    public AddPeopleFragmentContract provideAddPeopleFragmentContract(AppDataComponent dataComponent) {
        // Scoped to the hosting activity rather than the fragment.
        return new ViewModelProvider(fragment.requireActivity(), new ViewModelFactory<>(
                SharePresenter.class, () -> new SharePresenter(dataComponent))
        ).get(SharePresenter.class);
    }

    /**
     * Unlike the share presenter, this one is fragment-scoped, so the AdvanceOptionsPresenterImpl
     * is not shared with sibling fragments. It backs ProvideAdvanceOptionsPresenterFactory.
     */
    public AdvanceOptionsPresenter provideAdvanceOptionsPresenter(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                AdvanceOptionsPresenterImpl.class, () -> new AdvanceOptionsPresenterImpl(dataComponent))
        ).get(AdvanceOptionsPresenterImpl.class);
    }

    /**
     * The CommentsPresenter is built with the first dataComponent seen and reused for this
     * fragment afterwards.
     */
    public CommentsPresenterContract provideCommentsPresenterContract(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                CommentsPresenter.class, () -> new CommentsPresenter(dataComponent))
        ).get(CommentsPresenter.class);
    }

    /**
     * Keyed by CreatePublicLinkPresenterImpl, which the caller sees only through
     * CreatePublicLinkPresenter.
     */
    public CreatePublicLinkPresenter provideCreatePublicLinkPresenter(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                CreatePublicLinkPresenterImpl.class, () -> new CreatePublicLinkPresenterImpl(dataComponent))
        ).get(CreatePublicLinkPresenterImpl.class);
    }

    /**
     * The returned LastFolderView is the fragment's stored LastFolderPresenter.
     */
    public LastFolderView provideLastFolderView(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                LastFolderPresenter.class, () -> new LastFolderPresenter(dataComponent))
        ).get(LastFolderPresenter.class);
    }

    /**
     * The PublicLinkPresenter is reused while the fragment's ViewModelStore remains.
     */
    public PublicLinkContract providePublicLinkContract(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                PublicLinkPresenter.class, () -> new PublicLinkPresenter(dataComponent))
        ).get(PublicLinkPresenter.class);
    }

    /**
     * The FavoritesPresenter is created only on the first request for this fragment.
     */
    public FavoritesPresenterApi provideFavoritesPresenterApi(AppDataComponent dataComponent) {
        return new ViewModelProvider(fragment, new ViewModelFactory<>(
                FavoritesPresenter.class, () -> new FavoritesPresenter(dataComponent))
        ).get(FavoritesPresenter.class);
    }
}
