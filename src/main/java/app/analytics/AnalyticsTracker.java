/*
 * Declares the analytics contract: building BundleParams events for plain, file and annotated
 * actions, logging them, tracking the current folder title, and a login-timing sequence in which
 * startSession, markHomePending and sendHomeEvent cooperate to report home and time-since-login
 * events.
 */
package app.analytics;

import com.brivivel.android.data.db.room.model.OCFile;

import app.media.BundleParams;
import app.photoeditor.EditResultListener;
import app.ui.mvvm.FileActionsPresenter;

import java.util.Map;

public interface AnalyticsTracker {
    BundleParams createEvent(String name);

    BundleParams createFileEvent(String folderTitle, OCFile file);

    BundleParams createAnnotatedEvent(String eventName, String extraInfo, OCFile file);

    EditResultListener getPhotoEditorAnalytics();

    void logEvent(final BundleParams params);

    void logAnalyticsEvent(final BundleParams params);

    void updateTitle(FileActionsPresenter activity);

    void startSession();

    void sendLoginEvent();

    void markHomePending();

    void sendHomeEvent(boolean visible);

    void sendLandingEvent(Map<String, Object> params);

    void sendUTMEvent(String utm);

    /** Whether the current folder is still loading (set by the folder presenters on each load result). */
    void setLoading(boolean loading);

}
