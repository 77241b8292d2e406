/*
 * Looks up every view of the activity_preferences layout and keeps the ones the screen works with
 * as typed fields. inflate creates the layout and hands it to bind. bind checks 39 ids in a fixed
 * order and throws at the first one absent. The two included layouts become nested QuotaBinding
 * and ActionBarProgressBinding objects. Many views are required by bind yet not kept, so the
 * layout must still contain them even though no field refers to them. Several field names are
 * shorter than the ids they come from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class PreferencesBinding implements ViewBinding {
  /**
   * Holds the same view bind received, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  /**
   * Filled from the clBiometricAuthentication id. The other row containers come from ids with a
   * clPreference prefix, such as accountSecurity from clPreferenceAccountSecurity.
   */
  public final ConstraintLayout biometricLayout;

  public final ConstraintLayout accountSecurity;

  public final ConstraintLayout configureFolders;

  public final ConstraintLayout contactsBackup;

  public final ConstraintLayout screenShotsLayout;

  public final ConstraintLayout uploadOnRoamingLayout;

  public final ConstraintLayout uploadOnWifiLayout;

  /**
   * A nested binding built from the includePreferencesQuota view, not the view itself. The toolbar
   * include below is handled the same way with ActionBarProgressBinding.
   */
  public final QuotaBinding storageInfo;

  public final ActionBarProgressBinding toolbarLayout;

  /**
   * Taken from rvPreferenceAbout; legalList likewise comes from rvPreferenceLegal.
   */
  public final RecyclerView aboutList;

  public final RecyclerView legalList;

  public final ScrollView scrollView;

  /**
   * The five switches come from ids with a swPreference prefix, for example swScreenShots from
   * swPreferenceScreenShots.
   */
  public final SwitchMaterial swBiometric;

  /**
   * The one switch with no matching row container among the checked ConstraintLayouts.
   */
  public final SwitchMaterial swEnableAutoUpload;

  public final SwitchMaterial swScreenShots;

  public final SwitchMaterial swUploadOnRoaming;

  public final SwitchMaterial swUploadOnWifi;

  /**
   * Only seven of the text views that bind checks are kept as fields; these two keep their id
   * names unchanged.
   */
  public final TextView configureFoldersLabel;

  public final TextView configureFoldersArrow;

  public final TextView appVersion;

  public final TextView legalTitle;

  public final TextView screenShotsLabel;

  public final TextView uploadOnRoamingLabel;

  public final TextView uploadOnWifiLabel;

  /**
   * Parameters arrive in the fixed order bind passes them, and many share a type, so reordering
   * them here or in bind still compiles but swaps views. appVersion, textView21, textView9, view6,
   * view7, view8, viewSecurity and eight of the text views are accepted but not stored.
   */
  public PreferencesBinding(ConstraintLayout rootView,
      ConstraintLayout biometricAuthentication,
      ConstraintLayout accountSecurity, ConstraintLayout appVersion,
      ConstraintLayout configureFolders, ConstraintLayout contactsBackup,
      ConstraintLayout screenShots, ConstraintLayout uploadOnRoaming,
      ConstraintLayout uploadOnWifi, QuotaBinding includePreferencesQuota,
      ActionBarProgressBinding includePreferencesToolbar, RecyclerView rvAbout,
      RecyclerView rvLegal, ScrollView svPreferences,
      SwitchMaterial swBiometricAuthentication,
      SwitchMaterial swEnableAutoUpload, SwitchMaterial swScreenShots,
      SwitchMaterial swUploadOnRoaming, SwitchMaterial swUploadOnWifi,
      TextView textView21, TextView textView9,
      TextView tvConfigureFoldersHeader,
      TextView tvConfigureFoldersSummary, TextView tvPreferenceAbout,
      TextView tvPreferenceAccountSecurityHeader,
      TextView tvPreferenceAccountSecuritySummary,
      TextView tvPreferenceAppVersionHeader,
      TextView tvPreferenceAppVersionSummary,
      TextView tvPreferenceBiometricAuthenticationHeader,
      TextView tvPreferenceContactsBackupHeader,
      TextView tvPreferenceContactsBackupSummary, TextView tvPreferenceLegal,
      TextView tvPreferenceScreenShotsHeader, TextView tvPreferenceSecurity,
      TextView tvPreferenceUploadOnRoamingHeader,
      TextView tvPreferenceUploadOnWifiHeader, View view6,
      View view7, View view8, View viewSecurity) {
    this.rootView = rootView;
    this.biometricLayout = biometricAuthentication;
    this.accountSecurity = accountSecurity;
    this.configureFolders = configureFolders;
    this.contactsBackup = contactsBackup;
    this.screenShotsLayout = screenShots;
    this.uploadOnRoamingLayout = uploadOnRoaming;
    this.uploadOnWifiLayout = uploadOnWifi;
    this.storageInfo = includePreferencesQuota;
    this.toolbarLayout = includePreferencesToolbar;
    this.aboutList = rvAbout;
    this.legalList = rvLegal;
    this.scrollView = svPreferences;
    this.swBiometric = swBiometricAuthentication;
    this.swEnableAutoUpload = swEnableAutoUpload;
    this.swScreenShots = swScreenShots;
    this.swUploadOnRoaming = swUploadOnRoaming;
    this.swUploadOnWifi = swUploadOnWifi;
    this.configureFoldersLabel = tvConfigureFoldersHeader;
    this.configureFoldersArrow = tvConfigureFoldersSummary;
    this.appVersion = tvPreferenceAppVersionSummary;
    this.legalTitle = tvPreferenceLegal;
    this.screenShotsLabel = tvPreferenceScreenShotsHeader;
    this.uploadOnRoamingLabel = tvPreferenceUploadOnRoamingHeader;
    this.uploadOnWifiLabel = tvPreferenceUploadOnWifiHeader;
  }

  /**
   * Declared as ConstraintLayout rather than View, so callers get the root without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no layout parent yet.
   */
  public static PreferencesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, then added to parent by hand only when
   * attachToParent is true; parent must not be null in that case.
   */
  public static PreferencesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one absent. findViewById searches the
   * whole tree under rootView, so a matching id anywhere below it satisfies a check, not only a
   * direct child.
   */
  public static PreferencesBinding bind(View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break out of this labelled block leaves id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.clBiometricAuthentication;
      ConstraintLayout clBiometricAuthentication = (ConstraintLayout) rootView.findViewById(id);
      if (clBiometricAuthentication == null) {
        break missingId;
      }

      id = R.id.clPreferenceAccountSecurity;
      ConstraintLayout clPreferenceAccountSecurity = (ConstraintLayout) rootView.findViewById(id);
      if (clPreferenceAccountSecurity == null) {
        break missingId;
      }

      // This row is required even though no field keeps it; removing it from the layout makes bind
      // throw.
      id = R.id.clPreferenceAppVersion;
      ConstraintLayout clPreferenceAppVersion = (ConstraintLayout) rootView.findViewById(id);
      if (clPreferenceAppVersion == null) {
        break missingId;
      }

      id = R.id.clPreferenceConfigureFolders;
      ConstraintLayout clPreferenceConfigureFolders = (ConstraintLayout) rootView.findViewById(id);
      if (clPreferenceConfigureFolders == null) {
        break missingId;
      }

      id = R.id.clPreferenceContactsBackup;
      ConstraintLayout clPreferenceContactsBackup = (ConstraintLayout) rootView.findViewById(id);
      if (clPreferenceContactsBackup == null) {
        break missingId;
      }

      id = R.id.clPreferenceScreenShots;
      ConstraintLayout clPreferenceScreenShots = (ConstraintLayout) rootView.findViewById(id);
      if (clPreferenceScreenShots == null) {
        break missingId;
      }

      id = R.id.clPreferenceUploadOnRoaming;
      ConstraintLayout clPreferenceUploadOnRoaming = (ConstraintLayout) rootView.findViewById(id);
      if (clPreferenceUploadOnRoaming == null) {
        break missingId;
      }

      id = R.id.clPreferenceUploadOnWifi;
      ConstraintLayout clPreferenceUploadOnWifi = (ConstraintLayout) rootView.findViewById(id);
      if (clPreferenceUploadOnWifi == null) {
        break missingId;
      }

      // Include tags are checked by id first; only when the included root is found is it handed to
      // QuotaBinding.bind.
      id = R.id.includePreferencesQuota;
      View includePreferencesQuota = rootView.findViewById(id);
      if (includePreferencesQuota == null) {
        break missingId;
      }
      QuotaBinding binding_includePreferencesQuota = QuotaBinding.bind(includePreferencesQuota);

      // Same pattern as the quota include; if the toolbar include is absent, bind throws here
      // before any nested binding is attempted.
      id = R.id.includePreferencesToolbar;
      View includePreferencesToolbar = rootView.findViewById(id);
      if (includePreferencesToolbar == null) {
        break missingId;
      }
      ActionBarProgressBinding binding_includePreferencesToolbar = ActionBarProgressBinding.bind(includePreferencesToolbar);

      // The layout id is rvPreferenceAbout while the field is aboutList, so searching the layout for
      // the field name finds nothing.
      id = R.id.rvPreferenceAbout;
      RecyclerView rvAbout = (RecyclerView) rootView.findViewById(id);
      if (rvAbout == null) {
        break missingId;
      }

      id = R.id.rvPreferenceLegal;
      RecyclerView rvLegal = (RecyclerView) rootView.findViewById(id);
      if (rvLegal == null) {
        break missingId;
      }

      id = R.id.svPreferences;
      ScrollView svPreferences = (ScrollView) rootView.findViewById(id);
      if (svPreferences == null) {
        break missingId;
      }

      id = R.id.swPreferenceBiometricAuthentication;
      SwitchMaterial swBiometricAuthentication = (SwitchMaterial) rootView.findViewById(id);
      if (swBiometricAuthentication == null) {
        break missingId;
      }

      id = R.id.swPreferenceEnableAutoUpload;
      SwitchMaterial swEnableAutoUpload = (SwitchMaterial) rootView.findViewById(id);
      if (swEnableAutoUpload == null) {
        break missingId;
      }

      id = R.id.swPreferenceScreenShots;
      SwitchMaterial swScreenShots = (SwitchMaterial) rootView.findViewById(id);
      if (swScreenShots == null) {
        break missingId;
      }

      id = R.id.swPreferenceUploadOnRoaming;
      SwitchMaterial swUploadOnRoaming = (SwitchMaterial) rootView.findViewById(id);
      if (swUploadOnRoaming == null) {
        break missingId;
      }

      id = R.id.swPreferenceUploadOnWifi;
      SwitchMaterial swUploadOnWifi = (SwitchMaterial) rootView.findViewById(id);
      if (swUploadOnWifi == null) {
        break missingId;
      }

      // textView21 and textView9 are required here but not kept in any field, so removing either
      // from the layout makes bind throw.
      id = R.id.textView21;
      TextView textView21 = (TextView) rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvConfigureFoldersHeader;
      TextView tvConfigureFoldersHeader = (TextView) rootView.findViewById(id);
      if (tvConfigureFoldersHeader == null) {
        break missingId;
      }

      id = R.id.tvConfigureFoldersSummary;
      TextView tvConfigureFoldersSummary = (TextView) rootView.findViewById(id);
      if (tvConfigureFoldersSummary == null) {
        break missingId;
      }

      // From here on, most text view lookups only guard the layout's shape. Of these, only
      // tvPreferenceAppVersionSummary, tvPreferenceLegal, and the ScreenShots, UploadOnRoaming and
      // UploadOnWifi headers are stored.
      id = R.id.tvPreferenceAbout;
      TextView tvPreferenceAbout = (TextView) rootView.findViewById(id);
      if (tvPreferenceAbout == null) {
        break missingId;
      }

      id = R.id.tvPreferenceAccountSecurityHeader;
      TextView tvPreferenceAccountSecurityHeader = (TextView) rootView.findViewById(id);
      if (tvPreferenceAccountSecurityHeader == null) {
        break missingId;
      }

      id = R.id.tvPreferenceAccountSecuritySummary;
      TextView tvPreferenceAccountSecuritySummary = (TextView) rootView.findViewById(id);
      if (tvPreferenceAccountSecuritySummary == null) {
        break missingId;
      }

      id = R.id.tvPreferenceAppVersionHeader;
      TextView tvPreferenceAppVersionHeader = (TextView) rootView.findViewById(id);
      if (tvPreferenceAppVersionHeader == null) {
        break missingId;
      }

      // The only version text kept; the app version header and its row container are checked but
      // not stored.
      id = R.id.tvPreferenceAppVersionSummary;
      TextView tvPreferenceAppVersionSummary = (TextView) rootView.findViewById(id);
      if (tvPreferenceAppVersionSummary == null) {
        break missingId;
      }

      id = R.id.tvPreferenceBiometricAuthenticationHeader;
      TextView tvPreferenceBiometricAuthenticationHeader = (TextView) rootView.findViewById(id);
      if (tvPreferenceBiometricAuthenticationHeader == null) {
        break missingId;
      }

      id = R.id.tvPreferenceContactsBackupHeader;
      TextView tvPreferenceContactsBackupHeader = (TextView) rootView.findViewById(id);
      if (tvPreferenceContactsBackupHeader == null) {
        break missingId;
      }

      id = R.id.tvPreferenceContactsBackupSummary;
      TextView tvPreferenceContactsBackupSummary = (TextView) rootView.findViewById(id);
      if (tvPreferenceContactsBackupSummary == null) {
        break missingId;
      }

      // tvPreferenceLegal is kept alongside rvLegal, while the About text view is not kept even
      // though rvAbout is.
      id = R.id.tvPreferenceLegal;
      TextView tvPreferenceLegal = (TextView) rootView.findViewById(id);
      if (tvPreferenceLegal == null) {
        break missingId;
      }

      id = R.id.tvPreferenceScreenShotsHeader;
      TextView tvPreferenceScreenShotsHeader = (TextView) rootView.findViewById(id);
      if (tvPreferenceScreenShotsHeader == null) {
        break missingId;
      }

      id = R.id.tvPreferenceSecurity;
      TextView tvPreferenceSecurity = (TextView) rootView.findViewById(id);
      if (tvPreferenceSecurity == null) {
        break missingId;
      }

      id = R.id.tvPreferenceUploadOnRoamingHeader;
      TextView tvPreferenceUploadOnRoamingHeader = (TextView) rootView.findViewById(id);
      if (tvPreferenceUploadOnRoamingHeader == null) {
        break missingId;
      }

      id = R.id.tvPreferenceUploadOnWifiHeader;
      TextView tvPreferenceUploadOnWifiHeader = (TextView) rootView.findViewById(id);
      if (tvPreferenceUploadOnWifiHeader == null) {
        break missingId;
      }

      // Plain View lookups need no cast. view6, view7, view8 and viewSecurity are only checked for
      // presence and then dropped by the constructor.
      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.viewSecurity;
      View viewSecurity = rootView.findViewById(id);
      if (viewSecurity == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The root is cast to
      // ConstraintLayout here, so a root of another type fails with ClassCastException, not the
      // missing-view exception.
      return new PreferencesBinding((ConstraintLayout) rootView, clBiometricAuthentication,
          clPreferenceAccountSecurity, clPreferenceAppVersion, clPreferenceConfigureFolders,
          clPreferenceContactsBackup, clPreferenceScreenShots, clPreferenceUploadOnRoaming,
          clPreferenceUploadOnWifi, binding_includePreferencesQuota, binding_includePreferencesToolbar,
          rvAbout, rvLegal, svPreferences, swBiometricAuthentication, swEnableAutoUpload,
          swScreenShots, swUploadOnRoaming, swUploadOnWifi, textView21, textView9,
          tvConfigureFoldersHeader, tvConfigureFoldersSummary, tvPreferenceAbout,
          tvPreferenceAccountSecurityHeader, tvPreferenceAccountSecuritySummary,
          tvPreferenceAppVersionHeader, tvPreferenceAppVersionSummary,
          tvPreferenceBiometricAuthenticationHeader, tvPreferenceContactsBackupHeader,
          tvPreferenceContactsBackupSummary, tvPreferenceLegal, tvPreferenceScreenShotsHeader,
          tvPreferenceSecurity, tvPreferenceUploadOnRoamingHeader,
          tvPreferenceUploadOnWifiHeader, view6, view7, view8, viewSecurity);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name, and the NullPointerException carries it, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
