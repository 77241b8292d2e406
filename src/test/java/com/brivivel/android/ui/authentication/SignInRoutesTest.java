/*
 * Each test gets its own AppDriver from setUp, which tearDown stops, and enters the account by a
 * different route: the system add-account request, the low-memory sign-in page, a failing sign-in
 * page with retry, and a setup link. The accounts helper counts the app's accounts in
 * AccountManager and confirms each sign-in. The setup link test instead checks that WorkManager
 * holds one enqueued reminder.
 */
package com.brivivel.android.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Application;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The other ways into the account: the system's "add account", a low-memory phone's sign-in page, the
 * web error page of a sign-in page that fails to load, and the carrier's setup link.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInRoutesTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh driver.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver(null, AppDriver.testData(), null);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static int accounts() {
        Application context = RuntimeEnvironment.getApplication();
        // The count covers only accounts of the type named by the account_type resource, so it is
        // 0 before any sign-in.
        return AccountManager.get(context).getAccountsByType(context.getString(R.string.account_type)).length;
    }

    @Test
    public void addAccountAnswersTheCallerWithTheSignedInAccount() throws Exception {
        // Asks for an account of the app's own type, as the system's add-account does; the web
        // step then submits the credentials on the sign-in page.
        app.step("addaccount:" + RuntimeEnvironment.getApplication().getString(R.string.account_type));
        app.step("web:user=alice&password=secret");

        // accountResult stays null until the sign-in screen finishes, so this waits for it before
        // reading the name.
        app.lookFor("the account answer", () -> app.accountResult != null); // given when the sign-in screen finishes
        assertEquals("alice@example.com", app.accountResult.getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(1, accounts());
    }

    @Test
    public void lowMemoryPhoneSignsInFromItsOwnPage() throws Exception {
        // The low-memory flag is set before launch, so the launch already sees a low-memory phone.
        app.step("lowram");
        app.launch();
        app.lookFor("AuthenticationGoActivity", "Inicia sesión para ver y respaldar tus archivos");
        assertEquals(com.brivivel.android.authentication.AuthenticationGoActivity.class, app.current.getClass());
        assertTrue(app.texts().toString(), app.texts().contains("Inicia sesión para ver y respaldar tus archivos"));

        app.step("tap:Iniciar sesión");
        app.step("web:user=alice&password=secret");

        app.lookFor("MainActivity"); // opened once the account is added
        assertEquals(1, accounts());
    }

    @Test
    public void failedSignInPageShowsErrorPageAndRetryReloadsIt() throws Exception {
        app.launch();
        // Makes the sign-in page fail to load, which brings up the error page and its "Reintentar"
        // button.
        app.step("weberror");
        app.lookFor(null, "No pudimos cargar la página");
        assertTrue(app.texts().toString(), app.texts().contains("No pudimos cargar la página"));

        app.step("tap:Reintentar");

        app.lookFor("AuthenticatorActivity");
        assertEquals(AuthenticatorActivity.class, app.current.getClass());
        // After the retry, the web view's last loaded URL must end in /login.
        assertTrue(Shadows.shadowOf(((AuthenticatorActivity) app.current).webView).getLastLoadedUrl().endsWith("/login"));
    }

    @Test
    public void carrierSetupLinkRemindsLater() throws Exception {
        app.launch();
        // Waiting here puts the link in front of an already shown sign-in page.
        app.lookFor("AuthenticatorActivity"); // the sign-in page shows before the link comes
        app.step("view:http://127.0.0.1/setup");
        app.lookFor("TelcelSetupActivity");
        assertEquals("com.brivivel.android.ui.start.TelcelSetupActivity", app.current.getClass().getName());

        app.step("tap:Recordármelo después");

        // get() blocks on WorkManager's future until the list of work tagged ReminderWork is
        // ready.
        List<WorkInfo> reminders = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("ReminderWork").get();
        assertEquals(1, reminders.size());
        // Only one reminder may exist, and it must still be waiting to run.
        assertEquals(WorkInfo.State.ENQUEUED, reminders.get(0).getState());
    }
}
