package com.brivivel.android.ui.richdocuments;

import android.content.Intent;

import java.util.List;

import app.base2.MainView;

/**
 * View driven by the template presenter, which casts getView() to this type.
 */
public interface PickTemplateView extends MainView {
    String getTypeTitle(PickTemplateActivity.TemplateType type);

    void finish();

    void showTemplates(List templates);

    void showFileName(String fileName);

    void startActivity(Intent intent);
}
