/*
 * Wraps ScannerActivityModule.providePreviewDocumentViewModel as a Dagger Factory. get combines
 * the stored module with a data component drawn from the provider at call time. The static method
 * serves callers such as DaggerScannerActivityComponent that already hold both arguments.
 */
package com.selbelor.android.scanner.di;

import com.selbelor.android.scanner.preview.PreviewDocumentViewModelInterface;

import app.data.di.AppDataComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScannerActivityModule_ProvidePreviewDocumentViewModelFactory
    implements Factory<PreviewDocumentViewModelInterface> {
    private final ScannerActivityModule module;

    private final Provider<AppDataComponent> dataManagerProvider;

    public ScannerActivityModule_ProvidePreviewDocumentViewModelFactory(ScannerActivityModule module, Provider<AppDataComponent> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Equivalent to the constructor. Neither argument is checked for null here, so a null provider
     * only fails when get runs.
     */
    public static ScannerActivityModule_ProvidePreviewDocumentViewModelFactory create(ScannerActivityModule module, Provider<AppDataComponent> dataManagerProvider) {
        return new ScannerActivityModule_ProvidePreviewDocumentViewModelFactory(module, dataManagerProvider);
    }

    /**
     * A null view model from the module becomes a NullPointerException with the message below.
     */
    public static PreviewDocumentViewModelInterface providePreviewDocumentViewModel(ScannerActivityModule instance, AppDataComponent dataManager) {
        return
            Preconditions.checkNotNull(instance.providePreviewDocumentViewModel(dataManager),
            "Cannot return null from a non-@Nullable @Provides method")
        ;
    }

    @Override
    public PreviewDocumentViewModelInterface get() {
        return
            providePreviewDocumentViewModel(module, dataManagerProvider.get());
    }
}
