package app.analytics;

import com.brivivel.android.data.db.room.model.OCFile;

import app.base2.BaseFilesPresenter;
import analytics.BundleParams;
import app.data.FileDataSource;

/**
 * Abstraction over analytics backends (Firebase/NewRelic/GA). Exposes high-level helpers to
 * build and send events while tracking user context and screen/section names.
 *
 * <p>See {@link FirebaseEventTracker} for the current implementation.</p>
 */
public interface EventTracker {
    /**
     * Builds an event whose description is the action text, extended with a description of the
     * file when one is given.
     */
    public BundleParams buildArchiveEvent(String action, OCFile file);

    public BundleParams buildSimpleEvent(String action);

    public BundleParams buildFileEvent(String action, String identifier, OCFile file);

    public void sendEvent(BundleParams parametros);

    public FileDataSource getParent();

    public void setSectionName(BaseFilesPresenter presenter);

    /**
     * True reports a pending home mark and false reports the time since markLoginTime. Each mark
     * is reported at most once.
     */
    public void logHomeEvent(boolean logLogin);

    public void markHomeEntered();

    public void logEventOnly(BundleParams paramsSignIn);

    public void markLoginTime();
}
