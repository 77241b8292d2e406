package app.ui.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivivel.android.MainApp;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import java.util.List;

import app.di.component.DaggerFragmentComponent;
import app.di.component.FragmentInjector;
import app.di.factory.FragmentViewModelProvider;
import app.search.model.SyncEntry;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import subscription.AccountPlan;

/**
 * Base of the line-A screens shown as fragments. On attach it builds the fragment component and
 * hands it to the injection hook the subclass overrides (inject, injectDependencies,
 * injectComponent, attachView or performDependencyInjection), which puts the view model into
 * viewModel. A subclass gives its view either from its own onCreateView or by a layout id
 * (getLayoutId, getLayoutResourceId or getLayoutId2, views bound by ButterKnife); its set-up
 * hook (initViews, setupViews, initView or initializeFragment) runs once the view exists. The
 * view callbacks the view model makes go on to the host BaseActivity.
 */
public abstract class MvpFragment<VM> extends Fragment implements BottomSheetView {

    /** Written by ViewModelInjector.injectViewModel. */
    public VM viewModel;

    /** The host, set in onAttach when it is a BaseActivity. */
    public BaseActivity baseActivity;

    public Unbinder unbinder;

    public VM getViewModel() {
        return viewModel;
    }

    public VM getPresenter() {
        return viewModel;
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public final FragmentInjector createViewComponent() {
        return DaggerFragmentComponent.builder()
                .provider(((MainApp) requireContext().getApplicationContext()).getAppInjector())
                .appModule(new FragmentViewModelProvider(this))
                .build();
    }

    public void inject(FragmentInjector injector) {
    }

    public void injectDependencies(FragmentInjector injector) {
    }

    public void injectComponent(FragmentInjector injector) {
    }

    public void attachView(FragmentInjector injector) {
    }

    public void performDependencyInjection(FragmentInjector injector) {
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResourceId() {
        return 0;
    }

    public int getLayoutId2() {
        return 0;
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initView() {
    }

    public void initializeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
        FragmentInjector injector = createViewComponent();
        inject(injector);
        injectDependencies(injector);
        injectComponent(injector);
        attachView(injector);
        performDependencyInjection(injector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId() != 0 ? getLayoutId()
                : getLayoutResourceId() != 0 ? getLayoutResourceId() : getLayoutId2();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupViews();
        initView();
        initializeFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void hideKeyboard() {
        View focus = getActivity() != null ? getActivity().getCurrentFocus() : null;
        if (baseActivity != null && focus != null) {
            baseActivity.hideKeyboard(focus);
        }
    }

    public void hideKeyboard(View view) {
        if (baseActivity != null) {
            baseActivity.hideKeyboard(view);
        }
    }

    @Override
    public String getStringFromResourceId(int id) {
        return getString(id);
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

    @Override
    public void showSetAsWallpaperChooser(OCFile ocFile) {
        baseActivity.showSetAsWallpaperChooser(ocFile);
    }

    @Override
    public void showSendChooser(OCFile ocFile) {
        baseActivity.showSendChooser(ocFile);
    }

    @Override
    public void onError(String error) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show());
        }
    }

    @Override
    public void hideLoadingContent() {
    }

    @Override
    public void removeShortcuts() {
        baseActivity.removeShortcuts();
    }

    @Override
    public void showTimeToCancel(String timeToCancel) {
        baseActivity.showTimeToCancel(timeToCancel);
    }

    @Override
    public void showResolveConflictsFilesDialog(List<Long> ocFileIds, boolean applyToAllConflicts, OCFile parentFolder) {
        baseActivity.showResolveConflictsFilesDialog(ocFileIds, applyToAllConflicts, parentFolder);
    }

    @Override
    public void showReadOnly() {
        baseActivity.showReadOnly();
    }

    @Override
    public void onError(Exception exception) {
        baseActivity.onError(exception);
    }

    @Override
    public void showExternalLink(SyncEntry syncEntry) {
        baseActivity.showExternalLink(syncEntry);
    }

    @Override
    public void showUpgradePlan() {
        baseActivity.showUpgradePlan();
    }

    @Override
    public void showVerifyTelmex(String message, String phone, boolean domicile) {
        baseActivity.showVerifyTelmex(message, phone, domicile);
    }

    @Override
    public void showVerifyClaroPay(String message) {
        baseActivity.showVerifyClaroPay(message);
    }

    @Override
    public void startIntentForRichDocument(OCFile parentFolder) {
        baseActivity.startIntentForRichDocument(parentFolder);
    }

    @Override
    public void showDetailsActivity(OCFile file) {
        baseActivity.showDetailsActivity(file);
    }

    @Override
    public void showEditImage(OCFile file) {
        baseActivity.showEditImage(file);
    }

    @Override
    public void showLoadingContent() {
    }

    @Override
    public void onError(int stringId) {
        onError(getString(stringId));
    }

    @Override
    public void showOpenWithChooser(OCFile file) {
        baseActivity.showOpenWithChooser(file);
    }

    @Override
    public void showLoading(int stringId) {
        if (baseActivity != null) {
            baseActivity.showLoading(stringId);
        }
    }

    @Override
    public void showLoading(String message) {
        if (baseActivity != null) {
            baseActivity.showLoading(message);
        }
    }

    @Override
    public void showLoading() {
        if (baseActivity != null) {
            baseActivity.showLoading();
        }
    }

    @Override
    public void showClaroPaySnackbar(AccountPlan accountPlan) {
        baseActivity.showClaroPaySnackbar(accountPlan);
    }
}
