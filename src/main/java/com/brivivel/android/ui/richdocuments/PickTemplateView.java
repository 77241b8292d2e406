/*
 * Callbacks the template picker screen gives its presenter: labels for template types, a wait
 * message, the loaded template list, the target folder name, starting screens and closing.
 */
package com.brivivel.android.ui.richdocuments;

import android.content.Intent;

import com.brivivel.android.data.db.model.Template;

import java.util.List;

import app.base2.MainView;

public interface PickTemplateView extends MainView {
    String getTypeLabel(PickTemplateActivity.TemplateType type);

    void finish();

    void onTemplatesLoaded(List<Template> templates);

    void showFolderName(String fileName);

    void startActivity(Intent intent);

    void showLoading(int stringId);
}
