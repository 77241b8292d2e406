/*
 * Destinations a parsed deep link can name; NONE means nothing matched, SHORTCUT_ values come from
 * shortcut extras.
 */
package app.deeplink;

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
  APP_FILES
}
