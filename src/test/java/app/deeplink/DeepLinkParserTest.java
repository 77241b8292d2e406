package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import deeplink.LinkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkParserTest {

    @Test
    public void viewIntentOfPublicShareBecomesPublicLink() {
        Uri shared = Uri.parse("http://127.0.0.1:8080/s/Ab12Cd");
        Intent intent = new Intent(Intent.ACTION_VIEW, shared);

        SelbeLorLink link = new DeepLinkParser().parseIntent(intent).build();

        assertEquals(LinkType.PUBLIC_LINK, link.getType());
        assertTrue(link.getExternalLink().isEnabled());
        assertEquals(shared, link.getExternalLink().getUri());
    }

    @Test
    public void linkRelaunchedFromRecentsIsNotFollowedAgain() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8080/s/Ab12Cd"));
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        SelbeLorLink link = new DeepLinkParser().parseIntent(intent).build();

        assertEquals(LinkType.NONE, link.getType());
    }

    @Test
    public void encodedRedirectToSharedByLinkListIsRecognised() {
        Uri web = Uri.parse("http://127.0.0.1:8080/index.php/login?redirect=%2Fapps%2Ffiles%2F%3Fview%3Dshared_by_link%2F");

        SelbeLorLink link = new DeepLinkParser().setUri(web).build();

        assertEquals(LinkType.SHARE_BY_LINK, link.getType());
    }
}
