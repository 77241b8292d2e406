/*
 * Shows a bottom sheet of actions for the files a host has selected and hands each chosen action
 * back to that host. newInstance stores the host, then onCreateView wires the click listeners and
 * bindActions builds a FileSelectionAnalyzer over host.getSelectedFiles(). bindActions then hides
 * or relabels rows for either one file or a multiple selection. Most actions show the loading
 * dialog, call a host method or open a dialog or activity, and then close both through
 * dismissLoading. Copy and move open SelectFolderActivity through the current activity, and the
 * picked folder comes back through onResultReceived and handleFolderSelected.
 */
package app.fileactions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.album.AlbumFilesPresenter;
import app.album2.AlbumsBottomSheetFragment;
import app.binding.BottomsheetMenuOptionsBinding;
import app.recentactivity.list.FileSearchPresenter;
import app.screen.SharedWithMeFragment;
import app.search.ui.SearchPresenter;
import app.ui.progress.FileIcons;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.RenameFileDialog;
import app.ui.dialog.ShareNameDialog;
import app.viewer.SearchFilePresenter;
import app.util3.AnalyticsHelper;
import app.util3.DialogFactory;
import app.util3.FileUiHelper;
import app.util3.FileUtils2;
import app.util3.MimeUtils;
import g.l.a.k.selection.FileSelectionAnalyzer;
import analytics.BundleParams;
import sharesearch.ShareSearchPresenter;
import bririvo.ReminderPresenter;
import app.search.SearchFilesPresenter;
import ui.favorites.FavoritesPresenterApi;
import androidx.core.content.ContextCompat;

import com.selbelor.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.details.DetailsActivity;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;
import com.brivivel.android.ui.files.FilesActivity;
import com.brivivel.android.ui.main.MainActivity;
import com.brivivel.android.ui.multishare.create.CreateMultiShareActivity;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.brivivel.android.ui.search.SearchActivity;
import com.brivivel.android.ui.share.ShareActivity;

import java.util.ArrayList;
import java.util.List;

public class FileActionsBottomSheet extends BottomSheetDialogFragment {

    // Define a ViewBinding object
    public BottomsheetMenuOptionsBinding binding;

    /**
     * Shown by showWaitDialog at the start of each action and closed together with the sheet in
     * dismissLoading.
     */
    public LoadingDialog loadingDialog = LoadingDialog.getInstance(false);

    /**
     * Read once in bindActions, so it must be set before the view is created; when false the
     * send-to-folder row is hidden whatever the selection.
     */
    public boolean showSendToFolder;
    /**
     * Kept only in this field, set through newInstance or setHost; bindActions closes the sheet
     * when it is still null.
     */
    public FileActionsBottomSheet.FileActionsHost host;

    /**
     * Built in bindActions from the host's selection; dismissIfNoSelection, toggleFavorite,
     * toggleOffline and configureForMultipleSelection read it, so they depend on bindActions
     * having run.
     */
    public FileSelectionAnalyzer selection;
    /**
     * The confirmation dialog currently on screen; the dismiss listeners set it back to null, so
     * getAlertDialog returns null once it closes.
     */
    public AlertDialog dialog;

    /**
     * A true value shows the yellow star with the "unset" label, so the row reads as undoing the
     * current favorite state.
     */
    private void updateFavorite(boolean isFavorite) {
        if (isFavorite) {
            binding.favoriteIcon.setImageResource(R.drawable.ic_star_yellow);
            binding.favoriteText.setText(R.string.unset_favorite_real);
        } else {
            binding.favoriteIcon.setImageResource(R.drawable.ic_contextual_menu_star);
            binding.favoriteText.setText(R.string.favorite_real);
        }
    }

    /**
     * Static bridge used by the ShareNameDialog callback in showCreateMultiShareDialog to close
     * the loading dialog and the sheet on cancel.
     */
    public static void dismissSheet(FileActionsBottomSheet sheet) {
        sheet.dismissLoading();
    }

    /**
     * Static bridge used by the ShareNameDialog callback to start the multi-share with the name
     * the user confirmed.
     */
    public static void onMultiShareNamed(FileActionsBottomSheet sheet, String multiShareName) {
        sheet.openMultiShare(multiShareName);
    }

    public AlertDialog getAlertDialog() {
        return dialog;
    }

    /**
     * Folders get the folder icon tinted blue, while any other file gets its own thumbnail loaded
     * into the same view.
     */
    public final void tintFileIcon(OCFile file) {

        if (file.isFolder()) {

            FileIcons.loadTintedFolder(binding.thumbnail, R.color.folder_color_blue);

        } else {
            FileIcons.loadFileThumbnail(file, binding.thumbnail);
        }
    }

    /**
     * Each supported activity launches the folder picker through its own method; under any other
     * activity the intent is not started and nothing happens.
     */
    public final void forwardResultToActivity(Intent target) {

        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).openSelectFolder(target);
        } else if (getActivity() instanceof DetailsActivity) {
            ((DetailsActivity)getActivity()).startSelectFolder(target);
        } else if (getActivity() instanceof FilesActivity) {
            ((FilesActivity)getActivity()).launchFolderPicker(target);
        } else if (getActivity() instanceof SearchActivity) {
            ((SearchActivity)getActivity()).launchSelectFolder(target);
        }
    }

    /**
     * open SelectFolder to copy file/folder
     */
    public void copyToFolder() {

        // This only closes the sheet when the selection is invalid; the picker is still launched
        // afterwards.
        dismissIfNoSelection();

        Intent intent = new Intent(getActivity(), SelectFolderActivity.class);
        intent.putParcelableArrayListExtra(SelectFolderActivity.FILES_EXTRA, host.getSelectedFiles());
        intent.putExtra(SelectFolderActivity.ACTION_EXTRA,
                getResources().getText(R.string.copy_to)
        );
        // The sheet stays open here, and dismissLoading in onResultReceived or
        // handleFolderSelected closes it later.
        forwardResultToActivity(intent);
    }

    public void moveFile() {

        // Same as copyToFolder except for the action text, which the picker receives as
        // ACTION_EXTRA.
        dismissIfNoSelection();

        Intent intent = new Intent(getActivity(), SelectFolderActivity.class);
        intent.putParcelableArrayListExtra(SelectFolderActivity.FILES_EXTRA, host.getSelectedFiles());
        intent.putExtra(SelectFolderActivity.ACTION_EXTRA,
                getResources().getText(R.string.move_to)
        );

        forwardResultToActivity(intent);
    }

    /**
     * Returns false at the first file that cannot be reshared; an empty list returns true.
     */
    public final boolean allShareable(ArrayList<OCFile> selectedFiles) {

        for(OCFile file : selectedFiles) {
            if (!file.isReshareable())
                return false;
        }

        return true;
    }

    public void sendToFolder() {
        // Only the first selected file is sent, so the selection must hold at least one file or
        // get(0) throws.
        showWaitDialog();
        OCFile file = host.getSelectedFiles().get(0);
        host.sendFile(file);
        dismissLoading();
    }

    public void addToAlbum() {
        showWaitDialog();
        dismissIfNoSelection();
        AlbumsBottomSheetFragment fragment = new AlbumsBottomSheetFragment();
        Bundle params = new Bundle();
        // The album picker receives the whole selection plus an analytics label derived from the
        // host type through getEventLabel.
        params.putParcelableArrayList("TARGET_FILE", host.getSelectedFiles());
        params.putString("EVENT", getEventLabel(host));
        fragment.setArguments(params);
        fragment.show(getParentFragmentManager(), AlbumsBottomSheetFragment.class.getName());
        dismissLoading();
    }

    public void setAsWallpaper() {
        showWaitDialog();
        dismissIfNoSelection();
        // Runs only for exactly one file; for any other count the loading dialog and sheet just
        // close.
        if (host.getSelectedFiles().size() == 1) {
            OCFile file = host.getSelectedFiles().get(0);
            host.setWallpaper(file);
        }
        dismissLoading();
    }

    public void toggleHidden() {

        showWaitDialog();

        // Only the first file is toggled, even when several are selected; an empty selection shows
        // a retry toast instead.
        ArrayList<OCFile> selectedFiles = host.getSelectedFiles();
        if (!selectedFiles.isEmpty()) {

            OCFile file = host.getSelectedFiles().get(0);
            host.setHidden(file);
            // The sheet is closed before the host refreshes its list.
            dismissLoading();
            host.refreshList();

        } else {
            FileUiHelper.showShortMessage(requireContext(), getString(R.string.error_try_again));
            dismissLoading();
        }
    }

    public void toggleFavorite() {
        showWaitDialog();
        dismissIfNoSelection();
        // Inverts isAllFavorite: with three files of which two are favorites, isAllFavorite is
        // false, so all three are pinned with true.
        host.onFilesSelected(host.getSelectedFiles(), !selection.isAllFavorite());
        dismissLoading();
    }

    public void setShowSendToFolder(boolean showSendToFolder) {
        this.showSendToFolder = showSendToFolder;
    }

    public void toggleOffline() {
        showWaitDialog();
        dismissIfNoSelection();
        // This inverts isAllKeptOffline: if every file is already kept offline, offline is turned off
        // for all of them. Otherwise it is turned on.
        host.setOffline(host.getSelectedFiles(), !selection.isAllKeptOffline());
        dismissLoading();
    }

    /**
     * Closes the loading dialog and then the sheet itself; every action path ends here, directly
     * or through a dialog callback.
     */
    public final void dismissLoading() {
        loadingDialog.dismiss();
        dismiss();
    }

    /**
     * Create intent to show details of file
     */
    public void showDetails() {

        showWaitDialog();
        dismissIfNoSelection();

        // The analytics event is logged before the selection count is checked, so it is recorded
        // even when no details screen opens.
        host.logEvent(new BundleParams("Archivos",
                AnalyticsHelper.getScreenName(host), "Detalles"));

        // Details open only for a single file; any other count just closes the sheet.
        if (host.getSelectedFiles().size() == 1) {
            host.openFileDetails(host.getSelectedFiles().get(0));
        }

        dismissLoading();
    }

    public void copyLink() {

        showWaitDialog();
        dismissIfNoSelection();

        FileActionsHost h = host;
        if (h.getSelectedFiles().size() == 1) {
            h.createLink(h.getSelectedFiles().get(0));
        }

        // The list is refreshed whether or not a link was created.
        host.refreshList();
        dismissLoading();
    }

    /**
     * Share the selected files
     */
    public void send() {

        showWaitDialog();
        dismissIfNoSelection();

        FileActionsHost h = host;
        // A single file goes to ShareActivity when reshareable, or else gets a toast; the toast
        // wording depends on whether it is a folder or a file.
        if (h.getSelectedFiles().size() == 1) {

            OCFile file = h.getSelectedFiles().get(0);
            if (file.isReshareable()) {

                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("oc_file_to_share", file);
                intent.putExtra("NAME_ACTIVITY_PARENT", getEventLabel(host));
                startActivity(intent);

            } else {

                String toShow = file.isFolder()
                        ? getString(R.string.share_permissions_part_folder) + " " + getString(R.string.share_permissions_cannot)
                        : getString(R.string.share_permissions_part_file) + " " + getString(R.string.share_permissions_cannot);

                FileUiHelper.showInfoToast(requireActivity(), toShow);
            }

            dismissLoading();

        } else if (allShareable(host.getSelectedFiles())) {

            showCreateMultiShareDialog();

        } else {
            FileUiHelper.showInfoToast(requireActivity(), getResources().getString(R.string.share_permissions_cannot_multi));
            dismissLoading();
        }
    }

    /**
     * Delete the selected files
     */
    public void deleteFile() {
        showWaitDialog();
        dismissIfNoSelection();
        // Search and album hosts get the gallery wording, and all other hosts get the file/folder
        // wording from buildRemoveMessage.
        showDeleteDialog(host instanceof SearchPresenter || host instanceof AlbumFilesPresenter);
        // The sheet closes right after the dialog is shown, and the dialog's callbacks work
        // through the host field rather than the sheet's views.
        dismissLoading();
    }

    public void removeFromAlbum() {
        showWaitDialog();
        dismissIfNoSelection();
        showRemoveFromAlbumDialog();
        dismissLoading();
    }

    /**
     * Show dialog with the warning before remove multiple files from album
     */
    public final void showRemoveFromAlbumDialog() {
        // Chooses the singular text for exactly one file and the plural text otherwise, including
        // for an empty selection.
        String message = "";
        if (host.getSelectedFiles().size() == 1) {
            message = getResources().getString(R.string.delete_item_from_album);
        } else {
            message = getResources().getString(R.string.delete_items_from_album);
        }

        AlertDialog.OnDismissListener onDismissListener = (dialog) -> onAlbumDialogDismissed(dialog);

        // The positive button removes the files from the album, while the cancel button goes to
        // onDeleteFileConfirmed, which refreshes the host list and closes the dialog.
        dialog = DialogFactory.createDialogHidingEmpty(
                getActivity(),
                getResources().getString(R.string.delete_files_album_warn),
                message,
                getResources().getString(R.string.gallery_dialog_delete),
                this::onRemoveAlbumConfirmed,
                getResources().getString(R.string.common_cancel),
                this::onDeleteFileConfirmed
        );

        // The factory result is checked for null before the listener is attached and the dialog
        // shown.
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
            dialog.show();
        }
    }

    /**
     * Show dialog with the warning before deleting file/folder
     *
     * @param hideOption whether the gallery message is shown instead of the file/folder one
     */
    public final void showDeleteDialog(boolean hideOption) {
        String message;
        if (hideOption) {
            // With the gallery wording, one file gets the single-item text and any other count
            // gets the plural text.
            if (host.getSelectedFiles().size() == 1) {
                message = getResources().getString(R.string.delete_item_from_gallery);
            } else {
                message = getResources().getString(R.string.delete_items_gallery);
            }
        } else {
            message = buildRemoveMessage(host.getSelectedFiles());
        }

        AlertDialog.OnDismissListener onDismissListener = (dialog) -> onDialogDismissed(dialog);

        // Only the positive button has an action (onDeleteConfirmed), and the cancel button is
        // given null.
        dialog = DialogFactory.createDialogHidingEmpty(
                getActivity(),
                "",
                message,
                getResources().getString(R.string.gallery_dialog_delete),
                this::onDeleteConfirmed,
                getResources().getString(R.string.common_cancel),
                null
        );

        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
            dialog.show();
        }
    }

    /**
     * Download the selected files
     */
    public void download() {
        showWaitDialog();
        dismissIfNoSelection();
        // The whole selection is handed to the host in one call, with no count check.
        host.downloadFiles(host.getSelectedFiles());
        dismissLoading();
    }

    /**
     *  rename single file
     */
    public void rename() {
        showWaitDialog();

        dismissIfNoSelection();
        // Rename applies only to a single file; the dialog gets the host as its rename listener,
        // which FileActionsHost provides by extending RenameListener.
        if (host.getSelectedFiles().size() == 1) {

            OCFile old = host.getSelectedFiles().get(0);
            RenameFileDialog f = RenameFileDialog.newInstance(old, host);
            f.show(getParentFragmentManager(), "RENAME_FILE_FRAGMENT");
        }

        dismissLoading();
    }

    /**
     * This closes the sheet when the analyzer reports an invalid file, but it does not return a
     * result, so the caller's remaining steps still run.
     */
    public final void dismissIfNoSelection() {

        if (selection.getHasInvalidFile()) {
            dismiss();
        }
    }


    /**
     * Returns true for anything that is not an image, and configureForFile then hides the
     * wallpaper action.
     */
    public boolean isNotRestricted(OCFile file) {
        return !MimeUtils.isImage(file);
    }

    public final String buildRemoveMessage(
            ArrayList<OCFile> selectedFiles
    )
    {
        String message;
        boolean hasFolder = false;
        // Stops at the first folder, so hasFolder ends true if any folder is present; with [a.txt,
        // Photos/] the loop sets it true on the second entry.
        for (OCFile file : selectedFiles) {
            hasFolder = file.isFolder();
            if (hasFolder)
                break;
        }

        // One item is named in the formatted folder or file text; several items use the plural
        // folder text when any is a folder, and the plural file text otherwise, including for an
        // empty list.
        if (selectedFiles.size() == 1) {

            message = String.format(selectedFiles.get(0).isFolder() ?
                            getResources().getString(R.string.confirmation_remove_folder_alert) :
                            getResources().getString(R.string.confirmation_remove_file_alert), selectedFiles.get(0).getFileName()
                    );

        } else if (hasFolder) {

            message = getResources().getString(R.string.confirmation_remove_folders_alert);

        } else {

            message = getResources().getString(R.string.confirmation_remove_files_alert);
        }

        return message;
    }

    public final void configureForFile(OCFile file) {

        // Folders lose every file-only action; if the remote path passes the hidden-name check,
        // they also lose move, rename, hide/show and remove.
        if (file.isFolder()) {

            binding.actionCancelSync.setVisibility(View.GONE);
            binding.actionDownloadFile.setVisibility(View.GONE);
            binding.actionKeepFilesOffline.setVisibility(View.GONE);
            binding.actionSetAsWallpaper.setVisibility(View.GONE);
            binding.actionSendToFolder.setVisibility(View.GONE);
            if (isInPreview()) {
                binding.actionCopy.setVisibility(View.GONE);
                binding.actionMove.setVisibility(View.GONE);
            }
            if (FileUtils2.Companion.isHiddenNameWithFlag(file.getRemotePath(), true)) {
                binding.actionMove.setVisibility(View.GONE);
                binding.actionRenameFile.setVisibility(View.GONE);
                binding.actionHiddenShowFiles.setVisibility(View.GONE);
                binding.actionRemoveFile.setVisibility(View.GONE);
            }
        }

        // canHideFile is true for anything that is neither image nor video, or for any file under
        // an album host, and in those cases add-to-album is hidden.
        if (canHideFile(file))
            binding.actionAddToAlbum.setVisibility(View.GONE);

        // The details row is hidden when the sheet is already shown over DetailsActivity.
        if (isInDetails())
            binding.actionFileDetails.setVisibility(View.GONE);

        if (isNotRestricted(file))
            binding.actionSetAsWallpaper.setVisibility(View.GONE);

        if (isInPreview()){
            binding.actionMove.setVisibility(View.GONE);
            binding.actionCopy.setVisibility(View.GONE);
        }

        // The offline label is set here only when a storage path exists and contains "file"; a
        // downloaded file or one with a preview shows the "unset" text.
        if (file.getStoragePath() != null && file.getStoragePath().contains("file")) {
            if (file.isDownloaded(getContext()) || file.hasPreview()) {
                updateFavoriteLabel(true);
            } else {
                updateFavoriteLabel(false);
            }
        }
        // The favorite row follows isAvailable, and the hide row follows the analyzer's hidden
        // check on this single file.
        updateFavorite(file.isAvailable());
        updateHiddenState(FileSelectionAnalyzer.isHidden(file));

        // The copy-link row shows only when the file is a favorite, is dirty, or has a positive
        // last access time; both link icons are tinted to match.
        if (!file.isFavorite() && !file.isDirty() && file.getLastAccessTime() <= 0) {
            binding.actionCopyLink.setVisibility(View.GONE);
            binding.shareLinkIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_icon_bottom_sheet), PorterDuff.Mode.SRC_IN);
            binding.copyLinkIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_icon_bottom_sheet), PorterDuff.Mode.SRC_IN);

        } else {
            binding.actionCopyLink.setVisibility(View.VISIBLE);
            binding.shareLinkIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.claro_blue_chip), PorterDuff.Mode.SRC_IN);
            binding.copyLinkIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.claro_blue_chip), PorterDuff.Mode.SRC_IN);
        }
    }

    public boolean isInPreview() {
        return getActivity() instanceof CommonPreviewActivity;
    }

    public final boolean isInDetails() {
        return getActivity() instanceof DetailsActivity;
    }

    /**
     * The first matching host type wins, so the order of the checks decides the label; a host that
     * matches none gets "uncategorized".
     */
    public final String getEventLabel(FileActionsHost h) {
        String eventLabel;
        if (h instanceof ReminderPresenter) {
            eventLabel = "Archivos";
        } else if (h instanceof SearchPresenter){
            eventLabel = "Galería";
        } else if (h instanceof FileSearchPresenter){
            eventLabel = "Recientes";
        } else if (h instanceof SearchFilesPresenter){
           eventLabel = "Búsqueda";
        } else if (h instanceof FavoritesPresenterApi){
            eventLabel = "Destacados";
        } else if (h instanceof SearchFilePresenter){
            eventLabel = "Visor de archivos";
        } else if (h instanceof ShareSearchPresenter){
            eventLabel = "Compartidos";
        } else if (h instanceof SharedWithMeFragment){
            eventLabel = "Compartidos conmigo";
        } else {
            eventLabel = "uncategorized";
        }
        return eventLabel;
    }

    public final void configureForMultipleSelection() {

        // Hide file-only actions
        binding.actionRenameFile.setVisibility(View.GONE);
        binding.actionCancelSync.setVisibility(View.GONE);
        binding.actionSetAsWallpaper.setVisibility(View.GONE);
        binding.actionFileDetails.setVisibility(View.GONE);
        binding.actionSendToFolder.setVisibility(View.GONE);
        binding.actionCopyLink.setVisibility(View.GONE);
        binding.actionHiddenShowFiles.setVisibility(View.GONE);

        // A selection with a folder loses details, download and offline. If it also holds the
        // instant-upload folder, it loses move, rename, hide/show and remove as well.
        if (selection.hasAnyFolder()) {

            binding.actionFileDetails.setVisibility(View.GONE);
            binding.actionDownloadFile.setVisibility(View.GONE);
            binding.actionKeepFilesOffline.setVisibility(View.GONE);

            if (selection.getAnyMatchesExtension()) {

                binding.actionMove.setVisibility(View.GONE);
                binding.actionRenameFile.setVisibility(View.GONE);
                binding.actionHiddenShowFiles.setVisibility(View.GONE);
                binding.actionRemoveFile.setVisibility(View.GONE);
            }
        }

        // Add-to-album visibility changes only when the selection is neither all previewable nor
        // all audio; it is then shown only when every file has a known type.
        if (!selection.isAllPreviewable() && !selection.isAllAudio()) {

            if (selection.isAllKnownType()) {
                binding.actionAddToAlbum.setVisibility(View.VISIBLE);
            } else {
                binding.actionAddToAlbum.setVisibility(View.GONE);
            }
        }

        // Album hosts never offer add-to-album, whatever the checks above decided.
        if (host instanceof AlbumFilesPresenter) {
            binding.actionAddToAlbum.setVisibility(View.GONE);
        }

        // The labels reflect the whole selection, so each row reads as undoing a state only when
        // all files share it.
        updateFavoriteLabel(selection.isAllKeptOffline());
        updateFavorite(selection.isAllFavorite());
        updateHiddenState(selection.isAllHidden());
    }

    /**
     * The parameter means the files are kept offline; true shows the "unset" text on the offline
     * row.
     */
    public final void updateFavoriteLabel(boolean downloaded) {
        if(downloaded) {
            binding.offlineText.setText(R.string.unset_favorite);
        } else {
            binding.offlineText.setText(R.string.favorite);
        }
    }

    /**
     * Update the hide/show status of the selected file
     * @param hidden true if the selected file is hidden, false otherwise
     */
    public final void updateHiddenState(boolean hidden){
        if (hidden) {
            binding.hiddenIcon.setImageResource(R.drawable.ic_contextual_menu_show_file);
            binding.hiddenShowText.setText(R.string.show_file_action);
        } else {
            binding.hiddenIcon.setImageResource(R.drawable.ic_contextual_menu_hide_file);
            binding.hiddenShowText.setText(R.string.hide_file_action);
        }
    }

    /**
     * With &&, which binds tighter than ||, an image or video under a non-album host gives false,
     * and anything under an album host gives true.
     */
    public final boolean canHideFile(OCFile file) {
        return (!MimeUtils.isImage(file) && !MimeUtils.isVideo(file) || host instanceof AlbumFilesPresenter);
    }

    /**
     * The host is set directly on the new instance, so it must be created through this method or
     * given setHost before the view is built.
     */
    public static FileActionsBottomSheet newInstance(FileActionsBottomSheet.FileActionsHost handler) {
        FileActionsBottomSheet bottomSheetFragment = new FileActionsBottomSheet();
        bottomSheetFragment.setHost(handler);
        return bottomSheetFragment;
    }

    public final void setHost(FileActionsBottomSheet.FileActionsHost host) {
        this.host = host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom sheet theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {

        // Listeners are wired before bindActions, which may close the sheet right away when the
        // host is missing.
        binding = BottomsheetMenuOptionsBinding.inflate(inflater, container, false);

        bindListeners();
        bindActions();

        return binding.getRoot();
    }

    public final void bindListeners() {

        binding.actionRenameFile.setOnClickListener(this::onRenameClick);
        binding.actionDownloadFile.setOnClickListener(this::onDownloadClick);
        binding.actionMove.setOnClickListener(this::onMoveClick);
        binding.actionCopy.setOnClickListener(this::onCopyClick);
        binding.actionRemoveFile.setOnClickListener(this::onRemoveClick);
        binding.actionSendFile.setOnClickListener(this::onSendClick);
        binding.actionCopyLink.setOnClickListener(this::onCopyLinkClick);
        binding.actionFileDetails.setOnClickListener(this::onDetailsClick);
        binding.actionSetAsWallpaper.setOnClickListener(this::onWallpaperClick);
        binding.actionFavorite.setOnClickListener(this::onFavoriteClick);
        binding.actionKeepFilesOffline.setOnClickListener(this::onOfflineClick);
        binding.actionHiddenShowFiles.setOnClickListener(this::onHiddenClick);
        binding.actionSendToFolder.setOnClickListener(this::onSendToFolderClick);
        binding.actionAddToAlbum.setOnClickListener(this::onAddToAlbumClick);
        binding.actionRemoveFromAlbum.setOnClickListener(this::onRemoveFromAlbumClick);
    }

    public final void bindActions() {

        // Without a host there is nothing to act on, so the loading dialog and the sheet close
        // before any row is configured.
        if (host == null) {
            dismissLoading();
            return;
        }

        // This stays empty when the fragment is detached, so FileSelectionAnalyzer then gets an empty
        // instant-upload path.
        String ciuPath = "";
        if (getActivity() != null) {
            ciuPath = getActivity().getString(R.string.instant_upload_path);
        }

        // The selection is read once here to build the analyzer, while each action method later
        // calls getSelectedFiles again.
        List<OCFile> selectedFiles = host.getSelectedFiles();

        selection = new FileSelectionAnalyzer(selectedFiles, ciuPath);

        dismissIfNoSelection();

        // The sync and cancel-sync rows are hidden for every selection before any per-case logic
        // runs.
        binding.actionSyncFile.setVisibility(View.GONE);
        binding.actionCancelSync.setVisibility(View.GONE);

        // Host-based hiding runs first, and the single-file or multiple-selection setup then hides
        // more rows but never re-shows them, except add-to-album in configureForMultipleSelection.
        hideUnsupportedActions();
        hideRemoveAction();

        if (selectedFiles.size() == 1) {
            OCFile file = selectedFiles.get(0);
            binding.titleText.setText(file.getFileName());
            tintFileIcon(file);
            configureForFile(file);
        } else {
            // For several files the title is the count followed by the elements string, as in "3 "
            // plus that text, and the thumbnail is hidden.
            String title = selectedFiles.size() + " " + getString(R.string.elements);
            binding.titleText.setText(title);
            binding.thumbnail.setVisibility(View.GONE);
            configureForMultipleSelection();
        }

        if (!showSendToFolder)
            binding.actionSendToFolder.setVisibility(View.GONE);

        // Each action row gets its accessibility description from its string resource.
        FileUtils2.Companion utils2 = FileUtils2.Companion;
        utils2.setContentDescription(binding.thumbnail, getString(R.string.thumbnail));
        utils2.setContentDescription(binding.actionSendFile, getString(R.string.action_send_file));
        utils2.setContentDescription(binding.actionCopyLink, getString(R.string.action_copy_link));
        utils2.setContentDescription(binding.actionMove, getString(R.string.action_move));
        utils2.setContentDescription(binding.actionCopy, getString(R.string.action_copy));
        utils2.setContentDescription(binding.actionRenameFile, getString(R.string.action_rename_file));
        utils2.setContentDescription(binding.actionFavorite, getString(R.string.action_favorite));
        utils2.setContentDescription(binding.actionHiddenShowFiles, getString(R.string.action_hidden_show_files));
        utils2.setContentDescription(binding.actionSendToFolder, getString(R.string.action_send_to_folder));
        utils2.setContentDescription(binding.actionAddToAlbum, getString(R.string.action_add_to_album));
        utils2.setContentDescription(binding.actionRemoveFromAlbum, getString(R.string.action_remove_from_album));
        utils2.setContentDescription(binding.actionSetAsWallpaper, getString(R.string.action_set_as_wallpaper));
        utils2.setContentDescription(binding.actionKeepFilesOffline, getString(R.string.action_keep_files_offline));
        utils2.setContentDescription(binding.actionFileDetails, getString(R.string.action_file_details));
        utils2.setContentDescription(binding.actionDownloadFile, getString(R.string.action_download_file));
        utils2.setContentDescription(binding.actionRemoveFile, getString(R.string.action_remove_file));
        utils2.setContentDescription(binding.actionSyncFile, getString(R.string.action_sync_file));
        utils2.setContentDescription(binding.actionCancelSync, getString(R.string.action_cancel_sync));
    }

    /**
     * Wired as the cancel button of the album dialog: it refreshes the host list and closes the
     * dialog.
     */
    public final void onDeleteFileConfirmed(DialogInterface d, int w) {
        host.refreshList();
        d.dismiss();
    }

    public final void onAlbumDialogDismissed(DialogInterface d) {
        dialog = null;
    }

    /**
     * The host's current folder id is passed as the album from which the selected files are
     * removed.
     */
    public final void onRemoveAlbumConfirmed(DialogInterface d, int w) {
        host.removeFromAlbum(
                host.getCurrentFolderId(),
                host.getSelectedFiles()
        );
        d.dismiss();
    }

    public final void onDialogDismissed(DialogInterface d) {
        dialog = null;
    }

    /**
     * Deletes the selection read at the moment of confirmation, not at the moment the dialog was
     * built.
     */
    public final void onDeleteConfirmed(DialogInterface d, int v) {
        host.deleteFiles(host.getSelectedFiles());
        d.dismiss();
    }

    /**
     * Exactly one remove row stays visible: remove-from-album for album hosts and remove-file for
     * all other hosts.
     */
    public final void hideRemoveAction() {
        if (host instanceof AlbumFilesPresenter) {
            binding.actionRemoveFile.setVisibility(View.GONE);
        } else {
            binding.actionRemoveFromAlbum.setVisibility(View.GONE);
        }
    }

    /**
     * Each click handler forwards straight to its action method, so the action's rules are all in
     * that method.
     */
    public final void onFavoriteClick(View v) {
        toggleFavorite();
    }

    public final void onSendClick(View v) {
        send();
    }

    public final void onDetailsClick(View v) {
        showDetails();
    }

    public final void onMoveClick(View v) {
        moveFile();
    }

    public final void onCopyClick(View v) {
        copyToFolder();
    }

    public final void onRenameClick(View v) {
        rename();
    }

    public final void onDownloadClick(View v) {
        download();
    }

    public final void onCopyLinkClick(View v) {
        copyLink();
    }

    public final void onRemoveClick(View v) {
        deleteFile();
    }

    public final void onRemoveFromAlbumClick(View v) {
        removeFromAlbum();
    }

    public final void onWallpaperClick(View v) {
        setAsWallpaper();
    }

    public final void onAddToAlbumClick(View v) {
        addToAlbum();
    }

    public final void onSendToFolderClick(View v) {
        sendToFolder();
    }

    public final void onHiddenClick(View v) {
        toggleHidden();
    }

    public final void onOfflineClick(View v) {
        toggleOffline();
    }

    /**
     * Search and album hosts cannot move or rename, so those rows are hidden before any other
     * setup.
     */
    public final void hideUnsupportedActions() {
        if (host instanceof SearchPresenter || host instanceof AlbumFilesPresenter) {
            binding.actionMove.setVisibility(View.GONE);
            binding.actionRenameFile.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sheet closes itself whenever it resumes while isVisible reports true.
        if (isVisible()) {
           dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The parent of the binding root is the sheet container that BottomSheetBehavior controls;
        // setting it to expanded shows the whole menu at once.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View)binding.getRoot().getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public final void showWaitDialog() {
        // requireActivity throws when the fragment is detached, so every action that starts with
        // this needs an attached activity.
        loadingDialog.show(requireActivity(), getString(R.string.wait_a_moment), false);
    }

    public void onResultReceived(Intent intent) {

        // A RESULT_CODE extra of 0, the value of Activity.RESULT_CANCELED, only closes the sheet;
        // any other result is handled 100 ms later through handleFolderSelected on the current
        // thread's looper.
        if (intent.getExtras() != null &&
                intent.getExtras().get("RESULT_CODE") != null &&
                intent.getExtras().getInt("RESULT_CODE") == 0) {

            dismissLoading();

        } else {

            new Handler().postDelayed(() -> handleFolderSelected(intent), 100);

        }
    }

    /**
     * get results from Select folder to execute the move or copy action
     */
    public final void handleFolderSelected(Intent intent) {
        // The picker result must carry a folder and a non-empty file list, since the move branch
        // reads the folder's path and the first file's parent path.
        OCFile folder = intent.getParcelableExtra(SelectFolderActivity.FOLDER_EXTRA);
        ArrayList<OCFile> selected = intent.getParcelableArrayListExtra(SelectFolderActivity.FILES_EXTRA);
        // The presence of a COPY extra chooses copy; without it the action is a move.
        if (intent.getExtras() != null && intent.getExtras().get("COPY") != null) {
            host.copyFiles(selected, folder);
        } else {
            // Avoid moving folder if selected folder is the same of the source
            if (!folder.getRemotePath().equals(selected.get(0).getParentPath())) {
                host.moveFiles(selected, folder);
            }
        }

        dismissLoading();
    }

    public final void openMultiShare(String multiShareName) {

        // Local ids are collected in selection order, and CreateMultiShareActivity receives them
        // as a long array.
        long[] ids = new long[host.getSelectedFiles().size()];
        for (int i = 0; i < host.getSelectedFiles().size(); i++) {
            ids[i] = host.getSelectedFiles().get(i).getLocalId();
        }

        Intent intent = new Intent(getActivity(), CreateMultiShareActivity.class);
        intent.putExtra("OC_FILES_TO_MULTI_SHARE", ids);
        intent.putExtra("NAME_TO_MULTI_SHARE", multiShareName);
        startActivity(intent);

        dismissLoading();
    }

    public void showCreateMultiShareDialog() {

        // Cancel closes the sheet through dismissSheet; confirm passes only the entered title to
        // openMultiShare, and the files argument is not used.
        ShareNameDialog.create(host.getSelectedFiles(), new ShareNameDialog.Callback2() {

            @Override
            public void onCancel() {
                FileActionsBottomSheet.dismissSheet(FileActionsBottomSheet.this);
            }

            @Override
            public void onConfirm(String title, List files) {
                FileActionsBottomSheet.onMultiShareNamed(FileActionsBottomSheet.this, title);
            }
        }).show(getParentFragmentManager(), "CreateMultiShare");
    }

    /**
     * Host that carries out the actions chosen in the sheet
     */
    public interface FileActionsHost extends RenameFileDialog.RenameListener {

        /**
         * Called after hide, copy-link and the album dialog's cancel button so the host can reload
         * what it shows.
         */
        void refreshList();

        /**
         * Used as the album id when files are removed from an album.
         */
        long getCurrentFolderId();

        /**
         * Called again by most actions instead of being cached, so a host that changes its
         * selection affects the running action.
         */
        ArrayList<OCFile> getSelectedFiles();

        void deleteFiles(ArrayList<OCFile> files);

        /**
         * The boolean is the favorite value to apply to every file, computed in toggleFavorite as
         * the negation of isAllFavorite.
         */
        void onFilesSelected(ArrayList<OCFile> list, boolean pin);

        void moveFiles(ArrayList<OCFile> list, OCFile folder);

        void createLink(OCFile file);

        void downloadFiles(List<OCFile> list);

        /**
         * The boolean is the offline value to apply to every file, the negation of
         * isAllKeptOffline.
         */
        void setOffline(List<OCFile> list, boolean value);

        void setHidden(OCFile file);

        void setWallpaper(OCFile file);

        void openFileDetails(OCFile file);

        void sendFile(OCFile file);

        /**
         * Receives getCurrentFolderId as the album id together with the current selection.
         */
        void removeFromAlbum(long id, List<OCFile> files);

        void copyFiles(ArrayList<OCFile> list, OCFile folder);

        void logEvent(BundleParams bundle);
    }
}
