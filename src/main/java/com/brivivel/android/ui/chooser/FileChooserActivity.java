/*
 * Shows a list of files supplied by a FolderPickerContract view model and returns the user's pick
 * to the caller as an activity result. The view model drives the screen: onCreate wraps it in the
 * adapter and calls start(), and the view model then pushes lists through showFolders and loading
 * state through the show and hide loading methods. It ends the screen through close() or sendFile.
 * Back presses, the toolbar home button and item taps all go to the view model, so it decides when
 * to leave.
 */
package com.brivivel.android.ui.chooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import app.di.component.ActivityInjector;
import folderpicker.FolderPickerContract;
import folderpicker.FolderPickerView;
import app.util2.ActionBarHelper;

import java.util.List;

public class FileChooserActivity extends BaseActivity<FolderPickerContract> implements FolderPickerView{

  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;

  @BindView(R.id.lyEmpty)
  public View lyEmpty;

  @BindView(R.id.progressBar)
  public ProgressBar progressBar;

  public FilesChooserAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.file_chooser_activity;
  }

  @Override
  public void close() {
    finish();
  }

  @Override
  public void hideLoadingContent() {
    // Only switches indeterminate mode off; the bar's visibility is not changed here.
    progressBar.setIndeterminate(false);
  }

  @Override
  public void showFolders(List<OCFile> files) {
    adapter.updateFiles(files);
    // The adapter gets the list first, so an empty list still clears the old rows before the empty
    // layout appears.
    if(files.isEmpty()) lyEmpty.setVisibility(View.VISIBLE);
    else lyEmpty.setVisibility(View.GONE);
  }

  @Override
  public void onBackPressed() {
    getViewModel().onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupToolbar();
    ActionBarHelper.configureActionBar(getSupportActionBar());

    // getViewModel() must already return the injected instance here, because the adapter keeps it
    // to forward taps.
    adapter = new FilesChooserAdapter(getViewModel());
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    getViewModel().start();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) getViewModel().onBackPressed();
    // Returns true for every item, so no selection reaches the default menu handling.
    return true;
  }

  @Override
  public void performDependencyInjection(ActivityInjector injector) {
    injector.injectFileChooserActivity(this);
    getViewModel().onAttach(this);
  }

  @Override
  public void sendFile(OCFile file) {
    Intent resultIntent = new Intent();
    // Only the one chosen file is returned, under the EXTRA_FILES key, with RESULT_OK set before
    // finishing.
    resultIntent.putExtra("EXTRA_FILES", file);

    setResult(Activity.RESULT_OK, resultIntent);
    finish();
  }

  @Override
  public void showLoadingContent() {
    progressBar.setIndeterminate(true);
  }

  public void setupToolbar() {
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    // This local lookup shadows the bound progressBar field.
    ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
    if (progressBar != null) {
      progressBar.setIndeterminateDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.actionbar_progress_indeterminate_horizontal));
    }

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
  }
}
