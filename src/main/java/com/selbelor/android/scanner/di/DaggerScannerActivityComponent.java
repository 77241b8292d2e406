/*
 * Wires the scanner's three activities to their view models. Each inject call takes the app-wide
 * data component from the AppInjector and passes it, together with the activity's
 * ScannerActivityModule, to the matching ScannerActivityModule_Provide...Factory static method.
 * The returned view model is handed to the activity through ActivityViewModelInjector. Nothing is
 * cached here, so every inject asks the module again, and the Builder must receive both the module
 * and the AppInjector before build.
 */
package com.selbelor.android.scanner.di;

import com.selbelor.android.scanner.export.ExportDocumentActivity;
import com.selbelor.android.scanner.export.ExportDocumentViewModelInterface;
import com.selbelor.android.scanner.preview.PreviewDocumentActivity;
import com.selbelor.android.scanner.preview.PreviewDocumentViewModelInterface;
import com.selbelor.android.scanner.scan.ScanDocumentActivity;
import com.selbelor.android.scanner.scan.ScanDocumentViewModelInterface;

import app.di.component.AppInjector;
import app.ui.mvvm.ActivityViewModelInjector;

import dagger.internal.Preconditions;

public final class DaggerScannerActivityComponent implements ScannerActivityComponent {
    /**
     * Source of the data component passed to every view model. It is read on each provision, not
     * once at construction.
     */
    private final AppInjector applicationComponent;

    /**
     * Holds the activity whose ViewModelProvider scope all three view models come from. A
     * component therefore serves only the activity its module was built for.
     */
    private final ScannerActivityModule scannerActivityModule;

    private DaggerScannerActivityComponent(ScannerActivityModule scannerActivityModuleParam, AppInjector applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
        this.scannerActivityModule = scannerActivityModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    private ExportDocumentViewModelInterface getExportDocumentViewModelInterface() {
        // A null data component fails here with a NullPointerException carrying the message below,
        // before the module is called.
        return
        ScannerActivityModule_ProvideExportDocumentViewModelFactory.
        provideExportDocumentViewModel(scannerActivityModule,
            Preconditions.checkNotNull(applicationComponent.getAppComponent(),
            "Cannot return null from a non-@Nullable component method"))
        ;
    }

    private PreviewDocumentViewModelInterface getPreviewDocumentViewModelInterface() {
        return
        ScannerActivityModule_ProvidePreviewDocumentViewModelFactory
            .providePreviewDocumentViewModel(scannerActivityModule,
                Preconditions.checkNotNull(applicationComponent.getAppComponent(),
                    "Cannot return null from a non-@Nullable component method"))
        ;
    }

    private ScanDocumentViewModelInterface getScanDocumentViewModelInterface() {
        return
        ScannerActivityModule_ProvideScanDocumentViewModelFactory
            .provideScanDocumentViewModel(scannerActivityModule,
                Preconditions.checkNotNull(applicationComponent.getAppComponent(),
                        "Cannot return null from a non-@Nullable component method")
            )
        ;
    }

    private ExportDocumentActivity injectExportDocumentActivity(ExportDocumentActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance,
            getExportDocumentViewModelInterface());
        return instance;
    }

    private PreviewDocumentActivity injectPreviewDocumentActivity(PreviewDocumentActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance,
            getPreviewDocumentViewModelInterface());
        return instance;
    }

    private ScanDocumentActivity injectScanDocumentActivity(ScanDocumentActivity instance) {
        ActivityViewModelInjector.injectViewModel(instance,
            getScanDocumentViewModelInterface());
        return instance;
    }

    /**
     * Each inject overload only delegates, so the activity type used at the call site decides
     * which view model is provided.
     */
    @Override
    public void inject(ScanDocumentActivity activity) {
        injectScanDocumentActivity(activity);
    }

    @Override
    public void inject(PreviewDocumentActivity activity) {
        injectPreviewDocumentActivity(activity);
    }

    @Override
    public void inject(ExportDocumentActivity activity) {
        injectExportDocumentActivity(activity);
    }

    public static final class Builder {
        private ScannerActivityModule scannerActivityModule;

        private AppInjector applicationComponent;

        public ScannerActivityComponent build() {
            // Each requirement throws an IllegalStateException naming the missing class if its
            // setter was never called.
            Preconditions.checkBuilderRequirement(scannerActivityModule, ScannerActivityModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, AppInjector.class);
            return new DaggerScannerActivityComponent(scannerActivityModule, applicationComponent);
        }


        public Builder scannerActivityModule(ScannerActivityModule scannerActivityModule) {
            // A null module is rejected here, in the setter, rather than later in build.
            this.scannerActivityModule = Preconditions.checkNotNull(scannerActivityModule);
            return this;
        }

        public Builder applicationComponent(AppInjector applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {

        }
    }
}
