package app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.MainApp;
import com.brivivel.android.ui.main.MainActivity;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.work.impl.WorkManagerImpl;

import app.data.di.AppDataComponent;
import app.network.HttpClients;

/**
 * The plan checks, each from sign-in: the stand-in server answers the ping from alice's plan entries in
 * the users file, the app's PingWorker stores the plan and the main screen's checks act on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanChecksTest {

    private static final LocalDate UNTIL = LocalDate.now().plusYears(1);
    private static final String PAID = "payway.alice=1\nexpiration.alice=" + UNTIL + "\n";

    private AppDriver driver;

    /** Signs alice, who has one 17-byte file, in with these plan entries in the server's users file. */
    private void signIn(String planEntries) throws Exception {
        Path data = Files.createTempDirectory("plan");
        Files.createDirectories(data.resolve("files/alice"));
        Files.writeString(data.resolve("files/alice/Report.txt"), "quarterly numbers");
        Files.writeString(data.resolve("users.properties"), Files.readString(Path.of("stubs/server-data/users.properties")) + planEntries);
        freshHost();
        driver = new AppDriver(null, data, null);
        driver.launch();
        driver.step("web:user=alice&password=secret");
    }

    /**
     * The host's part until AppDriver does it (requested of the lead): WorkManager runs the app's work in the
     * app's process, and neither it nor the app's HTTP clients outlive a test's app.
     */
    private static void freshHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
        HttpClients.clearInstances();
        HttpClients.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (driver != null) driver.stop();
        freshHost();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) AppDriver.idle(100);
        assertTrue("not reached in 20 s", done.getAsBoolean());
    }

    /** The texts of the dialog on screen, or "". */
    private static String notice() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? String.join(" ", texts(d.getWindow().getDecorView(), new ArrayList<>())) : "";
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The app's data, where PingWorker keeps the plan and the quota. */
    private static AppDataComponent app() {
        return ((MainApp) RuntimeEnvironment.getApplication()).getAppInjector().getAppComponent();
    }

    private void assertCreateRefused() throws Exception {
        driver.step("tap:Crear");
        assertNotEquals(R.id.create, ((MainActivity) driver.current).navController.getCurrentDestination().getId());
    }

    @Test
    public void accountWithoutPlanIsReadOnlyAndRefusesCreate() throws Exception {
        signIn("");
        Application app = RuntimeEnvironment.getApplication();
        await(() -> notice().contains(app.getString(R.string.read_only_account)));
        assertTrue(AppDriver.texts(driver.current).contains(app.getString(R.string.read_only_alert, "")));

        assertCreateRefused();
        assertTrue(notice().contains(app.getString(R.string.read_only_account)));
    }

    @Test
    public void fullQuotaRefusesCreate() throws Exception {
        signIn(PAID + "quota.alice=10\n");
        await(() -> app().getDispatcher().getQuotaRelative() >= 100);

        assertCreateRefused();
    }

    @Test
    public void blockedAccountClosesTheSession() throws Exception {
        signIn(PAID + "status.alice=blocked\n");
        Application app = RuntimeEnvironment.getApplication();
        await(() -> AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).length == 0);
    }

    @Test
    public void cancellationInProcessShowsTheExpiry() throws Exception {
        signIn(PAID + "cancelling.alice=1\n");
        String expiry = String.format("%02d/%02d/%d 23:59:59", UNTIL.getDayOfMonth(), UNTIL.getMonthValue(), UNTIL.getYear());
        await(() -> notice().contains(RuntimeEnvironment.getApplication().getString(R.string.account_expiration_notice, expiry)));
    }

    @Test
    public void carrierAccountWithoutPaymentMethodIsAskedToVerifyAtNextStart() throws Exception {
        signIn("seo_partner.alice=telmex\nexpiration.alice=" + LocalDate.now().plusDays(2) + "\n");
        await(() -> !app().getSubscription().getPlanCode().isEmpty());
        assertEquals("", notice());

        driver.launch();
        assertTrue(notice(), notice().contains(RuntimeEnvironment.getApplication().getString(R.string.subscription_notice, "alice@example.com", "")));
    }
}
