/*
 * Fragment that pages through the files of a public share link and offers open and upload buttons.
 * newInstance packs the link, share info, file list, start index and parent path into the
 * arguments and stores the callback on the instance. onCreateView calls readArguments, which hands
 * that data to the view model and then builds the toolbar, pager and buttons in that order. Each
 * page change sends the index to the view model and retitles the toolbar. Toolbar back, system
 * back and a finished add all end in the callback's onFinished, so the callback must be set before
 * any of them runs.
 */
package app.publicshare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.base2.BaseListFragment;
import app.base2.ViewModelContract;
import app.binding.PreviewExternalNavigationBinding;
import app.injection.FragmentInjector;
import app.share.ShareType;
import app.util3.DialogFactory;
import app.util3.PermissionUtils;
import app.viewer.PagePreviewTransformer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.BottomSheetPrileNix;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import java.io.File;
import java.util.ArrayList;

/**
 * BackPressListener delivers handleBackPress, and PublicShareView supplies the view model's
 * results through onItemAdded and openWithExternalApp.
 */
public final class PublicShareFragment extends BaseListFragment implements PublicShareView, BottomSheetPrileNix.BackPressListener {

    public static final Companion Companion = new Companion(null);
    /**
     * These keys are used both by newInstance when writing and by readArguments when reading; they
     * are static and not final, so reassigning one changes both sides.
     */
    public static String externalLinkArgKey = "ARG_PUBLIC_EXTERNAL_LINK";
    public static String shareInfoArgKey = "ARG_PUBLIC_SHARE_INFO";
    public static String fileListArgKey = "ARG_FILE_LIST";
    public static String indexArgKey = "ARG_INDEX";
    public static String parentPathArgKey = "ARG_PARENT_PATH";
    /**
     * The next three fields stay null until readArguments finds arguments, and each may still be
     * null if its key is absent.
     */
    public PublicExternalLink externalLink;
    public PublicShareInfo shareInfo;
    public ArrayList<PublicShareFile> fileList;
    /**
     * Null when fileList was null, in which case the pager gets no adapter.
     */
    public PublicSharePagerAdapter pagerAdapter;
    /**
     * Built on the first showLoginDialog call and reused for later ones.
     */
    public AlertDialog loginDialog = null;
    /**
     * Not part of the Bundle, so it is set directly by newInstance or setCallBack; every caller
     * checks it non-null and throws if it is missing.
     */
    public Callback2 callBack = null;

    public interface Callback2 {
        void onFinished();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Used by the static Companion field with a null marker; it simply delegates to the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each getter reads the fragment's current static key on every call, so a reassigned key
         * is seen here too.
         */
        public final String getFileListArgKey() {
            return PublicShareFragment.getFileListArgKey();
        }

        public final String getIndexArgKey() {
            return PublicShareFragment.getIndexArgKey();
        }

        public final String getParentPathArgKey() {
            return PublicShareFragment.getParentPathArgKey();
        }

        public final String getExternalLinkArgKey() {
            return PublicShareFragment.getExternalLinkArgKey();
        }

        public final String getShareInfoArgKey() {
            return PublicShareFragment.getShareInfoArgKey();
        }

        /**
         * All reference arguments must be non-null; the index i is not range-checked and is later
         * passed to the pager's setCurrentItem.
         */
        public final PublicShareFragment newInstance(Callback2 callBack, PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> publicShareFileList, int i, String parentPath) {
            Intrinsics.checkNotNullParameter(callBack, "callBack");
            Intrinsics.checkNotNullParameter(publicExternalLink, "publicExternalLink");
            Intrinsics.checkNotNullParameter(publicShareInfo, "publicShareInfo");
            Intrinsics.checkNotNullParameter(publicShareFileList, "publicShareFileList");
            Intrinsics.checkNotNullParameter(parentPath, "parentPath");
            PublicShareFragment publicShareFragment = new PublicShareFragment();
            Bundle bundle = new Bundle();
            Companion companion = PublicShareFragment.Companion;
            bundle.putParcelable(companion.getExternalLinkArgKey(), publicExternalLink);
            bundle.putParcelable(companion.getShareInfoArgKey(), publicShareInfo);
            bundle.putParcelableArrayList(companion.getFileListArgKey(), publicShareFileList);
            bundle.putInt(companion.getIndexArgKey(), i);
            bundle.putString(companion.getParentPathArgKey(), parentPath);
            publicShareFragment.setArguments(bundle);
            // The callback is an interface instance that cannot go into the Bundle, so it is
            // stored on the fragment itself.
            publicShareFragment.callBack = callBack;
            return publicShareFragment;
        }
    }

    public static final String getFileListArgKey() {
        return fileListArgKey;
    }

    public static final String getIndexArgKey() {
        return indexArgKey;
    }

    public static final String getParentPathArgKey() {
        return parentPathArgKey;
    }

    public static final String getExternalLinkArgKey() {
        return externalLinkArgKey;
    }

    public static final String getShareInfoArgKey() {
        return shareInfoArgKey;
    }

    /**
     * Static accessor that the page-change callback in setupPager uses to read the file list.
     */
    public static final ArrayList<PublicShareFile> getFileList(PublicShareFragment fragment) {
        return fragment.fileList;
    }

    public static final void setCallBack(PublicShareFragment fragment, Callback2 callBack) {
        fragment.callBack = callBack;
    }

    /**
     * Falls back to the app name for null, empty or "/"; for example "/" shows the app name, while
     * "/docs" is shown as is.
     */
    public final void setToolbarTitle(String str) {
        if (str == null || str.length() <= 0 || Intrinsics.areEqual(str, "/")) {
            ((PreviewExternalNavigationBinding) this.binding).toolbarInclude.titleView.setText(R.string.app_name);
        } else {
            ((PreviewExternalNavigationBinding) this.binding).toolbarInclude.titleView.setText(str);
        }
    }

    /**
     * Decides the open button's visibility from the share type and attaches click handlers to both
     * buttons.
     */
    private final void setupActions() {
        PublicShareInfo publicShareInfo = this.shareInfo;
        boolean z = false;
        // A null shareInfo leaves z false, so the open button stays visible.
        if (publicShareInfo != null && publicShareInfo.getMetadata() == ShareType.MULTI_SHARE) {
            z = true;
        }
        // 8 is View.GONE and 0 is View.VISIBLE; listeners are attached either way.
        if (z) {
            ((PreviewExternalNavigationBinding) this.binding).commonButtons.openButton.setVisibility(8);
        } else {
            ((PreviewExternalNavigationBinding) this.binding).commonButtons.openButton.setVisibility(0);
        }
        ((PreviewExternalNavigationBinding) this.binding).commonButtons.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PublicShareFragment.setupActions$lambda$2(PublicShareFragment.this, v);
            }
        });
        ((PreviewExternalNavigationBinding) this.binding).commonButtons.uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PublicShareFragment.setupActions$lambda$4(PublicShareFragment.this, v);
            }
        });
    }

    /**
     * Opening needs an account from the view model; without one the login dialog is shown instead.
     */
    public static final void setupActions$lambda$2(PublicShareFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (((PublicShareViewModel) this$0.getViewModel()).getAccount() != null) {
            ((PublicShareViewModel) this$0.getViewModel()).openCurrentFile();
        } else {
            this$0.showLoginDialog();
        }
    }

    /**
     * Upload handler: it checks the storage permission that fits the platform level and uploads
     * only when that permission is already granted.
     */
    public static final void setupActions$lambda$4(PublicShareFragment this$0, View view) {
        boolean hasPermission;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean z = true;
        // On API 33 and up both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted; if either
        // is missing, z becomes false.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!PermissionUtils.hasPermission(this$0.requireContext(), "android.permission.READ_MEDIA_IMAGES") || !PermissionUtils.hasPermission(this$0.requireContext(), "android.permission.READ_MEDIA_VIDEO")) {
                z = false;
            }
            hasPermission = z;
        } else {
            hasPermission = PermissionUtils.hasPermission(this$0.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        // When permission is missing this click only requests it and does not start the upload.
        if (!hasPermission) {
            PermissionUtils.requestPermissions(this$0.requireActivity());
        } else {
            ((PublicShareViewModel) this$0.getViewModel()).startUpload();
        }
    }

    /**
     * Wires the back button, sets the initial title, and hides the action button.
     */
    private final void setupToolbar() {
        ((PreviewExternalNavigationBinding) this.binding).toolbarInclude.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PublicShareFragment.setupToolbar$lambda$0(PublicShareFragment.this, v);
            }
        });
        ((PreviewExternalNavigationBinding) this.binding).toolbarInclude.titleView.setText(R.string.app_name);
        ((PreviewExternalNavigationBinding) this.binding).toolbarInclude.actionButton.setVisibility(4);
    }

    /**
     * Closes the screen through the callback; checkNotNull throws if no callback was set.
     */
    public static final void setupToolbar$lambda$0(PublicShareFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Callback2 callback2 = this$0.callBack;
        Intrinsics.checkNotNull(callback2);
        callback2.onFinished();
    }

    /**
     * Builds the dialog once from string resources and shows it on each call.
     */
    private final void showLoginDialog() {
        if (this.loginDialog == null) {
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // The button listener passed here is showLoginDialog$lambda$5, whose body is empty.
            this.loginDialog = DialogFactory.createDialogHidingEmpty(this.activity, resources.getString(R.string.login_dialog_title), resources.getString(R.string.login_dialog_body), resources.getString(R.string.login_dialog_button), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    PublicShareFragment.showLoginDialog$lambda$5(dialogInterface, i);
                }
            }, null, null);
        }
        Dialog dialog = this.loginDialog;
        // Guards against the factory having returned null.
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            dialog.show();
        }
    }

    public static final void showLoginDialog$lambda$5(DialogInterface dialog, int i) {
    }

    @Override
    public void handleBackPress() {
        // Back press is routed to the same onFinished path as the toolbar back button.
        Callback2 callback2 = this.callBack;
        Intrinsics.checkNotNull(callback2);
        callback2.onFinished();
    }

    @Override
    public void injectComponent(FragmentInjector fi) {
        Intrinsics.checkNotNull(fi);
        fi.injectPlacesViewModel(this);
        ((PublicShareViewModel) this.viewModel).onResult(this);
    }

    @Override
    public PreviewExternalNavigationBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNull(layoutInflater);
        // Passes the container and attach flag straight through to the generated binding.
        PreviewExternalNavigationBinding inflate = PreviewExternalNavigationBinding.inflate(layoutInflater, viewGroup, z);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater!!, container, attachToParent)");
        return inflate;
    }

    @Override
    public void openWithExternalApp(Uri uri, String str) {
        Intrinsics.checkNotNull(uri);
        // On API 24 and up the URI may be swapped for a FileProvider content URI built from its
        // path, depending on a check of its scheme against "content".
        if (Build.VERSION.SDK_INT >= 24) {
            String scheme = uri.getScheme();
            // A URI without a scheme makes this throw.
            Intrinsics.checkNotNull(scheme);
            if (!ll.g_2.J(scheme, "content", false, 2, null)) {
                uri = FileProvider.getUriForFile(requireActivity(), getString(R.string.file_provider_authority), new File(uri.getPath()));
                Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(requireAct\u2026      File(sendUri.path))");
            }
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, str);
        // 3 is FLAG_GRANT_READ_URI_PERMISSION (1) plus FLAG_GRANT_WRITE_URI_PERMISSION (2), which
        // grant the chosen app access to the content URI.
        intent.setFlags(3);
        startActivity(Intent.createChooser(intent, getString(R.string.actionbar_open_with)));
    }

    @Override
    public void onItemAdded(boolean z) {
        if (z) {
            showSubtitleRes(R.string.folder_added_public);
        } else {
            showSubtitleRes(R.string.file_added_public);
        }
        Callback2 callback2 = this.callBack;
        Intrinsics.checkNotNull(callback2);
        callback2.onFinished();
    }

    /**
     * Called from onCreateView; without arguments only the UI setup runs, with index 0 and the
     * data fields left null.
     */
    public void readArguments() {
        Bundle arguments = getArguments();
        int i = 0;
        if (arguments != null) {
            this.externalLink = (PublicExternalLink) arguments.getParcelable(externalLinkArgKey);
            this.shareInfo = (PublicShareInfo) arguments.getParcelable(shareInfoArgKey);
            this.fileList = arguments.getParcelableArrayList(fileListArgKey);
            i = arguments.getInt(indexArgKey, 0);
            String string = arguments.getString(parentPathArgKey);
            PublicShareViewModel publicShareViewModel = (PublicShareViewModel) getViewModel();
            PublicExternalLink publicExternalLink = this.externalLink;
            PublicShareInfo publicShareInfo = this.shareInfo;
            ArrayList<PublicShareFile> arrayList = this.fileList;
            // A missing parent path makes this throw before the view model receives any data.
            Intrinsics.checkNotNull(string);
            publicShareViewModel.initShareData(publicExternalLink, publicShareInfo, arrayList, string);
        }
        // setupPager reads fileList and setupActions reads shareInfo, so both run after the
        // arguments have been read.
        setupToolbar();
        setupPager(i);
        setupActions();
    }

    /**
     * Builds the adapter from fileList, configures the ViewPager2, and jumps to page i.
     */
    public final void setupPager(final int i) {
        ArrayList<PublicShareFile> arrayList = this.fileList;
        PublicSharePagerAdapter publicSharePagerAdapter = null;
        // With no file list the adapter stays null and the pager is left without pages.
        if (arrayList != null) {
            PublicSharePagerAdapter.Companion companion = PublicSharePagerAdapter.Companion;
            ViewModelContract viewModel = getViewModel();
            Intrinsics.checkNotNullExpressionValue(viewModel, "viewModel");
            publicSharePagerAdapter = new PublicSharePagerAdapter(this, (PublicShareViewModel) viewModel, arrayList);
        }
        this.pagerAdapter = publicSharePagerAdapter;
        ((PreviewExternalNavigationBinding) this.binding).viewPager.setOrientation(0);
        ((PreviewExternalNavigationBinding) this.binding).viewPager.setPageTransformer(new PagePreviewTransformer());
        ((PreviewExternalNavigationBinding) this.binding).viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i2) {
                super.onPageSelected(i2);
                ((PublicShareViewModel) PublicShareFragment.this.getViewModel()).setIndex(i2);
                PublicShareFragment publicShareFragment = PublicShareFragment.this;
                ArrayList fileList = PublicShareFragment.getFileList(publicShareFragment);
                // Assumes fileList is non-null and that i2 is a valid index into it, since the
                // adapter draws its pages from the same list.
                Intrinsics.checkNotNull(fileList);
                publicShareFragment.setToolbarTitle(((PublicShareFile) fileList.get(i2)).getShareUrl());
            }
        });
        ((PreviewExternalNavigationBinding) this.binding).viewPager.setAdapter(this.pagerAdapter);
        ((PreviewExternalNavigationBinding) this.binding).viewPager.setCurrentItem(i, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, viewGroup, bundle);
        readArguments();
        return ((PreviewExternalNavigationBinding) this.binding).getRoot();
    }
}
