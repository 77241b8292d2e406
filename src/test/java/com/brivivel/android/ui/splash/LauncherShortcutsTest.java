package com.brivivel.android.ui.splash;

import static org.junit.Assert.assertEquals;

import com.brivivel.android.ui.external.ReceiveExternalFileActivity;
import com.brivivel.android.ui.search.SearchActivity;
import com.selbelor.android.run.AppDriver;
import com.selbelor.android.scanner.scan.ScanDocumentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's shortcuts: each opens its screen through the splash, the search shortcut (taken signed out)
 * the search once signed in, the scan shortcut the scanner (its module is part of this APK) and the upload
 * shortcut, once storage may be read, the upload screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherShortcutsTest {

    @Test
    public void eachShortcutOpensItsScreen() throws Exception {
        AppDriver app = new AppDriver(null, AppDriver.testData(), null);
        try {
            app.launch();
            app.step("shortcut:Buscar"); // signed out: the sign-in page, then the search
            app.step("web:user=alice&password=secret");
            app.lookFor("SearchActivity");
            assertEquals(SearchActivity.class, app.current.getClass());
            app.step("shortcut:Escanear");
            app.lookFor("ScanDocumentActivity");
            assertEquals(ScanDocumentActivity.class, app.current.getClass());
            app.step("grant"); // the main screen's storage request, asked by now whatever the timing
            app.step("shortcut:Subir");
            app.lookFor("ReceiveExternalFileActivity");
            assertEquals(ReceiveExternalFileActivity.class, app.current.getClass());
        } finally {
            app.stop();
        }
    }
}
