/*
 * Drives the screen that creates a document from a server-side template. loadTemplates fetches the
 * templates for a type off the main thread, selects the first one and hands the list to the view.
 * createDocument sends the chosen template's id with the new name and opens the returned URL in a
 * web view screen. The presenter keeps the selected template, parent folder and type that the view
 * sets. Each result callback runs on the main thread, and every error callback closes the screen,
 * either directly or after a capability reload.
 */
package com.brivivel.android.ui.richdocuments;

import android.content.Intent;

import app.webdav.exception.UnauthorizedException;

import app.repository.FileDataAccess;

import com.selbelor.android.R;
import com.brivivel.android.data.db.model.Template;
import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.base2.BaseFilesPresenter;

import net.model.CapabilityState;

import app.dav.FileUtils;

import app.api.model.user.UserDisplayName;

import analytics.BundleParams;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RichDocumentsTemplatePresenter extends BaseFilesPresenter implements TemplatePresenterContract {

    public OCFile ocFile;
    public Template template;
    public PickTemplateActivity.TemplateType templateType;

    public RichDocumentsTemplatePresenter(FileDataAccess fileDataAccess) {
        super(fileDataAccess);
    }

    /**
     * Reads the capability state on an IO thread through emitCurrentState, then on the main thread
     * passes it to onFileLoaded or to showLoadError; both of those finish the screen.
     */
    private void loadContentFolder() {
        Single.<CapabilityState>create(this::emitCurrentState)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onFileLoaded, this::showLoadError);
    }

    @Override
    public void createDocument(Template template, String filename) {
        createFromTemplate(template, filename);
    }

    /**
     * Shows a wait message, then requests the list with the type's enum name; the list reaches
     * onTemplatesLoaded on the main thread and failures go to onLoadError.
     */
    @Override
    public void loadTemplates(PickTemplateActivity.TemplateType type) {
        ((PickTemplateView) getView()).showLoading(R.string.wait_a_moment);
        ((Single<List>) manager.getFileSyncHelper().getUserInfo(
                type.name()
        )).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(this::onTemplatesLoaded, this::onLoadError);
    }

    /**
     * Shows a wait message; success passes the template on to openCreatedDocument, and any failure
     * goes to onCreateError, which closes the screen without a message.
     */
    public final void createFromTemplate(Template template, String filename) {
        ((PickTemplateView) getView()).showLoading(R.string.wait_a_moment);
        // The server receives the new file name and the template's id (the screen has written the
        // typed name into the template's name); a returned URL opens the document.
        ((Single<UserDisplayName>) manager.getFileSyncHelper().copyFile(filename, String.valueOf(template.getId())))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(result -> openCreatedDocument(template, result), this::onCreateError);
    }

    public final void onFileLoaded(CapabilityState capabilityState) {
        ((PickTemplateView) getView()).dismissLoading();
        // The flag takes the reloaded state's userDisabled value, and the screen closes whatever
        // that value is.
        manager.getUploadRepository().setMaintenanceOn(capabilityState.userDisabled);
        ((PickTemplateView) getView()).finish();
    }

    public final void openCreatedDocument(Template template, UserDisplayName result) {
        ((PickTemplateView) getView()).dismissLoading();
        // The returned display name carries the document URL; an empty one shows a generic error
        // and leaves the screen open.
        String url = result.getDisplayName();
        if (url.isEmpty()) {
            ((PickTemplateView) getView()).showMessageRes(R.string.common_error);
        } else {
            Intent intent = new Intent(getContext(), RichDocumentsWebViewActivity.class);
            intent.putExtra("TITLE", "Collabora");
            intent.putExtra("URL", url);
            intent.putExtra("SHOW_SIDEBAR", false);
            intent.putExtra("TEMPLATE", template);

            // The recorded label comes from templateType as set through setType.
            saveActivity(new BundleParams("Collabora", ((PickTemplateView) getView()).getTypeLabel(templateType), "Creado exitosamente"));

            ((PickTemplateView) getView()).startActivity(intent);
            ((PickTemplateView) getView()).finish();
        }
    }

    @Override
    public boolean isValidFileName(String name) {
        // An empty name returns false before FileUtils.isValidName is reached.
        return !name.isEmpty() && FileUtils.isValidName(name, false);
    }

    public final void onCreateError(Throwable it) {
        ((PickTemplateView) getView()).dismissLoading();
        ((PickTemplateView) getView()).finish();
    }

    public final void onTemplatesLoaded(List result) {
        ((PickTemplateView) getView()).dismissLoading();
        // An empty list only hides the wait message, so the view gets no list and the earlier
        // selection stays.
        if (!result.isEmpty()) {
            // The first template becomes the default selection, so getSelectedTemplate has a value
            // before any tap.
            setSelectedTemplate((Template) result.get(0));
            ((PickTemplateView) getView()).onTemplatesLoaded(result);
        }
    }

    public final void showLoadError(Throwable throwable) {
        ((PickTemplateView) getView()).showMessageRes(R.string.common_error_unknown);
        ((PickTemplateView) getView()).finish();
    }

    // An unauthorized error reloads the capability state before closing the screen
    public final void onLoadError(Throwable throwable) {
        if (throwable instanceof UnauthorizedException) {
            loadContentFolder();
        } else {
            ((PickTemplateView) getView()).showMessageRes(R.string.common_error_unknown);
            ((PickTemplateView) getView()).finish();
        }
    }

    @Override
    public Template getSelectedTemplate() {
        return template;
    }

    @Override
    public void setSelectedTemplate(Template template) {
        this.template = template;
    }


    @Override
    public void setParentFolder(OCFile ocFile) {
        // ocFile must be non-null, because its file name is shown at once.
        this.ocFile = ocFile;
        ((PickTemplateView) getView()).showFolderName(this.ocFile.getFileName());
    }

    @Override
    public OCFile getParentFolder() {
        return ocFile;
    }

    @Override
    public void setType(PickTemplateActivity.TemplateType type) {
        templateType = type;
    }

    @Override
    public PickTemplateActivity.TemplateType getType() {
        return templateType;
    }
}
