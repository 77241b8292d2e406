/*
 * Shows the files of a public share link in a list and turns taps into calls on
 * PublicSharePresenter2 or on Callback2. onCreateView runs observeViewModel. That method reads the
 * link, share info and file list from the arguments, sets up the toolbar, list, buttons and empty
 * message, and then subscribes to the presenter's five LiveData streams for the view's lifetime.
 * onResume hands the three values to the presenter's loadShare; list contents, changed rows,
 * folder mode, path label and add-button state then arrive on those streams. Requests the
 * presenter makes through PublicShareNavigation end either in a dialog or in Callback2.
 */
package app.files;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseListFragment;
import app.binding.ExternalNavigationBinding;
import app.filelist2.FileListSection;
import app.injection.FragmentInjector;
import app.publicshare.PublicShareArgs;
import app.share.ShareType;
import app.ui.dialog.RenameFileDialog2;
import app.util3.DialogFactory;
import app.util3.PermissionUtils;

import kotlin.jvm.functions.Function1;

import cl.g_2;
import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.BottomSheetPrileNix;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;
import com.brivivel.android.ui.files.EmptyScreenHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Lists a public share's files inside external navigation. Arguments and callback come from
 * newInstance; a fragment the system rebuilt takes its callback from the sheet that holds it.
 */
public final class PublicShareFragment extends BaseListFragment implements PublicShareNavigation, BottomSheetPrileNix.BackPressListener {
    /**
     * Built in setupRecyclerView, which observeViewModel runs before registering any observer; the
     * observers and updateListState all check it non-null.
     */
    public FileListAdapter adapter;
    /**
     * Login dialog, created on the first successful showLoginDialog and reused on later calls.
     */
    public AlertDialog dialog;
    /**
     * The link, share info and files are copied from the arguments in observeViewModel and passed
     * to loadShare on each onResume; publicShareInfo must be present, since setup reads its file
     * count, type and name.
     */
    public PublicExternalLink publicExternalLink;
    public PublicShareInfo publicShareInfo;
    public ArrayList<PublicShareFile> publicShareFiles;
    /**
     * Set by newInstance or, after a rebuild, by onAttach; onShareClick, onShareAdded, close and
     * openShareDetails throw a NullPointerException while it is still null.
     */
    public Callback2 callback;
    public static final Companion Companion = new Companion(null);
    /**
     * Keys under which newInstance stores its three arguments; the Companion getters return them.
     */
    public static String ARG_EXTERNAL_LINK_KEY = "ARG_PUBLIC_EXTERNAL_LINK";
    public static String ARG_SHARE_INFO_KEY = "ARG_PUBLIC_SHARE_INFO";
    public static String ARG_FILE_LIST_KEY = "ARG_FILE_LIST";

    /**
     * Hands navigation results to the host: closing, showing one file of the share at a list
     * position, and continuing with a share link; the last two also carry a parent path.
     */
    public interface Callback2 {
        void onDismiss();

        void onFilesAdded(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> publicShareFiles, int position, String parentPath);

        void onShareLinkCreated(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, String parentPath);
    }

    /**
     * Needs the binding to exist, because every setup step and observer writes to it; observers
     * tied to getViewLifecycleOwner are removed when the view is destroyed, and the next
     * onCreateView registers a fresh set.
     */
    public void observeViewModel() {
        Bundle arguments = getArguments();
        // Without a bundle the fields keep whatever they held, so on a first run publicShareInfo
        // is still null and the check below throws.
        if (arguments != null) {
            PublicShareArgs.Companion companion = PublicShareArgs.Companion;
            this.publicExternalLink = (PublicExternalLink) arguments.getParcelable(companion.getExternalLinkArgKey());
            this.publicShareInfo = (PublicShareInfo) arguments.getParcelable(companion.getShareInfoArgKey());
            this.publicShareFiles = arguments.getParcelableArrayList(companion.getFileListArgKey());
        }
        PublicShareInfo publicShareInfo = this.publicShareInfo;
        Intrinsics.checkNotNull(publicShareInfo);
        // A file count of exactly 15 enables the upload icon, the same test isFolderLink makes: 15
        // gives i = 1 and showUpload true, while 14 or 16 gives false.
        int i = 0;
        if (publicShareInfo.getFileCount() == 15) {
            i = 1;
        }
        // setupBottomBar and setupClickListeners both read publicShareInfo, so they must follow
        // the argument read above.
        setupBottomBar(i != 0);
        setupRecyclerView();
        setupClickListeners();
        setupEmptyMessage();
        ((PublicSharePresenter2) getPresenter()).getFileList().observe(getViewLifecycleOwner(), new FunctionObserver(new l_2() {
            public final void onList(List list) {
                if (list.isEmpty()) {
                    PublicShareFragment.this.showEmptyState();
                } else {
                    PublicShareFragment.this.showList();
                }
                FileListAdapter fileListAdapter = PublicShareFragment.this.adapter;
                Intrinsics.checkNotNull(fileListAdapter);
                fileListAdapter.updateItems(list, false);
                ((ExternalNavigationBinding) PublicShareFragment.this.binding).filesView.smoothScrollToPosition(0);
            }

            @Override
            public Object invoke(Object obj) {
                onList((List) obj);
                return Unit.INSTANCE;
            }
        }));
        ((PublicSharePresenter2) getPresenter()).getItemChanges().observe(getViewLifecycleOwner(), new FunctionObserver(new l_2() {
            public final void onItemChanged(Integer position) {
                // A position of -1 rebinds the whole list; any other value rebinds just that row,
                // e.g. 4 calls notifyItemChanged(4).
                if (position == null || position.intValue() != -1) {
                    RecyclerView.Adapter adapter = PublicShareFragment.this.adapter;
                    Intrinsics.checkNotNull(adapter);
                    Intrinsics.checkNotNullExpressionValue(position, "it");
                    adapter.notifyItemChanged(position.intValue());
                    return;
                }
                RecyclerView.Adapter adapter2 = PublicShareFragment.this.adapter;
                Intrinsics.checkNotNull(adapter2);
                adapter2.notifyDataSetChanged();
            }

            @Override
            public Object invoke(Object obj) {
                onItemChanged((Integer) obj);
                return Unit.INSTANCE;
            }
        }));
        ((PublicSharePresenter2) getPresenter()).getFolderMode().observe(getViewLifecycleOwner(), new FunctionObserver(new l_2() {
            public final void onFolderMode(Boolean folderMode) {
                PublicShareFragment publicShareFragment = PublicShareFragment.this;
                Intrinsics.checkNotNullExpressionValue(folderMode, "it");
                // Folder mode swaps the two bottom button groups and the upload icon through
                // updateListState, which also rebinds every row.
                publicShareFragment.updateListState(folderMode.booleanValue());
            }

            @Override
            public Object invoke(Object obj) {
                onFolderMode((Boolean) obj);
                return Unit.INSTANCE;
            }
        }));
        ((PublicSharePresenter2) getPresenter()).getPathLabel().observe(getViewLifecycleOwner(), new FunctionObserver(new l_2() {
            public final void onPath(String path) {
                // setPathLabel falls back to the share's name when the path is empty or the root.
                PublicShareFragment.this.setPathLabel(path);
            }

            @Override
            public Object invoke(Object obj) {
                onPath((String) obj);
                return Unit.INSTANCE;
            }
        }));
        ((PublicSharePresenter2) getPresenter()).getFabEnabled().observe(getViewLifecycleOwner(), new FunctionObserver(new l_2() {
            // The stream's value unboxes straight into setEnabled on the add-files button in the
            // move group.
            public final void onEnabled(Boolean enabled) {
                ((ExternalNavigationBinding) PublicShareFragment.this.binding).moveButtons.addFilesButton.setEnabled(enabled.booleanValue());
            }

            @Override
            public Object invoke(Object obj) {
                onEnabled((Boolean) obj);
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Wires the toolbar: the arrow cancels through the presenter, the upload icon runs
     * onShareClick, and the title shows the app name until setPathLabel replaces it. A hidden
     * upload icon is INVISIBLE (4) and keeps its space, unlike GONE (8), which is used elsewhere.
     */
    public final void setupBottomBar(boolean showUpload) {
        ((ExternalNavigationBinding) this.binding).toolbar.ivPrileNixToolbarArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCancelClick(PublicShareFragment.this, view);
            }
        });
        ((ExternalNavigationBinding) this.binding).toolbar.ivPrileNixToolbarUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onShareClick(PublicShareFragment.this, view);
            }
        });
        ((ExternalNavigationBinding) this.binding).toolbar.tvPrileNixToolbarText.setText(R.string.app_name);
        ((ExternalNavigationBinding) this.binding).toolbar.ivPrileNixToolbarUpload.setVisibility(showUpload ? 0 : 4);
    }

    /**
     * The toolbar arrow and handleBackPress share one outcome: the presenter's onCancel.
     */
    public static final void onCancelClick(PublicShareFragment publicShareFragment, View view) {
        Intrinsics.checkNotNullParameter(publicShareFragment, "this$0");
        ((PublicSharePresenter2) publicShareFragment.getPresenter()).onCancel();
    }

    /**
     * Needs the callback from newInstance or onAttach. Sends the presenter's current parent path
     * along with the share.
     */
    public static final void onShareClick(PublicShareFragment publicShareFragment, View view) {
        Intrinsics.checkNotNullParameter(publicShareFragment, "this$0");
        Callback2 callback2 = publicShareFragment.callback;
        Intrinsics.checkNotNull(callback2);
        // Link and share info come from the arguments read in observeViewModel; the parent path is
        // read from the presenter at tap time.
        PublicExternalLink publicExternalLink = publicShareFragment.publicExternalLink;
        Intrinsics.checkNotNull(publicExternalLink);
        PublicShareInfo publicShareInfo = publicShareFragment.publicShareInfo;
        Intrinsics.checkNotNull(publicShareInfo);
        callback2.onShareLinkCreated(publicExternalLink, publicShareInfo, ((PublicSharePresenter2) publicShareFragment.getPresenter()).getParentPath());
    }

    /**
     * Connects the four action buttons: add to account, download, add files and retry. It reads
     * publicShareInfo, so the argument read must come first.
     */
    public final void setupClickListeners() {
        ((ExternalNavigationBinding) this.binding).blueButtons.addToAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onLoginOrAddClick(PublicShareFragment.this, view);
            }
        });
        PublicShareInfo publicShareInfo = this.publicShareInfo;
        Intrinsics.checkNotNull(publicShareInfo);
        // Multi-share links get no add-to-account button: it is set GONE (8), although its
        // listener stays attached.
        if (publicShareInfo.getMetadata() == ShareType.MULTI_SHARE) {
            ((ExternalNavigationBinding) this.binding).blueButtons.addToAccountButton.setVisibility(8);
        }
        ((ExternalNavigationBinding) this.binding).blueButtons.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onStoragePermissionClick(PublicShareFragment.this, view);
            }
        });
        ((ExternalNavigationBinding) this.binding).moveButtons.addFilesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onEmptyAddClick(PublicShareFragment.this, view);
            }
        });
        ((ExternalNavigationBinding) this.binding).moveButtons.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onRetryClick(PublicShareFragment.this, view);
            }
        });
    }

    /**
     * With an account the presenter opens it; without one, only the login dialog appears and the
     * presenter is not called.
     */
    public static final void onLoginOrAddClick(PublicShareFragment publicShareFragment, View view) {
        Intrinsics.checkNotNullParameter(publicShareFragment, "this$0");
        if (((PublicSharePresenter2) publicShareFragment.getPresenter()).getAccount() != null) {
            ((PublicSharePresenter2) publicShareFragment.getPresenter()).onOpenAccount();
        } else {
            publicShareFragment.showLoginDialog();
        }
    }

    public static final void onStoragePermissionClick(PublicShareFragment publicShareFragment, View view) {
        Intrinsics.checkNotNullParameter(publicShareFragment, "this$0");
        // Android 13+ uses the media permissions instead of external storage write access
        boolean granted;
        // On API 33 and above both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be held, and
        // lacking either one counts as not granted; older versions check only
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            granted = PermissionUtils.hasPermission(publicShareFragment.requireContext(), "android.permission.READ_MEDIA_IMAGES")
                    && PermissionUtils.hasPermission(publicShareFragment.requireContext(), "android.permission.READ_MEDIA_VIDEO");
        } else {
            granted = PermissionUtils.hasPermission(publicShareFragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        // A missing permission only starts the request here; onPermissionGranted is reached only
        // when the check already passes.
        if (!granted) {
            PermissionUtils.requestStoragePermission(publicShareFragment.requireActivity());
        } else {
            ((PublicSharePresenter2) publicShareFragment.getPresenter()).onPermissionGranted();
        }
    }

    /**
     * The move group's add-files button forwards to the presenter's onAddFilesClick.
     */
    public static final void onEmptyAddClick(PublicShareFragment publicShareFragment, View view) {
        Intrinsics.checkNotNullParameter(publicShareFragment, "this$0");
        ((PublicSharePresenter2) publicShareFragment.getPresenter()).onAddFilesClick();
    }

    public static final void onRetryClick(PublicShareFragment publicShareFragment, View view) {
        Intrinsics.checkNotNullParameter(publicShareFragment, "this$0");
        ((PublicSharePresenter2) publicShareFragment.getPresenter()).onRetry();
    }

    /**
     * Vertical, non-reversed list (orientation 1). setHasFixedSize tells the RecyclerView that
     * adapter changes do not resize it, and the adapter shares the fragment's presenter.
     */
    private final void setupRecyclerView() {
        ((ExternalNavigationBinding) this.binding).filesView.setHasFixedSize(true);
        ((ExternalNavigationBinding) this.binding).filesView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        FileListAdapter fileListAdapter = new FileListAdapter((PublicSharePresenter2) getPresenter());
        this.adapter = fileListAdapter;
        ((ExternalNavigationBinding) this.binding).filesView.setAdapter(fileListAdapter);
    }

    /**
     * In folder mode the move buttons replace the blue ones, the list jumps to the top and the
     * upload icon is GONE. Otherwise the blue buttons return and the icon is VISIBLE only for a
     * folder link, else INVISIBLE. Both branches end with a full rebind of the list.
     */
    public final void updateListState(boolean folderMode) {
        if (folderMode) {
            ((ExternalNavigationBinding) this.binding).blueButtons.buttonsContainer.setVisibility(8);
            ((ExternalNavigationBinding) this.binding).moveButtons.buttonsContainer.setVisibility(0);
            ((ExternalNavigationBinding) this.binding).filesView.scrollToPosition(0);
            ((ExternalNavigationBinding) this.binding).toolbar.ivPrileNixToolbarUpload.setVisibility(8);
        } else {
            ((ExternalNavigationBinding) this.binding).blueButtons.buttonsContainer.setVisibility(0);
            ((ExternalNavigationBinding) this.binding).moveButtons.buttonsContainer.setVisibility(8);
            ((ExternalNavigationBinding) this.binding).toolbar.ivPrileNixToolbarUpload.setVisibility(this.isFolderLink() ? 0 : 4);
        }
        RecyclerView.Adapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }

    private final void setPathLabel(String path) {
        // Null, empty and "/" all fall back to the share's name; for example "/" shows the name,
        // while "/Photos" is shown as is.
        if (path == null || path.length() <= 0 || Intrinsics.areEqual(path, "/")) {
            TextView textView = ((ExternalNavigationBinding) this.binding).toolbar.tvPrileNixToolbarText;
            PublicShareInfo publicShareInfo = this.publicShareInfo;
            Intrinsics.checkNotNull(publicShareInfo);
            textView.setText(publicShareInfo.getName());
            return;
        }
        ((ExternalNavigationBinding) this.binding).toolbar.tvPrileNixToolbarText.setText(path);
    }

    /**
     * Shows the rows and the download button and hides the empty view; showEmptyState does the
     * reverse, so the download button appears only beside a non-empty list.
     */
    private final void showList() {
        ((ExternalNavigationBinding) this.binding).emptyLayout.emptyListView.setVisibility(8);
        ((ExternalNavigationBinding) this.binding).filesView.setVisibility(0);
        ((ExternalNavigationBinding) this.binding).blueButtons.downloadButton.setVisibility(0);
    }

    private final void showEmptyState() {
        ((ExternalNavigationBinding) this.binding).emptyLayout.emptyListView.setVisibility(0);
        ((ExternalNavigationBinding) this.binding).filesView.setVisibility(8);
        ((ExternalNavigationBinding) this.binding).blueButtons.downloadButton.setVisibility(8);
    }

    /**
     * The headline comes from resources, while EmptyScreenHelper supplies the body text and icon
     * resource for the EXTERNAL_VIEW section through the two-argument callback.
     */
    private final void setupEmptyMessage() {
        ((ExternalNavigationBinding) this.binding).emptyLayout.emptyListViewHeadline.setText(resolveString(R.string.file_list_empty_headline));
        EmptyScreenHelper.Companion companion = EmptyScreenHelper.companion;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        companion.setEmptyScreenInfo(context, FileListSection.EXTERNAL_VIEW, new bl.p_2() {
            public final void onMessage(String message, int iconRes) {
                Intrinsics.checkNotNullParameter(message, "message");
                ((ExternalNavigationBinding) PublicShareFragment.this.binding).emptyLayout.emptyListViewText.setText(message);
                ((ExternalNavigationBinding) PublicShareFragment.this.binding).emptyLayout.emptyListIcon.setImageResource(iconRes);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                // The second argument arrives as a Number and is narrowed to the icon's int
                // resource id.
                onMessage((String) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        });
    }

    public final void showLoginDialog() {
        // Built only once, with later calls reusing the same dialog; if the factory returns null,
        // nothing is shown and the next call tries to build it again.
        if (this.dialog == null) {
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            this.dialog = DialogFactory.createDialogHidingEmpty(activity, resources.getString(R.string.login_dialog_title), resources.getString(R.string.login_dialog_body), resources.getString(R.string.login_dialog_button), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    PublicShareFragment.onEmptyDialogClick(dialogInterface, which);
                }
            }, null, null);
        }
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            dialog.show();
        }
    }

    /**
     * Empty body: the login dialog's button runs no code of its own.
     */
    public static final void onEmptyDialogClick(DialogInterface dialogInterface, int which) {
    }

    @Override
    public ExternalNavigationBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // A null inflater throws here, before any inflation.
        Intrinsics.checkNotNull(layoutInflater);
        ExternalNavigationBinding inflate = ExternalNavigationBinding.inflate(layoutInflater, viewGroup, attachToParent);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater!!, container, attachToParent)");
        return inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rebuilt after rotation or process death, the fragment lacks the callback of newInstance:
        // it goes to the sheet that holds it, as the sheet's own callback does.
        if (this.callback == null && getParentFragment() instanceof BottomSheetPrileNix) {
            BottomSheetPrileNix sheet = (BottomSheetPrileNix) getParentFragment();
            // Each method forwards unchanged to the sheet: dismiss, its single-file view, or its
            // password dialog. A callback already set is kept, and with any other parent the field
            // stays null.
            this.callback = new Callback2() {
                @Override
                public void onDismiss() {
                    sheet.dismiss();
                }

                @Override
                public void onFilesAdded(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> publicShareFiles, int position, String parentPath) {
                    sheet.showSingleFile(publicExternalLink, publicShareInfo, publicShareFiles, position, parentPath);
                }

                @Override
                public void onShareLinkCreated(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, String parentPath) {
                    sheet.showPasswordDialog(publicExternalLink, publicShareInfo, parentPath);
                }
            };
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // observeViewModel writes to this.binding and uses the view lifecycle owner, so it runs
        // after super.onCreateView.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        observeViewModel();
        return ((ExternalNavigationBinding) this.binding).getRoot();
    }

    @Override
    public void onResume() {
        // loadShare runs on every resume, not only the first, each time with the three values
        // taken from the arguments.
        super.onResume();
        ((PublicSharePresenter2) getPresenter()).loadShare(this.publicExternalLink, this.publicShareInfo, this.publicShareFiles);
    }

    /**
     * Same count-of-15 test that observeViewModel uses for the upload icon; updateListState calls
     * it in its non-folder branch.
     */
    public final boolean isFolderLink() {
        PublicShareInfo publicShareInfo = this.publicShareInfo;
        Intrinsics.checkNotNull(publicShareInfo);
        return publicShareInfo.getFileCount() == 15;
    }

    @Override
    public void handleBackPress() {
        ((PublicSharePresenter2) getPresenter()).onCancel();
    }

    @Override
    public void showRenameDialog(PublicShareFile publicShareFile) {
        // The rename dialog gets the presenter directly, not this fragment, and is shown on the
        // parent fragment manager under the tag RENAME_FILE_FRAGMENT.
        Intrinsics.checkNotNullParameter(publicShareFile, "publicShareFile");
        RenameFileDialog2 renameDialog = RenameFileDialog2.factory.newInstance(publicShareFile);
        renameDialog.setPresenter((PublicSharePresenter2) getPresenter());
        renameDialog.show(getParentFragmentManager(), "RENAME_FILE_FRAGMENT");
    }

    @Override
    public void onShareAdded(boolean isFolder) {
        // Picks the folder or file message by isFolder, then closes through the callback, which
        // throws if none was set.
        if (isFolder) {
            showSubtitleRes(R.string.folder_added_public);
        } else {
            showSubtitleRes(R.string.file_added_public);
        }
        Callback2 callback2 = this.callback;
        Intrinsics.checkNotNull(callback2);
        callback2.onDismiss();
    }

    @Override
    public void inject(FragmentInjector fragmentInjector) {
        // getPresenter is used right after injectShare, so the injector must have supplied the
        // presenter; onResult then receives this fragment.
        Intrinsics.checkNotNull(fragmentInjector);
        fragmentInjector.injectShare(this);
        ((PublicSharePresenter2) getPresenter()).onResult(this);
    }

    @Override
    public void close() {
        Callback2 callback2 = this.callback;
        Intrinsics.checkNotNull(callback2);
        callback2.onDismiss();
    }

    @Override
    public void openShareDetails(PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> publicShareFiles, int position, String parentPath) {
        Intrinsics.checkNotNullParameter(publicExternalLink, "publicExternalLink");
        Intrinsics.checkNotNullParameter(publicShareInfo, "publicShareInfo");
        Intrinsics.checkNotNullParameter(publicShareFiles, "publicShareFiles");
        Intrinsics.checkNotNullParameter(parentPath, "parentPath");
        Callback2 callback2 = this.callback;
        Intrinsics.checkNotNull(callback2);
        callback2.onFilesAdded(publicExternalLink, publicShareInfo, publicShareFiles, position, parentPath);
    }

    /**
     * Holds the factory and accessors for the argument keys.
     */
    public static final class Companion {
        public Companion() {
        }

        public final String getFileListKey() {
            return PublicShareFragment.ARG_FILE_LIST_KEY;
        }

        public final String getExternalLinkKey() {
            return PublicShareFragment.ARG_EXTERNAL_LINK_KEY;
        }

        public final String getShareInfoKey() {
            return PublicShareFragment.ARG_SHARE_INFO_KEY;
        }

        /**
         * The three values go into the arguments bundle, while the callback is kept only in a
         * field. A fragment rebuilt from its arguments takes the sheet's in onAttach.
         */
        public final PublicShareFragment newInstance(Callback2 callback, PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, ArrayList<PublicShareFile> publicShareFileList) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            Intrinsics.checkNotNullParameter(publicExternalLink, "publicExternalLink");
            Intrinsics.checkNotNullParameter(publicShareInfo, "publicShareInfo");
            Intrinsics.checkNotNullParameter(publicShareFileList, "publicShareFileList");
            PublicShareFragment publicShareFragment = new PublicShareFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(getExternalLinkKey(), publicExternalLink);
            bundle.putParcelable(getShareInfoKey(), publicShareInfo);
            bundle.putParcelableArrayList(getFileListKey(), publicShareFileList);
            publicShareFragment.setArguments(bundle);
            publicShareFragment.callback = callback;
            return publicShareFragment;
        }

        /**
         * Delegates to the no-argument constructor; the marker argument is ignored.
         */
        public Companion(g_2 defaultConstructorMarker) {
            this();
        }
    }
}
