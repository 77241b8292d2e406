/*
 * Shows the folder-sync screen: a grid of folders that can each be synced, a switch to sync all of
 * them, or an empty-state panel when there are none. onCreate reads the setup flag, builds the
 * toolbar, sizes the grid from the screen width and asks the FolderSyncPresenter to load folders.
 * The presenter answers through the FolderSyncView callbacks showFolders, showEmpty and
 * setAllEnabled. In setup mode back is ignored and an apply menu item is offered, which logs an
 * event, resets the upload and closes the screen. The column count is cached in spanCount and used
 * both for the grid and for the load request.
 */
package com.brivivel.android.ui.foldersync;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import app.media.BundleParams;
import app.di.component.ActivityInjector;
import app.ui.decor.SpacingDecoration;
import app.sync.folder.FolderSyncAdapter;
import app.sync.folder.FolderSyncPresenter;
import app.sync.folder.FolderSyncView;
import app.search.group.SearchGroup;
import app.util2.ActionBarHelper;
import app.util2.ScreenNames;
import app.util2.TouchUtils;

import java.util.List;

public class FolderSyncActivity extends BaseActivity<FolderSyncPresenter> implements FolderSyncView {

  /**
   * Also passed as the tag when the screen is tracked in onResume.
   */
  public static final String TAG = FolderSyncActivity.class.getSimpleName();
  /**
   * True only when the activity was started with the is_setup extra; read by onBackPressed,
   * onCreateOptionsMenu and setupToolbar.
   */
  public boolean isSetup;
  /**
   * -1 means not yet computed; calculateSpanCount replaces it on its first call and returns the
   * cached value after that.
   */
  public int spanCount = -1;
  public GridLayoutManager layoutManager;
  public FolderSyncAdapter adapter;
  @BindView(R.id.imgActionBar)
  public ImageView mImgActionBar;
  @BindView(R.id.rvFolderSync)
  public RecyclerView rvFolderSync;
  @BindView(R.id.llEmptyListContainer)
  public LinearLayout llEmptyListContainer;
  @BindView(R.id.tvEmptyListDescription)
  public TextView tvEmptyListMessage;
  @BindView(R.id.tvEmptyListHeadline)
  public TextView tvEmptyListHeadline;
  @BindView(R.id.ivEmptyListIcon)
  public ImageView ivEmptyListIcon;
  @BindView(R.id.lottieEmptyListProgress)
  public View vEmptyListProgress;
  @BindView(R.id.clSyncAll)
  public ConstraintLayout clSyncAll;
  @BindView(R.id.swSyncAll)
  public SwitchMaterial swSyncAll;

  /**
   * Runs on a click, after the switch has already toggled, so isChecked holds the state the user
   * just chose.
   */
  private void onSyncAllChecked(View view) {
    getViewModel().setAllAutoUpload(swSyncAll.isChecked());
  }

  @Override
  public int getLayoutId() {
    return R.layout.folder_sync_layout;
  }

  /**
   * initActionBar must run first: it installs the toolbar as the support action bar, and
   * setActionBarTitle does nothing while getSupportActionBar returns null.
   */
  public final void setupToolbar(boolean isSetup) {
    initActionBar();
    setActionBarTitle(getString(R.string.drawer_folder_sync));
    if (getSupportActionBar() != null) {
      ActionBarHelper.configureActionBar(getSupportActionBar());
    }
    if (isSetup && getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
  }

  /**
   * The adapter and the grid get the same column count, and the adapter is also handed the layout
   * manager. Item decorations add up on a RecyclerView, so each extra call adds another spacing
   * decoration.
   */
  public final void setupRecyclerView(int column) {
    adapter = new FolderSyncAdapter(getViewModel(), column);
    layoutManager = new GridLayoutManager(this, column);
    adapter.setLayoutManager(layoutManager);
    rvFolderSync.addItemDecoration(new SpacingDecoration(2));
    rvFolderSync.setLayoutManager(layoutManager);
    rvFolderSync.setAdapter(adapter);
  }

  /**
   * calculateSpanCount runs before setupRecyclerView creates layoutManager, so on this first call
   * it only returns the count and does not touch the grid.
   */
  public final void initRecyclerView() {
    setupRecyclerView(calculateSpanCount());
  }

  public void initActionBar() {
    setSupportActionBar(findViewById(R.id.toolbar));
    ProgressBar progressBar = findViewById(R.id.progressBar);
    if (progressBar != null) {
      progressBar.setIndeterminateDrawable(
          ContextCompat.getDrawable(this, R.drawable.actionbar_progress_indeterminate_horizontal));
    }

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
  }

  /**
   * Hides the grid and the sync-all row and shows the empty panel. The icon is first made visible
   * and then set again from addProgressBar, so the icon and the progress view never show together:
   * true shows only the progress view, false shows only the folder icon.
   */
  public void showEmptyList(String title, String message, boolean addProgressBar) {
    rvFolderSync.setVisibility(View.GONE);
    llEmptyListContainer.setVisibility(View.VISIBLE);

    tvEmptyListHeadline.setText(title);
    tvEmptyListMessage.setText(message);
    ivEmptyListIcon.setImageResource(R.drawable.ic_folder);
    ivEmptyListIcon.setVisibility(View.VISIBLE);
    tvEmptyListMessage.setVisibility(View.VISIBLE);

    vEmptyListProgress.setVisibility(addProgressBar ? View.VISIBLE : View.GONE);
    ivEmptyListIcon.setVisibility(addProgressBar ? View.GONE : View.VISIBLE);
    clSyncAll.setVisibility(View.GONE);

  }

  /**
   * A null title, or one equal to the app name ignoring case, blanks the text title and shows the
   * logo image instead. Any other title is shown as text and the logo is hidden.
   */
  public void setActionBarTitle(String title) {
    String appName = getString(R.string.app_name);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar == null) {
      return;
    }

    if (title == null || title.equalsIgnoreCase(appName)) {
      actionBar.setTitle("");
      if (mImgActionBar != null) {
        mImgActionBar.setVisibility(View.VISIBLE);
      }
    } else {
      actionBar.setTitle(title);
      actionBar.setDisplayShowTitleEnabled(true);
      if (mImgActionBar != null) {
        mImgActionBar.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void showFolders(List<SearchGroup> folders) {
    // Undoes showEmptyList: the grid and the sync-all row return and the empty panel is hidden.
    llEmptyListContainer.setVisibility(View.GONE);
    rvFolderSync.setVisibility(View.VISIBLE);
    clSyncAll.setVisibility(View.VISIBLE);
    adapter.setFolders(folders);
    // The switch gets its listener here, so it reacts only once folders have been shown. A later
    // call replaces the listener rather than adding a second one.
    swSyncAll.setOnClickListener(this::onSyncAllChecked);
  }

  @Override
  public String getUploadPath() {
    return getString(R.string.instant_upload_path);
  }

  @Override
  public void setAllEnabled(boolean enabled) {
    swSyncAll.setChecked(enabled);
  }

  @Override
  public void showEmpty() {
    showEmptyList(getString(R.string.drawer_folder_sync), getString(R.string.folder_sync_no_results), false);
  }

  // Back navigation is disabled while the screen is part of the setup flow
  @Override
  public void onBackPressed() {
    if (isSetup) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isSetup = getIntent().getBooleanExtra("is_setup", false);
    setupToolbar(isSetup);
    // Must come before loadFolders because it fills spanCount. Otherwise spanCount would still be
    // -1 and the request would pass -2.
    initRecyclerView();
    TouchUtils.blockTouchMove(swSyncAll);
    // Asks for two rows' worth of items; for example, 3 columns gives 6.
    getViewModel().reload(isSetup, spanCount * 2);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Only setup mode has a menu; it holds the apply action handled in onOptionsItemSelected.
    if (isSetup) {
      getMenuInflater().inflate(R.menu.sync_folder_menu, menu);
      return true;
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home: {
        finish();
        return true;
      }
      case R.id.action_apply: {
        // Builds the event parameters from three fixed strings. The order is: log the event, reset
        // the upload, then finish.
        BundleParams params = new BundleParams("Subir", "Carga Autom\u00e1tica", "Activar");
        getViewModel().logFirebaseEvent(params);
        getViewModel().resetUpload();
        finish();
        return true;
      }
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    ScreenNames.trackScreen(this, "Auto upload", TAG);
  }

  @Override
  public void performDependencyInjection(ActivityInjector injector) {
    // Injection runs before getViewModel is used; onAttach then registers this activity as the
    // view the presenter calls back.
    injector.injectFolderSyncActivity(this);
    getViewModel().onAttach(this);
  }

  // Number of gallery-sized columns that fit the screen width, computed once
  public final int calculateSpanCount() {
    if (spanCount == -1) {
      DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
      // Width in dp divided by image size in dp equals widthPixels divided by the image dimension
      // in pixels, truncated. For example, 1080 px at density 3 with a 300 px image gives 360 /
      // 100 = 3.6, which becomes 3 columns.
      spanCount = (int) ((displayMetrics.widthPixels / displayMetrics.density)
          / (getResources().getDimension(R.dimen.gallery_image_size) / displayMetrics.density));

      // Only updates a grid that already exists; on the first call from initRecyclerView,
      // layoutManager is still null.
      if (layoutManager != null) layoutManager.setSpanCount(spanCount);
    }
    return spanCount;
  }
}
