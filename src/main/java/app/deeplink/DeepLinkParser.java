/*
 * Turns a launch intent or a URI into a SelbeLorLink that describes where the app should
 * navigate. Callers use parseIntent or setUri, then build; parseIntent fills one of three fields
 * depending on the extras. build either returns a ready-made link unchanged or derives a
 * public-link description and a LinkType from the stored uri. The shortcut field does double duty:
 * it holds the shortcut chosen by the intent and is then overwritten with the detected link type,
 * which detectLinkType keeps when the uri is null.
 */
package app.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;
import deeplink.LinkType;

/**
 * Parses an intent or uri into a deep link object.
 */
public class DeepLinkParser {
  
  public SelbeLorLink selbeLorLink;
  public Uri uri;
  public PublicExternalLink publicLink;
  /**
   * Set from the shortcut extra, then replaced by resolveLinkType during build.
   */
  public LinkType shortcut;

  /**
   * Gets intent to parse
   * @param intent Intent to parse
   * @return this parser
   */
  public DeepLinkParser parseIntent(Intent intent) {
    //Not parse from recent launched
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
      // Intents relaunched from recents leave every field untouched, so build yields type NONE
      // unless a uri was set through setUri.
      return this;
    }
    
    // Extras are checked in order: a parcelled link wins, then the shortcut extra, and only an
    // intent with neither supplies its data uri.
    if (intent.hasExtra("SelbeLor_Link")) {
      //Internal deep links
      this.selbeLorLink =  intent.getParcelableExtra("SelbeLor_Link");
    } else if(intent.hasExtra("SHORTCUT_DRIVE") ) {
      String shortcutString = intent.getStringExtra("SHORTCUT_DRIVE");
      if(shortcutString != null) {
        // An unknown shortcut string leaves shortcut null, which later resolves to NONE.
        switch (shortcutString){
          case "SHORTCUT_UPLOAD":{
            this.shortcut = LinkType.SHORTCUT_UPLOAD;
            break;
          }
          case "SHORTCUT_SCAN":{
            this.shortcut = LinkType.SHORTCUT_SCAN;
            break;
          }
          case "SHORTCUT_SEARCH":
            this.shortcut = LinkType.SHORTCUT_SEARCH;
            break;
        }
      }
    }else {
      //Intent parse
      this.uri = intent.getData();
    }
    return this;
  }

  public DeepLinkParser setUri(Uri uri) {
    this.uri = uri;
    return this;
  }

  public SelbeLorLink build() {
    // A parcelled link is returned as is, skipping both resolve steps; otherwise both the public
    // link and the type are derived from uri and the current shortcut.
    if (this.selbeLorLink != null) {
      //return for SelbeLorLink received
      return this.selbeLorLink;
    } else {
      //Resolve PublicLink
      this.resolvePublicLink();
      //Resolve LinkType
      this.resolveLinkType();

      return new SelbeLorLink(shortcut, uri, publicLink);
    }
  }

  /**
   * Resolve public link
   * @return Public link parsed
   */
  public final PublicExternalLink parsePublicLink(Uri uri) {
    // At least two path segments are needed: the first picks the kind and the second is the
    // content, e.g. /f/report gives a private share named report, and /s/abc a public link keeping
    // the whole uri.
    if (uri==null || uri.getPathSegments().isEmpty() || uri.getPathSegments().size()<=1){
      return null;
    }else {
      PublicExternalLink publicExternalLink = new PublicExternalLink();
      String fragment = uri.getPathSegments().get(0);
      String content = uri.getPathSegments().get(1);

      if (fragment != null && fragment.equalsIgnoreCase("f")){
        //another file shared with user
        publicExternalLink.setEnabled(false);
        //to know if is one file shared or Collection
        String cloudType = uri.getQueryParameter("cloud");
        // A cloud value containing true marks a shared collection, whose second segment is kept as
        // the url; otherwise it is kept as a name.
        if (cloudType != null && cloudType.contains("true")) {
          publicExternalLink.setShared(true);
          publicExternalLink.setUrl(content);
        } else {
          publicExternalLink.setShared(false);
          publicExternalLink.setName(content);
        }
      }else if (fragment != null && fragment.equalsIgnoreCase("s")) {
        //Public share link
        publicExternalLink.setEnabled(true);
        publicExternalLink.setUri(uri);
      }else {
        // Any other first segment yields null, the same as a too-short path.
        publicExternalLink = null;
      }
      return publicExternalLink;
    }
  }

  /**
   * Resoling type for link intent
   */
  public final LinkType detectLinkType(Uri uri) {
    if (uri == null) {
      // Without a uri the shortcut picked from the intent is kept; anything else becomes NONE.
      return shortcut!=null
          && (shortcut.equals(LinkType.SHORTCUT_UPLOAD)
          || shortcut.equals(LinkType.SHORTCUT_SCAN)
          || shortcut.equals(LinkType.SHORTCUT_SEARCH)
      ) ? shortcut : LinkType.NONE;
    }
    // The whole uri is decoded and reparsed so that encoded delimiters inside it count as real
    // ones when the query is read; an empty decoded string keeps the original uri.
    String redirectUriStringEncoded = Uri.decode(uri.toString());
    if (!redirectUriStringEncoded.isEmpty()) {
      uri = Uri.parse(redirectUriStringEncoded);
    }

    String redirectUri = uri.getQueryParameter("redirect");
    //Recognize some paths specific to the web app
    if (redirectUri == null) {
      //Very probably is a public link
      if (uri.getPathSegments().size() >= 2) {
        // With two or more segments the first one decides: s is a public link, f a share link,
        // anything else a web URL; this match is case-sensitive, unlike parsePublicLink.
        if (uri.getPathSegments().get(0).contentEquals("s")) {
          return LinkType.PUBLIC_LINK;
        } else if (uri.getPathSegments().get(0).contentEquals("f")) {
          return LinkType.SHARE_LINK;
        }
        return LinkType.WEB_URL;
      } else {
        //Setup link
        if (uri.toString().endsWith("telcel_setup")) {
          return LinkType.TELCEL_SETUP;
        }
        if (uri.getLastPathSegment() != null && uri.getLastPathSegment().contentEquals("setup")) {
          return LinkType.TELCEL_SETUP;
        }
        //Files link
        if (uri.toString().contains("/files?id")) {
          return LinkType.APP_FILES;
        }

        return LinkType.WEB_URL;
      }

    } else if (redirectUri.equalsIgnoreCase("/settings/personal") || redirectUri.equalsIgnoreCase("/settings/user")) {
      // A tab is picked from the full uri string. E.g.
      // ?redirect=%2Fsettings%2Fuser%26section%3Dprofile decodes to redirect=/settings/user plus
      // section=profile, so the redirect still matches and USER_INFO is chosen.
      if (uri.toString().contains("/settings/personal#familyplan")) {
        //Family plan with tab
        return LinkType.FAMILY_PLAN;
      } else if (uri.toString().contains("/settings/personal#payment")) {
        //Upgrade plan with tab
        return LinkType.UPGRADE_PLAN;
      } else if (uri.toString().contains("/settings/user&section=profile")) {
        return LinkType.USER_INFO;
      } else {
        return LinkType.SETTINGS;
      }
    } else if (uri.toString().contains("/settings/user/security")) {
      // This branch tests the whole uri rather than the redirect value, and is reached only when
      // the redirect is not one of the two settings paths above.
      return LinkType.CHANGE_PASSWORD;
    } else if (redirectUri.equalsIgnoreCase("/settings/personal#familyplan") || redirectUri.equalsIgnoreCase("/settings/user/family_plan")) {
      //Family plan without tab
      return LinkType.FAMILY_PLAN;
    } else if (redirectUri.equalsIgnoreCase("/settings/personal#payment") || redirectUri.equalsIgnoreCase("/settings/user/payment_info")) {
      //Upgrade plan without tab
      return LinkType.UPGRADE_PLAN;
    } else if (redirectUri.equalsIgnoreCase("/apps/gallery")) {
      return LinkType.GALLERY;
    } else if (redirectUri.equalsIgnoreCase("/apps/files/?view=favorites")) {
      return LinkType.FAVORITES;
    } else if (startsWithPath(redirectUri, "/apps/files/?view=shared_by_link")) {
      return LinkType.SHARE_BY_LINK;
    } else if (startsWithPath(redirectUri, "/apps/files/?view=shared_by_me")) {
      return LinkType.SHARE_WITH_OTHERS;
    } else if (startsWithPath(redirectUri, "/apps/files/?view=shared_with_me")) {
      return LinkType.SHARE_WITH_ME;
    } else if (startsWithPath(redirectUri, "/apps/activity")) {
      return LinkType.FEED_ACTIVITY;
    } else {
      return LinkType.NONE;
    }
  }

  public final DeepLinkParser resolvePublicLink() {
    this.publicLink = parsePublicLink(this.uri);
    return this;
  }

  public final DeepLinkParser resolveLinkType() {
    // Overwrites the shortcut read from the intent; detectLinkType reads that old value first when
    // uri is null.
    this.shortcut = detectLinkType(this.uri);
    return this;
  }

  /**
   * Matches path exactly or with one trailing slash, ignoring case; detectLinkType only calls it
   * with a non-null redirect.
   */
  public final boolean startsWithPath(String input, String path) {
    return input.equalsIgnoreCase(path + "/") || input.equalsIgnoreCase(path);
  }
}
