/*
 * Exposes ScannerActivityModule.provideScanDocumentViewModel through Dagger's Factory interface.
 * The static method makes the null-checked call, and get feeds it the stored module plus a fresh
 * value from the data component provider.
 */
package com.selbelor.android.scanner.di;

import com.selbelor.android.scanner.scan.ScanDocumentViewModelInterface;

import app.data.di.AppDataComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScannerActivityModule_ProvideScanDocumentViewModelFactory
    implements Factory<ScanDocumentViewModelInterface> {
    private final ScannerActivityModule module;

    private final Provider<AppDataComponent> dataManagerProvider;

    public ScannerActivityModule_ProvideScanDocumentViewModelFactory(ScannerActivityModule module, Provider<AppDataComponent> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static ScannerActivityModule_ProvideScanDocumentViewModelFactory create(ScannerActivityModule module, Provider<AppDataComponent> dataManagerProvider) {
        return new ScannerActivityModule_ProvideScanDocumentViewModelFactory(module, dataManagerProvider);
    }

    /**
     * A null result from the module becomes a NullPointerException here, so the activity never
     * receives a null view model.
     */
    public static ScanDocumentViewModelInterface provideScanDocumentViewModel(ScannerActivityModule instance, AppDataComponent dataManager) {
        return
            Preconditions.checkNotNull(instance.provideScanDocumentViewModel(dataManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ScanDocumentViewModelInterface get() {
        // Each get reaches the module again, and the module returns the existing view model when
        // the activity already has one.
        return provideScanDocumentViewModel(module, dataManagerProvider.get());
    }
}
