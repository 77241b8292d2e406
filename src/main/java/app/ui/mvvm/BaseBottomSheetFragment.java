/*
 * Base for bottom-sheet dialogs that use view binding and an injected view model, forwarding most
 * view callbacks to the hosting BaseActivity. onAttach captures the activity and builds a Dagger
 * fragment component, which it passes to the subclass's injectComponent. onCreateView creates the
 * binding and then calls setupViews, and onCreateDialog opens the sheet fully expanded. Subclasses
 * supply injectComponent, createViewBinding and setupViews.
 */
package app.ui.mvvm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import subscription.AccountPlan;
import app.search.model.SyncEntry;
import app.di.component.DaggerFragmentComponent;
import app.di.component.FragmentInjector;
import app.di.factory.FragmentViewModelProvider;

import java.util.List;

public abstract class BaseBottomSheetFragment<VB extends ViewBinding, VM extends FileViewModel> extends BottomSheetDialogFragment implements BottomSheetView {

    /**
     * Written by FragmentViewModelInjector.injectViewModel and null until that runs.
     */
    public VM viewModel;
    public VB viewBinding;
    /**
     * Set only in onAttach when the context is a BaseActivity. Apart from the showLoading and
     * hideLoading variants, methods dereference it without a check, so they need such a host.
     */
    public BaseActivity baseActivity;

    private void showToast(final String text) {
        Toast.makeText(getActivity(),
                text,
                Toast.LENGTH_LONG
        ).show();
    }

    public abstract void injectComponent(FragmentInjector fragmentComponent);

    @Override
    public String getStringFromResourceId(int resId) {
        return getString(resId);
    }

    @Override
    public void goToSplash() {
        baseActivity.goToSplash();
    }

    @Override
    public void hideLoading() {
        if (baseActivity != null) {
            baseActivity.hideLoading();
        }
    }

    public final Dialog createBottomSheetDialog(final Bundle savedInstanceState) {
        // Reuses the BottomSheetDialog built by the parent and, once it is shown, forces its
        // design_bottom_sheet container into the expanded state.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;

            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

            // If the container is not found, the sheet keeps its default state.
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public VB getViewBinding() {
        return this.viewBinding;
    }

    /**
     * The application context must be MainApp to supply the app component, and getContext must be
     * non-null, which holds when this is called from onAttach.
     */
    public final FragmentInjector createViewComponent() {
        DaggerFragmentComponent.Builder builder = DaggerFragmentComponent.builder();
        builder.provider(((MainApp) getContext().getApplicationContext()).getAppInjector());
        builder.appModule(new FragmentViewModelProvider(this));
        return builder.build();
    }

    public VM getViewModel() {
        return this.viewModel;
    }

    public void hideKeyboard(View view) {
        getBaseActivity().hideKeyboard(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof BaseActivity) {
            this.baseActivity = (BaseActivity) context;
            // Injection runs only for BaseActivity hosts, so viewModel stays null with any other
            // host.
            this.injectComponent(this.createViewComponent());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables options menu callbacks for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return this.createBottomSheetDialog(savedInstanceState);
    }

    /**
     * The loading-content callbacks do nothing here; subclasses may override them.
     */
    @Override
    public void showLoadingContent() {
    }

    @Override
    public void onError(final String error) {

        // The toast is posted to the UI thread so onError can be called from background threads;
        // getActivity must be non-null at that point.
        getActivity().runOnUiThread(() -> showToast(error));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The binding is assigned before setupViews so subclasses can use viewBinding there.
        this.viewBinding = this.createViewBinding(inflater, container);
        this.setupViews();
        return this.viewBinding.getRoot();
    }

    @Override
    public void hideLoadingContent() {
    }

    @Override
    public void removeShortcuts() {
        baseActivity.removeShortcuts();
    }

    @Override
    public void showClaroPaySnackbar(AccountPlan accountPlan) {
        baseActivity.showClaroPaySnackbar(accountPlan);
    }

    @Override
    public void showDetailsActivity(OCFile ocFile) {
        baseActivity.showDetailsActivity(ocFile);
    }

    @Override
    public void showEditImage(OCFile ocFile) {
        baseActivity.showEditImage(ocFile);
    }

    @Override
    public void showExternalLink(SyncEntry syncEntry) {
        baseActivity.showExternalLink(syncEntry);
    }

    /**
     * Shows the loading icon
     */
    @Override
    public void showLoading() {
        if (this.baseActivity != null) {
            this.baseActivity.showLoading();
        }
    }

    @Override
    public void showOpenWithChooser(OCFile ocFile) {
        baseActivity.showOpenWithChooser(ocFile);
    }

    @Override
    public void showReadOnly() {
        baseActivity.showReadOnly();
    }

    @Override
    public void showResolveConflictsFilesDialog(final List<Long> ocfilesId, boolean applyToAllConflicts, OCFile ocFile) {
        // The host's loading indicator is shown before the conflict dialog is requested.
        baseActivity.showLoading();
        baseActivity.showResolveConflictsFilesDialog(ocfilesId, applyToAllConflicts, ocFile);
    }

    @Override
    public void showSendChooser(OCFile ocFile) {
        baseActivity.showSendChooser(ocFile);
    }

    @Override
    public void showSetAsWallpaperChooser(OCFile ocFile) {
        this.baseActivity.showSetAsWallpaperChooser(ocFile);
    }

    @Override
    public void showTimeToCancel(final String timeToCancel) {
        baseActivity.showTimeToCancel(timeToCancel);
    }

    /**
     * Method for upgrading the plan
     */
    @Override
    public void showUpgradePlan() {
        baseActivity.showUpgradePlan();
    }

    @Override
    public void showVerifyClaroPay(String message) {
        baseActivity.showVerifyClaroPay(message);
    }

    @Override
    public void showVerifyTelmex(final String title, final String message, final boolean allowed) {
        baseActivity.showVerifyTelmex(title, message, allowed);
    }

    @Override
    public void startIntentForRichDocument(OCFile ocFile) {
        this.baseActivity.startIntentForRichDocument(ocFile);
    }

    public abstract VB createViewBinding(final LayoutInflater layoutInflater, final ViewGroup viewGroup);

    public abstract void setupViews();

    @Override
    public void onError(Exception exception) {
        baseActivity.onError(exception);
    }

    @Override
    public void onError(int stringId) {
        // Resolves the string resource and reuses the toast path of onError(String).
        this.onError(getString(stringId));
    }

    @Override
    public void showLoading(final int stringId) {
        // The loading variants do nothing when no host activity is attached.
        if (this.baseActivity != null) {
            this.baseActivity.showLoading(stringId);
        }
    }

    @Override
    public void showLoading(final String message) {
        if (this.baseActivity != null) {
            this.baseActivity.showLoading(message);
        }
    }
}
