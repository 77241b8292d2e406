/*
 * Shows a bottom sheet of actions for the files the host has selected, choosing which options
 * appear for that selection and passing every tap back to the host. A BottomSheetFileActions
 * callback, given through newInstance, supplies the selection and does the real work. The sheet
 * itself only decides visibility, shows a wait dialog and dismisses. When the view is created,
 * bindFileState builds a FileSelectionAnalyzer over the selection, and the click handlers later
 * read it, so they need the view to have been created first. Move and copy go through
 * SelectFolderActivity, and the move result comes back to onActivityResult here.
 */
package com.brivivel.android.ui.bottomsheetmenuoption;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.details.DetailsActivity;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;
import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.brivivel.android.ui.share.ShareActivity;

import app.album2.AlbumsBottomSheetFragment;
import app.files.dialogs.LoadingDialog;
import app.files.dialogs.RenameFileDialog;
import app.media.BundleParams;
import app.preview.loader.FileThumbnails;
import app.search.ui.SearchResultsPresenter;
import app.util2.DialogFactory;
import app.util2.FileUtils;
import app.util2.ScreenNames;
import g.l.a.k.selection.FileSelectionAnalyzer;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet keeps no selection of its own: each handler calls getFilesSelected again, so it acts
 * on whatever the callback returns at the moment of the tap.
 */
public class BottomSheetMenuOption extends BottomSheetDialogFragment {

    /**
     * Set only by setCallback and not stored in the fragment arguments, so a sheet re-created by
     * the system without newInstance has it null, and bindFileState then closes the sheet at once.
     */
    public BottomSheetFileActions actions;

    /**
     * These views are filled in by the generated binding when ButterKnife.bind runs in
     * onCreateView, and its unbind sets them back to null.
     */
    @BindView(R.id.thumbnail)
    public ImageView thumbnail;

    @BindView(R.id.textView)
    public TextView fileName;

    @BindView(R.id.action_download_file)
    public View actionDownloadFile;

    @BindView(R.id.action_sync_file)
    public View actionSyncFile;

    @BindView(R.id.action_cancel_sync)
    public View actionCancelSync;

    @BindView(R.id.action_rename_file)
    public View actionRenameFile;

    @BindView(R.id.action_move)
    public View actionMoveFile;

    @BindView(R.id.action_copy)
    public View actionCopyFile;

    @BindView(R.id.action_remove_file)
    public View actionRemoveFile;

    @BindView(R.id.action_send_file)
    public View actionSendFile;

    @BindView(R.id.action_keep_files_offline)
    public View actionOfflineFile;

    @BindView(R.id.action_set_as_wallpaper)
    public View actionSetAsWallpaperFile;

    @BindView(R.id.clFileDetails)
    public View actionDetailFile;

    @BindView(R.id.action_send_to_folder)
    public View actionSendToFolder;

    @BindView(R.id.favorite_icon)
    public ImageView favoriteImg;

    @BindView(R.id.offline_icon)
    public ImageView offlineImg;

    @BindView(R.id.favorite_text)
    public TextView favoriteText;

    @BindView(R.id.offline_text)
    public TextView offlineText;

    @BindView(R.id.remove_title)
    public TextView titleRemove;

    /**
     * Inflated layout, kept so onStart can reach its parent, the bottom sheet container, to expand
     * it.
     */
    public View rootView;
    /**
     * Read only once, at the end of bindFileState, so it must be set through
     * setSendToFolderEnabled before the view is created; false hides the option.
     */
    public boolean sendToFolderEnabled;

    /**
     * Acción de ver detalle del archivo.
     */
    @OnClick(R.id.clFileDetails)
    public void actionDetailFileClick(){
        // The analytics event is logged for any selection size, but details open only when exactly
        // one file is selected; the sheet and wait dialog close either way.
        showWaitDialog();
        dismissIfFileGone();
        actions.logAnalyticsEvent( new BundleParams( "Archivos", ScreenNames.getTitleForOption( actions ),
                "Detalles" ));
        if( actions.getFilesSelected().size() == 1 ) actions.showDetailsActivity( actions.getFilesSelected().get( 0 ) );
        dismissSheet();
    }
    /**
     * Acción de download file.
     */
    @OnClick(R.id.action_download_file)
    public void actionDownload(){
        showWaitDialog();
        dismissIfFileGone();
        // The whole selection goes to the callback, which may be several files.
        actions.downloadToLocal( actions.getFilesSelected() );
        dismissSheet();
    }

    /**
     * Acción de rename file.
     */
    @OnClick(R.id.action_rename_file)
    public void actionRename(){
        showWaitDialog();
        dismissIfFileGone();
        // Rename needs exactly one file; with more, nothing opens but the sheet still closes. The
        // callback also serves as the rename listener, because BottomSheetFileActions extends
        // RenameFileDialog.RenameListener.
        if( actions.getFilesSelected().size() == 1 )
            RenameFileDialog.
                    newInstance( actions.getFilesSelected().get( 0 ), actions ).
                    show( getParentFragmentManager(), "RENAME_FILE_FRAGMENT" );
        dismissSheet();
    }

    /**
     * Acción de move file.
     */
    @OnClick(R.id.action_move)
    public void actionMoveFileClick(){
        // The picker is started from the fragment itself with request code 1002 and the sheet
        // stays open, so onActivityResult here receives the chosen folder and closes the sheet
        // afterwards.
        dismissIfFileGone();
        Intent action = new Intent(getActivity(), SelectFolderActivity.class);
        action.putParcelableArrayListExtra(SelectFolderActivity.FILES_EXTRA, actions.getFilesSelected());
        action.putExtra(SelectFolderActivity.ACTION_EXTRA, getResources().getText(R.string.move_to));
        startActivityForResult( action, 1002);
    }

    @OnClick(R.id.action_copy)
    public void actionCopy(){
        showWaitDialog();
        dismissIfFileGone();
        Intent action = new Intent(getActivity(), SelectFolderActivity.class);
        action.putParcelableArrayListExtra(SelectFolderActivity.FILES_EXTRA, actions.getFilesSelected());
        action.putExtra(SelectFolderActivity.ACTION_EXTRA, getResources().getText(R.string.copy_to));
        // Started from the host activity with code 1001, so the result goes to the activity rather
        // than to this fragment's onActivityResult; if the fragment is detached nothing is
        // launched.
        if( getActivity() != null ) getActivity().startActivityForResult(action, 1001);
        dismissSheet();
    }

    /**
     * Acción de remove file.
     */
    @OnClick(R.id.action_remove_file)
    public void actionRemoveFileClick(){
        showWaitDialog();
        dismissIfFileGone();
        // The flag is true when the callback is a SearchResultsPresenter, which switches the
        // confirmation to the gallery wording. The sheet closes right away while the dialog stays
        // up on its own.
        showRemoveConfirmation( (actions instanceof SearchResultsPresenter));
        dismissSheet();
    }

    /**
     * Built in bindFileState from the selection and read by every handler that calls
     * dismissIfFileGone, so it is null until the view has been created.
     */
    public FileSelectionAnalyzer fileState;

    /**
     * Acción de favorite file.
     */
    @OnClick(R.id.action_favorite)
    public void actionFavorite(){
        showWaitDialog();
        dismissIfFileGone();
            // Toggle for the whole selection: if every file is already favourite they are all
            // unset, otherwise all are set. With two of three favourite, isAllFavorite is false
            // and setFavorite receives true.
            actions.setFavorite( actions.getFilesSelected(), !fileState.isAllFavorite() );
        dismissSheet();
    }

    /**
     * Acción de set offline file.
     */
    @OnClick(R.id.action_keep_files_offline)
    public void actionOffline(){
        showWaitDialog();
        dismissIfFileGone();
            // Same rule as favourites: the callback receives the negation of isAllKeptOffline, so a
            // mixed selection is made offline as a whole.
            actions.setOffline( actions.getFilesSelected(), !fileState.isAllKeptOffline() );
        dismissSheet();
    }

    /**
     * Acción de sendToFolder file.
     */
    @OnClick(R.id.action_send_to_folder)
    public void actionSendToFolder(){
        showWaitDialog();
        // Uses the first selected file; the option stays visible only for a single-file selection
        // with sendToFolderEnabled set.
        OCFile ocFile = actions.getFilesSelected().get(0);
        actions.sendFile(ocFile);
        dismissSheet();
    }

    /**
     * Opens the albums sheet for the selected files.
     */
    public void actionAddToAlbum() {
        AlbumsBottomSheetFragment fragment = new AlbumsBottomSheetFragment();
        Bundle params = new Bundle();
        params.putParcelableArrayList("TARGET_FILE", actions.getFilesSelected());
        params.putString("EVENT", ScreenNames.getTitleForOption(actions));
        fragment.setArguments(params);
        fragment.show(getParentFragmentManager(), AlbumsBottomSheetFragment.class.getName());
        dismissSheet();
    }

    /**
     * Acción para definir wallpaper por seleccion.
     */
    @OnClick(R.id.action_set_as_wallpaper)
    public void actionSetAsWallpaper(){
        showWaitDialog();
        dismissIfFileGone();
        // With more than one file nothing is applied, but the sheet still closes.
        if( actions.getFilesSelected().size() == 1 ){
            // set as wallpaper only one file
            OCFile ocFile = actions.getFilesSelected().get( 0 );
            actions.setAsWallPaper( ocFile );
        }
        dismissSheet();
    }

    /**
     * Acción de compartir archivo.
     */
    @OnClick(R.id.action_send_file)
    public void actionSendFileClick(){
        showWaitDialog();
        dismissIfFileGone();
        // The file goes to ShareActivity as the extra "oc_file_to_share"; selections of several
        // files open no share screen.
        if( actions.getFilesSelected().size() == 1 ){
            OCFile ocFile = actions.getFilesSelected().get( 0 );
            Intent action = new Intent( getActivity(), ShareActivity.class );
            action.putExtra( "oc_file_to_share", ocFile);
            startActivity( action );
        }
        dismissSheet();
    }

    /**
     * Se crea una nueva instancia de {@link BottomSheetMenuOption} {@link BottomSheetDialogFragment}.
     * @param fileActions {@link BottomSheetFileActions}
     * */
    public static BottomSheetMenuOption newInstance( BottomSheetFileActions fileActions ){
        BottomSheetMenuOption bottom = new BottomSheetMenuOption();
        bottom.setCallback( fileActions );
        return bottom;
    }

    public final void setCallback( BottomSheetFileActions fileActions ){
        this.actions = fileActions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before bindFileState, which sets visibility on the bound views; if
        // actions is null the sheet dismisses itself there, yet the view is still returned.
        rootView = inflater.inflate(R.layout.bottomsheet_menu_options_layout, container, false);
        ButterKnife.bind(this, rootView);
        bindFileState();
        return rootView;
    }

    public final void bindFileState() {
        if( this.actions == null ) {
            dismissSheet();
            return;
        }
        // Without an activity the analyzer is given an empty path; otherwise it gets the instant
        // upload path string resource.
        String path =
                (getActivity() == null) ?
                        "" :
                        getActivity().getString( R.string.instant_upload_path );
        final List<OCFile> files = this.actions.getFilesSelected();
        this.fileState = new FileSelectionAnalyzer( files, path);

        // Must run after fileState is assigned, because it reads it. Sync, cancel-sync and copy
        // are hidden for every selection before the per-case rules run, so the later branches can
        // only hide more.
        dismissIfFileGone();
        actionSyncFile.setVisibility(View.GONE);
        actionCancelSync.setVisibility(View.GONE);
        actionCopyFile.setVisibility(View.GONE);
        // The layout also holds rows of FileActionsBottomSheet that this sheet has no handler for.
        for (int row : new int[]{R.id.action_copy_link, R.id.action_hidden_show_files, R.id.action_remove_from_album})
            rootView.findViewById(row).setVisibility(View.GONE);
        rootView.findViewById(R.id.action_add_to_album).setOnClickListener(v -> actionAddToAlbum());
        hideMoveAndRenameForSource();

        // Exactly one file shows its name and thumbnail. Any other count, zero included, shows the
        // count, a space and the elements string (three files give "3 " followed by that text),
        // and hides the thumbnail.
        if( files.size() == 1 ){
            OCFile file = files.get(0);
            fileName.setText( file.getFileName() );
            loadThumbnail( file );
            updateActionsForFile( file );
        } else {
            String elements = files.size() + " " + this.getString(R.string.elements);
            fileName.setText(elements);
            thumbnail.setVisibility( View.GONE );
            hideActionsForMultipleFiles();
        }
        if ( !sendToFolderEnabled ) actionSendToFolder.setVisibility( View.GONE );
    }

    public final void showWaitDialog() {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        loadingDialog.showDialog( requireActivity(),
                getString( R.string.wait_a_moment ),
                false );
    }

    /**
     * Single-file actions are hidden unconditionally, and the folder rules apply on top. Move and
     * copy disappear only when a folder is included and getAnyMatchesExtension is true. The
     * indicators show the state of the whole selection: lit only if every file is offline, or
     * every file favourite.
     */
    public final void hideActionsForMultipleFiles() {
        actionRenameFile.setVisibility(View.GONE);
        actionCopyFile.setVisibility(View.GONE);
        actionSendFile.setVisibility(View.GONE);
        actionCancelSync.setVisibility(View.GONE);
        actionSetAsWallpaperFile.setVisibility(View.GONE);
        actionDetailFile.setVisibility( View.GONE );
        actionSendToFolder.setVisibility( View.GONE );

        if (fileState.hasAnyFolder()) {
            actionDetailFile.setVisibility( View.GONE );
            actionDownloadFile.setVisibility(View.GONE);
            actionOfflineFile.setVisibility(View.GONE);
            if ( fileState.getAnyMatchesExtension() ) {
                actionMoveFile.setVisibility(View.GONE);
                actionCopyFile.setVisibility(View.GONE);
            }
        }
        setOfflineIndicator(fileState.isAllKeptOffline());
        setFavoriteIndicator(fileState.isAllFavorite());
    }

    public boolean isInCommonPreview() {
        return (getActivity() instanceof CommonPreviewActivity);
    }

    public final boolean isInDetailsActivity() {
        return (getActivity() instanceof DetailsActivity);
    }

    /**
     * Obtained once per sheet from LoadingDialog.getInstance; showWaitDialog shows it and
     * dismissSheet closes it.
     */
    public LoadingDialog loadingDialog = LoadingDialog.getInstance( false );

    public final void showRemoveConfirmation( boolean fromGallery ) {
        FragmentActivity activity = getActivity();
        ArrayList<OCFile> files = actions.getFilesSelected();
        // The title is empty. The message is the gallery wording when fromGallery is set (singular
        // for one file, plural otherwise); in every other case it comes from buildRemoveMessage.
        // The positive button runs onRemoveConfirmed, and cancel has no listener.
        dialog = DialogFactory.createCommonDialog(activity, "", fromGallery ?
                files.size() == 1 ?
                        getResources().
                                getString( R.string.delete_item_from_gallery ) :
                        getResources().
                                getString( R.string.delete_items_gallery ) :
                buildRemoveMessage( files ),
                getResources().getString(R.string.gallery_dialog_delete),
                (dialog, which) -> onRemoveConfirmed(dialog, which), getResources().getString(R.string.common_cancel), null);

        // Dismissal clears the field, so getRemoveDialog returns null once the dialog has closed.
        if ( dialog != null ){
            dialog.setOnDismissListener( (dialog1) -> onDialogDismissed( dialog1 ) );
            dialog.show();
        }
    }

    /**
     * The remove confirmation currently shown, or null before one is created and after it is
     * dismissed.
     */
    public AlertDialog dialog;

    public AlertDialog getRemoveDialog() {
        return dialog;
    }

    private void onDialogDismissed( DialogInterface dialog ) {
       this.dialog = null;
    }

    public final String buildRemoveMessage(ArrayList<OCFile> files) {
        String message;
        boolean isFolder = false;
        // Stops at the first folder, so isFolder ends true if any entry is a folder: for a file, a
        // folder and a file it becomes true on the second pass.
        for ( OCFile file : files ) {
            isFolder = file.isFolder();
            if (isFolder) break;
        }

        // One entry formats the folder or file template with its name; several entries use a plain
        // plural message, the folders variant when any folder is present.
        if (files.size() == 1) {
            message = String.format(
                    files.get(0).isFolder() ? getResources().getString(R.string.confirmation_remove_folder_alert) :
                            getResources().getString(R.string.confirmation_remove_file_alert),
                    files.get(0).getFileName());
        } else {
            if (isFolder) {
                message = getResources().getString(R.string.confirmation_remove_folders_alert);
            } else {
                message = getResources().getString(R.string.confirmation_remove_files_alert);
            }
        }
        return message;
    }

    /**
     * Elimina los archivos seleccionados cuando el usuario confirma en el dialog.
     * @param dialog {@link DialogInterface}
     * @param which {@link Integer}
     * */
    private void onRemoveConfirmed(DialogInterface dialog, int which ) {
        // Reads the selection again at confirmation time rather than reusing the list the message
        // was built from.
        actions.removeFiles( this.actions.getFilesSelected() );
        dialog.dismiss();
    }

    public final void dismissSheet() {
        // Closes the wait dialog before the sheet, so handlers that end here leave no loading
        // dialog showing.
        loadingDialog.dismissDialog();
        dismiss();
    }

    public final void dismissIfFileGone() {
        // dismiss() does not return from the caller, so the handler goes on with its action even
        // after the sheet has been asked to close.
        if ( fileState.getHasInvalidFile() ) dismiss();
    }

    public final void updateActionsForFile( OCFile file ) {
        // A folder hides every file-only action, and a folder whose name ends the instant upload
        // path string can be neither moved nor renamed. This relies on the fragment being
        // attached, as it is when called from onCreateView.
        if ( file.isFolder() ) {
            actionCopyFile.setVisibility(View.GONE);
            actionCancelSync.setVisibility(View.GONE);
            actionDownloadFile.setVisibility(View.GONE);
            actionOfflineFile.setVisibility(View.GONE);
            actionSetAsWallpaperFile.setVisibility(View.GONE);
            actionSendToFolder.setVisibility( View.GONE );
            if (isInCommonPreview()) { actionMoveFile.setVisibility(View.GONE); }
            if ( getActivity().getString( R.string.instant_upload_path ).
                    endsWith( file.getFileName() ) ) {
                actionMoveFile.setVisibility(View.GONE);
                actionRenameFile.setVisibility(View.GONE);
            }
        }
        // These checks apply to files and folders alike: no details entry inside DetailsActivity,
        // no wallpaper for unsupported types, and no move or copy inside CommonPreviewActivity.
        if (isInDetailsActivity()) { actionDetailFile.setVisibility(View.GONE); }
        if ( isWallpaperUnsupported( file ) ) actionSetAsWallpaperFile.setVisibility(View.GONE);
        if (isInCommonPreview()) {
            actionMoveFile.setVisibility(View.GONE);
            actionCopyFile.setVisibility( View.GONE );
        }
        // The indicators here come from this single file's own flags, not from the analyzer.
        boolean setOffline = (file.isDownloaded(getContext()) || file.isFavorite());
        setOfflineIndicator(setOffline);
        setFavoriteIndicator(file.isKeptOffline());
    }

    public boolean isWallpaperUnsupported(OCFile file) {
        return !FileUtils.isWallpaperSupported( file );
    }

    public final void hideMoveAndRenameForSource() {
        // Search results never offer move or rename; this runs before the per-selection rules,
        // which can only hide more.
        if ( (actions instanceof SearchResultsPresenter) ) {
            actionMoveFile.setVisibility(View.GONE);
            actionRenameFile.setVisibility(View.GONE);
        }
    }

    /**
     * Only the icon tint and the label string change; when disabled the tint is a neutral grey.
     * The action's visibility is left as it is.
     */
    public final void setOfflineIndicator(boolean enabled) {
        if (enabled) {
            offlineImg.setColorFilter(Color.argb(255, 154, 189, 78));
            offlineText.setText(R.string.unset_favorite);
        } else {
            offlineImg.setColorFilter(Color.argb(255, 117, 117, 117));
            offlineText.setText(R.string.favorite);
        }
    }

    public final void setFavoriteIndicator(boolean enabled) {
        if (enabled) {
            favoriteImg.setImageResource( R.drawable.ic_star_yellow);
            favoriteText.setText(R.string.unset_favorite_real);
        } else {
            favoriteImg.setImageResource(R.drawable.ic_star);
            favoriteText.setText(R.string.favorite_real);
        }
    }

    public final void loadThumbnail(OCFile file) {
        // Folders get a black folder icon; files go through FileThumbnails.loadFileThumbnail.
        if ( file.isFolder() ) FileThumbnails.showFolderIcon( thumbnail, Color.BLACK );
        else FileThumbnails.loadFileThumbnail(file, thumbnail);
    }

    public void setSendToFolderEnabled(boolean sendToFolderEnabled) {
        this.sendToFolderEnabled = sendToFolderEnabled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1002: folder picked for a move
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK ) {
            handleFolderResultDelayed(data);
        } else {
            // A cancelled move, or any other request code, only closes the sheet and the loading
            // dialog.
            dismissSheet();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void handleFolderResultDelayed(Intent data) {
        Handler delayer = new Handler();
        // Runs onFolderPicked 100 ms later on a Handler tied to the calling thread's looper, here
        // the main thread.
        delayer.postDelayed(() -> onFolderPicked(data), 100);
    }

    private void onFolderPicked(Intent data ) {
        OCFile targetFolder = data.getParcelableExtra(SelectFolderActivity.FOLDER_EXTRA);
        ArrayList<OCFile> selections = data.getParcelableArrayListExtra(SelectFolderActivity.FILES_EXTRA);
        // A "COPY" extra in the result means copy. Otherwise it is a move, skipped when the
        // target's remote path equals the first selection's parent path: moving a file from /Docs/
        // back into /Docs/ does nothing. Only the first file's parent is compared.
        if (data.getExtras() != null && data.getExtras().get("COPY") != null) {
            actions.copyFiles( selections, targetFolder );
        } else {
            if( !targetFolder.getRemotePath().
                    equals( selections.get( 0 ).
                            getParentPath() ) ) { actions.moveFiles( selections, targetFolder ); }
        }
        dismissSheet();
    }

    @Override
    public void onStart(){
        super.onStart();
        // Opens the sheet fully instead of at peek height. rootView's parent is the sheet
        // container, so onCreateView must already have returned a view.
        BottomSheetBehavior.from( (View) rootView.getParent() ).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Implemented by the host screen. The sheet calls these methods and never changes files
     * itself, and each handler calls getFilesSelected anew.
     */
    public interface BottomSheetFileActions extends RenameFileDialog.RenameListener {

        void setFavorite( ArrayList<OCFile> files, boolean newState );

        /**
         * actionOffline passes the negation of isAllKeptOffline here, which is the state to apply.
         */
        void setOffline( List<OCFile> files, boolean wasOffline );

        void logAnalyticsEvent(BundleParams bundle);

        void removeFiles( ArrayList<OCFile> files );

        void moveFiles( ArrayList<OCFile> list, OCFile ocFile );

        void downloadToLocal( List<OCFile> files );

        void setAsWallPaper( OCFile ocFile );

        void showDetailsActivity(OCFile ocFile);

        void copyFiles( ArrayList<OCFile> selections, OCFile targetFolder );

        void sendFile( OCFile files );

        ArrayList<OCFile> getFilesSelected();
    }

}
