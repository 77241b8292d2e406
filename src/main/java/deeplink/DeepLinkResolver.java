/*
 * Turns an incoming Intent into a SelbeLorLink by choosing one source: a ready link extra, a named
 * drive shortcut, or the Intent's data URI. build returns a ready link untouched. Otherwise it
 * runs resolvePublicLink and resolveLinkType, which both read the shared uri field and write
 * publicLink and shortcutType. Because resolveLinkType overwrites shortcutType, a shortcut read by
 * parseIntent survives only when uri is null. Methods return this so calls chain, and setUri can
 * supply or replace uri before build.
 */
package deeplink;

import android.content.Intent;
import android.net.Uri;

import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

/**
 * Reads one link source from an Intent, then build() turns it into a SelbeLorLink. Fields stay
 * null until a parse or setter fills them.
 */
public class DeepLinkResolver {

    /**
     * Read by both resolve steps; stays null when the Intent supplied an extra or was relaunched
     * from history.
     */
    public Uri uri;
    /**
     * Holds a shortcut from parseIntent until resolveLinkType replaces it with the parsed type.
     */
    public LinkType shortcutType;
    public SelbeLorLink selbeLorLink;
    public PublicExternalLink publicLink;

    public DeepLinkResolver() {
    }

    public DeepLinkResolver parseIntent(Intent intent) {
        // Intents relaunched from the recent-apps history are ignored
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            // Only the first present source is read: a link extra wins over a shortcut, and both
            // win over the data URI.
            if (intent.hasExtra("SelbeLor_Link")) {
                selbeLorLink = intent.getParcelableExtra("SelbeLor_Link");
            } else if (intent.hasExtra("SHORTCUT_DRIVE")) {
                String shortcutString = intent.getStringExtra("SHORTCUT_DRIVE");
                if (shortcutString != null) {
                    // An unrecognized shortcut name leaves shortcutType unchanged.
                    switch (shortcutString) {
                        case "SHORTCUT_UPLOAD":
                            shortcutType = LinkType.SHORTCUT_UPLOAD;
                            break;
                        case "SHORTCUT_SCAN":
                            shortcutType = LinkType.SHORTCUT_SCAN;
                            break;
                        case "SHORTCUT_SEARCH":
                            shortcutType = LinkType.SHORTCUT_SEARCH;
                            break;
                    }
                }
            } else {
                uri = intent.getData();
            }
        }
        return this;
    }

    public DeepLinkResolver setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public SelbeLorLink build() {
        if (selbeLorLink != null) {
            return selbeLorLink;
        } else {
            resolvePublicLink().resolveLinkType();
            return new SelbeLorLink(shortcutType, uri, publicLink);
        }
    }

    public final PublicExternalLink parsePublicLink(Uri uri) {

        if (uri == null || uri.getPathSegments().isEmpty() || uri.getPathSegments().size() <= 1) {
            return null;
        }

        PublicExternalLink publicExternalLink = new PublicExternalLink();

        String letter = uri.getPathSegments().get(0);
        String hash = uri.getPathSegments().get(1);

        // For "f" links, a cloud query containing "true" stores the second segment as the url.
        // Any other value, or none, stores it as the name.
        if (letter != null && letter.equalsIgnoreCase("f")) {
            publicExternalLink.setPasswordEnabled(false);
            String cloud = uri.getQueryParameter("cloud");
            if (cloud != null && cloud.contains("true")) {
                publicExternalLink.setExpirationEnabled(true);
                publicExternalLink.setUrl(hash);
            } else {
                publicExternalLink.setExpirationEnabled(false);
                publicExternalLink.setName(hash);
            }
        } else if (letter != null
                && letter.equalsIgnoreCase("s")) {
            // An s link keeps the whole URI and flags a password, setting neither name nor url;
            // any other first segment returns null.
            publicExternalLink.setPasswordEnabled(true);
            publicExternalLink.setUri(uri);
        } else {
            return null;
        }

        return publicExternalLink;
    }

    /**
     * The redirect query decides the type when present, and the path shape decides it otherwise;
     * branches are tested in order, so the first match wins.
     */
    public final LinkType parseLinkType(Uri uri) {

        // Without a link only a pending app shortcut can be resolved
        if (uri == null) {
            if (shortcutType != null &&
                    (shortcutType.equals(LinkType.SHORTCUT_UPLOAD) ||
                            shortcutType.equals(LinkType.SHORTCUT_SCAN) ||
                            shortcutType.equals(LinkType.SHORTCUT_SEARCH))) {
                return shortcutType;
            }
            return LinkType.NONE;
        }

        // Decoding before reparsing lets encoded separators take effect:
        // ?redirect=%2Fsettings%2Fpersonal%23familyplan becomes redirect /settings/personal with
        // fragment familyplan, and the full string then contains /settings/personal#familyplan,
        // giving FAMILY_PLAN below.
        String decodedUrl = Uri.decode(uri.toString());

        if (!decodedUrl.isEmpty()) {
            uri = Uri.parse(decodedUrl);
        }

        String redirect = uri.getQueryParameter("redirect");
        LinkType type = LinkType.NONE;
        if (redirect == null) {
            // With two or more segments the first picks the kind, e.g. /s/abc is PUBLIC_LINK,
            // /f/abc is SHARE_LINK and /docs/abc is WEB_URL.
            if (uri.getPathSegments().size() >= 2) {
                if (uri.getPathSegments().get(0).contentEquals("s")) {
                    type = LinkType.PUBLIC_LINK;
                } else if (uri.getPathSegments().get(0).contentEquals("f")) {
                    type = LinkType.SHARE_LINK;
                } else {
                    type = LinkType.WEB_URL;
                }
            } else if (uri.toString().contains("utm")) {
                type = LinkType.UTM;
            } else if (uri.toString().endsWith("telcel_setup")) {
                type = LinkType.TELCEL_SETUP;
            } else if ("setup".equals(uri.getLastPathSegment())) {
                type = LinkType.TELCEL_SETUP;
            } else if (uri.toString().contains("/files?id")) {
                type = LinkType.APP_FILES;
            } else {
                type = LinkType.WEB_URL;
            }
        } else {
            // For these two redirects the full string picks the subsection, e.g.
            // ?redirect=/settings/user&section=profile has redirect /settings/user and contains
            // /settings/user&section=profile, so it gives USER_INFO; no marker means SETTINGS.
            if (redirect.equalsIgnoreCase("/settings/personal") || redirect.equalsIgnoreCase("/settings/user")) {
                if (uri.toString().contains("/settings/personal#familyplan")) {
                    type = LinkType.FAMILY_PLAN;
                } else if (uri.toString().contains("/settings/personal#payment")) {
                    type = LinkType.UPGRADE_PLAN;
                } else if (uri.toString().contains("/settings/user&section=profile")) {
                    type = LinkType.USER_INFO;
                } else {
                    type = LinkType.SETTINGS;
                }
            } else if (uri.toString().contains("/settings/user/security")) {
                type = LinkType.CHANGE_PASSWORD;
            } else if (redirect.equalsIgnoreCase("/settings/personal#familyplan") ||
                    redirect.equalsIgnoreCase("/settings/user/family_plan")) {
                type = LinkType.FAMILY_PLAN;
            } else if (redirect.equalsIgnoreCase("/settings/personal#payment") ||
                    redirect.equalsIgnoreCase("/settings/user/payment_info")) {
                type = LinkType.UPGRADE_PLAN;
            } else if (redirect.equalsIgnoreCase("/apps/gallery")) {
                type = LinkType.GALLERY;
            } else if (redirect.equalsIgnoreCase("/apps/files/?view=favorites")) {
                type = LinkType.FAVORITES;
            } else if (matchesPath(redirect, "/apps/files/?view=shared_by_link")) {
                type = LinkType.SHARE_BY_LINK;
            } else if (matchesPath(redirect, "/apps/files/?view=shared_by_me")) {
                type = LinkType.SHARE_WITH_OTHERS;
            } else if (matchesPath(redirect, "/apps/files/?view=shared_with_me")) {
                type = LinkType.SHARE_WITH_ME;
            } else if (matchesPath(redirect, "/apps/activity")) {
                type = LinkType.FEED_ACTIVITY;
            }
        }

        // NONE also covers a present but unrecognized redirect, e.g. ?redirect=/apps/other.
        return type;
    }

    public final DeepLinkResolver resolvePublicLink() {
        publicLink = parsePublicLink(uri);
        return this;
    }

    /**
     * shortcutType is both the input for a null uri and the output, so the parseIntent shortcut is
     * consumed here.
     */
    public final DeepLinkResolver resolveLinkType() {
        shortcutType = parseLinkType(uri);
        return this;
    }

    // Matches the path with or without a trailing slash
    public final boolean matchesPath(String path, String matchedPath) {
        // E.g. "/apps/activity/" matches "/apps/activity"; path must be non-null, which the
        // redirect null check in parseLinkType ensures.
        return path.equalsIgnoreCase(matchedPath + "/") || path.equalsIgnoreCase(matchedPath);
    }
}
