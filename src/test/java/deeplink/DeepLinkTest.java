package deeplink;

import static org.junit.Assert.assertEquals;

import com.brivivel.android.ui.main.MainActivity;
import com.brivivel.android.ui.recentactivity.RecentActivityFeedActivity;
import com.brivivel.android.ui.sharewithme.ShareWithMeActivity;
import com.selbelor.android.R;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Links opened in another app reach the app through the system's VIEW intent and the manifest's filter:
 * signed in, a files redirect opens its section, a file link (/f/ID) the shared-with-me list for that
 * file, and an activity redirect the activity feed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void eachLinkFormOpensItsScreen() throws Exception {
        AppDriver app = new AppDriver(null, AppDriver.testData(), null);
        try {
            app.launch();
            app.step("web:user=alice&password=secret");
            app.step("view:" + app.server + "/index.php/login?redirect=%2Fapps%2Ffiles%2F%3Fview%3Dfavorites");
            assertEquals(MainActivity.class, app.current.getClass());
            assertEquals(R.id.favorite, ((MainActivity) app.current).navView.getSelectedItemId());

            app.step("view:" + app.server + "/f/42");
            assertEquals(ShareWithMeActivity.class, app.current.getClass());
            assertEquals(42L, app.current.getIntent().getLongExtra("file_id", 0));

            app.step("view:" + app.server + "/index.php/login?redirect=%2Fapps%2Factivity");
            assertEquals(RecentActivityFeedActivity.class, app.current.getClass());
        } finally {
            app.stop();
        }
    }
}
