/*
 * Gives every screen one onCreate sequence: create the loading dialog, set the content from a view
 * binding or a layout id, run both injection paths, then call initView(). Both view interfaces are
 * implemented mostly by forwarding to a few primitives: showMessage() for long toasts,
 * showMessageDialog() for the single kept message dialog, loadingDialog for progress, and intent
 * helpers that start choosers or other screens. loadingDialog and messageDialog are the shared
 * state, and onDestroy() closes both. Several calls that need the view model act only when
 * getViewModel() is a FileViewModel.
 */
package com.brivivel.android.ui.base.mvvm;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.viewbinding.ViewBinding;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.details.DetailsActivity;
import com.brivivel.android.ui.externalsite.ExternalSiteActivity;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.brivivel.android.ui.richdocuments.RichDocumentsWebViewActivity;
import com.brivivel.android.ui.splash.SplashActivity;
import com.selbelor.android.R;

import java.util.List;

import app.account.AccountInfo;
import app.base2.MainView;
import app.base2.ViewModelContract;
import app.files.dialogs.DuplicateFileDialog;
import app.photoeditor.PhotoEditorBuilder;
import app.save.dialog.SaveOption;
import java.util.ArrayList;
import app.search.model.SyncEntry;
import app.ui.dialog.LoadingDialog;
import app.ui.mvvm.BottomSheetView;
import app.ui.mvvm.FileViewModel;
import butterknife.ButterKnife;
import subscription.AccountPlan;

/**
 * Base of the app's screens. A screen of line A gives its layout through getLayoutId() (views bound
 * by ButterKnife) and takes its view model in performDependencyInjection(app.di ActivityInjector);
 * a screen of line B gives a view binding through inflateBinding() and takes its presenter in
 * injectComponent(app.injection ActivityInjector). Both hooks are called on every screen, so each
 * overrides the one of its line.
 */
public abstract class BaseActivity<VM> extends AppCompatActivity implements BottomSheetView, MainView {

    /** Set by app.ui.mvvm.ActivityViewModelInjector (line A). */
    public VM mViewModel;

    /**
     * Line B's injected presenter, set by app.base2.ActivityBinder and
     * app.base.ActivityMembersInjector. Not named viewModel: in Kotlin subclasses a field of that name
     * would hide the viewModel property (getViewModel()).
     */
    public ViewModelContract injectedViewModel;

    /** The binding that inflateBinding() gave, or null for a screen with a layout id. */
    public ViewBinding binding;

    /**
     * Created first in onCreate and used by every loading show and hide, so those calls need
     * onCreate to have run; onDestroy dismisses it without a check.
     */
    public LoadingDialog loadingDialog;

    /**
     * The one dialog showMessageDialog() keeps: a new message dismisses the shown one first.
     * Dialogs from showDetail() and showConfirmDialog() are not kept here, so onDestroy() does not
     * close them.
     */
    public AlertDialog messageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before the hooks run, so injection and initView() can already show progress.
        loadingDialog = LoadingDialog.getInstance(false);
        // inflateBinding() is asked first, and createBinding() only when it returns null.
        ViewBinding inflated = inflateBinding(getLayoutInflater());
        if (inflated == null) {
            inflated = createBinding(getLayoutInflater());
        }
        // A binding wins over a layout id: with a binding, getLayoutId() is never read and
        // ButterKnife never binds.
        if (inflated != null) {
            binding = inflated;
            setContentView(inflated.getRoot());
        } else if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            // ButterKnife needs the views in place, so it binds after setContentView.
            ButterKnife.bind(this);
        }
        MainApp mainApp = (MainApp) getApplication();
        // Line A's component is built on the app injector; the screen's override decides what it
        // injects.
        performDependencyInjection(app.di.component.ActivityComponent.builder()
                .setModule(new app.di.factory.AppComponent(this))
                .setAppComponent(mainApp.getAppInjector())
                .build());
        // One line-B injector serves both injectComponent() and injectDependencies(), called in
        // that order, so whatever the second sets is what the screen keeps.
        app.injection.ActivityInjector injector = app.injection.ActivityComponent.builder()
                .setModule(new app.di.ViewModelFactory(this))
                .setAppComponent(mainApp.getAppComponent())
                .build();
        injectComponent(injector);
        injectDependencies(injector);
        // Runs last, so a screen's set-up sees the content view and whatever either injection path
        // set.
        initView();
    }

    /** Set-up hook some screens write; runs once the view and the presenter are in place. */
    public void initView() {
    }

    @Override
    public void onDestroy() {
        loadingDialog.dismiss();
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Layout of a line-A screen; 0 when the screen gives a binding instead. */
    public int getLayoutId() {
        return 0;
    }

    /** Binding of a line-B screen; null when the screen gives a layout id instead. */
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return null;
    }

    /** Line B, the form other screens write: the screen's binding. */
    public ViewBinding createBinding(LayoutInflater inflater) {
        return null;
    }

    /** Line A: the screen asks the component to inject its view model. */
    public void performDependencyInjection(app.di.component.ActivityInjector component) {
    }

    /** Line B: the screen asks the component to inject its presenter. */
    public void injectComponent(app.injection.ActivityInjector component) {
    }

    /** Line B, the form other screens write: the screen asks the component to inject its presenter. */
    public void injectDependencies(app.injection.ActivityInjector component) {
    }

    @SuppressWarnings("unchecked")
    public VM getViewModel() {
        // Prefers the line-A view model and falls back to the line-B presenter. The cast to VM is
        // unchecked, so a mismatch surfaces only where the caller uses the result. Returns null
        // when neither was injected.
        return mViewModel != null ? mViewModel : (VM) injectedViewModel;
    }

    public ViewModelContract getPresenter() {
        // Mirror of getViewModel(). With no presenter injected, mViewModel must implement
        // ViewModelContract or this cast throws ClassCastException; returns null when neither is
        // set.
        return injectedViewModel != null ? injectedViewModel : (ViewModelContract) mViewModel;
    }

    /** Line B: the presenter reads the launch intent (deep links). */
    public void handleIntent(Intent intent) {
        ViewModelContract presenter = getPresenter();
        // Without a presenter the intent is ignored.
        if (presenter != null) {
            presenter.handleIntent(intent);
        }
    }

    /** Line A: the view model reads a deep link from the intent and opens its section. */
    public void retriveSelbeLorLink(Intent intent) {
        Object model = getViewModel();
        // Only a FileViewModel reads deep links; any other model leaves the intent unread.
        if (model instanceof FileViewModel) {
            ((FileViewModel) model).retriveSelbeLorLink(intent);
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing service or view makes this a no-op.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public Uri getFileUri(OCFile file) {
        return file.getContentUri(this);
    }

    public void startChooser(Intent intent, int titleId) {
        // The read grant lets the chosen app open the file's content uri. With no app to pick, the
        // user gets the common error toast instead of a crash.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(intent, getString(titleId)));
        } catch (ActivityNotFoundException e) {
            showMessageRes(R.string.common_error);
        }
    }

    public void showMessageDialog(String message) {
        // A finishing screen shows no new dialog, so nothing is attached to a window on its way
        // out.
        if (isFinishing()) {
            return;
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        messageDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // BottomSheetView (line A)

    @Override
    public String getStringFromResourceId(int id) {
        return getString(id);
    }

    @Override
    public void goToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK drops every screen of the task, so back cannot return here, and
        // finish() ends this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void hideLoading() {
        // Single close path for progress: hideLoadingContent, onCancel, hideDialog, dismissLoading
        // and hideProgress all end here.
        loadingDialog.dismiss();
    }

    @Override
    public void showSetAsWallpaperChooser(OCFile ocFile) {
        // The system crop-and-set screen is tried first. If it refuses the uri with
        // IllegalArgumentException or no app handles it, an ATTACH_DATA chooser with the file's
        // mime type is offered instead.
        Intent intent = WallpaperManager.getInstance(this).getCropAndSetWallpaperIntent(getFileUri(ocFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Intent attach = new Intent(Intent.ACTION_ATTACH_DATA);
            attach.setDataAndType(getFileUri(ocFile), ocFile.getMimeType());
            attach.putExtra("mimeType", ocFile.getMimeType());
            startChooser(attach, R.string.set_as);
        }
    }

    @Override
    public void showSendChooser(OCFile ocFile) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(ocFile.getMimeType());
        // The file travels as EXTRA_STREAM; startChooser() adds the read grant.
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(ocFile));
        startChooser(intent, R.string.send_file);
    }

    @Override
    public void showOpenWithChooser(OCFile file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(file), file.getMimeType());
        startChooser(intent, R.string.open_with);
    }

    /**
     * All three onError forms end in a long toast: the text as given, the exception's message, or
     * the resource's text.
     */
    @Override
    public void onError(String error) {
        showMessage(error);
    }

    @Override
    public void onError(Exception exception) {
        showException(exception);
    }

    @Override
    public void onError(int stringId) {
        showMessageRes(stringId);
    }

    @Override
    public void hideLoadingContent() {
        hideLoading();
    }

    @Override
    public void showLoadingContent() {
        showLoading();
    }

    @Override
    public void removeShortcuts() {
        // Removes every dynamic shortcut the app published, not only ones tied to this screen.
        ShortcutManagerCompat.removeAllDynamicShortcuts(this);
    }

    @Override
    public void showTimeToCancel(String timeToCancel) {
        // timeToCancel fills the account_expiration_notice format, the same string
        // showAccountNotice() uses.
        showMessageDialog(getString(R.string.account_expiration_notice, timeToCancel));
    }

    @Override
    public void showResolveConflictsFilesDialog(List<Long> ocFileIds, boolean applyToAllConflicts, OCFile parentFolder) {
        // Conflict resolution needs a FileViewModel as the dialog's listener; with any other model
        // no dialog is shown.
        Object model = getViewModel();
        if (model instanceof FileViewModel) {
            DuplicateFileDialog dialog = DuplicateFileDialog.newInstance(ocFileIds, applyToAllConflicts, parentFolder);
            dialog.setListener((FileViewModel) model);
            dialog.show(getSupportFragmentManager(), DuplicateFileDialog.TAG);
        }
    }

    @Override
    public void showReadOnly() {
        showMessageDialog(getString(R.string.read_only_account));
    }

    @Override
    public void showExternalLink(SyncEntry syncEntry) {
        Intent intent = new Intent(this, ExternalSiteActivity.class);
        intent.putExtra("TITLE", syncEntry.getTitle());
        intent.putExtra("URL", syncEntry.getChecksum());
        startActivity(intent);
    }

    @Override
    public void showUpgradePlan() {
        Object model = getViewModel();
        if (model instanceof FileViewModel) {
            ((FileViewModel) model).showUpgradePlan();
        }
    }

    @Override
    public void showVerifyTelmex(String message, String phone, boolean domicile) {
        // domicile picks the read-only wording. Both strings take message, then phone, as format
        // arguments, as in showSubscriptionNotice().
        showMessageDialog(getString(domicile ? R.string.subscription_notice_read_only : R.string.subscription_notice, message, phone));
    }

    @Override
    public void showVerifyClaroPay(String message) {
        showMessageDialog(message);
    }

    @Override
    public void startIntentForRichDocument(OCFile parentFolder) {
        Intent intent = new Intent(this, RichDocumentsWebViewActivity.class);
        intent.putExtra("TITLE", parentFolder.getFileName());
        intent.putExtra("FILE", parentFolder);
        intent.putExtra("SHOW_SIDEBAR", false);
        startActivity(intent);
    }

    @Override
    public void showDetailsActivity(OCFile file) {
        // showFileInfo() and showFileDetails() also land here; the file goes under the SINGLEFILE
        // key.
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("SINGLEFILE", file);
        startActivity(intent);
    }

    @Override
    public void showEditImage(OCFile file) {
        Object model = getViewModel();
        // The editor opens the file at its storage path, gets the file-provider authority as its
        // output setting and takes its save sheet from saveOptions(). Callback and tool items are
        // added only for a FileViewModel, so other screens get the editor without them.
        PhotoEditorBuilder builder = PhotoEditorBuilder.getInstance()
                .setImageUri(Uri.parse(file.getStoragePath()))
                .setOutputDir(getString(R.string.file_provider_authority))
                .setStickerItems(saveOptions())
                .setCropEnabled(true)
                .setFiltersEnabled(true);
        if (model instanceof FileViewModel) {
            builder.setCallback(((FileViewModel) model).getPhotoEditorAnalytics())
                    .setToolItems(((FileViewModel) model).getStickers());
        }
        builder.launchEditor(this);
    }

    /** The editor's save sheet: save the edited copy (the editor then returns its uri); share is added by the sheet. */
    private List<SaveOption> saveOptions() {
        SaveOption save = new SaveOption();
        save.setId(1);
        save.setTitle(getString(R.string.common_save));
        List<SaveOption> options = new ArrayList<>();
        options.add(save);
        return options;
    }

    @Override
    public void showLoading(int stringId) {
        showLoading(getString(stringId));
    }

    @Override
    public void showLoading(String message) {
        // Every loading form ends here: showLoading() passes an empty message, and the int form
        // resolves a string resource first.
        loadingDialog.show(this, message, false);
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void showClaroPaySnackbar(AccountPlan accountPlan) {
        showMessage(accountPlan.getPlanLabel());
    }

    // MainView (line B)

    @Override
    public void showToast(int resId) {
        // The only short toast; every other message path uses showMessage()'s long toast.
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorCode(int resId) {
        showMessageRes(resId);
    }

    @Override
    public void openFile(OCFile ocFile) {
        // The file goes under the literal key "String OCFILE_SELECTED", so a receiving screen must
        // use exactly that key.
        Intent intent = new Intent(this, CommonPreviewActivity.class);
        intent.putExtra("String OCFILE_SELECTED", ocFile);
        startActivity(intent);
    }

    /**
     * Empty here. showPlace() forwards to it, so a screen that overrides showFolder() also handles
     * showPlace().
     */
    @Override
    public void showFolder(OCFile ocFile) {
    }

    @Override
    public void showMessageRes(int resId) {
        showMessage(getString(resId));
    }

    @Override
    public void showWarning(String message) {
        showMessage(message);
    }

    @Override
    public void showSuccess(String message) {
        showMessage(message);
    }

    @Override
    public void onFileMoved(OCFile ocFile) {
    }

    @Override
    public void showProgressRes(int resId) {
        showLoading(resId);
    }

    @Override
    public void showProgress(String message) {
        showLoading(message);
    }

    @Override
    public void showTitle(String message) {
        setTitle(message);
    }

    @Override
    public void showSubtitleRes(int resId) {
        if (getSupportActionBar() != null) {
            // On a screen without an action bar the subtitle is dropped.
            getSupportActionBar().setSubtitle(resId);
        }
    }

    @Override
    public void showHint(String message) {
        showMessage(message);
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void showDetail(String title, String items) {
        if (isFinishing()) {
            return;
        }
        // Not stored in messageDialog, so it can stack on other dialogs and is left out of
        // onDestroy()'s cleanup.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(items)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void clearList() {
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void showConfirmDialog(String tag, String message, boolean finish) {
        if (isFinishing()) {
            return;
        }
        // With finish true the dialog can't be dismissed by back or an outside touch, so OK, which
        // closes the screen, is the only way out. With finish false the dialog can be cancelled,
        // and OK only closes it.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(!finish)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (finish) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onCancel() {
        hideLoading();
    }

    @Override
    public void showErrorDialog(int serverErrorCode) {
        // serverErrorCode is used as a string resource id.
        showMessageDialog(getString(serverErrorCode));
    }

    @Override
    public void showException(Exception exception) {
        // A null message falls back to the common error text, so an exception without one still
        // gives a toast.
        showMessage(exception.getMessage() != null ? exception.getMessage() : getString(R.string.common_error));
    }

    @Override
    public void showInfo(String message) {
        showMessage(message);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void hideDialog() {
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // Null or empty text shows nothing; for example, a null promo message in showPromoBanner()
        // or an empty plan label gives no toast.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setFiles(List<OCFile> list, boolean added, OCFile folder) {
    }

    @Override
    public void showFileInfo(OCFile ocFile) {
        showDetailsActivity(ocFile);
    }

    @Override
    public void resetSearch() {
    }

    @Override
    public void onFileRemoved(OCFile ocFile) {
    }

    @Override
    public void showAccountInfo(AccountInfo accountInfo) {
    }

    @Override
    public void openExternalLink(SyncEntry externalLink) {
        showExternalLink(externalLink);
    }

    @Override
    public void onFileShared(OCFile ocFile) {
    }

    @Override
    public void showLabel(String message) {
        showMessage(message);
    }

    @Override
    public void showCount(int itemsSelected) {
        showLoading(itemsSelected);
    }

    @Override
    public String resolveString(int resId) {
        return getString(resId);
    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void showError(Exception exception) {
        showException(exception);
    }

    @Override
    public void showErrorMessage(int resId) {
        showMessageRes(resId);
    }

    @Override
    public void showNoConnection(int resId) {
        showMessageRes(resId);
    }

    @Override
    public void openPhotoEditor(OCFile ocFile) {
        // openPhotoEditor() and applyWallpaper() are line B's names for line A's showEditImage()
        // and showSetAsWallpaperChooser().
        showEditImage(ocFile);
    }

    @Override
    public void applyWallpaper(OCFile ocFile) {
        showSetAsWallpaperChooser(ocFile);
    }

    /** The file is on the device now: open it. */
    @Override
    public void startDownload(OCFile ocFile) {
        openFile(ocFile);
    }

    @Override
    public void showFile(OCFile ocFile) {
        openFile(ocFile);
    }

    @Override
    public void showFileDetails(OCFile ocFile) {
        showDetailsActivity(ocFile);
    }

    @Override
    public void showAddedFile(OCFile ocFile) {
    }

    @Override
    public void showPlace(OCFile folder) {
        showFolder(folder);
    }

    @Override
    public void showAccountNotice(String expirationDate) {
        showMessageDialog(getString(R.string.account_expiration_notice, expirationDate));
    }

    @Override
    public void showSubscriptionNotice(String name, String supportNumber, boolean readOnly) {
        showMessageDialog(getString(readOnly ? R.string.subscription_notice_read_only : R.string.subscription_notice, name, supportNumber));
    }

    @Override
    public void showPromoNotice(String message) {
        showMessageDialog(message);
    }

    @Override
    public void showPromoBanner(AccountInfo accountInfo) {
        showMessage(accountInfo.getPromoMessage());
    }

    @Override
    public void showProductBanner(String title, String message) {
        // Only the message is shown; the title is dropped.
        showMessage(message);
    }

    @Override
    public void showReadOnlyAlert() {
        showReadOnly();
    }

    @Override
    public void showStorageFull() {
        showMessageDialog(getString(R.string.storage_full));
    }
}
