package com.brivivel.android.ui.richdocuments;

import android.content.Intent;

import errors.UnauthorizedException;

import app.repository.FileDataAccess;

import com.selbelor.android.R;
import com.brivivel.android.data.db.model.Template;
import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import app.base2.BaseFilesPresenter;

import capability.CapabilityState;

import app.dav.FileUtils;

import app.model.data.StringModelC;

import analytics.BundleParams;

import background.IoScheduler;

import mainthread.MainScheduler;

public class RichDocumentsTemplatePresenter extends BaseFilesPresenter implements TemplatePresenterContract {

    public OCFile ocFile;
    public Template template;
    public PickTemplateActivity.TemplateType templateType;

    public RichDocumentsTemplatePresenter(FileDataAccess fileDataAccess) {
        super(fileDataAccess);
    }

    private void loadContentFolder() {
        // Refreshes the capability after an unauthorized template load; success saves it and
        // closes the screen, failure shows an error and closes.
        ServiceLocator.getRichDocumentsRepository().getCapability()
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(IoScheduler.io())
                .subscribe(this::onFileLoaded, this::showLoadError);
    }

    @Override
    public void createDocument(Template template, String filename) {
        createFromTemplate(template, filename);
    }

    @Override
    public void loadTemplates(PickTemplateActivity.TemplateType type) {
        ((PickTemplateView) getView()).showLoading(R.string.wait_a_moment);
        // The enum constant's name is the type string sent to the repository. Work runs on the io
        // scheduler and results arrive on the main thread, whatever the operator order.
        ServiceLocator.getRichDocumentsRepository().getTemplates(
                type.name()
        ).observeOn(MainScheduler.mainThread()).subscribeOn(IoScheduler.io()).subscribe(this::onTemplatesLoaded, this::onLoadError);
    }

    public final void createFromTemplate(Template template, String filename) {
        ((PickTemplateView) getView()).showLoading(R.string.wait_a_moment);
        // The server receives the new file name and the template's name; a returned URL opens the
        // document.
        ServiceLocator.getRichDocumentsRepository().createFromTemplate(filename, template.getName())
                .observeOn(MainScheduler.mainThread()).subscribeOn(IoScheduler.io()).subscribe(result -> openCreatedDocument(template, result), this::onCreateError);
    }

    public final void onFileLoaded(CapabilityState capabilityState) {
        ((PickTemplateView) getView()).dismissLoading();
        // The capability is stored before the screen closes.
        ServiceLocator.getPreferences().saveCapability(capabilityState.value);
        ((PickTemplateView) getView()).finish();
    }

    public final void openCreatedDocument(Template template, StringModelC result) {
        ((PickTemplateView) getView()).dismissLoading();
        String url = result.getValue();
        // An empty URL means no document to open: an error is shown and the screen stays open.
        if (url.isEmpty()) {
            ((PickTemplateView) getView()).showMessageRes(R.string.common_error);
        } else {
            Intent intent = new Intent(getContext(), RichDocumentsWebViewActivity.class);
            intent.putExtra("TITLE", "Collabora");
            intent.putExtra("URL", url);
            intent.putExtra("SHOW_SIDEBAR", false);
            intent.putExtra("TEMPLATE", org.parceler.Parcels.wrap(template));

            // The activity record uses templateType, so setType must have been called first.
            saveActivity(new BundleParams("Collabora", ((PickTemplateView) getView()).getTypeTitle(templateType), "Creado exitosamente"));

            ((PickTemplateView) getView()).startActivity(intent);
            ((PickTemplateView) getView()).finish();
        }
    }

    @Override
    public boolean isValidName(String name) {
        // The empty check runs before the FileUtils check.
        return !name.isEmpty() && FileUtils.isValidName(name, false);
    }

    /**
     * A creation failure closes the screen without a message.
     */
    public final void onCreateError(Throwable it) {
        ((PickTemplateView) getView()).dismissLoading();
        ((PickTemplateView) getView()).finish();
    }

    public final void onTemplatesLoaded(List result) {
        ((PickTemplateView) getView()).dismissLoading();
        // The first template is preselected so a document can be created without a tap. An empty
        // list shows nothing and leaves the screen open.
        if (!result.isEmpty()) {
            setTemplate((Template) result.get(0));
            ((PickTemplateView) getView()).showTemplates(result);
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
    public Template getTemplate() {
        return template;
    }

    @Override
    public void setTemplate(Template template) {
        this.template = template;
    }


    @Override
    public void setFile(OCFile ocFile) {
        // ocFile must be non-null, since its name is shown at once.
        this.ocFile = ocFile;
        ((PickTemplateView) getView()).showFileName(this.ocFile.getFileName());
    }

    @Override
    public OCFile getFile() {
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
