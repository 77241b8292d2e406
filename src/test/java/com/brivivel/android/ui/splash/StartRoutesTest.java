package com.brivivel.android.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import com.brivivel.android.MainApp;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import stubs.server.StandInServer;

/**
 * The two start routes, driven as a person would: signed out, the launcher opens the sign-in page
 * served by the stand-in server, whose final redirect adds the account and opens the main screen with
 * the server's files; signed in, the launcher opens the main screen directly.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {

    private static Path data;
    private static String server;
    private AppDriver driver;

    @BeforeClass
    public static void startServer() throws Exception {
        data = AppDriver.testData();
        Files.writeString(data.resolve("files/alice/Report.txt"), "quarterly numbers");
        server = "http://127.0.0.1:" + StandInServer.start(0, data, data.resolve("users.properties"));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop(Integer.parseInt(server.substring(server.lastIndexOf(':') + 1)));
    }

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver(server, data, null);
    }

    @Test
    public void signedOutSplashSignsInAndOpensMainWithServerFiles() throws Exception {
        driver.launch();
        assertEquals("com.brivivel.android.ui.authentication.AuthenticatorActivity", driver.current.getClass().getName());

        driver.step("web:user=alice&password=secret");

        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).length);
        assertEquals("com.brivivel.android.ui.main.MainActivity", driver.current.getClass().getName());
        assertTrue(AppDriver.texts(driver.current).toString(), AppDriver.texts(driver.current).contains("Report.txt"));
    }

    /** A signed-in start: the account is on the device before the app's process starts. */
    public static class SignedInApp extends MainApp {
        @Override
        public void onCreate() {
            Account account = new Account("alice@example.com", getString(R.string.account_type));
            AccountManager manager = AccountManager.get(this);
            manager.addAccountExplicitly(account, "secret", null);
            manager.setUserData(account, "oc_base_url", server);
            manager.setUserData(account, "oc_user_id", "alice");
            super.onCreate();
        }
    }

    @Test
    @Config(application = SignedInApp.class)
    public void signedInSplashOpensMain() throws Exception {
        driver.launch();

        assertEquals("com.brivivel.android.ui.main.MainActivity", driver.current.getClass().getName());
    }
}
