package deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.ui.externalsite.ExternalSiteActivity;
import com.brivivel.android.ui.main.MainActivity;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.brivivel.android.ui.recentactivity.RecentActivityFeedActivity;
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Links opened in another app reach the app through the system's VIEW intent and the manifest's filter:
 * signed out, the setup link leads to the sign-in page; signed in, a files redirect opens its section, a file link (/f/ID) the shared-with-me list for that
 * file, an activity redirect the activity feed, and (once the account's pages are known) a profile redirect the
 * server's profile page; a files link (/files?id=ID, other parameters after the id) opens that file.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void eachLinkFormOpensItsScreen() throws Exception {
        AppDriver app = new AppDriver(null, AppDriver.testData(), null);
        try {
            app.launch();
            app.lookFor("AuthenticatorActivity"); // the sign-in page shows before the link comes
            app.step("view:" + app.server + "/setup"); // signed out: the setup screen, then the sign-in page
            app.step("tap:Iniciar sesión");
            app.step("web:user=alice&password=secret");
            app.step("view:" + app.server + "/index.php/login?redirect=%2Fapps%2Ffiles%2F%3Fview%3Dfavorites");
            app.lookFor("MainActivity", "Aún no tienes favoritos");
            assertEquals(MainActivity.class, app.current.getClass());
            assertEquals(R.id.favorite, ((MainActivity) app.current).navView.getSelectedItemId());

            app.step("view:" + app.server + "/f/42");
            app.lookFor("ShareWithMeActivity");
            assertEquals(ShareWithMeActivity.class, app.current.getClass());
            assertEquals(42L, app.current.getIntent().getLongExtra("file_id", 0));

            app.step("view:" + app.server + "/index.php/login?redirect=%2Fapps%2Factivity");
            app.lookFor("RecentActivityFeedActivity");
            assertEquals(RecentActivityFeedActivity.class, app.current.getClass());

            for (int i = 0; i < 3 && !(app.current instanceof MainActivity); i++) app.step("back");
            app.step("tap:Más");
            app.step("view:" + app.server + "/index.php/login?redirect=%2Fsettings%2Fuser%26section%3Dprofile");
            app.lookFor("ExternalSiteActivity");
            assertEquals(ExternalSiteActivity.class, app.current.getClass());
            assertTrue(app.current.getIntent().getStringExtra("URL").contains("/external/profile"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void aFilesLinkWithAnotherParameterAfterTheIdOpensThatFile() throws Exception {
        Path data = AppDriver.testData();
        Files.writeString(data.resolve("files/alice/Report.txt"), "quarterly numbers");
        // the stand-in's stored state: Report.txt has id 7
        Files.writeString(data.resolve("state.json"), "{\"nextId\":8,\"nodes\":["
                + "{\"id\":7,\"owner\":\"alice\",\"path\":\"/Report.txt\",\"created\":0}]}");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");
            app.step("view:" + app.server + "/files?id=7&from=mail");
            app.lookFor("CommonPreviewActivity", "Report.txt");
            assertEquals(CommonPreviewActivity.class, app.current.getClass());
        } finally {
            app.stop();
        }
    }
}
