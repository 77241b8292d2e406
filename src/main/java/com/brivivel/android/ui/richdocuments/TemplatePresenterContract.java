/*
 * Operations the template screen calls on its presenter: loading templates for a type, checking
 * and creating a named document, and holding the selected template, parent folder and template
 * type between calls.
 */
package com.brivivel.android.ui.richdocuments;

import com.brivivel.android.data.db.model.Template;
import com.brivivel.android.data.db.room.model.OCFile;

import app.base2.ViewModelContract;

public interface TemplatePresenterContract extends ViewModelContract {
    void createDocument(Template template, String filename);

    void loadTemplates(PickTemplateActivity.TemplateType type);

    boolean isValidFileName(String name);

    Template getSelectedTemplate();

    void setSelectedTemplate(Template template);

    PickTemplateActivity.TemplateType getType();

    void setParentFolder(OCFile ocFile);

    OCFile getParentFolder();

    void setType(PickTemplateActivity.TemplateType type);
}
