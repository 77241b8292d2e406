/*
 * Gives line-B list fragments one shared lifecycle. onAttach records the host and runs injection
 * before onCreate, so the presenter is already in viewModel when the view is built. onCreateView
 * takes the first non-null binding from three factory hooks. The MainView methods implemented here
 * pass straight to the host activity, except resolveString, which reads the fragment's own
 * resources. State shared across these steps is activity and baseActivity, set in onAttach;
 * viewModel, filled during injection; and binding, set in onCreateView.
 */
package app.base2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import java.util.List;

import app.account.AccountInfo;
import app.di.FragmentViewModels;
import app.injection.FragmentInjector;
import app.injection.FragmentInjectorImpl;
import app.search.model.SyncEntry;

/**
 * Base of the line-B list screens shown as fragments. On attach it builds the fragment component
 * and hands it to the injection hook the subclass overrides (inject or injectDependencies), which
 * puts the presenter into viewModel (ViewModelBinder). The view comes from the binding the
 * subclass inflates (inflateBinding, createBinding or inflateViewBinding); setupUi is the subclass's
 * own, called where it builds its view. The MainView calls its presenter makes go on to the host BaseActivity.
 */
public abstract class BaseListFragment<VB extends ViewBinding, VM> extends Fragment implements MainView {

    /** Written by ViewModelBinder.injectViewModel. */
    public VM viewModel;

    /**
     * Set only in onCreateView when one of the binding hooks returns a binding; otherwise it stays
     * null.
     */
    public VB binding;

    /** The host, set in onAttach when it is a BaseActivity. */
    public BaseActivity activity;

    /**
     * Assigned together with activity in onAttach, so both fields hold the same host.
     */
    public BaseActivity baseActivity;

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * Returns the same field as getViewModel; here the presenter and the view model are one
     * object.
     */
    public VM getPresenter() {
        return viewModel;
    }

    public VB getBinding() {
        return binding;
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    /**
     * Requires an attached fragment whose application is MainApp: requireContext throws otherwise,
     * and the cast fails for any other Application. Each call builds a new component.
     */
    public final FragmentInjector buildComponent() {
        return FragmentInjectorImpl.builder()
                .appComponent(((MainApp) requireContext().getApplicationContext()).getAppComponent())
                .fragmentModule(new FragmentViewModels(this))
                .build();
    }

    /**
     * onAttach calls both hooks with the same injector, inject first; a subclass overrides the one
     * it uses, and if it overrides both, both run.
     */
    public void inject(FragmentInjector injector) {
    }

    public void injectDependencies(FragmentInjector injector) {
    }

    /**
     * The three binding hooks are tried in declaration order; returning null hands over to the
     * next one.
     */
    public VB inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return null;
    }

    public VB createBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return null;
    }

    public VB inflateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return null;
    }

    /**
     * Never called by this class; a subclass calls it itself once its view exists.
     */
    public void setupUi() {
    }

    /** Touching the screen outside a text field hides the keyboard. */
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    public void initRootView(View root) {
        // The root's listener only sees touches that no child view consumed. Returning false
        // leaves the event unconsumed, so the root's own handling still runs.
        root.setOnTouchListener((touched, event) -> {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    touched.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 asks for the keyboard to be hidden unconditionally.
            imm.hideSoftInputFromWindow(touched.getWindowToken(), 0);
            return false;
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With a host that is not a BaseActivity, activity and baseActivity stay null, and the
        // forwarding methods below throw NullPointerException when called.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            baseActivity = activity;
        }
        // Runs on every attach, so a fragment attached again gets a newly built component.
        FragmentInjector injector = buildComponent();
        inject(injector);
        injectDependencies(injector);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment add entries to the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        VB created = inflateBinding(inflater, container, false);
        if (created == null) {
            created = createBinding(inflater, container, false);
        }
        if (created == null) {
            created = inflateViewBinding(inflater, container, false);
        }
        // With no binding, Fragment's default applies: it inflates the layout id given to the
        // constructor, or returns null when none was given.
        if (created == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Stored before the view is returned, so subclasses can use binding from onViewCreated
        // onward.
        binding = created;
        return binding.getRoot();
    }

    @Override
    public String resolveString(int resId) {
        // getString throws when the fragment is not attached to a context.
        return getString(resId);
    }

    @Override
    public void showToast(int resId) {
        // This and every forwarding method below relies on activity having been set in onAttach.
        activity.showToast(resId);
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

    @Override
    public void showMessageRes(int resId) {
        activity.showMessageRes(resId);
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
    public void onFileMoved(OCFile ocFile) {
        activity.onFileMoved(ocFile);
    }

    @Override
    public void showProgressRes(int resId) {
        activity.showProgressRes(resId);
    }

    @Override
    public void showProgress(String message) {
        activity.showProgress(message);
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
    public void showDetail(String title, String items) {
        activity.showDetail(title, items);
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
    public void showLoading() {
        activity.showLoading();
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

    @Override
    public void onRetry() {
        activity.onRetry();
    }

    @Override
    public void hideDialog() {
        activity.hideDialog();
    }

    @Override
    public void showMessage(String message) {
        activity.showMessage(message);
    }

    /**
     * All three arguments pass to the host unchanged; the fragment keeps no copy of the list.
     */
    @Override
    public void setFiles(List<OCFile> list, boolean added, OCFile folder) {
        activity.setFiles(list, added, folder);
    }

    @Override
    public void showFileInfo(OCFile ocFile) {
        activity.showFileInfo(ocFile);
    }

    @Override
    public void resetSearch() {
        activity.resetSearch();
    }

    @Override
    public void onFileRemoved(OCFile ocFile) {
        activity.onFileRemoved(ocFile);
    }

    @Override
    public void showAccountInfo(AccountInfo accountInfo) {
        activity.showAccountInfo(accountInfo);
    }

    @Override
    public void openExternalLink(SyncEntry externalLink) {
        activity.openExternalLink(externalLink);
    }

    @Override
    public void onFileShared(OCFile ocFile) {
        activity.onFileShared(ocFile);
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
    public void dismissLoading() {
        activity.dismissLoading();
    }

    @Override
    public void hideProgress() {
        activity.hideProgress();
    }

    /**
     * The no-argument showProgress and showProgress(String) forward to the matching overloads on
     * the host.
     */
    @Override
    public void showProgress() {
        activity.showProgress();
    }

    /**
     * Overloads showError(String); each forwards to the host overload with the same parameter
     * type.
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

    /**
     * The three values pass to the host unchanged; the fragment adds no text of its own.
     */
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

    /**
     * Like the rest of the block, it only delegates; the fragment keeps no state of its own for
     * these calls.
     */
    @Override
    public void showStorageFull() {
        activity.showStorageFull();
    }
}
