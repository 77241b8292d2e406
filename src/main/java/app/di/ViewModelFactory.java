/*
 * Creates and looks up the presenters and view models an activity's screens use. Each static
 * new...Factory method builds one fresh instance from a FileDataAccess without any lookup. Each
 * get...ViewModel method wraps the matching builder in a ViewModelSupplier, passes it with the
 * concrete class to a ViewModelProviderFactory, and asks a ViewModelProvider over the activity for
 * that class. The instance therefore lives in the activity's ViewModelStore and is shared by every
 * caller using the same activity. Accessor classes such as BaseViewModelAccessor call the get
 * methods and receive the interface a screen expects.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.ViewModelProvider;

import app.base2.ViewModelProviderFactory;

import app.folders.FolderContract;

import app.folders.FolderPresenter;

import app.foldersync.FolderSyncPresenter;

import app.foldersync.InstantUploadPresenter;

import app.login2.LoginPresenter;

import app.login2.LoginPresenterContract;

import app.repository.FileDataAccess;

import app.screen.ScreenView;

import app.screen.SharedWithMeFragment;

import app.ui.trashbin.TrashbinPresenter;

import app.ui.trashbin.TrashbinView;

import app.viewer.FilePresenter;

import app.viewer.SearchFilePresenter;

import base.BasePresenter;

import base.BaseView;

import cameraupload.CameraUploadsSettingsViewModel;

import com.brivivel.android.ui.camerauploads.AutoUploadsPresenter;

import com.brivivel.android.ui.splash.SplashPresenter;

import com.brivivel.android.ui.splash.SplashView;

import filechooser.FileChooserActions;

import filechooser.FileChooserPresenter;

import filedetails2.FileDetailsContract;

import filedetails2.FileDetailsPresenter;

import app.preferences.DefaultPreferencesProvider;

import app.preferences.PreferencesProvider;

import release.ReleaseContract;

import release.ReleasePresenter;

import sharesearch.ShareSearchContract;

import sharesearch.ShareSearchPresenter;

import app.darkmode.DarkModePreferenceDependenciesPresenter;
import app.share3.ShareLinkPresenter;
import app.share3.ShareView;
import app.richdocuments.RichDocumentsWebViewPresenter;

import supplier.ViewModelSupplier;

/**
 * The activity is the only state, and it decides which ViewModelStore every get method reads and
 * fills.
 */
public class ViewModelFactory {

    /**
     * Public and mutable: reassigning it sends later lookups to the new activity's store, while
     * instances already created stay in the old activity's store.
     */
    public AppCompatActivity activity;

    /**
     * Nothing is created or looked up here; stores are reached lazily, one ViewModelProvider per
     * get call.
     */
    public ViewModelFactory(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The static builders return a new object on every call and never touch a store. Calling one
     * directly yields an instance separate from the one a get method returns for the same class.
     */
    public static DefaultPreferencesProvider newPreferencesFactory(FileDataAccess fileDataAccess) {
        return new DefaultPreferencesProvider(fileDataAccess);
    }

    public static SearchFilePresenter newSearchFileFactory(FileDataAccess fileDataAccess) {
        return new SearchFilePresenter(fileDataAccess);
    }

    public static LoginPresenter newLoginFactory(FileDataAccess fileDataAccess) {
        return new LoginPresenter(fileDataAccess);
    }

    public static FileChooserPresenter newFileChooserFactory(FileDataAccess fileDataAccess) {
        return new FileChooserPresenter(fileDataAccess);
    }

    public static FileDetailsPresenter newFileDetailsFactory(FileDataAccess fileDataAccess) {
        return new FileDetailsPresenter(fileDataAccess);
    }

    /**
     * Builds an InstantUploadPresenter, which getFolderSyncViewModel stores and exposes as
     * FolderSyncPresenter.
     */
    public static InstantUploadPresenter newFolderSyncFactory(FileDataAccess fileDataAccess) {
        return new InstantUploadPresenter(fileDataAccess);
    }

    public static ShareLinkPresenter newShareLinkFactory(FileDataAccess fileDataAccess) {
        return new ShareLinkPresenter(fileDataAccess);
    }

    public static DarkModePreferenceDependenciesPresenter newDarkModePreferenceFactory(FileDataAccess fileDataAccess) {
        return new DarkModePreferenceDependenciesPresenter(fileDataAccess);
    }

    public static RichDocumentsWebViewPresenter newRichDocumentsWebViewFactory(FileDataAccess fileDataAccess) {
        return new RichDocumentsWebViewPresenter(fileDataAccess);
    }

    public static BasePresenter newBaseFactory(FileDataAccess fileDataAccess) {
        return new BasePresenter(fileDataAccess);
    }

    public static FolderPresenter newFolderFactory(FileDataAccess fileDataAccess) {
        return new FolderPresenter(fileDataAccess);
    }

    public static ShareSearchPresenter newShareSearchFactory(FileDataAccess fileDataAccess) {
        return new ShareSearchPresenter(fileDataAccess);
    }

    /**
     * Builds a SharedWithMeFragment from the data access; getSharedWithMeViewModel stores it under
     * its class and exposes it as ScreenView.
     */
    public static SharedWithMeFragment newSharedWithMeFactory(FileDataAccess fileDataAccess) {
        return new SharedWithMeFragment(fileDataAccess);
    }

    public static SplashPresenter newSplashFactory(FileDataAccess fileDataAccess) {
        return new SplashPresenter(fileDataAccess);
    }

    public static TrashbinPresenter newTrashbinFactory(FileDataAccess fileDataAccess) {
        return new TrashbinPresenter(fileDataAccess);
    }

    /**
     * Builds the CameraUploadsSettingsViewModel that getCameraUploadsViewModel later exposes as
     * AutoUploadsPresenter.
     */
    public static CameraUploadsSettingsViewModel newCameraUploadsFactory(FileDataAccess fileDataAccess) {
        return new CameraUploadsSettingsViewModel(fileDataAccess);
    }

    public static ReleasePresenter newReleaseFactory(FileDataAccess fileDataAccess) {
        return new ReleasePresenter(fileDataAccess);
    }

    /**
     * Worked lookup: the first call for an activity finds no BasePresenter in its store, so the
     * provider asks baseViewFactory to create one and keeps it. A second call, even with a
     * different FileDataAccess, gets that same stored instance, and the new argument goes unused
     * because the factory is not asked again.
     */
    public BaseView getBaseViewModel(FileDataAccess fileDataAccess) {
        Class<BasePresenter> baseVMClass = BasePresenter.class;
        // The lambda defers construction; it captures fileDataAccess, but it only matters when the
        // store lacks a BasePresenter.
        ViewModelSupplier supplier = () -> newBaseFactory(fileDataAccess);

        ViewModelProviderFactory baseViewFactory = new ViewModelProviderFactory(baseVMClass, supplier);

        // A new ViewModelProvider is made per call, but it reads the activity's own store, so the
        // instance outlives this method and this factory object.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, baseViewFactory);
        // The lookup is keyed by BasePresenter, and the cast to BaseView is checked at run time
        // against the stored object.
        return (BaseView) viewModelProvider.get(BasePresenter.class);
    }

    public FolderContract getFolderViewModel(FileDataAccess fileDataAccess) {
        Class<FolderPresenter> folderVMClass = FolderPresenter.class;
        ViewModelSupplier supplier = () -> newFolderFactory(fileDataAccess);

        ViewModelProviderFactory folderViewFactory = new ViewModelProviderFactory(folderVMClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, folderViewFactory);
        // Keyed by FolderPresenter, so every caller asking for the folder contract on this
        // activity shares one instance until the store is cleared.
        return (FolderContract) viewModelProvider.get(FolderPresenter.class);
    }

    public ShareSearchContract getShareSearchViewModel(FileDataAccess fileDataAccess) {
        Class<ShareSearchPresenter> folderVMClass = ShareSearchPresenter.class;
        ViewModelSupplier supplier = () -> newShareSearchFactory(fileDataAccess);

        ViewModelProviderFactory searchViewFactory = new ViewModelProviderFactory(folderVMClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, searchViewFactory);
        // Keyed by ShareSearchPresenter; the stored object is returned as ShareSearchContract.
        return (ShareSearchContract) viewModelProvider.get(ShareSearchPresenter.class);
    }

    public ScreenView getSharedWithMeViewModel(FileDataAccess fileDataAccess) {
        Class<SharedWithMeFragment> folderVMClass = SharedWithMeFragment.class;
        ViewModelSupplier supplier = () ->  newSharedWithMeFactory(fileDataAccess);

        ViewModelProviderFactory sharedViewModelFactory = new ViewModelProviderFactory(folderVMClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, sharedViewModelFactory);
        // Stored under SharedWithMeFragment's class, so the same activity always gets back the
        // instance created on the first call.
        return (ScreenView) viewModelProvider.get(SharedWithMeFragment.class);
    }

    public SplashView getSplashViewModel(FileDataAccess fileDataAccess) {
        Class<SplashPresenter> folderVMClass = SplashPresenter.class;
        ViewModelSupplier supplier = () -> newSplashFactory(fileDataAccess);

        ViewModelProviderFactory worksViewModelFactory = new ViewModelProviderFactory(folderVMClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, worksViewModelFactory);
        // Returns the stored SplashPresenter as SplashView; the cast is checked at run time.
        return (SplashView) viewModelProvider.get(SplashPresenter.class);
    }

    public TrashbinView getTrashbinViewModel(FileDataAccess fileDataAccess) {
        Class<TrashbinPresenter> folderVMClass = TrashbinPresenter.class;
        ViewModelSupplier supplier = () -> newTrashbinFactory(fileDataAccess);

        ViewModelProviderFactory trashViewModelFactory = new ViewModelProviderFactory(folderVMClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, trashViewModelFactory);
        // TrashbinPresenter is the store key, and the result is exposed as TrashbinView.
        return (TrashbinView) viewModelProvider.get(TrashbinPresenter.class);
    }

    public AutoUploadsPresenter getCameraUploadsViewModel(FileDataAccess fileDataAccess) {
        Class<CameraUploadsSettingsViewModel> folderVMClass = CameraUploadsSettingsViewModel.class;
        ViewModelSupplier supplier = () -> newCameraUploadsFactory(fileDataAccess);

        ViewModelProviderFactory autoUploadFactory = new ViewModelProviderFactory(folderVMClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, autoUploadFactory);
        // The store key is CameraUploadsSettingsViewModel while callers receive it as
        // AutoUploadsPresenter, and a second call returns the same settings view model.
        return (AutoUploadsPresenter) viewModelProvider.get(CameraUploadsSettingsViewModel.class);
    }

    public ReleaseContract getReleaseViewModel(FileDataAccess fileDataAccess) {
        Class<ReleasePresenter> folderVMClass = ReleasePresenter.class;
        ViewModelSupplier supplier = () -> newReleaseFactory(fileDataAccess);

        ViewModelProviderFactory releaseViewModelFactory = new ViewModelProviderFactory(folderVMClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, releaseViewModelFactory);
        // ReleasePresenter is kept once per activity and exposed as ReleaseContract.
        return (ReleaseContract) viewModelProvider.get(ReleasePresenter.class);
    }

    public PreferencesProvider getPreferencesViewModel(FileDataAccess fileDataAccess) {
        Class<DefaultPreferencesProvider> presenterClass = DefaultPreferencesProvider.class;
        ViewModelSupplier supplier = () -> newPreferencesFactory(fileDataAccess);

        ViewModelProviderFactory prefsProviderFactory = new ViewModelProviderFactory(presenterClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, prefsProviderFactory);
        // The lookup class is DefaultPreferencesProvider, the concrete type newPreferencesFactory
        // builds, and callers see it only through PreferencesProvider.
        return (PreferencesProvider) viewModelProvider.get(DefaultPreferencesProvider.class);
    }

    public FilePresenter getSearchFileViewModel(FileDataAccess fileDataAccess) {
        Class<SearchFilePresenter> presenterClass = SearchFilePresenter.class;
        ViewModelSupplier supplier = () -> newSearchFileFactory(fileDataAccess);

        ViewModelProviderFactory searchFileFactory = new ViewModelProviderFactory(presenterClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, searchFileFactory);
        // SearchFilePresenter is the key; callers get it as FilePresenter.
        return (FilePresenter) viewModelProvider.get(SearchFilePresenter.class);
    }

    public LoginPresenterContract getLoginViewModel(FileDataAccess fileDataAccess) {
        Class<LoginPresenter> presenterClass = LoginPresenter.class;
        ViewModelSupplier supplier = () -> newLoginFactory(fileDataAccess);

        ViewModelProviderFactory factory = new ViewModelProviderFactory(presenterClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, factory);
        // LoginPresenter is stored per activity and returned as LoginPresenterContract.
        return (LoginPresenterContract) viewModelProvider.get(LoginPresenter.class);
    }

    public FileChooserActions getFileChooserViewModel(FileDataAccess fileDataAccess) {
        Class<FileChooserPresenter> presenterClass = FileChooserPresenter.class;
        ViewModelSupplier supplier = () -> newFileChooserFactory(fileDataAccess);

        ViewModelProviderFactory factory = new ViewModelProviderFactory(presenterClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, factory);
        // FileChooserPresenter is stored per activity and returned as FileChooserActions.
        return (FileChooserActions) viewModelProvider.get(FileChooserPresenter.class);
    }

    public FileDetailsContract getFileDetailsViewModel(FileDataAccess fileDataAccess) {
        Class<FileDetailsPresenter> presenterClass = FileDetailsPresenter.class;
        ViewModelSupplier supplier = () -> newFileDetailsFactory(fileDataAccess);

        ViewModelProviderFactory factory = new ViewModelProviderFactory(presenterClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, factory);
        // FileDetailsPresenter is stored per activity and returned as FileDetailsContract.
        return (FileDetailsContract) viewModelProvider.get(FileDetailsPresenter.class);
    }

    public FolderSyncPresenter getFolderSyncViewModel(FileDataAccess fileDataAccess) {
        Class<InstantUploadPresenter> presenterClass = InstantUploadPresenter.class;
        ViewModelSupplier supplier = () -> newFolderSyncFactory(fileDataAccess);

        ViewModelProviderFactory  factory = new ViewModelProviderFactory(presenterClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, factory);
        // The store key is InstantUploadPresenter, the type newFolderSyncFactory builds. A lookup
        // by any other class, such as FolderSyncPresenter itself, uses a different key and would
        // not return this instance.
        return (FolderSyncPresenter) viewModelProvider.get(InstantUploadPresenter.class);
    }

    public RichDocumentsWebViewPresenter getRichDocumentsWebViewViewModel(FileDataAccess fileDataAccess) {
        Class<RichDocumentsWebViewPresenter> baseVMClass = RichDocumentsWebViewPresenter.class;
        ViewModelSupplier supplier = () -> newRichDocumentsWebViewFactory(fileDataAccess);

        ViewModelProviderFactory richDocumentsWebViewFactory = new ViewModelProviderFactory(baseVMClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, richDocumentsWebViewFactory);
        // No cast is needed because the lookup class is already the return type.
        return viewModelProvider.get(RichDocumentsWebViewPresenter.class);
    }

    public DarkModePreferenceDependenciesPresenter getDarkModePreferenceViewModel(FileDataAccess fileDataAccess) {
        Class<DarkModePreferenceDependenciesPresenter> baseVMClass = DarkModePreferenceDependenciesPresenter.class;
        ViewModelSupplier supplier = () -> newDarkModePreferenceFactory(fileDataAccess);

        ViewModelProviderFactory darkModeFactory = new ViewModelProviderFactory(baseVMClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, darkModeFactory);
        // As with the rich-documents lookup, the stored type is returned directly without a cast.
        return viewModelProvider.get(DarkModePreferenceDependenciesPresenter.class);
    }

    public ShareView getShareLinkViewModel(FileDataAccess fileDataAccess) {
        Class<ShareLinkPresenter> presenterClass = ShareLinkPresenter.class;
        ViewModelSupplier supplier = () -> newShareLinkFactory(fileDataAccess);

        ViewModelProviderFactory factory = new ViewModelProviderFactory(presenterClass, supplier);

        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, factory);
        // ShareLinkPresenter is exposed as ShareView. As in the other get methods, only the
        // supplier from the first call per activity can be used, since later calls find the stored
        // instance.
        return (ShareView) viewModelProvider.get(ShareLinkPresenter.class);
    }
}
