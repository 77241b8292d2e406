package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import app.albums2.AlbumListPresenter;

/**
 * Hands the fragment the AlbumListPresenter that FragmentViewModels.albumsContract keeps in the fragment's store.
 */
public final class ProvideAlbumListPresenterFactory {
    public static AlbumListPresenter provide(FragmentViewModels instance, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(instance.albumsContract(fileDataAccess));
    }
}
