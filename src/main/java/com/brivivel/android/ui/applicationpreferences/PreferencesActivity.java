/*
 * Settings screen for auto-upload, screenshots backup, biometric screen lock, contacts backup,
 * storage use and the external about and legal links. The view model pushes state back through the
 * navigator methods: showPreferences, showAutoUploadSettings and updateScreenshotsDescription.
 * User changes go out through switch listeners to view-model setters. These listeners are detached
 * whenever a switch is set from code, so that setting it does not count as a user action.
 * Auto-upload first checks the storage permission (request 1001) and then asks for confirmation in
 * a dialog. Screenshots backup picks a folder through request 1007. The biometric lock goes
 * through BiometricPrompt before anything is saved.
 */
package com.brivivel.android.ui.applicationpreferences;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricManager.Authenticators;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.contactspreference.ContactsPreferenceActivity;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;
import com.brivivel.android.ui.externalsite.ExternalSiteActivity;
import com.brivivel.android.ui.foldersync.FolderSyncActivity;

import app.binding.PreferencesBinding;
import app.files.preview.ThumbnailSet;
import app.search.model.SyncEntry;
import app.sync.flags.SyncFlags;
import app.di.component.ActivityInjector;
import app.media.BundleParams;
import app.screens.preferences.PreferencesNavigator;
import app.screens.preferences.PreferencesViewModel;
import app.screens.preferences.state.PreferencesState;
import app.util2.ActionBarHelper;
import app.util2.AvatarUtils;
import app.util2.PermissionHelper;
import app.util2.ScreenNames;
import app.util2.ShareLinkMapper;
import app.util2.menu.ParsedTrashName;

import java.util.List;

public class PreferencesActivity extends BaseActivity<PreferencesViewModel> implements PreferencesNavigator,
        PreferenceAdapter.ItemClickListener
{

    public AlertDialog permissionDialog;
    public static final String TAG = PreferencesActivity.class.getSimpleName();
    public BiometricManager biometricManager;
    public PreferenceAdapter aboutAdapter;
    public PreferenceAdapter legalAdapter;
    public PreferencesBinding binding;
    public long lastClickTime = 0;
    /**
     * Detaches itself while applyScreenLock runs, so the setChecked calls made inside it (for
     * example reverting the switch) do not call back into this listener. It reattaches afterwards.
     */
    public CompoundButton.OnCheckedChangeListener biometricSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            buttonView.setOnCheckedChangeListener(null);

            PreferencesActivity.this.applyScreenLock(isChecked);
            buttonView.setOnCheckedChangeListener(this);
        }
    };

    @Override
    public void performDependencyInjection(ActivityInjector injector) {
        injector.injectPreferencesActivity(this);
        // The activity is attached as the view model's navigator right after injection, so later
        // calls from the view model reach this screen.
        getViewModel().onAttach(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preferences;
    }

    /**
     * Allow is the only path that turns auto-upload on in the view model. The dialog is shown only
     * once the storage permission is held.
     */
    private DialogInterface.OnClickListener onPermissionDialogAllow =
            (dialog, which) -> getViewModel().enableAutoUpload();

    /**
     * Unchecking the switch fires onScreenLockChanged(false) through the attached listener, which
     * disables auto-upload in the view model.
     */
    private DialogInterface.OnClickListener onPermissionDialogReject =
            (dialog, which) -> binding.swEnableAutoUpload.setChecked(false);

    private void onContactsClicked(View v) {
        getViewModel().logFirebaseEvent(new BundleParams("Top Men\u00fa", "App-Configuraci\u00f3n", "Contactos"));

        Intent intent = new Intent(this, ContactsPreferenceActivity.class);
        intent.putExtra("SEND_TO_BACKUP", true);
        startActivity(intent);
    }

    private void onSecurityClicked(SyncEntry site, View v) {
        // Ignore taps that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // lastClickTime is shared with onIncreaseSpaceClicked, so a tap on either row blocks both
        // rows for 1000 ms. For example, a tap at 5000 ms is handled, and a tap at 5600 ms is
        // ignored because 600 < 1000.
        lastClickTime = SystemClock.elapsedRealtime();

        getViewModel().logFirebaseEvent(new BundleParams("Top Men\u00fa", "App-Configuraci\u00f3n", "Seguridad de cuenta"));

        // Opens the site's title and address in ExternalSiteActivity, with both values taken from
        // the SyncEntry given to the row.
        Intent intent = createExternalSiteIntent(site);

        startActivity(intent);
    }

    private void onIncreaseSpaceClicked(SyncEntry site, View v) {
        // Same one-second guard as the security row, based on the shared lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        getViewModel().logFirebaseEvent(new BundleParams("Top Men\u00fa", "App-Configuraci\u00f3n", "Aumenta tu espacio"));

        Intent intent = createExternalSiteIntent(site);
        startActivity(intent);
    }

    /**
     * Attached to swEnableAutoUpload. Checking it only starts the permission check and dialog, and
     * auto-upload is enabled later through the dialog's Allow button. Unchecking it disables
     * auto-upload at once.
     */
    private void onScreenLockChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            checkAutoUploadPermission();
        } else {
            getViewModel().disableAutoUpload();
        }
    }

    /**
     * Attached to swUploadOnWifi, and it saves the new state directly.
     */
    private void onRecommendChanged(CompoundButton buttonView, boolean isChecked) {
        getViewModel().setUploadOnWifi(isChecked);
    }

    /**
     * flags is the snapshot captured when showAutoUploadSettings attached this handler, so
     * getActive reflects auto-upload at that moment. Unchecking clears the stored folder and turns
     * screenshots off. Checking while active opens the folder picker, whose answer arrives later
     * in onActivityResult, so the text set here still uses the previously stored folder. Checking
     * while inactive flips the switch back off.
     */
    private void onScreenshotsChanged(SyncFlags flags, CompoundButton buttonView, boolean isChecked) {

        String text = getResources().getString(R.string.screenshots_description);
        if (!isChecked) {

            getViewModel().setScreenshotsFolder("");
            getViewModel().setScreenshotsEnabled(false);
        } else {
            if (flags.getActive()) {
                openSelectFolder();
                if (!getViewModel().getScreenshotsFolder().isEmpty()) {
                    text = String.format(getString(R.string.screenshots_saved_folder_description), getViewModel().getScreenshotsFolder());
                }
            } else {
                // This setChecked(false) re-enters this handler with isChecked false, which clears
                // the folder and the enabled flag.
                binding.swScreenShots.setChecked(false);
            }
        }
        binding.swScreenShots.setText(text);
    }

    /**
     * Attached to swUploadOnRoaming, and it saves the new state directly.
     */
    private void onShareChanged(CompoundButton buttonView, boolean isChecked) {
        getViewModel().setUploadOnRoaming(isChecked);
    }

    private void onConfigureFoldersClicked(View v) {
        // false marks the folder screen as opened from settings and not as a setup flow.
        openFolderSync(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binding is used right after this call, so it must already exist by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        initToolbar();

        binding.appVersion.setText(getAppVersion());

        biometricManager = BiometricManager.from(this);

        // Restores the scroll offset that onSaveInstanceState stored under "scroll_position".
        if (savedInstanceState != null) {
            binding.scrollView.scrollTo(0, savedInstanceState.getInt("scroll_position"));
        }

        getViewModel().loadSettings();
        // checkAutoUploadPermission and onRequestPermissionsResult show this dialog, so it has to
        // be built before the user can reach the auto-upload switch.
        permissionDialog = buildPermissionDialog();
        updateScreenshotsDescription();
    }

    public final void requestPermission(int requestCode) {
        PermissionHelper.requestStoragePermissionsWithCode(this, requestCode);
    }

    /**
     * Request code 1001 is the one onRequestPermissionsResult waits for. When the permission is
     * already held, the confirmation dialog opens at once.
     */
    public final void checkAutoUploadPermission() {
        if (!PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermission(1001);
        } else {
            permissionDialog.show();
        }
    }

    /**
     * Request code 1002 has no branch in onActivityResult, so its result only reaches the
     * superclass.
     */
    public final void openSecuritySettings(AppCompatActivity activity) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        activity.startActivityForResult(intent, 1002);
    }

    /**
     * The fingerprint enroll action exists only from API 28, which is why applyScreenLock picks
     * between the two settings screens.
     */
    public final void openFingerprintSettings(AppCompatActivity activity) {
        Intent intent = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
        activity.startActivityForResult(intent, 1002);
    }

    /**
     * isChecked is the state the user asked for. If the device can authenticate, the switch stays
     * as it is until the prompt's callback confirms or reverts it. For any other status except
     * "none enrolled" the switch is put back to its previous state. The order of the cases does
     * not change which one matches.
     */
    public final void applyScreenLock(boolean isChecked) {
        switch (biometricManager.canAuthenticate(Authenticators.BIOMETRIC_WEAK |
                Authenticators.DEVICE_CREDENTIAL)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                showBiometricPrompt(isChecked);
                break;
            default:
                binding.swBiometric.setChecked(!isChecked);
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // Send the user to enroll a fingerprint or set up a screen lock
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        openFingerprintSettings(this);
                    } else {
                        openSecuritySettings(this);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Security Intent", e);
                }
                binding.swBiometric.setChecked(false);
                onError(R.string.biometric_error);
                break;
        }
    }

    /**
     * enable is the requested state. Errors and failed attempts set the switch back to !enable and
     * save nothing. Only a success sets the switch to enable and saves it in the view model, so
     * the saved value changes only after authentication succeeds.
     */
    public void showBiometricPrompt(final boolean enable) {
        BiometricPrompt.AuthenticationCallback biometricPromptAuthenticationCallback
                = new BiometricPrompt.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errCode, CharSequence errString) {
                super.onAuthenticationError(errCode, errString);
                updateBiometricSwitch(!enable);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                updateBiometricSwitch(!enable);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                updateBiometricSwitch(enable);
                getViewModel().setBiometricEnabled(enable);
            }
        };

        final BiometricPrompt biometricPrompt = new BiometricPrompt(this, biometricPromptAuthenticationCallback);

        final BiometricPrompt.PromptInfo.Builder promptInfo = new BiometricPrompt.PromptInfo.Builder();

        promptInfo.setTitle(getStringFromResourceId(R.string.app_name));
        promptInfo.setDescription(getStringFromResourceId(R.string.biometric_authentication_description));
        // Allowing DEVICE_CREDENTIAL alongside weak biometrics lets the user confirm with the
        // screen-lock PIN, pattern or password as well.
        promptInfo.setAllowedAuthenticators(Authenticators.DEVICE_CREDENTIAL | Authenticators.BIOMETRIC_WEAK);

        biometricPrompt.authenticate(promptInfo.build());
    }

    /**
     * Called with !flags.getPending() through setScreenLockEnabled, so true enables the folder,
     * Wi-Fi, roaming and screenshots rows, and false greys them out.
     */
    public final void setSectionsEnabled(boolean isPending) {
        setRowEnabled(isPending, binding.configureFolders, binding.configureFoldersLabel, binding.configureFoldersArrow);
        setSwitchRowEnabled(isPending, binding.uploadOnWifiLayout, binding.uploadOnWifiLabel, binding.swUploadOnWifi);
        setSwitchRowEnabled(isPending, binding.uploadOnRoamingLayout, binding.uploadOnRoamingLabel, binding.swUploadOnRoaming);
        setSwitchRowEnabled(isPending, binding.screenShotsLayout, binding.screenShotsLabel, binding.swScreenShots);
    }

    /**
     * Enables or disables the auto-upload switch together with every row that depends on it.
     */
    public void setScreenLockEnabled(boolean sWEnableAutoUploadEnable) {
        binding.swEnableAutoUpload.setEnabled(sWEnableAutoUploadEnable);
        setSectionsEnabled(sWEnableAutoUploadEnable);
    }

    /**
     * Enabled rows use black text and disabled rows use defaultTextColor. extraView may be null
     * for rows that have no extra widget.
     */
    public final void setRowEnabled(boolean isEnabled, ConstraintLayout cellLayout, TextView secondLabel, View extraView) {
        int textColor = getResources().getColor(R.color.defaultTextColor);
        if (isEnabled) {
            textColor = getResources().getColor(android.R.color.black);
        }

        cellLayout.setEnabled(isEnabled);
        secondLabel.setEnabled(isEnabled);

        if (extraView != null) {
            extraView.setEnabled(isEnabled);
        }

        secondLabel.setTextColor(textColor);
    }

    public final void setSwitchRowEnabled(boolean isEnabled,
                                     ConstraintLayout cellLayout, TextView secondLabel, SwitchMaterial extraView) {
        setRowEnabled(isEnabled, cellLayout, secondLabel, extraView);
        extraView.setEnabled(isEnabled);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose Allow or Reject. Reject unchecks the
     * switch, so the switch never stays on without a choice having been made.
     */
    public final AlertDialog buildPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final LayoutInflater inflater = getLayoutInflater();
        final View viewBuilder = inflater.inflate(R.layout.auto_upload_permission_layout, null);
        builder.setView(viewBuilder);

        builder.setPositiveButton(R.string.auto_upload_permission_allow, onPermissionDialogAllow);
        builder.setNegativeButton(R.string.auto_upload_permission_reject, onPermissionDialogReject);
        builder.setCancelable(false);

        return builder.create();
    }

    /**
     * Matches substrings in this order: about, faq, terms. The first match wins. For example, a
     * value containing "/faq" gives "Ayuda". A value that matches none of them gives an event that
     * carries only the category.
     */
    public final BundleParams createMenuEvent(String menuValue) {
        BundleParams bundleParams = new BundleParams("Top Men\u00fa");
        if (menuValue.contains("about")) {
            bundleParams.setKey("App-Configuraci\u00f3n");
            bundleParams.setValue("Acerca de Acme Cloud");
            bundleParams.putString("App-Configuraci\u00f3n", "Acerca de Acme Cloud");
        } else if (menuValue.contains("faq")) {
            bundleParams.setKey("App-Configuraci\u00f3n");
            bundleParams.setValue("Ayuda");
            bundleParams.putString("App-Configuraci\u00f3n", "Ayuda");
        } else if (menuValue.contains("terms")) {
            bundleParams.setKey("App-Configuraci\u00f3n");
            bundleParams.setValue("Terminos y Politica de privacidad");
            bundleParams.putString("App-Configuraci\u00f3n", "Terminos y Politica de privacidad");
        }
        return bundleParams;
    }

    public Intent createExternalSiteIntent(SyncEntry siteProperties) {
        Intent intent = new Intent(this, ExternalSiteActivity.class);
        intent.putExtra("TITLE", siteProperties.getTitle());
        // The URL extra is filled from getChecksum, the same value that createMenuEvent matches
        // against in onItemClick.
        intent.putExtra("URL", siteProperties.getChecksum());
        return intent;
    }

    /**
     * Returns an empty string when the package lookup fails, and the error is only logged.
     */
    public final String getAppVersion() {

        String versionName = "";
        try {

            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);

            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());

        }
        return versionName;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes the screen, and the call still goes on to the superclass with its result
            // returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("scroll_position", binding.scrollView.getScrollY());
    }

    /**
     * The permission is checked again instead of reading grantResults. If it is missing,
     * auto-upload is disabled. If it is granted, the confirmation dialog is shown, just as on the
     * path where the permission was already held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1001) {

            if (!PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                getViewModel().disableAutoUpload();
            } else {
                permissionDialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 1007, the screenshots folder picker, is handled here. A picked folder with a
        // non-empty remote path is stored, shown in the switch text and turns screenshots on. A
        // cancelled picker unchecks the switch, which runs onScreenshotsChanged(false) and clears
        // the folder.
        if (requestCode == 1007) {
            if (resultCode == Activity.RESULT_OK) {
                OCFile folderToUpload = data.getParcelableExtra(SelectFolderActivity.FOLDER_EXTRA);
                if (folderToUpload != null && !folderToUpload.getRemotePath().isEmpty()) {
                    getViewModel().setScreenshotsFolder(folderToUpload.getRemotePath());
                    String text = String.format(getString(R.string.screenshots_saved_folder_description), folderToUpload.getRemotePath());
                    binding.swScreenShots.setText(text);
                    getViewModel().setScreenshotsEnabled(true);
                }
            } else {
                binding.swScreenShots.setChecked(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void openSelectFolder() {
        Intent browseFoldersIntent = new Intent(this, SelectFolderActivity.class);
        // The extra's value is the same as its key.
        browseFoldersIntent.putExtra("HIDE_FOLDERS", "HIDE_FOLDERS");
        startActivityForResult(browseFoldersIntent, 1007);
    }

    /**
     * Listeners are removed before the switches are set and attached again afterwards, so loading
     * state never runs user handlers such as the permission check or the view-model setters. The
     * dependent switches are checked only while auto-upload is active. For example, active=false
     * with visible=true leaves Wi-Fi unchecked. Wi-Fi follows getVisible, roaming follows
     * getLocked and screenshots follows getDirty.
     */
    @Override
    public void showAutoUploadSettings(SyncFlags flags) {
        setScreenLockEnabled(!flags.getPending());
        binding.swEnableAutoUpload.setOnCheckedChangeListener(null);
        binding.swUploadOnWifi.setOnCheckedChangeListener(null);
        binding.swUploadOnRoaming.setOnCheckedChangeListener(null);
        binding.swScreenShots.setOnCheckedChangeListener(null);

        binding.swEnableAutoUpload.setChecked(flags.getActive());
        binding.swUploadOnWifi.setChecked(flags.getActive() && flags.getVisible());
        binding.swUploadOnRoaming.setChecked(flags.getActive() && flags.getLocked());
        binding.swScreenShots.setChecked(flags.getActive() && flags.getDirty());

        binding.swEnableAutoUpload.setOnCheckedChangeListener(this::onScreenLockChanged);
        binding.swUploadOnWifi.setOnCheckedChangeListener(this::onRecommendChanged);
        // The lambda captures this flags instance, and it is the one onScreenshotsChanged checks
        // until the next call replaces it.
        binding.swScreenShots.setOnCheckedChangeListener((view, value) -> onScreenshotsChanged(flags, view, value));
        binding.swUploadOnRoaming.setOnCheckedChangeListener(this::onShareChanged);

        // Configure folders can be tapped only while auto-upload is active, and its handler is
        // removed otherwise.
        if (flags.getActive()) {
            binding.configureFolders.setOnClickListener(this::onConfigureFoldersClicked);
        } else {
            binding.configureFolders.setOnClickListener(null);
        }
    }

    public final void initToolbar() {
        initActionBar();
        setActionBarTitle(getString(R.string.actionbar_settings));
        if (getSupportActionBar() != null) {
            ActionBarHelper.configureActionBar(getSupportActionBar());
        }
    }

    /**
     * The folder-specific text is used only when screenshots are enabled and a folder is stored.
     * For example, enabled with folder "/Shots" formats screenshots_saved_folder_description with
     * "/Shots". Enabled with an empty folder falls back to the generic description.
     */
    @Override
    public void updateScreenshotsDescription() {
        String text = getResources().getString(R.string.screenshots_description);

        if (getViewModel().isScreenshotsEnabled()) {
            if (!getViewModel().getScreenshotsFolder().isEmpty()) {
                text = String.format(getString(R.string.screenshots_saved_folder_description), getViewModel().getScreenshotsFolder());
            }
        }
        binding.swScreenShots.setText(text);
    }

    @Override
    public void showPreferences(PreferencesState state) {
        showSettingsData(state.getSettings());
        setupContactsClick();
        // The saved biometric flag decides both the switch state and, when it is false, whether
        // the row is hidden on devices without usable hardware.
        updateBiometricSwitch(state.getBiometricEnabled());
    }

    @Override
    public void openFolderSync(boolean isLaunching) {

        getViewModel().logFirebaseEvent(new BundleParams("Top Men\u00fa", "App-Configuraci\u00f3n", "Configurar Carpetas"));

        Intent i = new Intent(this, FolderSyncActivity.class);
        // The "is_setup" extra tells FolderSyncActivity whether it is running as a setup flow or
        // was opened from settings.
        i.putExtra("is_setup", isLaunching);
        startActivity(i);

    }

    @Override
    public void attachView() {
        // Creates the binding that every other method uses, and sets its root as the screen
        // content.
        binding = PreferencesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * An empty list hides only the list. The about section has no title view to hide, while the
     * legal section does.
     */
    public final void showAboutItems(List<ParsedTrashName> items) {
        if (items.isEmpty()) {
            binding.aboutList.setVisibility(View.GONE);
        } else {
            setupAboutList(items);
        }
    }

    public final void showLegalItems(List<ParsedTrashName> items) {
        if (items.isEmpty()) {
            binding.legalTitle.setVisibility(View.GONE);
            binding.legalList.setVisibility(View.GONE);
        } else {
            setupLegalList(items);
        }
    }

    /**
     * The adapter is created on the first call only. Later calls keep the first adapter and its
     * list and only replace the layout manager.
     */
    public final void setupAboutList(List<ParsedTrashName> list) {
        binding.aboutList.setLayoutManager(new LinearLayoutManager(PreferencesActivity.this));
        binding.aboutList.setHasFixedSize(true);
        if (aboutAdapter == null) {
            aboutAdapter = new PreferenceAdapter(this, list);
            binding.aboutList.setAdapter(aboutAdapter);
        }
    }

    public final void setupContactsClick() {
        binding.contactsBackup.setOnClickListener(this::onContactsClicked);
    }

    @Override
    public void onItemClick(ParsedTrashName item) {
        // The site's checksum value picks the analytics label through createMenuEvent, and then
        // the site opens.
        getViewModel().logFirebaseEvent(createMenuEvent(item.getSite().getChecksum()));
        startActivity(createExternalSiteIntent(item.getSite()));
    }

    /**
     * Same rule as setupAboutList: the first list given is the one that stays shown.
     */
    public final void setupLegalList(List<ParsedTrashName> list) {
        binding.legalList.setLayoutManager(new LinearLayoutManager(PreferencesActivity.this));
        binding.legalList.setHasFixedSize(true);
        if (legalAdapter == null) {
            legalAdapter = new PreferenceAdapter(this, list);
            binding.legalList.setAdapter(legalAdapter);
        }
    }

    /**
     * The preview thumb drives the increase-space row and the large thumb drives the
     * account-security row, and either being null hides its row. When getThumbList is null, the
     * about and legal lists are left as they were.
     */
    public void showSettingsData(ThumbnailSet sets) {
        updateStorageProgress();
        updateIncreaseSpaceRow(sets.getPreviewThumb());
        updateAccountSecurityRow(sets.getLargeThumb());

        binding.storageInfo.storageUsed.setText(getViewModel().getStorageText());

        if (sets.getThumbList() != null) {
            List<ParsedTrashName> thumbs = ShareLinkMapper.wrapTrashEntries(sets.getThumbList());

            List<ParsedTrashName> about = ShareLinkMapper.filterByAccount(thumbs, "about");
            showAboutItems(about);

            List<ParsedTrashName> legal = ShareLinkMapper.filterByAccount(thumbs, "legal");
            showLegalItems(legal);
        }

    }

    /**
     * The switch is set while no listener is attached and biometricSwitchListener is attached
     * afterwards, so only the user's later taps go through applyScreenLock. Only HW_UNAVAILABLE
     * and NO_HARDWARE hide the row. Other statuses leave it visible.
     */
    public void updateBiometricSwitch(boolean enabled) {

        if (!enabled) {
            // Hide the biometric option when the device has no usable hardware
            switch (biometricManager.canAuthenticate(Authenticators.BIOMETRIC_WEAK |
                    Authenticators.DEVICE_CREDENTIAL)) {
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    binding.biometricLayout.setVisibility(View.GONE);
                    break;
            }
        }

        binding.swBiometric.setOnCheckedChangeListener(null);
        binding.swBiometric.setChecked(enabled);
        binding.swBiometric.setOnCheckedChangeListener(biometricSwitchListener);

    }

    /**
     * A null entry hides the whole account-security row. A non-null one shows it and binds the
     * debounced click handler.
     */
    public final void updateAccountSecurityRow(SyncEntry tumb) {
        if (tumb == null) {
            binding.accountSecurity.setVisibility(View.GONE);
        } else {
            binding.accountSecurity.setVisibility(View.VISIBLE);
            binding.accountSecurity.setOnClickListener(v -> onSecurityClicked(tumb, v));
        }
    }

    /**
     * A null entry hides only the title. The increase-space button keeps whatever click handler it
     * already had.
     */
    public final void updateIncreaseSpaceRow(SyncEntry tumb) {
        if (tumb == null) {
            binding.storageInfo.increaseSpaceTitle.setVisibility(View.GONE);
        } else {
            binding.storageInfo.increaseSpaceTitle.setVisibility(View.VISIBLE);
            binding.storageInfo.increaseSpaceTitle.setText(tumb.getTitle());
            binding.storageInfo.increaseSpaceButton.setOnClickListener(v -> onIncreaseSpaceClicked(tumb, v));
        }
    }

    public final void updateStorageProgress() {
        // The same percentage sets the bar value and chooses the drawable from AvatarUtils, so
        // both always reflect one reading.
        binding.storageInfo.storageProgress.setProgress(getViewModel().getStoragePercentage());
        Drawable progress = AvatarUtils.getProgressDrawable(this, getViewModel().getStoragePercentage());
        AvatarUtils.setProgressDrawable(binding.storageInfo.storageProgress, progress);


    }

    public void setActionBarTitle(String title) {

        String appName = getString(R.string.app_name);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null) {
            return;
        }

        // The app-name case is matched case-insensitively, and a null title falls into it too. For
        // example, with app name "Drive", a title of "drive" shows the logo with an empty title,
        // while "Ajustes" shows the text and hides the logo. The logo view is optional in the
        // toolbar layout.
        if (title == null || title.equalsIgnoreCase(appName)) {

            actionBar.setTitle("");

            final ImageView logo = binding.toolbarLayout.logo;
            if (logo != null) {
                logo.setVisibility(View.VISIBLE);
            }
        } else {
            actionBar.setTitle(title);

            actionBar.setDisplayShowTitleEnabled(true);
            final ImageView logo = binding.toolbarLayout.logo;
            if (logo != null) {
                logo.setVisibility(View.GONE);
            }
        }
    }


    public void initActionBar() {

        // The toolbar comes from the layout set in attachView. The progress bar is optional and is
        // styled only when it exists.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final ProgressBar mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        if (mProgressBar != null) {
            mProgressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.actionbar_progress_indeterminate_horizontal));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the "Settings" screen on every resume, including returns from other screens.
        ScreenNames.trackScreen(this, "Settings", TAG);

    }
}
