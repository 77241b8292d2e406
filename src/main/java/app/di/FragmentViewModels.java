/*
 * Creates fragment-scoped presenters and view models, each of which takes a FileDataAccess. The
 * static methods construct a new instance directly. The instance methods wrap a static method in a
 * lambda, pass it to a ViewModelProviderFactory, and ask a ViewModelProvider bound to the stored
 * fragment for that class. ViewModelProvider first looks in the fragment's ViewModelStore by
 * class, so a new object is built only when none exists yet. Later calls return the same object,
 * which still holds the FileDataAccess from its first creation, until the store is cleared.
 */
package app.di;


import app.album2.AlbumCreateContract;
import app.album2.AlbumCreateViewModel;
import places.PhotoPlacesViewModel;
import placesmap.PlacesMapPresenter;

import app.album.AlbumFilesContract;
import app.album.AlbumFilesPresenter;

import app.albums2.AlbumListPresenter;
import app.albums2.AlbumsPresenter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.base2.ViewModelProviderFactory;









import app.recentactivity.list.PreferencesProvider;
import app.recentactivity.list.FileSearchPresenter;


import home.HomeContract;
import home.HomePresenter;

import app.persons.PersonsDetailPresenter;
import app.persons.PersonsDetailView;





import app.activity.RecentActivityPresenter;
import app.activity.RecentActivityPresenterContract;

import bririvo.ReminderPreferences;
import bririvo.ReminderPresenter;

import app.repository.FileDataAccess;


import app.search.SearchFilesContract;
import app.search.SearchFilesPresenter;


import app.share.SharePresenter;
import app.share.SharePresenterContract;

import app.ui.share.ShareContract;


public class FragmentViewModels {
  /**
   * This fragment owns the ViewModelStore that scopes every instance below. It must be attached
   * when a contract method runs, because the ViewModelStore of a detached fragment cannot be read.
   */
  public Fragment fragment;

  public FragmentViewModels(Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Builds a new RecentActivityPresenter on every call, with no scoping. The contract methods
   * below use these static factories to supply new instances.
   */
  public static RecentActivityPresenter recentActivityPresenter(FileDataAccess fileDataAccess) {
    return new RecentActivityPresenter(fileDataAccess);
  }

  public static AlbumCreateViewModel albumCreateViewModel(FileDataAccess fileDataAccess) {
    return new AlbumCreateViewModel(fileDataAccess);
  }

  public static SharePresenter sharePresenter(FileDataAccess fileDataAccess) {
    return new SharePresenter(fileDataAccess);
  }

  public static AlbumFilesPresenter albumFilesPresenter(FileDataAccess fileDataAccess) {
    return new AlbumFilesPresenter(fileDataAccess);
  }

  public static AlbumsPresenter albumsPresenter(FileDataAccess fileDataAccess) {
    return new AlbumsPresenter(fileDataAccess);
  }

  public static ReminderPresenter reminderPresenter(FileDataAccess fileDataAccess) {
    return new ReminderPresenter(fileDataAccess);
  }

  /**
   * Constructs the app.ui.share presenter, not the imported app.share SharePresenter that
   * sharePresenter builds.
   */
  public static app.ui.share.SharePresenter shareViewModel(FileDataAccess fileDataAccess) {
    return new app.ui.share.SharePresenter(fileDataAccess);
  }

  public static PersonsDetailPresenter personsDetailPresenter(FileDataAccess fileDataAccess) {
    return new PersonsDetailPresenter(fileDataAccess);
  }

  public static HomePresenter homePresenter(FileDataAccess fileDataAccess) {
    return new HomePresenter(fileDataAccess);
  }

  public static SearchFilesPresenter searchFilesPresenter(FileDataAccess fileDataAccess) {
    return new SearchFilesPresenter(fileDataAccess);
  }

  public static FileSearchPresenter fileSearchPresenter(FileDataAccess fileDataAccess) {
    return new FileSearchPresenter(fileDataAccess);
  }

  public SearchFilesContract searchFilesContract(FileDataAccess fileDataAccess) {
    // The store key comes from the requested class. Asking twice with different FileDataAccess
    // objects therefore yields the first instance, which was built with the first FileDataAccess.
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(SearchFilesPresenter.class, () -> searchFilesPresenter(fileDataAccess))).get(SearchFilesPresenter.class);
  }

  public PreferencesProvider fileSearchContract(FileDataAccess fileDataAccess) {
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(FileSearchPresenter.class, () -> fileSearchPresenter(fileDataAccess))).get(FileSearchPresenter.class);
  }

  public RecentActivityPresenterContract recentActivityPresenterContract(
      FileDataAccess fileDataAccess) {
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(RecentActivityPresenter.class, () -> recentActivityPresenter(fileDataAccess))).get(RecentActivityPresenter.class);
  }

  public AlbumCreateContract albumCreateContract(FileDataAccess fileDataAccess) {
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(AlbumCreateViewModel.class, () -> albumCreateViewModel(fileDataAccess))).get(AlbumCreateViewModel.class);
  }

  public SharePresenterContract sharePresenterContract(FileDataAccess fileDataAccess) {
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(SharePresenter.class, () -> sharePresenter(fileDataAccess))).get(SharePresenter.class);
  }

  public AlbumFilesContract albumFilesContract(FileDataAccess fileDataAccess) {
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(AlbumFilesPresenter.class, () -> albumFilesPresenter(fileDataAccess))).get(AlbumFilesPresenter.class);
  }

  public AlbumListPresenter albumsContract(FileDataAccess fileDataAccess) {
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(AlbumsPresenter.class, () -> albumsPresenter(fileDataAccess))).get(AlbumsPresenter.class);
  }

  public ReminderPreferences reminderPreferences(FileDataAccess fileDataAccess) {
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(ReminderPresenter.class, () -> reminderPresenter(fileDataAccess))).get(ReminderPresenter.class);
  }

  public ShareContract shareContract(FileDataAccess fileDataAccess) {
    // Requesting the app.ui.share class keeps this instance separate in the store from the
    // app.share SharePresenter returned by sharePresenterContract.
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(app.ui.share.SharePresenter.class, () -> shareViewModel(fileDataAccess))).get(app.ui.share.SharePresenter.class);
  }

  public PersonsDetailView personsDetailView(FileDataAccess fileDataAccess) {
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(PersonsDetailPresenter.class, () -> personsDetailPresenter(fileDataAccess))).get(PersonsDetailPresenter.class);
  }

  public HomeContract homeContract(FileDataAccess fileDataAccess) {
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(HomePresenter.class, () -> homePresenter(fileDataAccess))).get(HomePresenter.class);
  }

  public static PhotoPlacesViewModel photoPlacesViewModel(FileDataAccess fileDataAccess) {
    return new PhotoPlacesViewModel(fileDataAccess);
  }

  /**
   * Returns the concrete PhotoPlacesViewModel rather than an interface, but it is scoped to the
   * fragment in the same way as the contract methods.
   */
  public PhotoPlacesViewModel photoPlacesView(FileDataAccess fileDataAccess) {
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(PhotoPlacesViewModel.class, () -> photoPlacesViewModel(fileDataAccess))).get(PhotoPlacesViewModel.class);
  }

  public static PlacesMapPresenter placesMapPresenter(FileDataAccess fileDataAccess) {
    return new PlacesMapPresenter(fileDataAccess);
  }

  /**
   * Within one fragment, every call returns the PlacesMapPresenter that was created first.
   */
  public PlacesMapPresenter placesMapProvider(FileDataAccess fileDataAccess) {
    return new ViewModelProvider(fragment, new ViewModelProviderFactory(PlacesMapPresenter.class, () -> placesMapPresenter(fileDataAccess))).get(PlacesMapPresenter.class);
  }
}
