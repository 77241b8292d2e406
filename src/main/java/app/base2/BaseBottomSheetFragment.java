/*
 * Base for bottom-sheet dialog fragments that show a view-binding layout and answer MainView calls
 * by passing them on to the host BaseActivity. On attach it builds a FragmentInjector from the
 * application's component and a FragmentViewModels module, and hands it to the subclass. The
 * dialog it creates opens fully expanded. onCreateView creates the binding and then calls
 * setupViews. Most MainView methods use the activity field set in onAttach, so they may only be
 * called while the fragment is attached to a BaseActivity.
 */
package app.base2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selbelor.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import java.util.List;

import app.account.AccountInfo;
import app.di.FragmentViewModels;
import app.injection.FragmentInjector;
import app.injection.FragmentInjectorImpl;
import app.search.model.SyncEntry;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBottomSheetFragment<VB extends ViewBinding, VM extends ViewModelContract> extends BottomSheetDialogFragment implements MainView {
    /**
     * Written from outside the class, for example by FragmentBinder.injectFragment; it stays null
     * until something assigns it.
     */
    public VM viewModel;
    /**
     * Set only in onAttach, and only when the host context is a BaseActivity; otherwise it stays
     * null and the forwarding methods below cannot reach a host.
     */
    public BaseActivity activity;
    /**
     * Null until onCreateView runs, so getBinding and subclasses must not read it earlier.
     */
    public VB binding;

    /**
     * Called from onCreateView right after binding is assigned, so implementations can read
     * binding but the view is not yet attached.
     */
    public abstract void setupViews();

    /**
     * Must return a non-null binding, because onCreateView returns its root view straight away.
     */
    public abstract VB createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Receives the component from onAttach, which runs before onCreate and onCreateView, so
     * anything injected here is ready by the time setupViews runs.
     */
    public abstract void injectComponent(FragmentInjector buildComponent);

    private Dialog createBottomSheetDialog(Bundle savedInstanceState) {

        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Expansion waits for the show event, because the sheet's frame is only found once the
        // dialog is laid out.
        bottomSheetDialog.setOnShowListener(BaseBottomSheetFragment::expandBottomSheet);

        return bottomSheetDialog;
    }

    /**
     * Puts the sheet into the expanded state so it opens at full height rather than at its peek
     * height.
     */
    public static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        // If the layout has no frame with the design_bottom_sheet id, the sheet keeps its default
        // state.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection is skipped entirely for any other host type, leaving activity and anything
        // injectComponent would set unassigned.
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
            // Runs after super.onAttach, so buildComponent's getContext call already returns the
            // host.
            injectComponent(buildComponent());

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the host's options-menu callbacks.
        setHasOptionsMenu(true);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createBottomSheetDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setupViews, which reads it.
        binding = createBinding(inflater, container);
        setupViews();
        return binding.getRoot();
    }

    /**
     * MainView calls from here down are passed to the host activity unchanged, except where a
     * comment says otherwise.
     */
    @Override
    public void showFileInfo(OCFile ocFile) {
        activity.showFileInfo(ocFile);
    }

    @Override
    public void showErrorCode(int resId) {
        activity.showErrorCode(resId);
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void openFile(OCFile ocFile) {
        activity.openFile(ocFile);
    }

    @Override
    public void showFolder(OCFile ocFile) {
        activity.showFolder(ocFile);
    }

    /**
     * Resolves the resource and then follows showMessage's path, so the text ends up in
     * activity.showProgress(String) on the UI thread.
     */
    @Override
    public void showMessageRes(int resId) {
        showMessage(getString(resId));
    }

    @Override
    public void showWarning(String message) {
        activity.showWarning(message);
    }

    @Override
    public void showSuccess(String message) {
        activity.showSuccess(message);
    }

    @Override
    public String resolveString(int resId) {
        return getString(resId);
    }

    @Override
    public void onFileRemoved(OCFile ocFile) {
        activity.onFileRemoved(ocFile);
    }

    @Override
    public void resetSearch() {
        activity.resetSearch();
    }

    @Override
    public void onFileMoved(OCFile ocFile) {
        activity.onFileMoved(ocFile);
    }

    @Override
    public void showProgress(String message) {
        activity.showProgress(message);
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public void showToast(int resId) {
        activity.showToast(resId);
    }

    public VB getBinding() {
        return this.binding;
    }

    @Override
    public void showAccountInfo(AccountInfo accountInfo) {
        activity.showAccountInfo(accountInfo);
    }

    /**
     * Reads getContext, so it may only run while attached, and it needs the Application object to
     * be a MainApp or the cast fails; each call builds a new component.
     */
    public final FragmentInjector buildComponent() {
        return FragmentInjectorImpl.builder()
                .appComponent(((MainApp) getContext().getApplicationContext()).getAppComponent())
                .fragmentModule(new FragmentViewModels(this))
                .build();
    }

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * Unlike most forwarding methods, this checks for a missing host and does nothing when there
     * is none.
     */
    @Override
    public void dismissLoading() {
        if (this.activity != null) {
            this.activity.dismissLoading();
        }
    }

    @Override
    public void openExternalLink(SyncEntry externalLink) {
        activity.openExternalLink(externalLink);
    }

    public void hideKeyboardFor(View view) {
        getBaseActivity().hideKeyboard(view);
    }

    /**
     * Shows a message by passing it to showProgress(String) and so to the activity's progress
     * display.
     */
    public final void showMessageUi(String text) {
        showProgress(text);
    }

    /**
     * Checks for a missing host like dismissLoading does.
     */
    @Override
    public void showLoading() {
        if (this.activity != null) {
            this.activity.showLoading();
        }
    }

    @Override
    public void showConfirmDialog(String tag, String message, boolean finish) {
        activity.showConfirmDialog(tag, message, finish);
    }

    @Override
    public void onCancel() {
        activity.onCancel();
    }

    @Override
    public void showErrorDialog(int serverErrorCode) {
        activity.showErrorDialog(serverErrorCode);
    }

    @Override
    public void showException(Exception exception) {
        activity.showException(exception);
    }

    @Override
    public void showInfo(String message) {
        activity.showInfo(message);
    }

    /**
     * Goes to ViewDefaults.notifyDefault, not to the activity; that method's body is empty.
     */
    @Override
    public void showDetail(String title, String items) {
        ViewDefaults.notifyDefault(this, title, items);
    }

    @Override
    public void onRetry() {
        activity.onRetry();
    }

    @Override
    public void hideDialog() {
        activity.hideDialog();
    }

    @Override
    public void onFileShared(OCFile ocFile) {
        activity.onFileShared(ocFile);
    }

    /**
     * Hops onto the UI thread before showing, so callers on background threads may use it;
     * getActivity must be non-null at call time.
     */
    @Override
    public void showMessage(String message) {
        getActivity().runOnUiThread(() -> showMessageUi(message));
    }

    @Override
    public void showProgressRes(int resId) {
        activity.showProgressRes(resId);
    }

    @Override
    public void showTitle(String message) {
        activity.showTitle(message);
    }

    @Override
    public void showSubtitleRes(int resId) {
        activity.showSubtitleRes(resId);
    }

    @Override
    public void showHint(String message) {
        activity.showHint(message);
    }

    @Override
    public void showError(String message) {
        activity.showError(message);
    }

    @Override
    public void clearList() {
        activity.clearList();
    }

    @Override
    public void refreshList() {
        activity.refreshList();
    }

    @Override
    public void setFiles(List<OCFile> list, boolean added, OCFile folder) {
        activity.setFiles(list, added, folder);
    }

    @Override
    public void showLabel(String message) {
        activity.showLabel(message);
    }

    @Override
    public void showCount(int itemsSelected) {
        activity.showCount(itemsSelected);
    }

    @Override
    public void hideProgress() {
        activity.hideProgress();
    }

    /**
     * The no-argument overload; showMessage and showMessageUi end in the String overload instead.
     */
    @Override
    public void showProgress() {
        activity.showProgress();
    }

    /**
     * Overload that passes the Exception itself, as distinct from showError(String).
     */
    @Override
    public void showError(Exception exception) {
        activity.showError(exception);
    }

    @Override
    public void onError(int resId) {
        activity.onError(resId);
    }

    @Override
    public void showErrorMessage(int resId) {
        activity.showErrorMessage(resId);
    }

    @Override
    public void showNoConnection(int resId) {
        activity.showNoConnection(resId);
    }

    @Override
    public void openPhotoEditor(OCFile ocFile) {
        activity.openPhotoEditor(ocFile);
    }

    @Override
    public void applyWallpaper(OCFile ocFile) {
        activity.applyWallpaper(ocFile);
    }

    @Override
    public void startDownload(OCFile ocFile) {
        activity.startDownload(ocFile);
    }

    @Override
    public void showFile(OCFile ocFile) {
        activity.showFile(ocFile);
    }

    @Override
    public void showFileDetails(OCFile ocFile) {
        activity.showFileDetails(ocFile);
    }

    @Override
    public void showAddedFile(OCFile ocFile) {
        activity.showAddedFile(ocFile);
    }

    @Override
    public void showPlace(OCFile folder) {
        activity.showPlace(folder);
    }

    @Override
    public void showAccountNotice(String expirationDate) {
        activity.showAccountNotice(expirationDate);
    }

    @Override
    public void showSubscriptionNotice(String name, String supportNumber, boolean readOnly) {
        activity.showSubscriptionNotice(name, supportNumber, readOnly);
    }

    @Override
    public void showPromoNotice(String message) {
        activity.showPromoNotice(message);
    }

    @Override
    public void showPromoBanner(AccountInfo accountInfo) {
        activity.showPromoBanner(accountInfo);
    }

    @Override
    public void showProductBanner(String title, String message) {
        activity.showProductBanner(title, message);
    }

    @Override
    public void showReadOnlyAlert() {
        activity.showReadOnlyAlert();
    }

    @Override
    public void showStorageFull() {
        activity.showStorageFull();
    }
}
