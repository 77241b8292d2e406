/*
 * Adapts ScannerActivityModule.provideExportDocumentViewModel to Dagger's Factory contract. An
 * instance holds a module and a provider of the data component and resolves both in get. The
 * static method lets callers that already hold both skip the factory object.
 */
package com.selbelor.android.scanner.di;

import com.selbelor.android.scanner.export.ExportDocumentViewModelInterface;

import app.data.di.AppDataComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScannerActivityModule_ProvideExportDocumentViewModelFactory
    implements Factory<ExportDocumentViewModelInterface> {
    private final ScannerActivityModule module;

    private final Provider<AppDataComponent> dataManagerProvider;

    public ScannerActivityModule_ProvideExportDocumentViewModelFactory(ScannerActivityModule module, Provider<AppDataComponent> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static ScannerActivityModule_ProvideExportDocumentViewModelFactory create(ScannerActivityModule module, Provider<AppDataComponent> dataManagerProvider) {
        return new ScannerActivityModule_ProvideExportDocumentViewModelFactory(module, dataManagerProvider);
    }

    /**
     * Fails with a NullPointerException if the module returns null, so callers can rely on a
     * non-null view model.
     */
    public static ExportDocumentViewModelInterface provideExportDocumentViewModel(ScannerActivityModule instance, AppDataComponent dataManager) {
        return
            Preconditions.checkNotNull(instance.provideExportDocumentViewModel(dataManager),
                "Cannot return null from a non-@Nullable @Provides method")
        ;
    }

    @Override
    public ExportDocumentViewModelInterface get() {
        // The data component is fetched from its provider on every call and is never stored.
        return
            provideExportDocumentViewModel(module, dataManagerProvider.get())
        ;
    }
}
