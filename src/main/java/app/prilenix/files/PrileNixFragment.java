/*
 * Shows the files of a public share link in a bottom sheet. The sheet holds a list, an empty
 * state, a toolbar and two button bars that swap while a move is in progress. The Factory packs
 * the link, the share info and the file list into arguments. onCreateView inflates the binding and
 * runs setupViewModel, which reads those arguments, builds the toolbar, list, listeners and empty
 * state, then observes the view model's LiveData to redraw. onResume passes the stored arguments
 * to loadData each time the fragment resumes. Leaving the screen goes through the
 * PrileNixCallback field, which lives on the instance and not in the arguments bundle.
 */
package app.prilenix.files;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.BottomSheetPrileNix;
import com.brivivel.android.ui.externalnavigation.filesview.FilesViewPrileNixAdapter;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import app.binding.PrileNixToolbarBinding;
import app.binding.ExternalNavigationBinding;
import app.di.component.FragmentInjector;
import app.ui.mvvm.MvpFragment;
import app.files.dialogs.RenamePublicShareDialog;
import app.publicshare.preview.PublicLinkPreviewFragment;
import app.util2.DialogFactory;
import app.util2.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements PrileNixView so the view model can call back into it after onAttach, and
 * BackPressListener so the sheet's back press reaches the view model.
 */
public final class PrileNixFragment extends MvpFragment<PrileNixViewModel> implements PrileNixView, BottomSheetPrileNix.BackPressListener {
    /**
     * One shared Factory that serves both as the builder and as the source of the argument keys.
     */
    public static final Factory factory = new Factory();
    /**
     * Set by the factory through setCallback, or in onAttach from the sheet that holds a fragment
     * the system rebuilt. Every navigation path below asserts it with checkNotNull.
     */
    public PrileNixCallback callback;
    public FilesViewPrileNixAdapter adapter;
    public ExternalNavigationBinding binding;
    /**
     * These three fields are filled from the arguments in setupViewModel and passed unchanged to
     * loadData on every resume.
     */
    public PublicExternalLink externalLink;
    public PublicShareInfo shareInfo;
    public ArrayList<PublicShareFile> shareFiles;
    /**
     * Built on the first showLoginDialog call and reused after that, so the strings are read once.
     */
    public AlertDialog loginDialog;

    public static String argFileListKey = "ARG_FILE_LIST";
    public static String argExternalLinkKey = "ARG_PUBLIC_EXTERNAL_LINK";
    public static String argShareInfoKey = "ARG_PUBLIC_SHARE_INFO";

    public final static class Factory {
        public Factory() {
        }

        public final String getFileListKey() {
            return PrileNixFragment.argFileListKey;
        }

        public final String getExternalLinkKey() {
            return PrileNixFragment.argExternalLinkKey;
        }

        public final String getShareInfoKey() {
            return PrileNixFragment.argShareInfoKey;
        }

        /**
         * Writes the link and share info as Parcelables and the file list as a Parcelable
         * ArrayList under the factory keys, then sets the callback directly on the new instance.
         */
        public final PrileNixFragment newInstance(PrileNixCallback callback, PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> publicShareFileList) {
            PrileNixFragment fragment = new PrileNixFragment();
            Bundle args = new Bundle();
            args.putParcelable(PrileNixFragment.factory.getExternalLinkKey(), publicExternalLink);
            args.putParcelable(PrileNixFragment.factory.getShareInfoKey(), publicShareInfo);
            args.putParcelableArrayList(PrileNixFragment.factory.getFileListKey(), publicShareFileList);
            fragment.setArguments(args);
            fragment.setCallback(callback);
            return fragment;
        }
    }

    /**
     * Host hooks for leaving this screen: the fragment forwards to them instead of navigating by
     * itself.
     */
    public interface PrileNixCallback {
        void onUpload(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, String path);
        void onOpenFolder(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> shareFiles, int position, String parentPath);
        void onBack();
    }

    /**
     * A back press from the sheet goes to the view model and not straight to the callback, so the
     * view model picks the outcome; close is the view-side route to the callback.
     */
    @Override
    public void handleBackPress() {
        getViewModel().onBack();
    }

    public final void setupRecyclerView() {
        // Fixed size tells RecyclerView that item changes do not alter its own bounds, so it can
        // skip a relayout of itself.
        binding.rvENFilesView.setHasFixedSize(true);
        binding.rvENFilesView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));

        // The adapter receives the view model itself, not a list; its rows arrive later through
        // setItems in the fileItems observer.
        adapter = new FilesViewPrileNixAdapter(getViewModel());
        binding.rvENFilesView.setAdapter(adapter);
    }

    // Uploading is only offered when the share reports permissions 15
    public final boolean isFolderShare() {
        // Reads shareInfo without a null check, so it may only run after setupViewModel has filled
        // the field; updateButtons calls it when move mode ends.
        return shareInfo.getPermissions() == 15;
    }

    public final void setupClickListeners() {
        binding.includeENBlueButtons.btnENAddToAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PrileNixViewModel viewModel = getViewModel();
                // With no account, the view model is not called at all and the login dialog is
                // shown instead.
                if (viewModel.getAccount() != null)
                    getViewModel().addFilesToAccount();
                else
                    showLoginDialog();
            }
        });

        binding.includeENBlueButtons.btnENDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // When write permission is missing, this click only requests it. The download runs
                // on a later click once the permission is granted, because nothing here retries
                // after the grant.
                if (!PermissionHelper.hasPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE"))
                    PermissionHelper.requestStoragePermissions(requireActivity());
                else
                    getViewModel().downloadFiles();
            }
        });

        // The move bar's primary button starts the move and its secondary button confirms it; the
        // moveMode and moveEnabled observers control the bar's visibility and whether the primary
        // button is enabled.
        binding.includeENMoveButtons.btnENMoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final  void onClick(View it) {
                getViewModel().startMove();
            }
        });

        binding.includeENMoveButtons.btnENSecondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final  void onClick(View it) {
                getViewModel().confirmMove();
            }
        });
    }

    public final void setupEmptyLayout() {
        TextView emptyHeadline = binding.emptyLayout.tvEmptyListHeadline;
        emptyHeadline.setText(getStringFromResourceId(R.string.file_list_empty_headline));
        TextView emptyText = binding.emptyLayout.tvEmptyListDescription;
        emptyText.setText(getStringFromResourceId(R.string.file_list_empty));
        ImageView emptyIcon = binding.emptyLayout.ivEmptyList;
        emptyIcon.setImageResource(R.drawable.ic_list_empty_folder);
    }

    /**
     * showUpload sets only the upload icon's initial visibility; updateButtons changes it later as
     * move mode toggles.
     */
    public final void setupToolbar(boolean showUpload) {
        PrileNixToolbarBinding toolbar = this.binding.includeENToolbar;
        toolbar.ivPrileNixToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getViewModel().onBack();
            }
        });

        toolbar.ivPrileNixToolbarUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Each click re-reads and asserts the callback, the link and the share info, so an
                // unset field throws here. The upload path is the view model's parent path at the
                // moment of the click.
                PrileNixCallback callback = PrileNixFragment.this.callback;
                Intrinsics.checkNotNull(callback);
                PublicExternalLink publicExternalLink = externalLink;
                Intrinsics.checkNotNull(publicExternalLink);
                PublicShareInfo publicShareInfo = shareInfo;
                Intrinsics.checkNotNull(publicShareInfo);
                callback.onUpload(publicExternalLink, publicShareInfo, getViewModel().getParentPath());
            }
        });

        // The app name is only the initial title; the toolbarTitle observer replaces it.
        toolbar.tvPrileNixToolbarText.setText(R.string.app_name);
        ImageView uploadView = toolbar.ivPrileNixToolbarUpload;
        uploadView.setVisibility(showUpload ? View.VISIBLE : View.GONE);
        toolbar.getRoot().findViewById(R.id.tvPrileNixToolbarUpload).setVisibility(showUpload ? View.VISIBLE : View.GONE);
    }

    public final void showLoginDialog() {
        if (loginDialog == null) {
            Resources resources = getResources();
            String title = resources.getString(R.string.login_dialog_title);
            String message = resources.getString(R.string.login_dialog_body);
            String buttonText = resources.getString(R.string.login_dialog_button);
            // The dialog's button gets a listener that does nothing itself, and no second button
            // is passed.
            loginDialog = DialogFactory.createCommonDialog(requireActivity(), title, message, buttonText, EmptyDialogClickListener.instance, null, null);
        }

        // This second check covers a null result from createCommonDialog, so show is never called
        // on null.
        if (loginDialog != null) {
            loginDialog.show();
        }
    }

    /**
     * Entering move mode hides the common bar, shows the move bar, scrolls to the top and hides
     * upload. Leaving restores the common bar and derives upload from isFolderShare. Both branches
     * end with a full adapter refresh so every row redraws under the new mode.
     */
    public final void updateButtons(boolean moveMode) {
        if (moveMode) {
            ViewGroup lyCommonButtons = binding.includeENBlueButtons.lyCommonButtons;
            lyCommonButtons.setVisibility(View.GONE);

            ViewGroup lyMoveButton = binding.includeENMoveButtons.lyMoveButton;
            lyMoveButton.setVisibility(View.VISIBLE);

            binding.rvENFilesView.scrollToPosition(0);
            ImageView uploadView = binding.includeENToolbar.ivPrileNixToolbarUpload;
            uploadView.setVisibility(View.GONE);
            binding.includeENToolbar.getRoot().findViewById(R.id.tvPrileNixToolbarUpload).setVisibility(View.GONE);
        }
        else {
            ViewGroup lyCommonButtons = binding.includeENBlueButtons.lyCommonButtons;
            lyCommonButtons.setVisibility(View.VISIBLE);

            ViewGroup lyMoveButton = binding.includeENMoveButtons.lyMoveButton;
            lyMoveButton.setVisibility(View.GONE);
            ImageView uploadView = binding.includeENToolbar.ivPrileNixToolbarUpload;
            // For example, permissions 15 gives VISIBLE and any other value, such as 1, gives
            // GONE; this matches setupToolbar, so leaving move mode restores the initial icon.
            int uploadVisibility = isFolderShare() ? View.VISIBLE : View.GONE;
            uploadView.setVisibility(uploadVisibility);
            binding.includeENToolbar.getRoot().findViewById(R.id.tvPrileNixToolbarUpload).setVisibility(uploadVisibility);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The download button is shown with the list and hidden with the empty layout, so it is only
     * visible while there are rows.
     */
    public final void showFileList() {
        ViewGroup clEmptyLayout = binding.emptyLayout.clEmptyLayout;
        clEmptyLayout.setVisibility(View.GONE);
        ViewGroup rvENFilesView = binding.rvENFilesView;
        rvENFilesView.setVisibility(View.VISIBLE);
        Button btnDownloadButton = binding.includeENBlueButtons.btnENDownloadButton;
        btnDownloadButton.setVisibility(View.VISIBLE);
    }

    public final void showEmptyLayout() {
        ViewGroup clEmptyLayout = binding.emptyLayout.clEmptyLayout;
        clEmptyLayout.setVisibility(View.VISIBLE);
        ViewGroup rvENFilesView = binding.rvENFilesView;
        rvENFilesView.setVisibility(View.GONE);
        Button btnDownloadButton = binding.includeENBlueButtons.btnENDownloadButton;
        btnDownloadButton.setVisibility(View.GONE);
    }

    @Override
    public void showRenameDialog(PublicShareFile file) {
        RenamePublicShareDialog dialog = RenamePublicShareDialog.newInstance(file);
        dialog.setListener(getViewModel());
        dialog.show(getParentFragmentManager(), "RENAME_FILE_FRAGMENT");
    }

    @Override
    public void close() {
        PrileNixCallback callback = this.callback;
        Intrinsics.checkNotNull(callback);
        callback.onBack();
    }

    @Override
    public void openFolder(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> publicShareFiles, int position, String parentPath) {
        PrileNixCallback callback = this.callback;
        Intrinsics.checkNotNull(callback);
        callback.onOpenFolder(publicExternalLink, publicShareInfo, publicShareFiles, position, parentPath);
    }

    public final void setToolbarTitle(String title) {
        // A null, empty or "/" title falls back to the share's name; otherwise the given text is
        // shown. For example, "/" shows shareInfo.getName(), while "/docs" shows "/docs".
        if (!(title != null && title.length() > 0) || Intrinsics.areEqual(title, "/")) {
            TextView toolbarText = binding.includeENToolbar.tvPrileNixToolbarText;
            toolbarText.setText(shareInfo.getName());
        }
        else {
            TextView toolbarText = binding.includeENToolbar.tvPrileNixToolbarText;
            toolbarText.setText(title);
        }
    }

    @Override
    public void onShareAdded(boolean isFolder) {
        if (isFolder)
            onError(R.string.folder_added_public);
        else
            onError(R.string.file_added_public);

        PrileNixCallback callback = this.callback;
        Intrinsics.checkNotNull(callback);
        callback.onBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.files_view_external_navigation_fragment;
    }

    @Override
    public void injectComponent(FragmentInjector injector) {
        // The injector runs before getViewModel is read, so whatever it fills in is in place
        // before onAttach binds this fragment as the view.
        Intrinsics.checkNotNull(injector);
        injector.injectAccountFragment(this);

        PrileNixViewModel viewModel = getViewModel();
        viewModel.onAttach(this);
    }

    public void setupViewModel() {
        Bundle args = getArguments();
        if (args != null) {
            // The keys come from PublicLinkPreviewFragment.factory, so values are found here only
            // while those keys equal the ones newInstance writes with.
            externalLink = args.getParcelable(PublicLinkPreviewFragment.factory.getExternalLinkKey());
            shareInfo = args.getParcelable(PublicLinkPreviewFragment.factory.getShareInfoKey());
            shareFiles = args.getParcelableArrayList(PublicLinkPreviewFragment.factory.getFileListKey());
        }

        PublicShareInfo publicShareInfo = shareInfo;
        Intrinsics.checkNotNull(publicShareInfo);
        setupToolbar(publicShareInfo.getPermissions() == 15);

        setupRecyclerView();
        setupClickListeners();
        setupEmptyLayout();

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are registered again on the next onCreateView.
        getViewModel().getFileItems().observe(getViewLifecycleOwner(), new Observer<List<? extends Object>>() {
            @Override
            public final void onChanged(List<? extends Object> list) {
                // An empty list shows the empty layout, but the adapter still receives the empty
                // list, so stale rows are cleared.
                if (list.isEmpty()) {
                    showEmptyLayout();
                }
                else {
                    showFileList();
                }

                adapter.setItems((List) list, false);
                binding.rvENFilesView.smoothScrollToPosition(0);
            }
        });

        getViewModel().getChangedPosition().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                // A value of -1 redraws all rows; any other value is treated as one row index to
                // rebind.
                if (it != null && it == -1) {
                    adapter.notifyDataSetChanged();
                }
                else {
                    adapter.notifyItemChanged(it);
                }
            }
        });

        getViewModel().getMoveMode().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                // Each moveMode change swaps the button bars through updateButtons.
                updateButtons(it);
            }
        });

        getViewModel().getToolbarTitle().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                setToolbarTitle(it);
            }
        });

        getViewModel().getMoveEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                // The primary move button follows the view model's moveEnabled flag.
                Button button = binding.includeENMoveButtons.btnENMoveButton;
                button.setEnabled(it);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rebuilt after rotation or process death, the fragment lacks the factory's callback: it
        // goes to the sheet that holds it, as the sheet's own callback does.
        if (callback == null && getParentFragment() instanceof BottomSheetPrileNix) {
            BottomSheetPrileNix sheet = (BottomSheetPrileNix) getParentFragment();
            callback = new PrileNixCallback() {
                @Override
                public void onUpload(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, String path) {
                    sheet.showPasswordDialog(publicExternalLink, publicShareInfo, path);
                }

                @Override
                public void onOpenFolder(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> shareFiles, int position, String parentPath) {
                    sheet.showSingleFile(publicExternalLink, publicShareInfo, shareFiles, position, parentPath);
                }

                @Override
                public void onBack() {
                    sheet.dismiss();
                }
            };
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExternalNavigationBinding.inflate(layoutInflater, container, false);
        setupViewModel();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with the same stored arguments, including after a return from
        // the screens the callback opened.
        getViewModel().loadData(externalLink, shareInfo, shareFiles);
    }

    /**
     * Private, yet newInstance can call it because Factory is nested in this class.
     */
    private final void setCallback(PrileNixCallback listener) {
        callback = listener;
    }
}
