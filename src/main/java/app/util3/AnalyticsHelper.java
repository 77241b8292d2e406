/*
 * Maps presenters and hosts to fixed screen-name labels and reports the current screen to Firebase
 * Analytics. The two lookup methods walk instanceof chains in the same order and return the same
 * labels. getScreenName has one extra case, for SearchFilePresenter. Unmatched or null arguments
 * yield an empty string.
 */
package app.util3;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.base2.BaseFilesPresenter;

import app.search.ui.SearchPresenter;

import app.fileactions.FileActionsBottomSheet;

import bririvo.ReminderPresenter;
import ui.favorites.FavoritesPresenterApi;
import app.ui.sharedwithothers.SharedWithOthersPresenter;
import app.screen.SharedWithMeFragment;
import sharesearch.ShareSearchPresenter;
import app.viewer.SearchFilePresenter;

public abstract class AnalyticsHelper {
    /**
     * Sets the current screen on the analytics instance obtained for this activity; screenName and
     * className are passed through unchanged.
     */
    public static void trackScreen(Activity activity, String screenName, String className) {
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, className);
    }

    /**
     * Checks run top to bottom and the first match wins, so an object implementing several listed
     * types gets the earliest label; null fails every instanceof test.
     */
    public static String getScreenName(FileActionsBottomSheet.FileActionsHost fileActionsHost) {
        if (fileActionsHost instanceof ReminderPresenter) {
            return "Inicio";
        } else if (fileActionsHost instanceof FavoritesPresenterApi) {
            return "Favoritos";
        } else if (fileActionsHost instanceof SearchPresenter) {
            return "Galeria";
        } else if (fileActionsHost instanceof SharedWithOthersPresenter) {
            return "Compartiste";
        } else if (fileActionsHost instanceof SharedWithMeFragment) {
            return "Te compartieron";
        } else if (fileActionsHost instanceof ShareSearchPresenter) {
            return "Ligas compartidas";
        } else if (fileActionsHost instanceof SearchFilePresenter) {
            return "Vista Previa";
        }
        return "";
    }

    /**
     * Same chain and labels as getScreenName, stopping after the ShareSearchPresenter check.
     */
    public static String getScreenNameOf(BaseFilesPresenter baseFilesPresente) {
        if (baseFilesPresente instanceof ReminderPresenter) {
            return "Inicio";
        } else if (baseFilesPresente instanceof FavoritesPresenterApi) {
            return "Favoritos";
        } else if (baseFilesPresente instanceof SearchPresenter) {
            return "Galeria";
        } else if (baseFilesPresente instanceof SharedWithOthersPresenter) {
            return "Compartiste";
        } else if (baseFilesPresente instanceof SharedWithMeFragment) {
            return "Te compartieron";
        } else if (baseFilesPresente instanceof ShareSearchPresenter) {
            return "Ligas compartidas";
        }

        return "";
    }

}
