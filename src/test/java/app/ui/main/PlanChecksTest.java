/*
 * Runs the app under Robolectric against a local server whose users file gets plan entries for the
 * test user, then checks how the main screen reacts. signIn builds a temporary data directory with
 * one file and the users file, starts an AppDriver on it and signs in. stopServer stops the driver
 * after each test, and await polls a condition. The helpers check that the create tab and a file
 * shared in from another app are refused. Each test covers one account state: no plan, full quota,
 * blocked, cancelling, and a carrier plan without a payment method.
 */
package app.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivivel.android.MainApp;
import com.brivivel.android.ui.externalsite.ExternalSiteActivity;
import com.brivivel.android.ui.main.MainActivity;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;
import com.selbelor.android.scanner.scan.ScanDocumentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import app.data.di.AppDataComponent;

/**
 * The plan checks, each from sign-in: the stand-in server answers the ping from alice's plan entries in
 * the users file, the app's PingWorker stores the plan and the main screen's checks act on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanChecksTest {

    /**
     * Set one year ahead, so the paid plan stays valid while the tests run. LocalDate's toString
     * writes it into PAID as yyyy-MM-dd.
     */
    private static final LocalDate UNTIL = LocalDate.now().plusYears(1);
    /**
     * Plan entries appended to the users file, one key=value per line. Each test adds its own
     * entries after these.
     */
    private static final String PAID = "payway.alice=1\nexpiration.alice=" + UNTIL + "\n";

    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver driver;
    private Path data;

    /** Signs alice, who has one 17-byte file, in with these plan entries in the server's users file. */
    private void signIn(String planEntries) throws Exception {
        // Each sign-in gets a fresh directory, which keeps files from one test out of the next.
        data = Files.createTempDirectory("plan");
        Files.createDirectories(data.resolve("files/alice"));
        // "quarterly numbers" is 17 bytes, which gives the single 17-byte file that the method's
        // comment describes.
        Files.writeString(data.resolve("files/alice/Report.txt"), "quarterly numbers");
        // Keeps the stock users file's contents and appends this test's plan entries after them.
        Files.writeString(data.resolve("users.properties"), Files.readString(Path.of("stubs/server-data/users.properties")) + planEntries);
        driver = new AppDriver(null, data, null);
        driver.signIn("alice", "secret");
    }

    @After
    public void stopServer() {
        // driver is still null if signIn failed before creating it, and then stop is skipped.
        if (driver != null) driver.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of 100 ms idling, about 20 s, which matches the failure message.
        // It stops early once the condition holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) AppDriver.idle(100);
        // Checks once more after the loop, so a condition met in the last round still passes.
        assertTrue("not reached in 20 s", done.getAsBoolean());
    }

    /** The app's data, where PingWorker keeps the plan and the quota. */
    private static AppDataComponent appData() {
        return ((MainApp) RuntimeEnvironment.getApplication()).getAppInjector().getAppComponent();
    }

    private void assertCreateRefused() throws Exception {
        MainActivity main = (MainActivity) driver.current;
        driver.step("tap:" + app.getString(R.string.bottom_nav_create));
        // Refused means the tap left navigation on some destination other than create.
        assertNotEquals(R.id.create, main.navController.getCurrentDestination().getId());
    }

    /**
     * Another app shares a file into the app: the upload screen refuses it in a dialog with this title (the plans
     * page may open over it) and nothing is uploaded.
     */
    private void assertUploadRefused(int title) throws Exception {
        Path file = Files.createTempDirectory("share").resolve("notes.txt");
        Files.writeString(file, "some notes");
        driver.step("send:text/plain|" + file);
        boolean refused = false;
        // Scans the view tree of every shown dialog. The OR-assignment keeps the result true once
        // any showing dialog has the title, even if the plans page is on top.
        for (Dialog d : ShadowDialog.getShownDialogs()) refused |= d.isShowing() && shows(d.getWindow().getDecorView(), app.getString(title));
        assertTrue(refused);
        // The shared file must not have reached the user's folder in the server data.
        assertFalse(Files.exists(data.resolve("files/alice/notes.txt")));
    }

    private static boolean shows(View v, String text) {
        // contentEquals compares against any CharSequence, such as styled text, and not only a
        // String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        // Depth-first walk. The loop runs only for a ViewGroup, so a leaf that lacks the text ends
        // as false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void accountWithoutPlanIsReadOnlyAndRefusesCreateAndUpload() throws Exception {
        // The account began ten days ago: of the 30 days from then, 19 whole days are left (today has begun).
        signIn("created.alice=" + LocalDate.now().minusDays(10) + "\n");
        // Waits for the read-only notice before reading the banner, because PingWorker stores the
        // plan only after sign-in.
        await(() -> driver.texts().contains(app.getString(R.string.read_only_account)));
        String banner = app.getString(R.string.read_only_alert, "19");
        assertTrue(driver.texts().toString(), driver.texts().contains(banner));
        driver.step("tap:OK");
        // Tapping the banner opens the plans page in ExternalSiteActivity; the home step below
        // returns to the main screen.
        driver.step("tap:" + banner);
        driver.lookFor("ExternalSiteActivity");
        assertTrue(driver.current.getIntent().getStringExtra("URL").contains("/external/plans"));
        driver.step("menu:home");

        assertCreateRefused();
        assertTrue(driver.texts().contains(app.getString(R.string.read_only_account)));
        // A read-only account gets the readonly_title dialog, whereas the full-quota test expects
        // insufficient_space.
        assertUploadRefused(R.string.readonly_title);
        driver.step("shortcut:Escanear"); // the launcher's scan, as the Crear tab's
        // The scan shortcut must not reach the scan screen either.
        assertFalse(driver.current instanceof ScanDocumentActivity);
    }

    @Test
    public void fullQuotaOpensThePlansAndRefusesUpload() throws Exception {
        signIn(PAID + "quota.alice=10\n");
        // Makes up to 100 waits of 200 ms, about 20 s, for the plans page to open by itself after
        // sign-in.
        for (int i = 0; i < 100 && !(driver.current instanceof ExternalSiteActivity); i++) driver.step("wait:200");
        assertTrue(driver.current.getIntent().getStringExtra("URL").contains("/external/plans"));

        assertUploadRefused(R.string.insufficient_space);
    }

    @Test
    public void blockedAccountClosesTheSession() throws Exception {
        signIn(PAID + "status.alice=blocked\n");
        // A blocked account is signed out, which removes the app's account type from
        // AccountManager. The test waits until none is left.
        await(() -> AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).length == 0);
        // The loading dialog that the sign-out showed draws its animation.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d ->
                d.findViewById(R.id.loadingBar) instanceof LottieAnimationView l && l.getComposition() != null));
    }

    @Test
    public void cancellationInProcessShowsTheExpiry() throws Exception {
        signIn(PAID + "cancelling.alice=1\n");
        // The expiry is shown as dd/MM/yyyy at the last second of that day. It is built from UNTIL
        // so it matches the paid plan's expiration.
        String expiry = String.format("%02d/%02d/%d 23:59:59", UNTIL.getDayOfMonth(), UNTIL.getMonthValue(), UNTIL.getYear());
        await(() -> driver.texts().contains(app.getString(R.string.account_expiration_notice, expiry)));
    }

    @Test
    public void carrierAccountWithoutPaymentMethodIsAskedToVerifyAtNextStart() throws Exception {
        // A carrier entry with an expiry two days ahead and no payway entry.
        signIn("seo_partner.alice=telmex\nexpiration.alice=" + LocalDate.now().plusDays(2) + "\n");
        // The plan code stays empty until PingWorker has stored the plan.
        await(() -> !appData().getSubscription().getPlanCode().isEmpty());
        String notice = app.getString(R.string.subscription_notice, "alice@example.com", "800 000 0000");
        // The verification notice must not appear in the first session.
        assertFalse(driver.texts().contains(notice));

        // Starts the app again with the plan already stored, and only then is the notice expected.
        driver.step("relaunch");
        driver.lookFor(null, notice);
        assertTrue(driver.texts().toString(), driver.texts().contains(notice));
    }
}
