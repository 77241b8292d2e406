/*
 * Builds screen presenters and view models scoped to the activity given to the constructor. Every
 * create method follows one path: it wraps construction of a single concrete class around the
 * AppDataComponent in a lambda, hands that lambda and the class to ViewModelFactory, and asks an
 * AndroidX ViewModelProvider over the activity for that class. ViewModelProvider returns the
 * instance already held in the activity's ViewModelStore when there is one, so construction can
 * only happen on the first request per class; later calls return that same object even when a
 * different AppDataComponent is passed. The Provide*Factory classes in this package call these
 * methods and null-check the result.
 */
package app.di.factory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.util.Supplier;

import app.data.di.AppDataComponent;
import app.login.LoginPresenter;
import app.login.LoginPresenterContract;
import app.presenter.preview.MediaPreviewContract;
import app.presenter.preview.MediaPreviewPresenter;
import app.ui.mvvm.ViewModelFactory;
import app.sharing.AddPeopleFragmentContract;
import app.sharing.SharePresenter;
import g.l.a.k.addpeople.AddPeopleContract;
import g.l.a.k.addpeople.AddPeoplePresenter;
import folderpicker.FolderPickerContract;
import folderpicker.FolderPickerPresenter;
import sharesearch.SearchSharePresenter;
import sharesearch.SearchSharePresenterContract;
import contacts.ContactListPresenter;
import contacts.ContactListPresenterContract;
import file.details.FileDetailsContract;
import file.details.FileDetailsPresenter;
import app.autoupload.ui.AutoUploadContract;
import app.autoupload.ui.AutoUploadPresenter;
import ui.weblogin.WebLoginPresenter;
import ui.weblogin.WebLoginPresenterApi;
import app.ui.backup.BackupPresenter;
import app.ui.backup.BackupPresenterImpl;
import app.sync.folder.FolderSyncPresenter;
import app.sync.folder.FolderSyncPresenterImpl;
import app.ui.main.MainPresenter;
import app.ui.main.MainPresenterImpl;
import app.upload.UploadContract;
import app.upload.UploadPresenter;
import app.files.folder.FolderContract;
import app.files.folder.FolderPresenter;
import app.trash.TrashBinContract;
import app.trash.TrashBinPresenter;
import app.recentactivity.RecentActivityContract;
import app.recentactivity.RecentActivityPresenter;
import app.search.screenshots.ScreenshotsPresenter;
import app.search.screenshots.ScreenshotsPresenterContract;
import g.l.a.k.home.HomeContract;
import g.l.a.k.home.HomePresenter;
import app.ui.sharedwithme.SharedWithMePresenter;
import app.ui.sharedwithme.SharedWithMePresenterImpl;
import app.ui.sharedwithothers.SharedWithOthersPresenter;
import app.ui.sharedwithothers.SharedWithOthersPresenterImpl;
import app.release.ReleaseContract;
import app.release.ReleasePresenter;
import app.screens.preferences.PreferencesViewModel;
import com.brivivel.android.MainApp;
import com.brivivel.android.ui.richdocuments.RichDocumentsTemplatePresenter;
import com.brivivel.android.ui.richdocuments.TemplatePresenterContract;
import com.brivivel.android.ui.multishare.content.ContentPresenter;
import com.brivivel.android.ui.multishare.content.ContentViewModel;
import ui.favorites.FavoritesPresenter;
import ui.favorites.FavoritesPresenterApi;

public class AppComponent {

        /**
         * Owner of the ViewModelStore that every create method uses; the activity's lifetime, not
         * this object's, decides how long returned instances live, and it must be set before any
         * create call.
         */
        public AppCompatActivity activity;

        /**
         * Only records the activity; no presenter is built here, all construction waits for the
         * create calls.
         */
        public AppComponent(AppCompatActivity activity) {

            this.activity = activity;
        }

        /**
         * Returns the activity's HomePresenter, typed as the HomeContract interface.
         */
        public HomeContract createHomeViewModel(AppDataComponent appDataComponent) {
            // The class handed to ViewModelFactory is the same one passed to get below, so the
            // factory is asked for exactly the type the store looks up.
            Class viewmodelClass = HomePresenter.class;
            // The lambda captures appDataComponent and defers construction; if a HomePresenter is
            // already stored it is never reached, so an instance built with an earlier
            // AppDataComponent is returned unchanged.
            Supplier provider =  () -> {
                return new HomePresenter(appDataComponent);
            };
            ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
            // get keys the store by the class's canonical name: the first call creates and stores
            // the instance, later calls for HomePresenter on this activity return the same object,
            // which survives configuration changes and is cleared once the activity finishes for
            // good.
            return new ViewModelProvider(activity, viewModelFactory).get(HomePresenter.class);
        }

    /**
     * Same path as createHomeViewModel: one RecentActivityPresenter per activity, built from the
     * first AppDataComponent passed, returned as RecentActivityContract.
     */
    public RecentActivityContract createRecentActivityViewModel(AppDataComponent appDataComponent) {
        Class viewmodelClass = RecentActivityPresenter.class;
        Supplier provider =  () -> {
            return new RecentActivityPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(RecentActivityPresenter.class);
    }

    /**
     * Returns the activity's TrashBinPresenter as TrashBinContract; ProvideTrashBinContractFactory
     * reaches it through this method.
     */
    public TrashBinContract createTrashBinViewModel(AppDataComponent appDataComponent) {
        Class viewmodelClass = TrashBinPresenter.class;
        Supplier provider =  () -> {
            return new TrashBinPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(TrashBinPresenter.class);
    }

    /**
     * Stores and looks up SharedWithOthersPresenterImpl, the concrete class, so the store key is
     * the implementation while callers only see the SharedWithOthersPresenter interface.
     */
    public SharedWithOthersPresenter createSharedWithOthersViewModel(AppDataComponent appDataComponent) {
        Class viewmodelClass = SharedWithOthersPresenterImpl.class;
        Supplier provider =  () -> {
            return new SharedWithOthersPresenterImpl(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(SharedWithOthersPresenterImpl.class);
    }

    /**
     * Keyed by SharedWithMePresenterImpl; every caller on the same activity shares the one
     * instance returned as SharedWithMePresenter.
     */
    public SharedWithMePresenter createSharedWithMeViewModel(AppDataComponent appDataComponent) {
        Class viewmodelClass = SharedWithMePresenterImpl.class;
        Supplier provider =  () -> {
            return new SharedWithMePresenterImpl(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(SharedWithMePresenterImpl.class);
    }

    /**
     * Returns the stored AddPeoplePresenter as AddPeopleContract; it is a separate store entry
     * from the SharePresenter built by createShareViewModel.
     */
    public AddPeopleContract createAddPeopleViewModel(AppDataComponent appDataComponent) {
        Class viewmodelClass = AddPeoplePresenter.class;
        Supplier provider =  () -> {
            return new AddPeoplePresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(AddPeoplePresenter.class);
    }

    /**
     * One SearchSharePresenter per activity, returned as SearchSharePresenterContract and built
     * only on the first request.
     */
    public SearchSharePresenterContract createSearchShareViewModel(AppDataComponent appDataComponent) {
        Class viewmodelClass = SearchSharePresenter.class;
        Supplier provider =  () -> {
            return new SearchSharePresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(SearchSharePresenter.class);
    }

    /**
     * Returns the stored SharePresenter typed as AddPeopleFragmentContract;
     * ProvideAddPeopleFragmentContractFactory obtains that contract through this method, not
     * through createAddPeopleViewModel.
     */
    public AddPeopleFragmentContract createShareViewModel(AppDataComponent appDataComponent) {
        Class viewmodelClass = SharePresenter.class;
        Supplier provider =  () -> {
            return new SharePresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(SharePresenter.class);
    }

    /**
     * The fully qualified parameter type is the same AppDataComponent imported above; behavior
     * matches the other create methods, keyed by FolderPickerPresenter.
     */
    public FolderPickerContract createFolderPickerViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = FolderPickerPresenter.class;
        Supplier provider =  () -> {
            return new FolderPickerPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(FolderPickerPresenter.class);
    }

    /**
     * Returns the activity's ContactListPresenter as ContactListPresenterContract;
     * ProvideContactListPresenterContractFactory calls this.
     */
    public ContactListPresenterContract createContactListViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = ContactListPresenter.class;
        Supplier provider =  () -> {
            return new ContactListPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(ContactListPresenter.class);
    }

    /**
     * Returns the stored WebLoginPresenter through its WebLoginPresenterApi interface;
     * ProvideWebLoginPresenterApiFactory calls this.
     */
    public WebLoginPresenterApi createWebLoginViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = WebLoginPresenter.class;
        Supplier provider =  () -> {
            return new WebLoginPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(WebLoginPresenter.class);
    }

    /**
     * One FileDetailsPresenter per activity, returned as FileDetailsContract.
     */
    public FileDetailsContract createFileDetailsViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = FileDetailsPresenter.class;
        Supplier provider =  () -> {
            return new FileDetailsPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(FileDetailsPresenter.class);
    }

    /**
     * Returns the activity's AutoUploadPresenter as AutoUploadContract;
     * ProvideAutoUploadContractFactory calls this.
     */
    public AutoUploadContract createAutoUploadViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = AutoUploadPresenter.class;
        Supplier provider =  () -> {
            return new AutoUploadPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(AutoUploadPresenter.class);
    }

    /**
     * Returns the stored LoginPresenter as LoginPresenterContract;
     * ProvideLoginPresenterContractFactory calls this.
     */
    public LoginPresenterContract createLoginViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = LoginPresenter.class;
        Supplier provider =  () -> {
            return new LoginPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(LoginPresenter.class);
    }

    /**
     * Returns the stored MediaPreviewPresenter as MediaPreviewContract;
     * ProvideMediaPreviewContractFactory calls this.
     */
    public MediaPreviewContract createMediaPreviewViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = MediaPreviewPresenter.class;
        Supplier provider =  () -> {
            return new MediaPreviewPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(MediaPreviewPresenter.class);
    }

    /**
     * Keyed by BackupPresenterImpl and returned as BackupPresenter; ProvideBackupPresenterFactory
     * calls this.
     */
    public BackupPresenter createBackupViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = BackupPresenterImpl.class;
        Supplier provider =  () -> {
            return new BackupPresenterImpl(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(BackupPresenterImpl.class);
    }

    /**
     * Keyed by FolderSyncPresenterImpl; callers only see the FolderSyncPresenter interface.
     */
    public FolderSyncPresenter createFolderSyncViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = FolderSyncPresenterImpl.class;
        Supplier provider =  () -> {
            return new FolderSyncPresenterImpl(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(FolderSyncPresenterImpl.class);
    }

    /**
     * Keyed by MainPresenterImpl; whichever caller first asks on this activity fixes the
     * AppDataComponent the instance holds.
     */
    public MainPresenter createMainViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = MainPresenterImpl.class;
        Supplier provider =  () -> {
            return new MainPresenterImpl(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(MainPresenterImpl.class);
    }

    /**
     * Returns the stored ReleasePresenter as ReleaseContract; ProvideReleaseContractFactory calls
     * this.
     */
    public ReleaseContract createReleaseViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = ReleasePresenter.class;
        Supplier provider =  () -> {
            return new ReleasePresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(ReleasePresenter.class);
    }

    /**
     * One FolderPresenter per activity, returned as FolderContract.
     */
    public FolderContract createFolderViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = FolderPresenter.class;
        Supplier provider =  () -> {
            return new FolderPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(FolderPresenter.class);
    }

    /**
     * One ScreenshotsPresenter per activity, returned as ScreenshotsPresenterContract.
     */
    public ScreenshotsPresenterContract createScreenshotsViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = ScreenshotsPresenter.class;
        Supplier provider =  () -> {
            return new ScreenshotsPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(ScreenshotsPresenter.class);
    }

    /**
     * One UploadPresenter per activity, returned as UploadContract.
     */
    public UploadContract createUploadViewModel(app.data.di.AppDataComponent appDataComponent) {
        Class viewmodelClass = UploadPresenter.class;
        Supplier provider =  () -> {
            return new UploadPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(UploadPresenter.class);
    }

    public PreferencesViewModel createPreferencesViewModel(AppDataComponent appDataComponent) {
        Class viewmodelClass = PreferencesViewModel.class;
        Supplier provider =  () -> {
            return new PreferencesViewModel(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(PreferencesViewModel.class);
    }
    public TemplatePresenterContract createTemplateViewModel(AppDataComponent appDataComponent) {
        Class viewmodelClass = RichDocumentsTemplatePresenter.class;
        Supplier provider =  () -> {
            return new RichDocumentsTemplatePresenter(((MainApp) activity.getApplication()).getAppComponent().getAppComponent());
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(RichDocumentsTemplatePresenter.class);
    }

    public ContentViewModel createMultiShareContentViewModel(AppDataComponent appDataComponent) {
        Class viewmodelClass = ContentPresenter.class;
        Supplier provider =  () -> {
            return new ContentPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(ContentPresenter.class);
    }

    public FavoritesPresenterApi createFavoritesViewModel(AppDataComponent appDataComponent) {
        Class viewmodelClass = FavoritesPresenter.class;
        Supplier provider =  () -> {
            return new FavoritesPresenter(appDataComponent);
        };
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewmodelClass, provider);
        return new ViewModelProvider(activity, viewModelFactory).get(FavoritesPresenter.class);
    }
}
