/*
 * Hands a FileDataAccess to a MainActivity by storing it in the activity's preferences field.
 */
package app.actions;

import app.repository.FileDataAccess;

import com.brivivel.android.ui.main.MainActivity;

public abstract class ActivityDelegates {
    public static void attachListener(MainActivity activity, FileDataAccess manager) {
        activity.preferences = manager;
    }
}
