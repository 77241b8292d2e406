/*
 * Lets the user pick files from the device and upload them to a public link, using a view model
 * cast to PublicLinkUploadView and an ExternalFileAdapter for the list. Companion.newInstance puts
 * the link, the share info and the parent path into the arguments and keeps the dismiss callback
 * in a field. onCreateView runs setupViews, which wires the click handlers, subscribes three
 * observers to the view model's LiveData, builds the list and hands the link and path to the view
 * model. pickFiles either asks for permission or opens a multi-select chooser, and
 * onActivityResult passes the chosen files back to the view model, whose file list then drives
 * what the screen shows.
 */
package app.publiclink2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseListFragment;

import app.binding.UploadFilesExternalNavigationFragmentBinding;

import app.injection.FragmentInjector;

import app.util3.PermissionUtils;

import app.util3.UiExtensionsKt;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.BottomSheetPrileNix;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Acts as the back-press listener for the bottom sheet, and forwards back presses to the host
 * through BelteVexCallback.
 */
public final class BelteVexFragment extends BaseListFragment implements BelteVexView, BottomSheetPrileNix.BackPressListener {
    
    /**
     * Implemented by the host to close this screen. Both the toolbar close button and back presses
     * call it.
     */
    public interface BelteVexCallback {
        void onDismissRequested();
    }
    
    /**
     * Wraps a Kotlin Function1 so it can be passed to LiveData.observe. Each emitted value is
     * forwarded to the function, and the Unit it returns is dropped.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 function;

        public FunctionObserver(Function1 function) {  
            this.function = function;
        }

        @Override
        public final Function getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            // The other object must be both an Observer and a FunctionAdapter, so null or any
            // other type is unequal. Two wrappers are equal when their wrapped functions are
            // equal, and hashCode uses the same function so the two stay consistent.
            if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }
    
    /**
     * Holds the argument key names and the factory. Both newInstance and setupViews read the keys
     * from the same static fields, so what is written and what is read match.
     */
    public static final class Companion {
        public final String getExternalLinkArgName() {
            return BelteVexFragment.externalLinkArgName;
        }
        public final String getShareInfoArgName() {
            return BelteVexFragment.shareInfoArgName;
        }
        public final String getParentPathArgName() {
            return BelteVexFragment.parentPathArgName;
        }

        public Companion() {
        }

        /**
         * The link, share info and path go into the arguments bundle, but the callback is only
         * stored in a field. A fragment built with the no-argument constructor, as the system does
         * when it recreates a fragment, therefore has no callback.
         */
        public final BelteVexFragment newInstance(BelteVexCallback belteVexFragmentCallback, PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, String parentPath) {
            BelteVexFragment belteVexFragment = new BelteVexFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(Companion.getExternalLinkArgName(), publicExternalLink);
            bundle.putString(Companion.getParentPathArgName(), parentPath);
            bundle.putParcelable(Companion.getShareInfoArgName(), publicShareInfo);
            belteVexFragment.setArguments(bundle);
            belteVexFragment.callback = belteVexFragmentCallback;
            return belteVexFragment;
        }
    }

    /**
     * Bundle keys are kept as non-final statics, and both sides read them directly. Changing one
     * at runtime before newInstance or setupViews would change the key on both sides.
     */
    public static String externalLinkArgName = "ARG_PUBLIC_EXTERNAL_LINK";
    /**
     * Assigned in setupRecyclerView. FileListObserver calls submitFiles on it for every file list
     * emission.
     */
    public ExternalFileAdapter adapter;
    /**
     * Stays null unless newInstance set it. onCloseClick skips a null callback, but
     * handleBackPress calls it directly, so back presses require a fragment made by the factory.
     */
    public BelteVexCallback callback;

    public static String parentPathArgName = "ARG_PARENT_PATH";
    /**
     * Tags the chooser launched by pickFiles. onActivityResult ignores results that carry any
     * other code.
     */
    public static int requestCode = 1007;
    public static String shareInfoArgName = "ARG_PUBLIC_SHARE_INFO";
    public static final Companion Companion = new Companion();

    public BelteVexFragment() {
        
    }
    
    
    /**
     * Sets up the empty view shown when there are no files. The headline is hidden, and the
     * message shows the upload hint and also opens the picker when tapped. The icon gets an upload
     * drawable and a content description.
     */
    private void bindEmptyState() {
        UploadFilesExternalNavigationFragmentBinding uploadFilesExternalNavigationFragmentBinding = (UploadFilesExternalNavigationFragmentBinding) this.binding;
        // Value 8 is View.GONE, so the headline takes no space and the message moves up.
        uploadFilesExternalNavigationFragmentBinding.emptyState.tvEmptyListHeadline.setVisibility(8);
        uploadFilesExternalNavigationFragmentBinding.emptyState.tvEmptyListMessage.setText(R.string.upload_public_hint);
        uploadFilesExternalNavigationFragmentBinding.emptyState.tvEmptyListMessage.setOnClickListener(view -> onEmptyStateClick(this, view));
        uploadFilesExternalNavigationFragmentBinding.emptyState.ivEmptyListIcon.setImageResource(R.drawable.ic_uploading);
        // A null tint list removes any tint from the layout, so the drawable shows its own colors.
        uploadFilesExternalNavigationFragmentBinding.emptyState.ivEmptyListIcon.setImageTintList(null);
        ImageView imageView = uploadFilesExternalNavigationFragmentBinding.emptyState.ivEmptyListIcon;
        String string = getString(R.string.file_list_folder);
        UiExtensionsKt.setContentDescription(imageView, string);
    }

    /**
     * The empty-state message, the toolbar add button and the empty list view each reach pickFiles
     * through their own static handler.
     */
    public static final void onEmptyStateClick(BelteVexFragment belteVexFragment, View view) {
        belteVexFragment.pickFiles();
    }

    public static final void onHeaderPickClick(BelteVexFragment belteVexFragment, View view) {
        belteVexFragment.pickFiles();
    }

    public static final void onCancelClick(BelteVexFragment belteVexFragment, View view) {
        ((PublicLinkUploadView) belteVexFragment.getViewModel()).startUpload();
    }

    public static final void onSubmitClick(BelteVexFragment belteVexFragment, View view) {
        ((PublicLinkUploadView) belteVexFragment.getViewModel()).reset();
    }

    /**
     * When no callback was set, tapping close does nothing.
     */
    public static final void onCloseClick(BelteVexFragment belteVexFragment, View view) {
        BelteVexCallback belteVexCallback = belteVexFragment.callback;
        if (belteVexCallback != null) {
            belteVexCallback.onDismissRequested();
        }
    }

    public static final void onFooterPickClick(BelteVexFragment belteVexFragment, View view) {
        belteVexFragment.pickFiles();
    }

    /**
     * On API 33 and above, either READ_MEDIA_IMAGES or READ_MEDIA_VIDEO is enough. Below that,
     * WRITE_EXTERNAL_STORAGE is required. If the check fails, only a permission request is made
     * with code 5003, and the chooser opens only on a later call that passes the check.
     */
    public final void pickFiles() {
        if (Build.VERSION.SDK_INT >= 33 ? !(PermissionUtils.hasPermission(requireActivity(), "android.permission.READ_MEDIA_IMAGES") || PermissionUtils.hasPermission(requireActivity(), "android.permission.READ_MEDIA_VIDEO")) : !PermissionUtils.hasPermission(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionUtils.requestPermission(requireActivity(), 5003);
            return;
        }
        Intent addCategory = new Intent("android.intent.action.GET_CONTENT").setType("*/*").addCategory("android.intent.category.OPENABLE");
        addCategory.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        startActivityForResult(Intent.createChooser(addCategory, getString(R.string.upload_chooser_title)), requestCode);
    }

    /**
     * Creates a new adapter on every call and replaces the field, with a vertical
     * LinearLayoutManager on the files list.
     */
    public final void setupRecyclerView() {
        this.adapter = new ExternalFileAdapter();
        UploadFilesExternalNavigationFragmentBinding uploadFilesExternalNavigationFragmentBinding = (UploadFilesExternalNavigationFragmentBinding) this.binding;
        uploadFilesExternalNavigationFragmentBinding.filesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView = uploadFilesExternalNavigationFragmentBinding.filesList;
        ExternalFileAdapter externalFileAdapter = this.adapter;
        recyclerView.setAdapter(externalFileAdapter);
    }

    @Override
    public void handleBackPress() {
        BelteVexCallback belteVexCallback = this.callback;
        belteVexCallback.onDismissRequested();
    }

    /**
     * Runs fragment injection and then gives this fragment to the view model through onResult, in
     * that order.
     */
    @Override
    public void injectComponent(FragmentInjector fragmentInjector) {
        fragmentInjector.injectDetailsFragmentRef(this);
        ((PublicLinkUploadView) getViewModel()).onResult(this);
    }

    @Override
    public UploadFilesExternalNavigationFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        UploadFilesExternalNavigationFragmentBinding uploadFilesExternalNavigationFragmentBinding = UploadFilesExternalNavigationFragmentBinding.inflate(inflater, parent, attachToParent);
        return uploadFilesExternalNavigationFragmentBinding;
    }

    /**
     * A resultCode of -1 is Activity.RESULT_OK. A cancelled chooser or a result for another
     * request never reaches handleSharedIntent.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent intent) {
        if (reqCode == requestCode && resultCode == -1) {
            ((PublicLinkUploadView) getViewModel()).handleSharedIntent(intent);
        }
    }

    /**
     * setupViews casts and uses this.binding, so it must run after the base call. The root view
     * returned is that binding's root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        super.onCreateView(inflater, group, bundle);
        setupViews();
        return ((UploadFilesExternalNavigationFragmentBinding) this.binding).getRoot();
    }

    /**
     * Sets the toolbar title and shows the add button, then wires each button to its static
     * handler. The three observers are bound to the view lifecycle, so they are removed when the
     * view is destroyed.
     */
    public void setupViews() {
        ((UploadFilesExternalNavigationFragmentBinding) this.binding).toolbar.titleText.setText(resolveString(R.string.bottomsheet_upload_files_title));
        ((UploadFilesExternalNavigationFragmentBinding) this.binding).toolbar.addButton.setVisibility(0);
        ((UploadFilesExternalNavigationFragmentBinding) this.binding).toolbar.addButton.setOnClickListener(view -> onHeaderPickClick(this, view));
        ((UploadFilesExternalNavigationFragmentBinding) this.binding).moveButtons.cancelButton.setOnClickListener(view -> onCancelClick(this, view));
        ((UploadFilesExternalNavigationFragmentBinding) this.binding).moveButtons.uploadButton.setOnClickListener(view -> onSubmitClick(this, view));
        ((UploadFilesExternalNavigationFragmentBinding) this.binding).toolbar.closeButton.setOnClickListener(view -> onCloseClick(this, view));
        ((UploadFilesExternalNavigationFragmentBinding) this.binding).emptyState.emptyListView.setOnClickListener(view -> onFooterPickClick(this, view));
        ((PublicLinkUploadView) getViewModel()).getFiles().observe(getViewLifecycleOwner(), new FunctionObserver(new FileListObserver()));
        ((PublicLinkUploadView) getViewModel()).getUploadSucceeded().observe(getViewLifecycleOwner(), new FunctionObserver(new UploadEnabledObserver()));
        ((PublicLinkUploadView) getViewModel()).getUploadCompleted().observe(getViewLifecycleOwner(), new FunctionObserver(new CancelEnabledObserver()));
        // The observers above fire only once the view lifecycle reaches started, which happens
        // after onCreateView returns. By then the adapter created here exists for the first file
        // list.
        setupRecyclerView();
        bindEmptyState();
        // Arguments are null only for a fragment not built by newInstance. In that case the view
        // model never receives the link or the path.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives null, and that value is passed on as is.
            PublicExternalLink publicExternalLink = (PublicExternalLink) arguments.getParcelable(externalLinkArgName);
            PublicShareInfo publicShareInfo = (PublicShareInfo) arguments.getParcelable(shareInfoArgName);
            // A missing path falls back to the given default rather than null.
            String string = arguments.getString(parentPathArgName, "");
            ((PublicLinkUploadView) getViewModel()).setPublicLink(publicExternalLink, string);
        }
    }

    /**
     * Observes getUploadCompleted and enables or disables the toolbar add button to match each
     * emitted value. A null emission would fail when unboxed.
     */
    private final class CancelEnabledObserver extends Lambda implements Function1 {

        public CancelEnabledObserver() {
            super(1);
        }

        public final void onCancelEnabledChanged(Boolean bool) {
            View button = ((UploadFilesExternalNavigationFragmentBinding) BelteVexFragment.this.binding).toolbar.addButton;
            button.setEnabled(bool.booleanValue());
        }

        @Override
        public Object invoke(Object obj) {
            onCancelEnabledChanged((Boolean) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Observes getFiles. An empty list shows the empty state and hides the list and the action
     * buttons, and a non-empty list does the reverse. Either way the list goes to the adapter, so
     * the rows are cleared when the list is empty.
     */
    private final class FileListObserver extends Lambda implements Function1 {

        public FileListObserver() {
            super(1);
        }

        public final void onFilesChanged(List list) {
            // For example, after one file is picked the list has one entry, so the list and the
            // buttons become visible (0) and the empty view becomes GONE (8).
            if (list.isEmpty()) {
                ((UploadFilesExternalNavigationFragmentBinding) BelteVexFragment.this.binding).emptyState.emptyListView.setVisibility(0);
                ((UploadFilesExternalNavigationFragmentBinding) BelteVexFragment.this.binding).filesList.setVisibility(8);
                ((UploadFilesExternalNavigationFragmentBinding) BelteVexFragment.this.binding).moveButtons.buttonsContainer.setVisibility(8);
            } else {
                ((UploadFilesExternalNavigationFragmentBinding) BelteVexFragment.this.binding).emptyState.emptyListView.setVisibility(8);
                ((UploadFilesExternalNavigationFragmentBinding) BelteVexFragment.this.binding).filesList.setVisibility(0);
                ((UploadFilesExternalNavigationFragmentBinding) BelteVexFragment.this.binding).moveButtons.buttonsContainer.setVisibility(0);
            }
            ExternalFileAdapter externalFileAdapter = BelteVexFragment.this.adapter;
            externalFileAdapter.submitFiles(list);
        }

        @Override
        public Object invoke(Object obj) {
            onFilesChanged((List) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Observes getUploadSucceeded and sets whether the upload button is enabled. A disabled button
     * gets standard_grey text and an enabled one gets -1, which is opaque white in ARGB.
     */
    private final class UploadEnabledObserver extends Lambda implements Function1 {

        public UploadEnabledObserver() {
            super(1);
        }

        public final void onUploadEnabledChanged(Boolean bool) {
            View button = ((UploadFilesExternalNavigationFragmentBinding) BelteVexFragment.this.binding).moveButtons.uploadButton;
            button.setEnabled(bool.booleanValue());
            if (!bool.booleanValue()) {
                ((UploadFilesExternalNavigationFragmentBinding) BelteVexFragment.this.binding).moveButtons.uploadButton.setTextColor(BelteVexFragment.this.getResources().getColor(R.color.standard_grey));
            } else {
                ((UploadFilesExternalNavigationFragmentBinding) BelteVexFragment.this.binding).moveButtons.uploadButton.setTextColor(-1);
            }
        }

        @Override
        public Object invoke(Object obj) {
            onUploadEnabledChanged((Boolean) obj);
            return Unit.INSTANCE;
        }
    }
}
