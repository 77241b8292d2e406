/*
 * Shows a swipeable preview of the files in a public share link, with a back button and buttons to
 * add the current file to the user's account or download it. Factory.newInstance packs the link,
 * share info, file list, start index and parent path into the arguments and sets the back
 * callback. onCreateView inflates the binding, then readArguments initializes the presenter and
 * wires the toolbar, pager and buttons in that order. Page changes feed the index back to the
 * presenter and set the title from the same list the adapter shows. Every exit from the screen
 * goes through the BackCallback.
 */
package app.publicshare.preview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.externalnavigation.BottomSheetPrileNix;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.binding.EnAddDownloadBinding;
import app.binding.ExternalNavigationPreviewBinding;
import app.di.component.FragmentInjector;
import app.presenter.preview.PreviewPageTransformer;
import app.ui.mvvm.MvpFragment;
import app.util2.DialogFactory;
import app.util2.PermissionHelper;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PublicLinkPreviewFragment extends MvpFragment<PublicLinkPresenter> implements PreviewExternalView, BottomSheetPrileNix.BackPressListener {
    /**
     * Bundle keys shared by Factory.newInstance and readArguments. Both sides read the same static
     * fields, so renaming a key keeps writer and reader in step.
     */
    public static String externalLinkKey = "ARG_PUBLIC_EXTERNAL_LINK";
    public static String shareInfoKey = "ARG_PUBLIC_SHARE_INFO";
    public static String fileListKey = "ARG_FILE_LIST";
    public static String indexKey = "ARG_INDEX";
    public static String parentPathKey = "ARG_PARENT_PATH";

    public ExternalNavigationPreviewBinding binding;
    public PreviewPagerAdapter pagerAdapter;
    public PublicExternalLink externalLink;
    public PublicShareInfo shareInfo;
    public ArrayList<PublicShareFile> fileList;
    /**
     * Created the first time showLoginDialog runs and then reused, so repeated taps show the same
     * dialog.
     */
    public AlertDialog loginDialog;
    public static final Factory factory = new Factory(null);
    /**
     * Set through Factory.newInstance, or in onAttach from the sheet that holds a fragment the
     * system rebuilt. Every back path asserts it is non-null.
     */
    public BackCallback callback;

    @Override
    public void handleBackPress() {
        BackCallback backCallback = this.callback;
        Intrinsics.checkNotNull(backCallback);
        backCallback.onBack();
    }

    @Override
    public void onLinkAdded(boolean isFolder) {
        if (isFolder) {
            onError(R.string.folder_added_public);
        } else {
            onError(R.string.file_added_public);
        }
        BackCallback backCallback = this.callback;
        Intrinsics.checkNotNull(backCallback);
        backCallback.onBack();
    }

    /**
     * Listener for the login dialog's button. It does nothing itself, and the single shared
     * INSTANCE is reused for every dialog.
     */
    public static final class NoOpClickListener implements DialogInterface.OnClickListener {
        public static final NoOpClickListener INSTANCE = new NoOpClickListener();

        NoOpClickListener() {
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
        }
    }

    public interface BackCallback {
        void onBack();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.preview_external_navigation;
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        int index = 0;
        if (arguments != null) {
            externalLink = arguments.getParcelable(externalLinkKey);
            shareInfo = arguments.getParcelable(shareInfoKey);
            fileList = arguments.getParcelableArrayList(fileListKey);
            index = arguments.getInt(indexKey,0);
            String parentPath = arguments.getString(parentPathKey);
            Intrinsics.checkNotNull(parentPath);
            getPresenter().initialize(externalLink,shareInfo,fileList,parentPath);
        }
        setupToolbar();
        setupPager(index);
        setupActionButtons();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rebuilt after rotation or process death, the fragment lacks the factory's callback: back
        // goes to the sheet that holds it, as the sheet's own callback does.
        if (callback == null && getParentFragment() instanceof BottomSheetPrileNix) {
            BottomSheetPrileNix sheet = (BottomSheetPrileNix) getParentFragment();
            callback = new BackCallback() {
                @Override
                public void onBack() {
                    if (sheet.getChildFragmentManager().getBackStackEntryCount() > 1) {
                        sheet.getChildFragmentManager().popBackStack();
                    } else {
                        sheet.dismiss();
                    }
                }
            };
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ExternalNavigationPreviewBinding inflate = ExternalNavigationPreviewBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "PreviewExternalNavigatio…flater, container, false)");
        binding = inflate;
        readArguments();
        ExternalNavigationPreviewBinding externalNavigationPreviewBinding = binding;
        if (externalNavigationPreviewBinding != null) {
            return externalNavigationPreviewBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The title starts as the app name and is replaced by the file name once a page is selected.
     * The upload button is hidden on this screen.
     */
    public final void setupToolbar() {
        ExternalNavigationPreviewBinding externalNavigationPreviewBinding = binding;
        if (externalNavigationPreviewBinding != null) {
            externalNavigationPreviewBinding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    BackCallback backCallback = PublicLinkPreviewFragment.this.callback;
                    Intrinsics.checkNotNull(backCallback);
                    backCallback.onBack();
                }
            });


            ExternalNavigationPreviewBinding binding2 = binding;
            if (binding2 != null) {
                binding2.toolbar.titleText.setText(R.string.app_name);
                ExternalNavigationPreviewBinding binding3 = binding;
                if (binding3 != null) {
                    ImageView uploadButton = binding3.toolbar.uploadButton;
                    Intrinsics.checkNotNullExpressionValue(uploadButton, "binding.includeENToolbar…vPrileNixToolbarUpload");
                    uploadButton.setVisibility(View.GONE);
                    binding3.toolbar.getRoot().findViewById(R.id.tvPrileNixToolbarUpload).setVisibility(View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The adapter is built over the same fileList the page callback reads, so a position indexes
     * both the same way. The callback is registered before the adapter and start page are set, so
     * when setCurrentItem moves to another page the presenter index and title follow. That jump is
     * not animated.
     */
    public final void setupPager(int index) {
        pagerAdapter = new PreviewPagerAdapter(this, getPresenter(), fileList);
        ExternalNavigationPreviewBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPager2 viewPager = binding2.viewPager;
        Intrinsics.checkNotNull(viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager!!");
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        ExternalNavigationPreviewBinding binding3 = binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPager2 viewPager2 = binding3.viewPager;
        Intrinsics.checkNotNull(viewPager2);
        viewPager2.setPageTransformer(new PreviewPageTransformer());


        ExternalNavigationPreviewBinding binding4 = binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPager2 viewPager3 = binding4.viewPager;
        Intrinsics.checkNotNull(viewPager3);
        viewPager3.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                getPresenter().setIndex(position);
                ArrayList fileList = PublicLinkPreviewFragment.getFileList(PublicLinkPreviewFragment.this);
                Intrinsics.checkNotNull(fileList);
                setToolbarTitle(((PublicShareFile) fileList.get(position)).getName());
            }
        });
        ExternalNavigationPreviewBinding binding5 = binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPager2 viewPager4 = binding5.viewPager;
        Intrinsics.checkNotNull(viewPager4);
        Intrinsics.checkNotNullExpressionValue(viewPager4, "binding.viewPager!!");
        viewPager4.setAdapter(pagerAdapter);
        ExternalNavigationPreviewBinding binding6 = binding;
        if (binding6 != null) {
            // Must come after setAdapter; before that the pager has no pages to move to.
            binding6.viewPager.setCurrentItem(index,false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Adding to the account needs a signed-in account. When getAccount is null, the login dialog
     * is shown and nothing is saved.
     */
    public final void setupActionButtons() {
        ExternalNavigationPreviewBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EnAddDownloadBinding commonButtons = binding2.commonButtons;
        Intrinsics.checkNotNull(commonButtons);
        commonButtons.addToMyCdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PublicLinkPresenter presenter = getPresenter();
                Intrinsics.checkNotNull(presenter);
                if (presenter.getAccount() != null) {
                    PublicLinkPresenter presenter2 = getPresenter();
                    Intrinsics.checkNotNull(presenter2);
                    presenter2.saveToAccount();
                } else {
                    PublicLinkPreviewFragment.this.showLoginDialog();
                }
            }
        });
        ExternalNavigationPreviewBinding binding3 = binding;
        if (binding3 != null) {
            EnAddDownloadBinding commonButtons2 = binding3.commonButtons;
            Intrinsics.checkNotNull(commonButtons2);
            commonButtons2.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Without storage write permission, the request is started and the tap ends
                    // there. The download runs only on a later tap, after permission is granted.
                    if (!PermissionHelper.hasPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        PermissionHelper.requestStoragePermissions(baseActivity);
                        return;
                    }
                    PublicLinkPresenter presenter = getPresenter();
                    Intrinsics.checkNotNull(presenter);
                    presenter.downloadFile();
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void openWithChooser(Uri uri, String mType) {
        Uri sendUri = uri;
        Intrinsics.checkNotNull(sendUri);
        // From API 24 on, non-content URIs are shared through the FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String scheme = sendUri.getScheme();
            Intrinsics.checkNotNull(scheme);
            Intrinsics.checkNotNullExpressionValue(scheme, "sendUri.scheme!!");
            if (!kotlin.text.StringsKt.equals(scheme, "content", false)) {
                FragmentActivity requireActivity = requireActivity();
                String string = getString(R.string.file_provider_authority);
                // The URI's path becomes a File, so such a URI must point at a local file that the
                // file provider authority covers; FileProvider rejects files outside its
                // configured paths.
                String path = sendUri.getPath();
                sendUri = FileProvider.getUriForFile(requireActivity, string, new File(path));
                Intrinsics.checkNotNullExpressionValue(sendUri, "FileProvider\n           …      File(sendUri.path))");
            }
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(sendUri, mType);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.actionbar_open_with)));
    }

    /**
     * Falls back to the app name for a null, empty or "/" name. For example, "report.pdf" is shown
     * as is, while the root path "/" shows the app name.
     */
    public final void setToolbarTitle(String filename) {
        if (filename == null || filename.length() <= 0) {
            ExternalNavigationPreviewBinding binding2 = binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.toolbar.titleText.setText(R.string.app_name);
        } else if (!Intrinsics.areEqual(filename, "/")) {
            ExternalNavigationPreviewBinding binding3 = binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = binding3.toolbar.titleText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.includeENToolbar.tvPrileNixToolbarText");
            textView.setText(filename);
        } else {
            ExternalNavigationPreviewBinding binding4 = binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding4.toolbar.titleText.setText(R.string.app_name);
        }
    }

    @Override
    public void attachPresenter(FragmentInjector fragmentInjector) {
        Intrinsics.checkNotNull(fragmentInjector);
        fragmentInjector.injectPermissionsFragment(this);
        ((PublicLinkPresenter) getPresenter()).onAttach(this);
    }

    public final void showLoginDialog() {
        // Strings are read from resources only when the dialog is first created; later calls reuse
        // the dialog as built.
        if (loginDialog == null) {
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            loginDialog = DialogFactory.createCommonDialog(baseActivity, resources.getString(R.string.login_dialog_title), resources.getString(R.string.login_dialog_body), resources.getString(R.string.login_dialog_button), NoOpClickListener.INSTANCE, null, null);
        }
        AlertDialog alertDialog = loginDialog;
        if (alertDialog != null) {
            Intrinsics.checkNotNull(alertDialog);
            alertDialog.show();
        }
    }


    /**
     * Holds the argument keys and the only creation path that also sets the back callback.
     */
    public static final class Factory {

        public Factory() {
        }

        public final String getFileListKey() {
            return PublicLinkPreviewFragment.fileListKey;
        }

        public final String getIndexKey() {
            return PublicLinkPreviewFragment.indexKey;
        }

        public final String getParentPathKey() {
            return PublicLinkPreviewFragment.parentPathKey;
        }

        public final String getExternalLinkKey() {
            return PublicLinkPreviewFragment.externalLinkKey;
        }

        public final String getShareInfoKey() {
            return PublicLinkPreviewFragment.shareInfoKey;
        }

        /**
         * Every object argument is checked non-null, while index is stored unchecked and later
         * passed to setCurrentItem. The callback is kept on the instance, not in the bundle like
         * the other inputs.
         */
        public final PublicLinkPreviewFragment newInstance(BackCallback callBack, PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> publicShareFileList, int index, String parentPath) {
            Intrinsics.checkNotNullParameter(callBack, "callBack");
            Intrinsics.checkNotNullParameter(publicExternalLink, "publicExternalLink");
            Intrinsics.checkNotNullParameter(publicShareInfo, "publicShareInfo");
            Intrinsics.checkNotNullParameter(publicShareFileList, "publicShareFileList");
            Intrinsics.checkNotNullParameter(parentPath, "parentPath");
            PublicLinkPreviewFragment fragment = new PublicLinkPreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(factory.getExternalLinkKey(), publicExternalLink);
            bundle.putParcelable(factory.getShareInfoKey(), publicShareInfo);
            bundle.putParcelableArrayList(factory.getFileListKey(), publicShareFileList);
            bundle.putInt(factory.getIndexKey(), index);
            bundle.putString(factory.getParentPathKey(), parentPath);
            fragment.setArguments(bundle);
            PublicLinkPreviewFragment.setCallback(fragment, callBack);
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static accessors over instance fields; the page callback reads fileList through getFileList.
     * They return the same objects, not copies.
     */
    public static final BaseActivity getBaseActivity(PublicLinkPreviewFragment publicLinkPreviewFragment) {
        return publicLinkPreviewFragment.baseActivity;
    }

    public static final BackCallback getCallback(PublicLinkPreviewFragment publicLinkPreviewFragment) {
        return publicLinkPreviewFragment.callback;
    }

    public static final ArrayList getFileList(PublicLinkPreviewFragment publicLinkPreviewFragment) {
        return publicLinkPreviewFragment.fileList;
    }

    public static final void setCallback(PublicLinkPreviewFragment publicLinkPreviewFragment, BackCallback backCallback) {
        publicLinkPreviewFragment.callback = backCallback;
    }

    /**
     * Same as calling showLoginDialog on the given fragment.
     */
    public static final void requestLogin(PublicLinkPreviewFragment publicLinkPreviewFragment) {
        publicLinkPreviewFragment.showLoginDialog();

    }
}
