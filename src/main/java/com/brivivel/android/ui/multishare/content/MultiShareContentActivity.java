/*
 * Activity that lists the files inside one multi-share, built on the shared files screen. It reads
 * the share from the "MULTISHARE" intent extra, hands it to the view model when the share is
 * opened, and closes itself if there is no share. Its options menu is a bottom sheet with a single
 * remove action for the selected files, and choosing it calls the view model's removeFiles. A list
 * refresh closes the screen instead of reloading it.
 */
package com.brivivel.android.ui.multishare.content;

import android.os.Bundle;
import android.view.MenuItem;

import app.filelist2.FileListSection;
import app.di.component.ActivityInjector;
import app.menu.AlbumBottomSheet;
import app.model2.MenuSheetModel;
import app.model2.TitledItem;
import app.ui.progress.FileIcons;

import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;
import com.brivivel.android.ui.files.FilesActivity;
import com.brivivel.android.ui.multishare.list.MultiShareListFragment;

import java.util.ArrayList;

import com.brivivel.android.ui.multishare.content.ContentView;
import com.brivivel.android.ui.multishare.content.ContentViewModel;

public final class MultiShareContentActivity extends FilesActivity<ContentViewModel> implements ContentView {


  /**
   * Filled in onCreate from the intent extra, and null when that extra is missing.
   */
  public OCShare share;


  @Override
  public void performDependencyInjection(ActivityInjector injector) {
    Intrinsics.checkNotNull(injector);
    injector.injectMultiShareContentActivity(this);
    // The view model only exists after injection, so the view is attached after
    // injectMultiShareContent has run.
    this.getViewModel().attachView(this);
  }

  @Override
  public boolean isSearchEnabled() {
    return false;
  }

  @Override
  public void openShare() {
    if (share != null) {
      this.getViewModel().setShare(share);
    } else {
      // Without a share there is nothing to display, so the activity closes.
      finish();
    }
  }

  @Override
  public String getEmptyHeadline() {
    String headline = this.getString(R.string.empty_folder_head);
    Intrinsics.checkNotNullExpressionValue(headline, "getString(R.string.empty_folder_head)");
    return headline;
  }

  @Override
  public void closeScreen() {
    // Refreshing closes this screen rather than reloading its contents.
    finish();
  }

  @Override
  public void clearSearchQuery() {

    // Clearing the search puts back the multi-share title in the action bar.
    String title = getString(R.string.drawer_item_multi_shared);
    this.setActionBarTitle(title);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Read before super.onCreate so the field is already set when the base class's setup runs.
    share = getIntent().getParcelableExtra("MULTISHARE");

    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    boolean handled;
    if (item.getItemId() == android.R.id.home) {
      // The Up button goes through the back dispatcher, so it behaves exactly like a back press.
      this.getOnBackPressedDispatcher().onBackPressed();
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }

    return handled;
  }

  @Override
  public FileListSection getListType() {
    return FileListSection.MULTI_SHARE;
  }

  @Override
  public void openOptionsMenu() {

    // The menu opens only when the view model reports it as available.
    if (this.getViewModel().isMenuAvailable()) {
      ArrayList menuOptions;
      MultiShareListFragment.MenuOptionType optionType;
      String optionTitle;
      Integer optionIcon;
      String title;
      Object payload;
      menuOptions = new ArrayList();
      optionType = MultiShareListFragment.MenuOptionType.DELETE;
      optionTitle = this.getStringFromResourceId(R.string.common_remove_one);
      Intrinsics.checkNotNullExpressionValue(optionTitle, "getStringFromResourceId(…string.common_remove_one)");
      optionIcon = R.drawable.ic_paperbin;
      // mask 8: the fourth argument takes its default value
      menuOptions.add(new TitledItem(optionType, optionTitle, optionIcon, null, 8, null));

      // With one selected file, the header shows its name and carries the file as payload. With 3
      // files, it shows "3 " plus the elements string and has no payload.
      if (this.getViewModel().getFilesSelected().size() == 1) {
        title = ((OCFile)this.getViewModel().getFilesSelected().get(0)).getFileName();
        Intrinsics.checkNotNullExpressionValue(title, "viewModel.filesSelected[0].name");
        payload = this.getViewModel().getFilesSelected().get(0);

      } else {
        title = this.getViewModel().getFilesSelected().size() + " " + this.getString(R.string.elements);
        payload = null;
      }


      // The icon comes from the first selected file, so at least one file must be selected or
      // get(0) throws.
      MenuSheetModel data = new MenuSheetModel(title, payload, FileIcons.iconFor((OCFile)this.getViewModel().getFilesSelected()
          .get(0), false, ((OCFile)this.getViewModel().getFilesSelected().get(0)).isSynced()),
          menuOptions, (ArrayList)this.getViewModel().getFilesSelected());
      AlbumBottomSheet.sheet.create(data, new AlbumBottomSheet.MenuOptionListener() {
        @Override
        public void onMenuOptionSelected(TitledItem menuOption, Object payload) {
          this.handleMenuOption(menuOption, (ArrayList)payload);
        }

        public void handleMenuOption(TitledItem menuOption, ArrayList objectSelected) {
          Intrinsics.checkNotNullParameter(menuOption, "menuOption");
          Intrinsics.checkNotNullParameter(objectSelected, "objectSelected");
          // Comparing with == works here because enum constants are singletons.
          if (menuOption.getPayload() == MultiShareListFragment.MenuOptionType.DELETE) {
            MultiShareContentActivity.this.getViewModel().removeFiles(objectSelected);
          }

        }
      }).show(this.getSupportFragmentManager(), "Menu");
    }

  }

}
