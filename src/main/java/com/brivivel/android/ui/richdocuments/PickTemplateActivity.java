/*
 * Creates a new rich document from a template. The intent supplies the parent folder and a
 * TemplateType. setupView passes both to the view model and asks it to load templates, which
 * come back through onTemplatesLoaded into a two-column grid. The user types a name and may choose
 * another folder through SelectFolderActivity with request code 1001. Tapping a template or the
 * apply button both end in saveDocument, which checks the name and asks the view model to create
 * the file under the parent folder's remote path. Each user action logs an analytics event whose
 * label comes from getTypeLabel.
 */
package com.brivivel.android.ui.richdocuments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbelor.android.R;
import com.brivivel.android.data.db.model.Template;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;

import analytics.BundleParams;
import app.di.component.ActivityInjector;
import app.util2.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PickTemplateActivity
        extends BaseActivity<TemplatePresenterContract>
        implements PickTemplateView, TemplateAdapter.OnTemplateClickListener, View.OnClickListener {

    @BindView(R.id.list) public RecyclerView listView;
    @BindView(R.id.filename) public EditText fileName;
    @BindView(R.id.tvFolderName) public TextView tvFolderName;
    @BindView(R.id.tvToolbarTitle) public TextView tvToolbarTitle;
    @BindView(R.id.fileRichIcon) public ImageView ivIcon;
    @BindView(R.id.ivToolbarClose) public ImageView ivClose;

    /**
     * Read from the intent extra TYPE in setupView and written to saved state under "typedoc".
     */
    public TemplateType templateType;

    public TemplateAdapter templateAdapter;

    @Override public void onClick(View view) {
    }

    @Override public void onPointerCaptureChanged(boolean hasCapture) {
    }

    public enum TemplateType {
        DOCUMENT,
        SPREADSHEET,
        PRESENTATION
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        // On recreation, the folder label is refreshed from the parent folder the view model
        // already holds, and the new list gets back the templates the old one showed.
        if (savedInstanceState != null) {
            showFolderName(getViewModel().getParentFolder().getFileName());
            setTemplates(savedInstanceState.getParcelableArrayList("templates"));
        }


        // Tapping the name field only logs an analytics event; editing works as usual.
        fileName.setOnClickListener(this::onFileNameClicked);
    }

    private void onFileNameClicked(View view) {
        getViewModel().logEvent(new BundleParams("Collabora",
                getTypeLabel(getViewModel().getType()), "Insertar nombre "));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_template;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("typedoc", templateType);
        outState.putParcelableArrayList("templates", new ArrayList<Template>(templateAdapter.templates));
        super.onSaveInstanceState(outState);
    }

    public void setTemplates(List<Template> templates) {
        templateAdapter.setTemplates(templates);
        templateAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the toolbar title and the file icon for the given type; any other value leaves both
     * unchanged.
     */
    public final void applyTemplateType(TemplateType type) {
        switch (type) {
            case DOCUMENT:
                tvToolbarTitle.setText(R.string.rich_doc_text);
                ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.file_doc));
                break;
            case SPREADSHEET:
                tvToolbarTitle.setText(R.string.rich_doc_spread);
                ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.file_xls));
                break;
            case PRESENTATION:
                tvToolbarTitle.setText(R.string.rich_doc_presentation);
                ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.file_ppt));
                break;
        }
    }

    @OnClick({R.id.ivToolbarClose, R.id.tvToolbarClose}) public void closeTemplate() {
        getViewModel().logEvent(new BundleParams("Collabora",
                getTypeLabel(getViewModel().getType()), "Cancelar"));
        finish();
    }

    @Override public void onTemplatesLoaded(List<Template> templates) {
        setTemplates(templates);
        // Needs at least one template, since get(0) throws on an empty list. The name field is
        // prefilled with the first template's extension, for example "odt" gives ".odt".
        String ext = "." + templates.get(0).getExtension();
        fileName.setText(ext);
    }

    public final String getCorrectFolderName(String folderName) {
        // The root path "/" is shown as the app name; any other name is shown unchanged.
        return "/".equals(folderName) ? getString(R.string.app_name) : folderName;
    }

    /**
     * Choosing a template saves at once, using whatever name is currently typed.
     */
    @Override public void onTemplateClick(Template template) {
        getViewModel().setSelectedTemplate(template);
        saveDocument();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result of the folder picker started by openSelectFolder is handled,
        // and its data must carry FOLDER_EXTRA.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            OCFile targetFolder = data.getParcelableExtra(SelectFolderActivity.FOLDER_EXTRA);
            getViewModel().setParentFolder(targetFolder);
            showFolderName(targetFolder.getFileName());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btnSelectFolder) public void openSelectFolder() {
        getViewModel().logEvent(new BundleParams("Collabora",
                getTypeLabel(getViewModel().getType()), "Carpeta destino "));

        Intent intent = new Intent(this, SelectFolderActivity.class);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void performDependencyInjection(ActivityInjector injector) {
        injector.injectPickTemplateActivity(this);
        getViewModel().attachView(this);
    }

    @OnClick(R.id.tvToolbarApply) public void saveDocument() {
        String name = fileName.getText().toString();
        // For a parent remote path "/Docs" and the name "report", this gives "/Docs/report".
        String newFilepath = getViewModel().getParentFolder().getRemotePath() + "/" + name;
        Template template = getViewModel().getSelectedTemplate();
        // Without a selected template the screen reports an unknown error and closes.
        if (getViewModel().getSelectedTemplate() == null) {
            onError(R.string.common_error_unknown);
            finish();
            return;
        }
        boolean checkFileName = getViewModel().isValidFileName(name);
        // Checks run in order: empty name, leading dot, then the view model's character check. A
        // name that is only the prefilled extension, such as ".odt", is rejected by the
        // leading-dot check.
        if (name.isEmpty()) {
            onError(R.string.filename_empty);
        } else if (name.startsWith(".")) {
            onError(R.string.filename_dot_only_forbidden);
        } else if (checkFileName) {
            if (name.equalsIgnoreCase("." + getViewModel().getSelectedTemplate().getExtension())) {
                DialogUtils.showDialog(this, getString(R.string.filename_empty),
                        getString(R.string.filename_empty), this);
            } else if (!name.endsWith(template.getExtension())) {
                template.setName(name);
                getViewModel().createDocument(template, newFilepath + "." + getViewModel().getSelectedTemplate().getExtension());
            } else {
                template.setName(name);
                getViewModel().createDocument(template, newFilepath);
            }
            // The save event is logged only on the path where a valid name was accepted.
            getViewModel().logEvent(new BundleParams("Collabora",
                    getTypeLabel(getViewModel().getType()), "Guardar"));
        } else {
            onError(R.string.filename_forbidden_characters);
        }
    }

    public final void setupView() {
        // Full setup runs only while no template is selected. It reads the required extras
        // PARENT_FOLDER and TYPE, and requireNonNull throws when the intent has no extras. Later
        // calls only set up the new list and refresh the folder label and the type styling.
        if (getViewModel().getSelectedTemplate() == null) {
            fileName.requestFocus();
            OCFile remoteFolderId = Objects.requireNonNull(getIntent().getExtras())
                    .getParcelable("PARENT_FOLDER");
            getViewModel().setParentFolder(remoteFolderId);

            templateType = (TemplateType) Objects.requireNonNull(getIntent().getExtras()).get(
                    "TYPE");
            getViewModel().setType(templateType);

            getViewModel().loadTemplates(templateType);
        }
        listView.setHasFixedSize(true);
        // Templates are laid out two per row.
        listView.setLayoutManager(new GridLayoutManager(this, 2));

        templateAdapter = new TemplateAdapter(getViewModel().getType(), this, this);
        listView.setAdapter(templateAdapter);
        showFolderName(getViewModel().getParentFolder().getFileName());

        // When no type is known, the title and icon stay as the layout defines them.
        if (getViewModel().getType() != null) {
            applyTemplateType(getViewModel().getType());
        }
    }

    @Override
    public void showFolderName(String path) {
        tvFolderName.setText(getCorrectFolderName(path));
    }

    @Override
    public String getTypeLabel(TemplateType typeRichDocument) {
        // Maps each type to its analytics label; any other value yields an empty string.
        switch (typeRichDocument) {
            case DOCUMENT:
                return "documento";
            case PRESENTATION:
                return "presentacion";
            case SPREADSHEET:
                return "hoja de calculo";
        }
        return "";
    }
}
