/*
 * Hosts the login web page in a WebView and acts as the account-authenticator screen. It loads the
 * configured login URL through the view model and exposes a JavaScript bridge named "Android". It
 * also feeds one-time codes from received SMS into the page. On success or on back press it
 * reports to the waiting AccountAuthenticatorResponse before finishing or opening MainActivity. It
 * also runs Play in-app updates: after showConnected creates and registers an AppUpdateManager,
 * update info picks a flexible or immediate flow based on getViewModel().isReady(), and
 * onActivityResult reacts to request codes 2010, 2011 and 2012.
 */
package com.brivivel.android.ui.authentication;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.selbelor.android.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.brivivel.android.MainApp;
import com.brivivel.android.receivers.SMSReceiver;
import com.brivivel.android.ui.base.web.BaseWebActivity;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.brivivel.android.ui.errorhandling.ErrorWebViewActivity;
import com.brivivel.android.ui.externalnavigation.BottomSheetPrileNix;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;
import com.brivivel.android.ui.main.MainActivity;

import androidx.work.WorkManager;

import app.login.LoginView;
import app.login.LoginPresenterContract;
import app.util2.ScreenNames;
import app.util2.DialogFactory;
import app.util2.LocaleHelper;
import app.util2.DialogUtils;
import app.di.component.ActivityInjector;
import deeplink.LinkType;

public class AuthenticatorActivity extends BaseWebActivity<LoginPresenterContract> implements LoginView,
        SMSReceiver.SmsListener, InstallStateUpdatedListener {

    //InAppUpdate
    public AppUpdateManager appUpdateManager;
    /**
     * Log tag used for this activity's update-flow and Play Store messages.
     */
    public static final String TAG2 = AuthenticatorActivity.class.getSimpleName();
    public WebView webView;
    /**
     * Read from resources in onCreate and reused by showLoginFailed, so a reload always returns to
     * the start page rather than to a URL opened through openUri.
     */
    public String loginUrl;
    /**
     * Not assigned in this class, so it keeps its default 0 unless set from outside; every
     * loadLoginPage call passes it unchanged.
     */
    public byte loadFlags;
    /**
     * Taken from the launching intent; sendAccountResult nulls it after reporting, so the caller
     * gets at most one result.
     */
    public AccountAuthenticatorResponse accountResponse = null;
    /**
     * Set by showDriveLink to the added account; while it stays null, sendAccountResult reports
     * the request as cancelled.
     */
    public android.os.Bundle resultBundle = null;
    /**
     * When true, showDriveLink only finishes this screen instead of also launching MainActivity.
     */
    public boolean skipMainScreen = false;

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Holds the dialog while it is showing and is reset to null by onShareDialogDismissed.
     */
    public AlertDialog shareDeeplinkDialog;

    @Override
    public int getLayoutId() {
        return R.layout.account_setup_webview;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The context is wrapped with the saved locale before the base attaches it, so resources
        // load in the chosen language from the start.
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When started by AccountManager, the caller's response is kept here; onRequestContinued
        // tells the caller this activity is handling the request, so it waits for onResult or
        // onError.
        accountResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (accountResponse != null) {
            accountResponse.onRequestContinued();
        }

        loginUrl = getResources().getString(R.string.webview_login_url);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }

        webView = findViewById(R.id.login_webview);

        getViewModel().loadLoginPage(webView, loginUrl, loadFlags);

        // Pages in the WebView can call Android.execute(id, json), which WebEventBridge forwards
        // to the view model.
        webView.addJavascriptInterface(new WebEventBridge(), "Android");

        // Links carried by the launching intent are handled here; onNewIntent repeats this for
        // intents delivered later.
        retriveSelbeLorLink(getIntent());
        WorkManager.getInstance(this).cancelAllWorkByTag("ReminderWork");
    }

    @Override
    public void performDependencyInjection(ActivityInjector injector) {
        // Injection has to come first so that getViewModel returns the injected instance before
        // onAttach registers this activity as its view.
        injector.injectAuthenticatorActivity(this);
        getViewModel().onAttach(this);
    }

    @Override
    public void onDestroy() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        // The listener is static on SMSReceiver, so clearing it stops SMS callbacks to this
        // destroyed activity; onResume sets it again.
        SMSReceiver.setListener(null);
        // appUpdateManager stays null until showConnected runs, hence the check.
        if(appUpdateManager!=null) appUpdateManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        // Posted to the UI thread so callers on other threads can report errors, because a Toast
        // has to be shown from the UI thread.
        runOnUiThread(() -> showToast(message));
    }

    @Override
    public void onError(int message) {
        onError(getString(message));
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        retriveSelbeLorLink(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the result for request code 5 is examined: the loop finds the RECEIVE_SMS entry and
        // shows a toast if it was denied (PERMISSION_DENIED is -1), and stops at that entry either
        // way.
        if (requestCode == 5) {
            for (int x = 0; x < permissions.length; x++) {
                if (Manifest.permission.RECEIVE_SMS.equalsIgnoreCase(permissions[x])) {
                    if (grantResults[x] < 0) {
                        Toast.makeText(this, R.string.receive_sms_no_permission, Toast.LENGTH_LONG).show();
                        return;
                    }
                    break;
                }
            }

        }
    }


    @Override
    public void onBackPressed() {
        // Back always cancels; unless resultBundle was set, the authenticator caller receives
        // ERROR_CODE_CANCELED.
        cancelAndFinish();
    }

    /**
     * Completes the AccountManager request: it sends resultBundle if present, otherwise a
     * cancellation, and does nothing when there is no pending response.
     */
    public final void sendAccountResult() {
        if (accountResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (resultBundle != null) {
                accountResponse.onResult(resultBundle);
            } else {
                accountResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Clearing the response turns later calls into no-ops, e.g. showDriveLink followed by
            // cancelAndFinish reports only once.
            accountResponse = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().subscribeConnectionEvents();
        // This registration is paired with setListener(null) in onDestroy.
        SMSReceiver.setListener(this);

        ScreenNames.trackScreen(this, "Login", TAG2);

        // **1 INICIA EL FLUJO SI LO HAY
        if (appUpdateManager != null && appUpdateManager.getAppUpdateInfo() != null)
                checkForUpdate();
    }

    /**
     * Receives the update info requested by handleUpdateInfoTask and starts a flow only when an
     * update is available and the type startUpdateFlow will pick is allowed.
     */
    private void startUpdateIfAvailable(AppUpdateInfo appUpdateInfo)
    {
         if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        && appUpdateInfo.isUpdateTypeAllowed(getViewModel().isReady() ? AppUpdateType.FLEXIBLE : AppUpdateType.IMMEDIATE))
         {
             // **3 INICIAR EL FLUJO DE ACTUALIZACIÓN
             startUpdateFlow(appUpdateManager, appUpdateInfo);
         }
    }

    /**
     * Resumes an immediate update that is already in progress while the view model is not ready,
     * using request code 2012 so onActivityResult handles it like a new immediate flow.
     */
    private void startImmediateUpdate(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS && !getViewModel().isReady()) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        2012);

            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Called from onResume; the update info arrives asynchronously and only startImmediateUpdate
     * acts on it.
     */
    public void checkForUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(this::startImmediateUpdate);
    }

    /**
     * Called from showConnected; each successful info result goes to startUpdateIfAvailable.
     */
    public void handleUpdateInfoTask(Task<AppUpdateInfo> appUpdateInfoTask)
    {
        appUpdateInfoTask.addOnSuccessListener(this::startUpdateIfAvailable);
    }


    public void startUpdateFlow(AppUpdateManager appUpdateManager,AppUpdateInfo appUpdateInfo) {

        // When the view model is ready, a FLEXIBLE flow is used with code 2011; otherwise an
        // IMMEDIATE flow with code 2012. These codes are matched in onActivityResult.
        int updateType   = getViewModel().isReady() ? AppUpdateType.FLEXIBLE : AppUpdateType.IMMEDIATE;
        int requestCode  = getViewModel().isReady() ? 2011 : 2012;
        Log.e("TEST","UpdateType: "+updateType+" RequestCode: "+requestCode);
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateType ,
                    this,
                    requestCode);

        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If an immediate flow ends without RESULT_OK, e.g. the user cancels it, the authenticator
        // request is cancelled and the activity closes.
        if (requestCode == 2012   && !getViewModel().isReady()){
            Log.e(TAG2, "Update flow Request code: " + requestCode);
            if (resultCode != RESULT_OK) {
                Log.e(TAG2, "Update flow failed! Result code: " + resultCode);
                cancelAndFinish();
            }
        }

        // A completed flexible flow shows the update message; a cancelled one is only logged.
        if (requestCode == 2011 && getViewModel().isReady()){
            Log.e(TAG2, "Update flow Request code: " + requestCode);
            if (resultCode == RESULT_OK) {
                DialogUtils.showMessage(this,getString(R.string.update_notification));
            } else if (resultCode == RESULT_CANCELED){
                //Cancel
                Log.i(TAG2, "Claro drive descarga cancelada");
            }
        }

        // Code 2010 is the return from ErrorWebViewActivity started by showWebError; the login
        // page is reloaded whatever resultCode is.
        if (requestCode == 2010) {
            showLoginFailed();
        }
    }


    /**
     * Reports to the authenticator caller before finishing; with no resultBundle this is a
     * cancellation.
     */
    public void cancelAndFinish() {
        sendAccountResult();
        super.finish();
    }

    @Override
    public void showCountry(String code) {
        LocaleHelper.setLocale(this, LocaleHelper.localeFromCode(code));
    }

    @Override
    public void openUri(Uri uri) {
        // Loads the given URI in the same WebView with the same flags as the login page.
        getViewModel().loadLoginPage(webView, uri.toString(), loadFlags);
    }

    @Override
    public void showLoginFailed() {
        getViewModel().loadLoginPage(webView, loginUrl, loadFlags);
    }

    @Override
    public void showDriveLink(SelbeLorLink selbeLorLink) {
        // The account the sign-in added, now the app's current one, is the caller's result.
        Account account = ((MainApp) getApplication()).getAppInjector().getAppComponent().getClient().getAccount();
        resultBundle = new Bundle();
        resultBundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        resultBundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        // Reports first, so the authenticator caller is answered before this activity goes away.
        sendAccountResult();

        if (!skipMainScreen) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // WEB_URL links are dropped; any other link type is passed to MainActivity under the
            // "SelbeLor_Link" extra.
            if (selbeLorLink != null && selbeLorLink.getType() != LinkType.WEB_URL) {
                intent.putExtra("SelbeLor_Link", selbeLorLink);
            }

            super.finish();
            startActivity(intent);
        } else {
            super.finish();
        }
    }

    @Override
    public void openPublicLink(PublicExternalLink externalLink) {
        showExternalLinkSheet(externalLink);
    }

    @Override
    public void startActivityIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Shows the bottom sheet with the link as its "publicExternalLink" argument, tagged with the
     * sheet's class name.
     */
    public void showExternalLinkSheet(PublicExternalLink externalLink) {
        BottomSheetPrileNix prileNix = new BottomSheetPrileNix();
        Bundle b = new Bundle();
        b.putParcelable("publicExternalLink", externalLink);
        prileNix.setArguments(b);
        prileNix.show(getSupportFragmentManager(), BottomSheetPrileNix.class.getName());
    }


    @Override
    public void onSmsReceived(String id, String jsonData) {
        // The code starts two characters after the first colon and runs to the next comma or the
        // end. Example: "from: AB12CD34, x" gives colon 4, comma 14, substring(6, 14) =
        // "AB12CD34".
        int indexOfFrom = jsonData.indexOf(":");
        if (indexOfFrom != -1 && indexOfFrom + 2 <= jsonData.length()) {
            int startIndex = jsonData.indexOf(",", indexOfFrom);
            String code = startIndex == -1 ? jsonData.substring(indexOfFrom + 2)
                    : startIndex < indexOfFrom + 2 ? "" : jsonData.substring(indexOfFrom + 2, startIndex);
            // only plain alphanumeric codes are passed into the script
            if (code.length() == 8 && code.matches("[A-Za-z0-9]+")) {
                // Since the code contains only letters and digits, it is placed into the quoted
                // JSON inside the script without escaping and sent to the page as an OTPRead
                // event.
                final String js = "document.SelbeLorWebViewNotifier.execute('OTPRead','{\"otp\": \"" + code + "\"}')";
                if (webView != null) {
                    // SMS callbacks may arrive off the UI thread, and WebView calls must run on
                    // the UI thread.
                    runOnUiThread( () -> evaluateScript(js) );
                }
            }
        }
    }

    private void evaluateScript(String js){
        // The value the script returns is not used.
        webView.evaluateJavascript(js, value -> {
        });
    }


    @Override
    public void showShareLinkUnsupported() {
        showShareDeeplinkDialog();
    }

    /**
     * Shown by onStateUpdate once a flexible download finishes; its action button calls
     * completeFlexibleUpdate.
     */
    public void showUpdateNotification() {
        DialogUtils.showActionMessage(
                this,
                getString(R.string.update_notification),
                getString(R.string.update_action),
                this::completeFlexibleUpdate);
    }


    @Override
    public void showDowngradeError() {
        // The dialog cannot be dismissed by touch or back, so the user must either open the Play
        // Store or close the activity.
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.downgrade_title);
        alertDialog.setMessage(R.string.downgrade_message);
        alertDialog.setPositiveButton(R.string.update_action, this::onDowngradeConfirmed);
        alertDialog.setNegativeButton(R.string.common_cancel, this::onDowngradeCancelled);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }




    /**
     * createCommonDialog may return null here, in which case nothing is shown and the field stays
     * null.
     */
    public final void showShareDeeplinkDialog() {
        shareDeeplinkDialog = DialogFactory.createCommonDialog(this,
                getString(R.string.share_deeplink_dialog_user_title),
                getString(R.string.share_deeplink_dialog_user_msg),
                getString(R.string.share_deeplink_dialog_user_btn),
                (dialogInterface, i) -> dialogInterface.dismiss(), null, null);
        if (shareDeeplinkDialog != null) {
            shareDeeplinkDialog.setOnDismissListener(this::onShareDialogDismissed);
            shareDeeplinkDialog.show();
        }
    }


    private void onShareDialogDismissed(DialogInterface dialog) {
        shareDeeplinkDialog = null;
    }

    /**
     * Cancelling downgrade
     * Cerramos la aplicacion si el usuario cancela en upgrade
     */
    private void onDowngradeCancelled(DialogInterface dialog, int which) {
        finish();
    }

    //Confirm Update
    //Confirmar actualizacion
    private void onDowngradeConfirmed(DialogInterface dialog, int which) {
        openPlayStore();
    }


    /**
     * Action handler for the persistent message shown by showNoConnection.
     */
    private void onOpenMarketClicked(View view) {
        openPlayStore();
    }


    @Override
    public void showWebError(String message) {
        // The error screen is started for result 2010, so returning from it reloads the login
        // page.
        startActivityForResult(new Intent(this, ErrorWebViewActivity.class), 2010);
    }

    @Override
    public void showNoConnection() {
        DialogUtils.showPersistentActionMessage(this, getString(R.string.update_notification), getString(R.string.update_action), this::onOpenMarketClicked);
    }

    /**
     * Creates the update manager, registers for install-state callbacks in onStateUpdate, and
     * requests update info that goes to startUpdateIfAvailable; this is the only place that
     * assigns appUpdateManager.
     */
    @Override
    public void showConnected() {

        //**1o creamos una instacia de appupdatemanager
        appUpdateManager = AppUpdateManagerFactory.create(this);
        //**1.1 se registra a el app updater manager para que sepa si el usuario descargo el nuevo APK
        appUpdateManager.registerListener(this);
        //**2 seleccionar el mejor manejador de actualizaciones
        handleUpdateInfoTask(appUpdateManager.getAppUpdateInfo());
    }

    /**
     * Abrimos el PlayStore para actualizar la aplicacion
     */
    public final void openPlayStore() {
        String appPackageName = getPackageName();
        try {
            Intent manage = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName));
            startActivity(manage);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG2, "There is not Market", e);
        }
    }


    @Override
    public void onStateUpdate(InstallState state) {
        // Only a finished download is acted on; all other install statuses are ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) showUpdateNotification();

    }

    /**
     * completeUpdate installs the downloaded update and restarts the app; unregistering stops
     * further state callbacks.
     */
    private void completeFlexibleUpdate(View view) {
        appUpdateManager.completeUpdate();
        appUpdateManager.unregisterListener(this);
    }
}
