/*
 * Link categories that DeepLinkResolver.parseLinkType chooses among, with NONE when nothing
 * matches.
 */
package deeplink;

public enum LinkType {
    NONE,
    GALLERY,
    HOME,
    HELP,
    FAVORITES,
    SHARE_BY_USER,
    SHARE_BY_LINK,
    SHARE_WITH_ME,
    FAMILY_PLAN,
    UPGRADE_PLAN,
    USER_INFO,
    SETTINGS,
    CHANGE_PASSWORD,
    SHARE_WITH_OTHERS,
    FEED_ACTIVITY,
    PROMO,
    PUBLIC_LINK,
    SHARE_LINK,
    WEB_URL,
    SHORTCUT_UPLOAD,
    SHORTCUT_SCAN,
    SHORTCUT_SEARCH,
    TELCEL_SETUP,
    APP_FILES,
    UTM
    ;

    /**
     * Builds a new array on each call listing every constant in declaration order; it is written
     * out by hand, so a new constant must also be added here.
     */
    public static LinkType[] allTypes() {
        return new LinkType[]{
                NONE, GALLERY, HOME, HELP, FAVORITES, SHARE_BY_USER, SHARE_BY_LINK, SHARE_WITH_ME, FAMILY_PLAN, UPGRADE_PLAN, USER_INFO, SETTINGS, CHANGE_PASSWORD, SHARE_WITH_OTHERS, FEED_ACTIVITY, PROMO, PUBLIC_LINK, SHARE_LINK, WEB_URL, SHORTCUT_UPLOAD, SHORTCUT_SCAN, SHORTCUT_SEARCH, TELCEL_SETUP, APP_FILES, UTM
        };
    }
}
