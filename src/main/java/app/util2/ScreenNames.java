/*
 * Maps presenter instances to Spanish screen titles for two kinds of callers, and forwards screen
 * views to Firebase Analytics. Both title methods test instanceof in a fixed order and return the
 * first match, so an object that implements several listed types gets the earliest title.
 */
package app.util2;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivivel.android.ui.bottomsheetmenuoption.BottomSheetMenuOption;

import ui.favorites.FavoritesPresenter;
import app.ui.folder.FolderPresenterImpl;
import app.ui.mvvm.FileActionsPresenter;
import app.presenter.preview.MediaPreviewPresenter;
import app.search.ui.SearchResultsPresenter;
import app.ui.sharedwithme.SharedWithMePresenterImpl;
import app.ui.sharedwithothers.SharedWithOthersPresenterImpl;
import sharesearch.SearchSharePresenter;

/**
 * Utility class for screen names and related functionality
 */
public class ScreenNames {
    
    /**
     * Gets the screen title based on the type of the given object
     * @param fragment The bottom sheet file actions object
     * @return The screen title
     */
    public static String getTitleForOption(BottomSheetMenuOption.BottomSheetFileActions fragment) {
        // A BottomSheetFileActions argument is matched against presenter classes, so the title
        // depends on the runtime class of the object passed.
        if (fragment instanceof FolderPresenterImpl) {
            return "Inicio";
        } else if (fragment instanceof FavoritesPresenter) {
            return "Favoritos";
        } else if (fragment instanceof SearchResultsPresenter) {
            return "Galeria";
        } else if (fragment instanceof SharedWithOthersPresenterImpl) {
            return "Compartiste";
        } else if (fragment instanceof SharedWithMePresenterImpl) {
            return "Te compartieron";
        } else if (fragment instanceof SearchSharePresenter) {
            return "Ligas compartidas";
        } else if(fragment instanceof MediaPreviewPresenter){
            // Only this method recognises MediaPreviewPresenter; getTitleForItem has no preview
            // branch.
            return "Vista Previa";
        }
        // Unmatched types and null both fall through to an empty title.
        return "";
    }

    /**
     * Gets the screen title for FileActionsPresenter
     * @param presenter The file actions presenter
     * @return The screen title
     */
    public static String getTitleForItem(FileActionsPresenter presenter) {
        // The order and titles match getTitleForOption, so both paths name a screen the same way.
        if (presenter instanceof FolderPresenterImpl) {
            return "Inicio";
        } else if (presenter instanceof FavoritesPresenter) {
            return "Favoritos";
        } else if (presenter instanceof SearchResultsPresenter) {
            return "Galeria";
        } else if (presenter instanceof SharedWithOthersPresenterImpl) {
            return "Compartiste";
        } else if (presenter instanceof SharedWithMePresenterImpl) {
            return "Te compartieron";
        } else if (presenter instanceof SearchSharePresenter) {
            return "Ligas compartidas";
        }
        // The same empty fallback applies to null or unlisted presenters.
        return "";
    }

    /**
     * Sets the current screen in analytics
     * @param activity The activity
     * @param screenName The screen name to set
     * @param screenClass The class name of the screen
     */
    public static void trackScreen(Activity activity, String screenName, String screenClass) {
        // Screen name and class are passed unchanged to the analytics instance obtained from the
        // activity.
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, screenClass);
    }
}
