/*
 * Bottom sheet of create actions: new folder, upload, scanner, document, spreadsheet and
 * presentation. Each button handler logs a click event through the view model, then either starts
 * an activity with the view model's last folder as the destination or calls into MainActivity, and
 * finally dismisses the sheet. The office buttons are shown only when the view model reports
 * availability on API 21 or later. The scanner button is hidden when its feature module is not
 * installed. Uploading first checks the storage permission and re-enters itself from the
 * permission result.
 */
package com.brivivel.android.ui.main.create;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.selbelor.android.R;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.brivivel.android.ui.external.ReceiveExternalFileActivity;
import com.brivivel.android.ui.main.MainActivity;
import com.brivivel.android.ui.richdocuments.PickTemplateActivity;

import app.binding.HomeActionsMenuBinding;
import app.media.BundleParams;
import app.ui.mvvm.BaseBottomSheetFragment;
import app.ui.mvvm.BottomSheetView;
import app.presenter.folder.LastFolderView;
import app.util2.PermissionHelper;
import app.di.component.FragmentInjector;

public final class CreateOptionsBottomSheetMenu extends BaseBottomSheetFragment<HomeActionsMenuBinding, LastFolderView> implements BottomSheetView {

    /**
     * Created in onCreate and read by setupViews to list installed feature modules, so setupViews
     * needs onCreate to have run first.
     */
    public SplitInstallManager splitInstallManager;
    /**
     * Set in onAttach only when the context is a MainActivity. The create-folder and scanner
     * handlers rely on it.
     */
    public MainActivity mainActivity;

    /**
     * Every event shares the category "Crear". For example, buildEvent("Click", "Nuevo documento")
     * yields BundleParams("Crear", "Click", "Nuevo documento").
     */
    public final BundleParams buildEvent(String eventName, String subEventName) {
        return new BundleParams("Crear", eventName, subEventName);
    }

    /**
     * Opens the template picker in document mode inside the last folder. createPresentation and
     * createSpreadsheet repeat the same steps with their own event label and template type.
     */
    public final void createDocument() {
        LastFolderView presenter = this.getViewModel();
        presenter.logFirebaseEvent(this.buildEvent("Click", "Nuevo documento"));
        Intent createDocument = new Intent(this.getContext(), PickTemplateActivity.class);

        presenter = this.getViewModel();
        // The picker reads the destination folder from "PARENT_FOLDER" and the template kind from
        // "TYPE".
        createDocument.putExtra("PARENT_FOLDER", presenter.getLastFolder());
        createDocument.putExtra("TYPE", PickTemplateActivity.TemplateType.DOCUMENT);

        this.startActivity(createDocument);

        this.dismiss();
    }

    /**
     * Folder creation is handed to the activity's dialog. The sheet is dismissed right away, not
     * when the dialog closes.
     */
    public final void openMainActivityScreen() {
        MainActivity activity = this.mainActivity;
        activity.showCreateFolderDialog();

        this.dismiss();
    }

    public final void createPresentation() {
        LastFolderView presenter = this.getViewModel();
        presenter.logFirebaseEvent(this.buildEvent("Click", "Nueva presentacion"));
        Intent createDocument = new Intent(this.getContext(), PickTemplateActivity.class);

        presenter = this.getViewModel();
        createDocument.putExtra("PARENT_FOLDER", presenter.getLastFolder());
        createDocument.putExtra("TYPE", PickTemplateActivity.TemplateType.PRESENTATION);

        this.startActivity(createDocument);

        this.dismiss();
    }

    public final void createSpreadsheet() {
        LastFolderView presenter = this.getViewModel();
        presenter.logFirebaseEvent(this.buildEvent("Click", "Nueva hoja de calculo"));
        Intent createDocument = new Intent(this.getContext(), PickTemplateActivity.class);

        presenter = this.getViewModel();
        createDocument.putExtra("PARENT_FOLDER", presenter.getLastFolder());
        createDocument.putExtra("TYPE", PickTemplateActivity.TemplateType.SPREADSHEET);

        this.startActivity(createDocument);

        this.dismiss();
    }

    /**
     * Bound to the scanner button. It only asks the activity to refresh its data and then closes
     * the sheet.
     */
    public final void invokeMainActivityAction() {
        MainActivity activity = this.mainActivity;
        activity.refreshData();

        this.dismiss();
    }

    /**
     * Without write permission, this only requests it with code 1002, and
     * onRequestPermissionsResult calls this method again. With permission, it logs the click and
     * opens ReceiveExternalFileActivity with the last folder under "oc_file_from_home". The sheet
     * is dismissed in both cases.
     */
    public final void openExternalFileReceiver() {
        boolean hasPermission = PermissionHelper.hasPermission(this.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
        if (!hasPermission) {
            PermissionHelper.requestStoragePermissionsFromFragment(this, 1002);
        } else {
            LastFolderView presenter = this.getViewModel();
            presenter.logFirebaseEvent(this.buildEvent("Click", "Cargar archivo"));
            Intent receiver = new Intent(this.requireActivity(), ReceiveExternalFileActivity.class);

            presenter = this.getViewModel();
            receiver.putExtra("oc_file_from_home", presenter.getLastFolder());

            this.startActivity(receiver);
        }

        this.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.mainActivity = (MainActivity) context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavHostFragment.findNavController(this);
        // Built here because it needs the activity; requireActivity() throws if the fragment is
        // not attached.
        this.splitInstallManager = SplitInstallManagerFactory.create(this.requireActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 1002 is the request code that openExternalFileReceiver uses, so this branch resumes
            // the upload flow.
            case 1002:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.openExternalFileReceiver();
                }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void injectComponent(FragmentInjector buildComponent) {
        // The view model has to be injected before it is fetched and attached to this sheet on the
        // next lines.
        buildComponent.injectCreateOptionsMenu(this);
        LastFolderView presenter = this.getViewModel();
        presenter.onAttach(this);
    }

    @Override
    public void setupViews() {
        LastFolderView presenter = this.getViewModel();
        int visibility;
        // Below LOLLIPOP, e.g. on API 19, the three office buttons
        // are removed from the layout even when isAvailable() returns true.
        if (presenter.isAvailable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        this.setOptionsVisibility(visibility);
        HomeActionsMenuBinding binding = this.getViewBinding();
        // Each button maps to one handler above, and every handler dismisses the sheet itself.
        binding.btnCreateFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                openMainActivityScreen();
            }
        });
        binding = this.getViewBinding();
        binding.btnUploadFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                openExternalFileReceiver();
            }
        });
        binding = this.getViewBinding();
        binding.btnScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                invokeMainActivityAction();
            }
        });
        binding = this.getViewBinding();
        binding.btnDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                createDocument();
            }
        });
        binding = this.getViewBinding();
        binding.btnSpreadsheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                createSpreadsheet();
            }
        });
        binding = this.getViewBinding();
        binding.btnPresentation.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                createPresentation();
            }
        });
        // The installed module names are compared with the id_scanner_feature string resource, so
        // the two must match exactly.
        SplitInstallManager manager = this.splitInstallManager;

        // Hide the scanner option when its feature module is not installed
        if (!manager.getInstalledModules().contains(this.getStringFromResourceId(R.string.id_scanner_feature))) {
            binding = this.getViewBinding();
            ViewGroup scannerButton = binding.btnScanner;
            scannerButton.setVisibility(View.GONE);
        }

    }

    @Override
    public HomeActionsMenuBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the sheet
        // adds the view itself.
        return HomeActionsMenuBinding.inflate(inflater, container, false);
    }

    /**
     * Applies one View visibility constant, not a boolean, to the document, spreadsheet and
     * presentation buttons.
     */
    public final void setOptionsVisibility(int enabled) {

        HomeActionsMenuBinding binding = this.getViewBinding();
        ViewGroup button = binding.btnDocument;
        button.setVisibility(enabled);

        binding = this.getViewBinding();
        button = binding.btnSpreadsheet;
        button.setVisibility(enabled);

        binding = this.getViewBinding();
        button = binding.btnPresentation;
        button.setVisibility(enabled);
    }
}
