/*
 * Hosts a horizontally paged full-screen preview of files. Each page comes from a
 * PreviewPagerAdapter that the view model fills with a PagedList through showFiles. The view model
 * is attached during injection, seeded in onCreate with the intent's file and search object, and
 * told of every page change. That keeps the current file, star icon, open-with button, title and
 * menu in step. The bottom buttons act on the view model's selected files, touch handling blocks
 * paging on vertical or forbidden swipes, and taps toggle between immersive and normal system UI.
 */
package com.brivivel.android.ui.preview.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.paging.PagedList;
import androidx.viewpager2.widget.ViewPager2;

import app.di.component.ActivityInjector;
import app.media.BundleParams;
import app.presenter.preview.MediaPreviewContract;
import app.presenter.preview.PreviewPageTransformer;
import app.presenter.preview.PreviewPagerAdapter;
import app.presenter.preview.PreviewView;
import app.presenter.preview.SwipeDirection;
import app.util2.ActionBarHelper;
import app.util2.AvatarUtils;
import app.util2.DialogFactory;
import app.util2.FileSelectionRules;
import app.util2.FileUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.bottomsheetmenuoption.BottomSheetMenuOption;
import com.brivivel.android.ui.external.ReceiveExternalFileActivity;
import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.Objects;

/**
 * Serves as the PreviewView for MediaPreviewContract; the view model calls back into the show and
 * set methods below.
 */
public class CommonPreviewActivity extends BaseActivity<MediaPreviewContract> implements PreviewView {

    @BindView(R.id.viewPager) public ViewPager2 viewPager;
    @BindView(R.id.navigationView) public View navigationView;
    @BindView(R.id.common_share) public ImageView ivShare;
    @BindView(R.id.common_fav) public ImageView ivFav;
    @BindView(R.id.common_trash) public ImageView ivTrash;
    @BindView(R.id.common_open) public ImageView ivOpenWith;

    /**
     * Window decor view whose system UI flags both drive and report the full-screen state; it is
     * null until onCreate assigns it, so fullScreen and isControlsVisible must not run earlier.
     */
    public View decorView;
    /**
     * Coordinates of the last ACTION_DOWN, kept so later MOVE and UP events can be classified
     * against the gesture's starting point.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Cleared while a vertical or forbidden swipe is in progress and set again by the next event
     * that is not one; read by the page-scroll callback.
     */
    public boolean pagingEnabled = true;
    public PreviewPagerAdapter pagerAdapter;
    public BottomSheetMenuOption bottomSheetMenu;
    /**
     * Kept so onSaveInstanceState can tell whether the confirmation is open.
     */
    public AlertDialog deleteDialog;

    @Override
    public void performDependencyInjection(ActivityInjector activityInjector) {
        activityInjector.injectCommonPreviewActivity(this);
        // Attaching hands this activity to the view model as its PreviewView, after the injector
        // has populated this activity.
        getViewModel().onAttach(this);
    }

    @Override
    public int getLayoutId(){
        return R.layout.preview_gallery_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be absent; getParcelableExtra then yields null and the value is passed
        // on as it is.
        OCFile file = getIntent().getParcelableExtra("String OCFILE_SELECTED");
        SearchObject searchObject = getIntent().getParcelableExtra("SEARCH_EVENT");

        ActionBarHelper.configureActionBar(getSupportActionBar());
        // The pager and adapter exist before the view model is seeded or asked to load, so lists
        // delivered through showFiles have an adapter to go to.
        setupViewPager();
        // Only a fresh launch seeds the view model with the intent's file; after recreation it is
        // not re-applied, so it cannot overwrite whatever current file the view model holds.
        if (savedInstanceState == null) {
            getViewModel().setOCFile(file);
        }
        getViewModel().loadSearch(searchObject);
        // decorView must be set before fullScreen, which reads its flags through
        // isControlsVisible.
        decorView = getWindow().getDecorView();
        fullScreen();
        // Restores an open confirmation by rebuilding it for the current selection; the flag is
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("DELETE_DIALOG_SHOWING")) {
                clickTrash();
            }
        }
    }

    public void setupViewPager() {
        // The adapter builds pages from the view model and is attached last, so the page-change
        // callback is already registered when the first page is selected.
        pagerAdapter = new PreviewPagerAdapter(this, getViewModel());
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setPageTransformer(new PreviewPageTransformer());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!isPagingEnabled()) {
                    return;
                }
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The position is recorded even when the file there is null; only a non-null file
                // updates the view model's current file and the title, star and open-with button.
                getViewModel().setCurrentPosition(position);
                OCFile file = getViewModel().getFileAt(position);
                if (file != null) {
                    getViewModel().setOCFile(file);
                    showCurrentFile(file);
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void setControlsVisible(boolean isVisible) {
        // Only the star icon changes here: filled for true, outline for false; showCurrentFile
        // passes the current file's kept-offline flag.
        if (isVisible)
            ivFav.setImageResource(R.drawable.ic_starwhite_on);
        else
            ivFav.setImageResource(R.drawable.ic_outline_star);
    }

    @Override
    public void showEmpty() {
        // An empty result closes the preview instead of showing an empty pager.
        finish();
    }

    public void setOpenWithVisible(boolean isVisible) {
        if (isVisible)
            ivOpenWith.setVisibility(View.VISIBLE);
        else
            ivOpenWith.setVisibility(View.GONE);
        ((View) ivOpenWith.getParent()).setVisibility(ivOpenWith.getVisibility());
    }

    @OnClick(R.id.common_fav)
    public void clickFavorite() {
        if (FileSelectionRules.allFilesNonNull(getViewModel().getFilesSelected()) && getViewModel().getFilesSelected() != null) {
            showLoading();
            // The new state is the inverse of the current file's kept-offline flag, applied to the
            // whole selection: if the current file is kept offline, every selected file gets
            // false. The loading indicator is shown first.
            getViewModel().setFavorite(getViewModel().getFilesSelected(), !(getViewModel().getCurrentFile().isKeptOffline()));
        }
    }

    @OnClick(R.id.common_open)
    public void clickOpen() {
        if (FileSelectionRules.allFilesNonNull(getViewModel().getFilesSelected()) && getViewModel().getFilesSelected() != null) {
            // With several files selected, only the first is opened.
            OCFile file = getViewModel().getFilesSelected().get(0);
            getViewModel().openFileWith(file);
        }
    }

    @OnClick(R.id.common_share)
    public void clickShare() {
        // handleClick on the share icon runs before the checks, so it happens even when nothing
        // ends up shared.
        AvatarUtils.handleClick(ivShare);
        if (FileSelectionRules.allFilesNonNull(getViewModel().getFilesSelected()) && getViewModel().getFilesSelected() != null) {
            // Sharing and the logged event happen only for exactly one selected file; zero or
            // several do nothing.
            if (getViewModel().getFilesSelected().size() == 1) {
                OCFile file = getViewModel().getFilesSelected().get(0);
                getViewModel().sendFile(file);
                getViewModel().logFirebaseEvent(new BundleParams("Top Menú", "App-Galería", "Compartidos"));
            }
        }
    }

    @OnClick(R.id.common_trash)
    public void clickTrash() {
        // Besides the button tap, this also runs from onCreate when restoring state.
        if (FileSelectionRules.allFilesNonNull(getViewModel().getFilesSelected())) {
            // The dialog has an empty title, a message built from the current selection, a delete
            // button that calls onDeleteConfirmed and a cancel button with no listener.
            deleteDialog = DialogFactory.createCommonDialog(
                    this,
                    "",
                    FileSelectionRules.buildRemoveConfirmation(getViewModel().getFilesSelected(), this),
                    getResources().getString(R.string.gallery_dialog_delete),
                    this::onDeleteConfirmed,
                    getResources().getString(R.string.common_cancel),
                    null);
            // A null dialog from the factory is ignored, leaving deleteDialog null so no state is
            // saved for it.
            if (deleteDialog != null) deleteDialog.show();
        }
    }

    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
        // The selection is read again at confirm time, not when the dialog was built, so removal
        // follows whatever is selected when the user confirms.
        getViewModel().removeFiles(getViewModel().getFilesSelected());
        dialogInterface.dismiss();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event still reaches the normal dispatch; this only decides whether paging is
        // allowed for it.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (viewPager.isFakeDragging()) viewPager.endFakeDrag();
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (viewPager.isFakeDragging()) viewPager.endFakeDrag();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Direction is judged from the ACTION_DOWN point to the current point, so it
                // reflects the whole gesture so far rather than the last step.
                SwipeDirection swipeDirection = getViewModel().getSwipeDirection(touchDownX, touchDownY, moveX, moveY);
                String.valueOf(swipeDirection);

                // vertical or forbidden swipes block paging through a fake drag
                if (swipeDirection.equals(SwipeDirection.FORBIDDEN) ||
                        swipeDirection.equals(SwipeDirection.UP) ||
                        swipeDirection.equals(SwipeDirection.DOWN)) {
                    pagingEnabled = false;
                    // The fake drag stays on across later moves and ends when the finger lifts.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (viewPager.isFakeDragging()) viewPager.endFakeDrag();
                    } else if (!viewPager.isFakeDragging()) {
                        viewPager.beginFakeDrag();
                    }
                    // Returning here skips the reset below, so pagingEnabled stays false after
                    // this event.
                    return super.dispatchTouchEvent(ev);
                } else {
                    if (viewPager.isFakeDragging()) viewPager.endFakeDrag();
                }
                break;
        }
        // Reached for ACTION_DOWN, other actions, and moves or ups in an allowed direction, all of
        // which re-enable paging.
        pagingEnabled = true;
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("InlinedApi")
    public final void hideSystemUi(View view) {
        // The layout flags lay content out as if the bars were absent, so it does not shift when
        // they hide; IMMERSIVE keeps them hidden until the user swipes in from an edge.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                       View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }


    @SuppressLint("InlinedApi")
    public final void showSystemUi(View view) {
        // Drops the hide flags and keeps only stable layout, so the bars return without content
        // resizing.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override public void fullScreen() {
        // Works as a toggle: with the navigation bar showing, it hides the bars and the bottom
        // buttons; otherwise it brings both back.
        if (isControlsVisible()) {
            hideSystemUi(decorView);
            navigationView.setVisibility(View.GONE);
        } else {
            showSystemUi(decorView);
            navigationView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isControlsVisible() {
        // True while the hide-navigation flag is clear on decorView; no other flag is consulted.
        return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }

    private boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public void setPageIndex(int position) {
        // -1 is ignored; any other position is jumped to at once, without smooth scrolling.
        if (position != -1) viewPager.setCurrentItem(position, false);
    }

    @Override
    public void showCurrentFile(OCFile currentFile) {
        updateOpenWithVisibility(currentFile);
        setControlsVisible(currentFile.isKeptOffline());
        // Also sets the title and rebuilds the options menu for this file.
        showRenamedFile(currentFile);
    }

    @Override
    public void showFiles(PagedList<OCFile> files) {
        this.pagerAdapter.submitList(files);
    }

    @Override
    public void playUri(Uri uri) {
        // The folder name is wrapped in slashes to form a path such as "/name/" for a new OCFile,
        // which is handed to the receiving activity along with the URI.
        String folderPhotoEditor = "/" + getResources().getString(R.string.receive_external_file_photo_editor_folder_name) + "/";
        Intent intent = new Intent(this, ReceiveExternalFileActivity.class);
        intent.putExtra("oc_file_from_home", new OCFile(folderPhotoEditor));
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    @SuppressLint("MissingSuperCall") public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1001 is passed on, as the returned intent's
        // data URI.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            getViewModel().onUriReceived(data.getData());
        }
    }

    /**
     * Media types are checked before isValidFile, so for an image, audio or video file only
     * isFileAllowed matters: hidden when allowed, shown when not. Other files hide the button when
     * valid or a PDF and show it otherwise; a PDF that fails isValidFile still hides it.
     */
    public final void updateOpenWithVisibility(OCFile file) {
        if (FileUtils.isImage(file)) {
            if (FileSelectionRules.isFileAllowed(file)) {
                setOpenWithVisible(false);
            } else {
                setOpenWithVisible(true);
            }
        } else if (FileUtils.isAudio(file)) {
            if (FileSelectionRules.isFileAllowed(file)) {
                setOpenWithVisible(false);
            } else {
                setOpenWithVisible(true);
            }
        } else if (FileUtils.isVideo(file)) {
            if (FileSelectionRules.isFileAllowed(file)) {
                setOpenWithVisible(false);
            } else {
                setOpenWithVisible(true);
            }
        } else if (FileSelectionRules.isValidFile(file)) {
            setOpenWithVisible(false);
        } else if (FileUtils.isPdf(file)) {
            setOpenWithVisible(false);
        } else {
            setOpenWithVisible(true);
        }
    }


    @Override
    public void showRenamedFile(OCFile file) {
        // requireNonNull throws if the activity has no action bar. Invalidating the menu makes
        // onCreateOptionsMenu run again, so the edit items match this file.
        Objects.requireNonNull(getSupportActionBar()).setTitle(file.getFileName());
        invalidateOptionsMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the current file from the view model on each resume so the title and menu
        // reflect it.
        showRenamedFile(getViewModel().getCurrentFile());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.preview_menu_with_edit, menu);
        // Pictures show the plain edit item (the photo editor). Office documents show the rich edit
        // item only when the document editor is enabled and the device runs Lollipop or later.
        // Every other case hides both.
        if ((getViewModel() != null && FileUtils.isImageFile(getViewModel().getCurrentFile()))) {
            menu.findItem(R.id.action_edit).setVisible(true);
            menu.findItem(R.id.action_rich_edit).setVisible(false);
        } else if (FileUtils.isRichDocument(getViewModel().getCurrentFile())
                            && getViewModel().isAccountAvailable()
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            menu.findItem(R.id.action_rich_edit).setVisible(true);
            menu.findItem(R.id.action_edit).setVisible(false);
        } else {
            menu.findItem(R.id.action_edit).setVisible(false);
            menu.findItem(R.id.action_rich_edit).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result is true for home and the overflow item, and false for the edit items and
        // anything unhandled.
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_dummy:
                if (item.getItemId() == R.id.action_dummy) {
                    // The bottom sheet is kept in a field.
                    bottomSheetMenu = BottomSheetMenuOption.newInstance(getViewModel());
                    bottomSheetMenu.show(getSupportFragmentManager(), bottomSheetMenu.getTag());
                }
                break;
            case R.id.action_edit:
                if (item.getItemId() == R.id.action_edit) {
                    // Editing starts only when verifySubscription returns true; otherwise the tap
                    // does nothing.
                    if (getViewModel().verifySubscription()) {
                        getViewModel().editImage(getViewModel().getCurrentFile());
                    }
                }
                ret = false;
                break;
            case R.id.action_rich_edit:
                if (item.getItemId() == R.id.action_rich_edit) {
                    if (getViewModel().verifySubscription()) {
                        getViewModel().editRichDoc(getViewModel().getCurrentFile());
                    }
                }
                ret = false;
                break;
            default:
                ret = false;
        }

        return ret;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is stored only when the delete dialog is showing, which makes onCreate reopen
        // the delete confirmation.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            outState.putBoolean("DELETE_DIALOG_SHOWING", true);
        }
    }
}
