package app.richdocuments;

import com.brivivel.android.data.db.model.Template;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.richdocuments.PickTemplateActivity;

import app.ui.mvvm.FileViewModel;

/**
 * View model of the template screen: holds the target folder, the document type and the chosen
 * template, loads the templates of a type and creates a document from one.
 */
public interface TemplateViewModel extends FileViewModel<TemplateView> {

    OCFile getParentFolder();

    void setParentFolder(OCFile parentFolder);

    PickTemplateActivity.TemplateType getType();

    void setType(PickTemplateActivity.TemplateType type);

    Template getSelectedTemplate();

    void setSelectedTemplate(Template template);

    /** True only for a non-empty name that also passes FileUtils.isValidName. */
    boolean isValidFileName(String name);

    void loadTemplates(PickTemplateActivity.TemplateType type);

    void createDocument(Template template, String filePath);
}
