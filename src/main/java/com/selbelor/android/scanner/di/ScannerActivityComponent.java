package com.selbelor.android.scanner.di;

import com.selbelor.android.scanner.export.ExportDocumentActivity;
import com.selbelor.android.scanner.preview.PreviewDocumentActivity;
import com.selbelor.android.scanner.scan.ScanDocumentActivity;

/**
 * Lists the activities that can receive a view model from DaggerScannerActivityComponent. Each
 * overload supplies only its own activity's view model.
 */
public interface ScannerActivityComponent {
    void inject(ScanDocumentActivity activity);

    void inject(PreviewDocumentActivity activity);

    void inject(ExportDocumentActivity activity);
}
