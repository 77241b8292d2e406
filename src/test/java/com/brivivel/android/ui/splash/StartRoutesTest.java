package com.brivivel.android.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Application;

import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The two start routes, driven as a person would: signed out, the launcher opens the sign-in page
 * served by the stand-in server, whose final redirect adds the account and opens the main screen with
 * the server's files; signed in, the launcher icon again opens the main screen directly.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {

    @Test
    public void signedOutSplashSignsInAndSignedInSplashOpensMain() throws Exception {
        Path data = AppDriver.testData();
        Files.writeString(data.resolve("files/alice/Report.txt"), "quarterly numbers");
        AppDriver driver = new AppDriver(null, data, null);
        try {
            driver.launch();
            driver.lookFor("AuthenticatorActivity");
            assertEquals("com.brivivel.android.ui.authentication.AuthenticatorActivity", driver.current.getClass().getName());

            driver.step("web:user=alice&password=secret");

            Application app = RuntimeEnvironment.getApplication();
            driver.lookFor("MainActivity", "Report.txt");
            assertEquals(1, AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).length);
            assertEquals("com.brivivel.android.ui.main.MainActivity", driver.current.getClass().getName());
            assertTrue(AppDriver.texts(driver.current).toString(), AppDriver.texts(driver.current).contains("Report.txt"));

            driver.step("relaunch");
            driver.lookFor("MainActivity");
            assertEquals("com.brivivel.android.ui.main.MainActivity", driver.current.getClass().getName());
        } finally {
            driver.stop();
        }
    }
}
