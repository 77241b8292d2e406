package app.richdocuments;

import android.content.Intent;

import com.brivivel.android.data.db.model.Template;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.richdocuments.PickTemplateActivity;
import com.brivivel.android.ui.richdocuments.RichDocumentsWebViewActivity;
import com.selbelor.android.R;

import java.util.List;

import app.api.model.user.UserDisplayName;
import app.dav.FileUtils;
import app.data.di.AppDataComponent;
import app.ui.mvvm.FileActionsPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Template screen's view model: the templates of a type come from the server (GET
 * .../richdocuments/api/v1/templates/{type}); the first one is preselected. createDocument asks
 * the server for a new file at the given path copied from the template (POST .../templates/new)
 * and opens the returned editor address in RichDocumentsWebViewActivity, then closes the screen.
 */
public class TemplateViewModelImpl extends FileActionsPresenter<TemplateView> implements TemplateViewModel {

    public OCFile parentFolder;
    public PickTemplateActivity.TemplateType type;
    public Template selectedTemplate;

    public TemplateViewModelImpl(AppDataComponent dataManager) {
        super(dataManager);
    }

    @Override
    public OCFile getParentFolder() {
        return parentFolder;
    }

    @Override
    public void setParentFolder(OCFile parentFolder) {
        this.parentFolder = parentFolder;
    }

    @Override
    public PickTemplateActivity.TemplateType getType() {
        return type;
    }

    @Override
    public void setType(PickTemplateActivity.TemplateType type) {
        this.type = type;
    }

    @Override
    public Template getSelectedTemplate() {
        return selectedTemplate;
    }

    @Override
    public void setSelectedTemplate(Template template) {
        this.selectedTemplate = template;
    }

    @Override
    public boolean isValidFileName(String name) {
        return !name.isEmpty() && FileUtils.isValidName(name, false);
    }

    @Override
    public void loadTemplates(PickTemplateActivity.TemplateType type) {
        getView().showLoading(R.string.wait_a_moment);
        compositeDisposable.add(dataManager.getRemoteDataSource().getTemplates(type.name())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTemplatesLoaded, this::onLoadError));
    }

    public void onTemplatesLoaded(List<Template> templates) {
        getView().hideLoading();
        // An empty list shows nothing and leaves the screen open.
        if (!templates.isEmpty()) {
            selectedTemplate = templates.get(0);
            getView().onTemplatesLoaded(templates);
        }
    }

    public void onLoadError(Throwable throwable) {
        getView().hideLoading();
        getView().onError(R.string.common_error_unknown);
        getView().finish();
    }

    @Override
    public void createDocument(Template template, String filePath) {
        getView().showLoading(R.string.wait_a_moment);
        compositeDisposable.add(dataManager.getRemoteDataSource().getUserDisplayName(filePath, (int) template.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> openCreatedDocument(filePath, result), this::onCreateError));
    }

    public void openCreatedDocument(String filePath, UserDisplayName result) {
        getView().hideLoading();
        String url = result.getDisplayName();
        if (url == null || url.isEmpty()) {
            getView().onError(R.string.common_error);
            return;
        }
        Intent intent = new Intent(getContext(), RichDocumentsWebViewActivity.class);
        intent.putExtra("TITLE", filePath.substring(filePath.lastIndexOf('/') + 1));
        intent.putExtra("URL", url);
        intent.putExtra("SHOW_SIDEBAR", false);
        getView().startActivity(intent);
        getView().finish();
    }

    public void onCreateError(Throwable throwable) {
        getView().hideLoading();
        getView().onError(R.string.common_error_unknown);
        getView().finish();
    }
}
