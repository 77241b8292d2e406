package com.selbelor.android.scanner.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.selbelor.android.scanner.export.ExportDocumentViewModel;
import com.selbelor.android.scanner.export.ExportDocumentViewModelInterface;
import com.selbelor.android.scanner.preview.PreviewDocumentViewModel;
import com.selbelor.android.scanner.preview.PreviewDocumentViewModelInterface;
import com.selbelor.android.scanner.scan.ScanDocumentViewModel;
import com.selbelor.android.scanner.scan.ScanDocumentViewModelInterface;

import app.data.di.AppDataComponent;
import app.ui.mvvm.ViewModelFactory;

/**
 * Creates or retrieves the scan, preview and export view models in the ViewModel store of one
 * activity, building new ones around the given AppDataComponent. Each method wraps a constructor
 * call in a ViewModelFactory, asks a ViewModelProvider for the concrete class and returns the
 * result as its interface.
 */
public class ScannerActivityModule {
    /**
     * Scope owner for every ViewModelProvider, so the view models live as long as this activity's
     * store.
     */
    private AppCompatActivity activity;

    public ScannerActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    public ScanDocumentViewModelInterface provideScanDocumentViewModel(AppDataComponent dataManager) {
        ViewModelFactory factory = new ViewModelFactory<>(ScanDocumentViewModel.class, () -> new ScanDocumentViewModel(dataManager));
        // ViewModelProvider only uses the factory when no ScanDocumentViewModel is stored yet. A
        // later call for the same activity returns the existing instance and ignores its
        // dataManager argument.
        return new ViewModelProvider(this.activity, factory).get(ScanDocumentViewModel.class);
    }

    public PreviewDocumentViewModelInterface providePreviewDocumentViewModel(AppDataComponent dataManager) {
        ViewModelFactory factory = new ViewModelFactory<>(PreviewDocumentViewModel.class, () -> new PreviewDocumentViewModel(dataManager));
        return new ViewModelProvider(this.activity, factory).get(PreviewDocumentViewModel.class);
    }

    public ExportDocumentViewModelInterface provideExportDocumentViewModel(AppDataComponent dataManager) {
        ViewModelFactory factory = new ViewModelFactory<>(ExportDocumentViewModel.class, () -> new ExportDocumentViewModel(dataManager));
        return new ViewModelProvider(this.activity, factory).get(ExportDocumentViewModel.class);
    }
}
