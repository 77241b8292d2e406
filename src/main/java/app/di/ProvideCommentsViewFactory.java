package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import comments.CommentsView;

/**
 * Hands the fragment the CommentsView that FragmentViewModels.commentsView keeps in the fragment's store.
 */
public final class ProvideCommentsViewFactory {
    public static CommentsView provide(FragmentViewModels instance, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(instance.commentsView(fileDataAccess));
    }
}
