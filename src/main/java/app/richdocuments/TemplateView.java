package app.richdocuments;

import com.brivivel.android.data.db.model.Template;
import com.brivivel.android.ui.richdocuments.PickTemplateActivity;

import java.util.List;

import app.ui.mvvm.BottomSheetView;

/**
 * Screen that creates a document from a template (PickTemplateActivity): shows the templates of one
 * type and the target folder's name, and names a type for analytics labels.
 */
public interface TemplateView extends BottomSheetView {

    void onTemplatesLoaded(List<Template> templates);

    void showFolderName(String path);

    String getTypeLabel(PickTemplateActivity.TemplateType typeRichDocument);

    void startActivity(android.content.Intent intent);

    void finish();
}
