/*
 * Shows one file's details: a collapsing header with a file preview, a title in the action bar,
 * and a three-tab pager built from the file that the activity's view model holds. onCreate wires
 * things up in a fixed order: it inflates the binding, sets up the toolbar, observes the file
 * LiveData (which refreshes the title and header icon), fills the tab titles, passes the file from
 * the intent to the view model, and builds the pager. The overflow action and a restored "DIALOG"
 * state both open a bottom-sheet menu for the current file. A folder picker result comes back
 * through onActivityResult and turns into a copy or move request on the view model.
 */
package com.brivivel.android.ui.details;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.selbelor.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.bottomsheetmenuoption.BottomSheetMenuOption;
import com.brivivel.android.ui.external.folder.SelectFolderActivity;

import app.binding.ActivityDetailsBinding;
import app.di.component.ActivityInjector;
import app.ui.mvvm.FileViewModel;
import file.details.FileDetailsContract;
import file.details.FileDetailsPagerAdapter;
import file.details.FileDetailsView;
import app.util2.FileUtils;
import app.preview.loader.FileThumbnails;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity shows the detail view of a file.
 */
public final class DetailsActivity extends BaseActivity<FileDetailsContract> implements FileDetailsView {

    /**
     * Set in onCreateOptionsMenu and null before that, so tintMenuIcon does nothing until the menu
     * exists.
     */
    public Menu menu;
    /**
     * Replaced by a new instance each time showBottomSheetMenu opens the sheet.
     */
    public BottomSheetMenuOption bottomSheetMenu;
    /**
     * Assigned in onCreate before any other method runs; every use asserts it is non-null.
     */
    public ActivityDetailsBinding binding;
    /**
     * Filled once by populateTabTitles; the order of its entries is the order handed to the pager
     * adapter.
     */
    public final List<String> tabTitles = new ArrayList<>();

    /**
     * The content view comes from the binding root in onCreate, so no layout resource id is
     * returned here.
     */
    @Override
    public int getLayoutId() {
        return -1;
    }

    /**
     * A file under the "SINGLEFILE" key wins; the generic activity FILE extra is read only when
     * that key gives null. The view model is started even when both lookups give null, as long as
     * the intent has extras.
     */
    public final void handleIntentExtras(Intent intent, Bundle savedInstanceState) {
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            Intrinsics.checkNotNull(bundle);
            OCFile file = (OCFile) bundle.getParcelable("SINGLEFILE");
            if (file == null && intent.getParcelableExtra("com.brivivel.android.ui.activity.FILE") != null) {
                file = intent.getParcelableExtra("com.brivivel.android.ui.activity.FILE");
            }
            FileDetailsContract viewModel = getViewModel();
            Intrinsics.checkNotNull(viewModel);
            viewModel.start(file);
        }
        // The bottom sheet is reopened only if the saved state has a non-null "DIALOG" string and
        // the view model already holds a file.
        if (savedInstanceState != null && savedInstanceState.getString("DIALOG") != null) {
            FileDetailsContract viewModel = getViewModel();
            Intrinsics.checkNotNull(viewModel);
            if (viewModel.getFile() != null) {
                FileDetailsContract viewModel2 = getViewModel();
                Intrinsics.checkNotNull(viewModel2);
                showBottomSheetMenu(viewModel2.getFile());
            }
        }
    }

    /**
     * Only the first menu item's icon (its title when it has none) is tinted. mutate() gives this drawable its own state, so
     * the colour filter does not reach other users of the same icon resource.
     */
    public final void tintMenuIcon(int color) {
        Menu menu = this.menu;
        if (menu != null) {
            Intrinsics.checkNotNull(menu);
            if (menu.getItem(0) != null) {
                Menu menu2 = this.menu;
                Intrinsics.checkNotNull(menu2);
                MenuItem item = menu2.getItem(0);
                Drawable drawable = item.getIcon();
                if (drawable != null) {
                    drawable.mutate();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                } else if (binding.toolbar.findViewById(item.getItemId()) instanceof TextView) {
                    ((TextView) binding.toolbar.findViewById(item.getItemId())).setTextColor(color);
                }
            }
        }
    }

    /**
     * Three titles are added, in tab order: details, activities, comments. They are appended, so
     * calling this twice would double the list.
     */
    public final void populateTabTitles() {
        this.tabTitles.add(getResources().getString(R.string.actionbar_see_details));
        this.tabTitles.add(getResources().getString(R.string.drawer_item_activities));
        this.tabTitles.add(getResources().getString(R.string.details_comments_label));
    }

    /** Opens the folder picker of the file actions sheet; its result comes back as request 1002 below. */
    public void startSelectFolder(Intent target) {
        startActivityForResult(target, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the folder picker used to copy or move the file
        if (resultCode == RESULT_OK && requestCode == 1002) {
            handleFileSelection(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The result is handled 100 ms later on a Handler bound to the calling thread's looper. If the
     * extras have a "COPY" key, the files are copied and the method stops. Otherwise they are
     * moved.
     */
    public final void handleFileSelection(final Intent data) {
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                Intent intent = data;
                Intrinsics.checkNotNull(intent);
                OCFile targetFolder = (OCFile) intent.getParcelableExtra(SelectFolderActivity.FOLDER_EXTRA);
                ArrayList files = data.getParcelableArrayListExtra(SelectFolderActivity.FILES_EXTRA);
                Intrinsics.checkNotNull(files);
                // The copy branch never checks targetFolder for null; only the move path below
                // asserts it.
                if (data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    Intrinsics.checkNotNull(bundle);
                    if (bundle.get("COPY") != null) {
                        FileViewModel viewModel = getViewModel();
                        Intrinsics.checkNotNull(viewModel);
                        viewModel.copyFiles(files, targetFolder);
                        return;
                    }
                }
                // A move is skipped when the target's remote path equals the parent path of the
                // first selected file. For example, a file with parent "/Docs/" dropped on the
                // folder "/Docs/" is left alone.
                Intrinsics.checkNotNull(targetFolder);
                if (!Intrinsics.areEqual(targetFolder.getRemotePath(),
                        ((OCFile) files.get(0)).getParentPath())) {
                    FileViewModel viewModel = getViewModel();
                    Intrinsics.checkNotNull(viewModel);
                    viewModel.moveFiles(files, targetFolder);
                }
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDetailsBinding inflate = ActivityDetailsBinding.inflate(getLayoutInflater());
        binding = inflate;
        Intrinsics.checkNotNull(inflate);
        setContentView(inflate.getRoot());

        Resources resources = getResources();
        // The binding must already be assigned, because setupActionBar and the collapsing toolbar
        // both read it.
        setupActionBar(resources.getConfiguration().orientation);
        // The view model must exist here; otherwise fileData is null and the not-null check
        // throws.
        LiveData<OCFile> fileData = getViewModel() != null ? getViewModel()
                .getFileData()
                : null;
        Intrinsics.checkNotNull(fileData);
        // Each new file value refreshes both the title and the header preview, so they follow
        // later changes to the file and not just the first one.
        fileData.observe(this, new Observer<OCFile>() {
            @Override
            public final void onChanged(OCFile file) {
                updateTitle(file);
                updateHeaderIcon(file);
            }
        });

        // Must run before setupViewPager, which passes this list to the adapter.
        populateTabTitles();

        Intent intent = getIntent();
        // Must run before setupViewPager, which asserts that the view model's file is non-null.
        handleIntentExtras(intent, savedInstanceState);

        setupViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the collapsing toolbar listener can tint the first menu icon.
        this.menu = menu;
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.file_actions_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.action_dummy) {
            // Opens the action sheet for the current file; showBottomSheetMenu does nothing when
            // the file is null.
            FileDetailsContract viewModel = getViewModel();
            Intrinsics.checkNotNull(viewModel);
            showBottomSheetMenu(viewModel.getFile());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only portrait mode gets the offset listener, so only there do toolbar colours follow the
     * collapse. Other orientations just get a white collapsed title.
     */
    public final void setupCollapsingToolbar(int value) {
        if (value != Configuration.ORIENTATION_PORTRAIT) {
            ActivityDetailsBinding activityDetailsBinding = binding;
            Intrinsics.checkNotNull(activityDetailsBinding);
            activityDetailsBinding.collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        } else {
            ActivityDetailsBinding activityDetailsBinding2 = binding;
            Intrinsics.checkNotNull(activityDetailsBinding2);
            activityDetailsBinding2.collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, android.R.color.black));
            ActivityDetailsBinding activityDetailsBinding3 = binding;
            Intrinsics.checkNotNull(activityDetailsBinding3);
            // Registered on every call; each call adds another listener to the app bar.
            activityDetailsBinding3.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                    ActivityDetailsBinding activityDetailsBinding = binding;
                    Intrinsics.checkNotNull(activityDetailsBinding);
                    Toolbar toolbar = activityDetailsBinding.toolbar;
                    // With no navigation icon, the listener changes nothing.
                    if (toolbar.getNavigationIcon() != null) {
                        ActivityDetailsBinding activityDetailsBinding2 = binding;
                        Intrinsics.checkNotNull(activityDetailsBinding2);
                        FrameLayout frameLayout = activityDetailsBinding2.collapsingToolbarLayout;
                        // The sum is the visible height of the header, since verticalOffset runs
                        // from 0 when expanded to negative values as the bar collapses. For
                        // example, a height of 600, offset -400 and minimum height 112 give 200 <
                        // 224, so the icon, title and menu icon turn black. At offset -100 the sum
                        // is 500, so they stay white.
                        int i = frameLayout.getHeight() + verticalOffset;
                        ActivityDetailsBinding activityDetailsBinding3 = binding;
                        Intrinsics.checkNotNull(activityDetailsBinding3);
                        // Dark toolbar content once the header is almost collapsed, light otherwise
                        if (i < ViewCompat.getMinimumHeight(activityDetailsBinding3.collapsingToolbarLayout) * 2) {
                            ActivityDetailsBinding activityDetailsBinding4 = binding;
                            Intrinsics.checkNotNull(activityDetailsBinding4);
                            Toolbar toolbar2 = activityDetailsBinding4.toolbar;
                            Drawable navigationIcon = toolbar2.getNavigationIcon();
                            Intrinsics.checkNotNull(navigationIcon);
                            navigationIcon.setColorFilter(ContextCompat.getColor(DetailsActivity.this, android.R.color.black), PorterDuff.Mode.SRC_ATOP);
                            ActivityDetailsBinding activityDetailsBinding5 = binding;
                            Intrinsics.checkNotNull(activityDetailsBinding5);
                            activityDetailsBinding5.toolbar.setTitleTextColor(ContextCompat.getColor(DetailsActivity.this, android.R.color.black));
                            DetailsActivity activity = DetailsActivity.this;
                            activity.tintMenuIcon(ContextCompat.getColor(activity, android.R.color.black));
                        } else {
                            ActivityDetailsBinding activityDetailsBinding6 = binding;
                            Intrinsics.checkNotNull(activityDetailsBinding6);
                            Toolbar toolbar3 = activityDetailsBinding6.toolbar;
                            Drawable navigationIcon2 = toolbar3.getNavigationIcon();
                            Intrinsics.checkNotNull(navigationIcon2);
                            navigationIcon2.setColorFilter(ContextCompat.getColor(DetailsActivity.this, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
                            ActivityDetailsBinding activityDetailsBinding7 = binding;
                            Intrinsics.checkNotNull(activityDetailsBinding7);
                            activityDetailsBinding7.toolbar.setTitleTextColor(ContextCompat.getColor(DetailsActivity.this, android.R.color.white));
                            DetailsActivity activity2 = DetailsActivity.this;
                            activity2.tintMenuIcon(ContextCompat.getColor(activity2, android.R.color.white));
                        }
                    }
                }
            });
        }
    }

    /**
     * The title starts white to match the expanded header. Enabling home-as-up gives the toolbar
     * the navigation icon that the offset listener needs.
     */
    public final void setupActionBar(int value) {
        ActivityDetailsBinding activityDetailsBinding = binding;
        Intrinsics.checkNotNull(activityDetailsBinding);
        activityDetailsBinding.toolbar.setTitleTextColor(Color.WHITE);
        ActivityDetailsBinding activityDetailsBinding2 = binding;
        Intrinsics.checkNotNull(activityDetailsBinding2);
        setSupportActionBar(activityDetailsBinding2.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // Runs after setSupportActionBar, so the toolbar has its navigation icon by the time
        // offsets arrive.
        setupCollapsingToolbar(value);
    }

    /**
     * After injection the view model is cast to FileViewModel and this activity is attached to it
     * as the FileDetailsView that receives its callbacks.
     */
    @Override
    public void performDependencyInjection(ActivityInjector buildComponent) {
        buildComponent.injectDetailsActivity(this);
        FileViewModel viewModel = (FileViewModel) getViewModel();
        Intrinsics.checkNotNull(viewModel);
        viewModel.onAttach((FileDetailsView) this);
    }

    /**
     * The thumbnail target starts as the plain file icon. It is switched to the large preview
     * image only in the branches below.
     */
    public final void updateHeaderIcon(OCFile ocFile) {
        ActivityDetailsBinding activityDetailsBinding = binding;
        Intrinsics.checkNotNull(activityDetailsBinding);
        ImageView imageView = activityDetailsBinding.incFileDetailHeader.ivFileIcon;
        // Only image, video or PDF files enter this block. For other files, the thumbnail goes
        // into the file icon and the error message's visibility is left as it was.
        if (FileUtils.isImageFile(ocFile) || FileUtils.isVideoFile(ocFile) || FileUtils.isPdfFile(ocFile)) {
            // Image, video or PDF files hide the file icon and show the preview with its gradient
            // overlay.
            if (FileUtils.isImageFile(ocFile) || FileUtils.isVideoFile(ocFile) || FileUtils.isPdfFile(ocFile)) {
                ActivityDetailsBinding activityDetailsBinding2 = binding;
                Intrinsics.checkNotNull(activityDetailsBinding2);
                ImageView imageView2 = activityDetailsBinding2.incFileDetailHeader.ivFileIcon;
                imageView2.setVisibility(View.GONE);
                ActivityDetailsBinding activityDetailsBinding3 = binding;
                Intrinsics.checkNotNull(activityDetailsBinding3);
                ImageView imageView3 = activityDetailsBinding3.incFileDetailHeader.ivDetailHeaderPreview;
                imageView3.setVisibility(View.VISIBLE);
                ActivityDetailsBinding activityDetailsBinding4 = binding;
                Intrinsics.checkNotNull(activityDetailsBinding4);
                ImageView imageView4 = activityDetailsBinding4.incFileDetailHeader.ivDetailGradient;
                imageView4.setVisibility(View.VISIBLE);
                ActivityDetailsBinding activityDetailsBinding5 = binding;
                Intrinsics.checkNotNull(activityDetailsBinding5);
                imageView = activityDetailsBinding5.incFileDetailHeader.ivDetailHeaderPreview;
            } else if (FileUtils.isMediaFile(ocFile)) {
                // This branch does the same as the one above and also shows the play/pause
                // overlay.
                ActivityDetailsBinding activityDetailsBinding6 = binding;
                Intrinsics.checkNotNull(activityDetailsBinding6);
                ImageView imageView5 = activityDetailsBinding6.incFileDetailHeader.ivFileIcon;
                imageView5.setVisibility(View.GONE);
                ActivityDetailsBinding activityDetailsBinding7 = binding;
                Intrinsics.checkNotNull(activityDetailsBinding7);
                ImageView imageView6 = activityDetailsBinding7.incFileDetailHeader.ivDetailPlayPause;
                imageView6.setVisibility(View.VISIBLE);
                ActivityDetailsBinding activityDetailsBinding8 = binding;
                Intrinsics.checkNotNull(activityDetailsBinding8);
                ImageView imageView7 = activityDetailsBinding8.incFileDetailHeader.ivDetailHeaderPreview;
                imageView7.setVisibility(View.VISIBLE);
                ActivityDetailsBinding activityDetailsBinding9 = binding;
                Intrinsics.checkNotNull(activityDetailsBinding9);
                ImageView imageView8 = activityDetailsBinding9.incFileDetailHeader.ivDetailGradient;
                imageView8.setVisibility(View.VISIBLE);
                ActivityDetailsBinding activityDetailsBinding10 = binding;
                Intrinsics.checkNotNull(activityDetailsBinding10);
                imageView = activityDetailsBinding10.incFileDetailHeader.ivDetailHeaderPreview;
            }
            // Any file that enters the outer block has its error message hidden, whichever inner
            // branch ran.
            ActivityDetailsBinding activityDetailsBinding11 = binding;
            Intrinsics.checkNotNull(activityDetailsBinding11);
            TextView textView = activityDetailsBinding11.incFileDetailHeader.tvDetailErrorMessage;
            textView.setVisibility(View.GONE);
        }
        // The thumbnail loads into whichever view was chosen above, and the loading state is then
        // hidden.
        FileThumbnails.loadFileThumbnail(ocFile, imageView);
        hideLoadingContent();
    }

    /**
     * The adapter gets the view model's current file, so a later change to the LiveData does not
     * rebuild the pages.
     */
    public final void setupViewPager() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FileDetailsContract viewModel = getViewModel();
        Intrinsics.checkNotNull(viewModel);
        OCFile file = viewModel.getFile();
        Intrinsics.checkNotNull(file);
        FileDetailsPagerAdapter adapter = new FileDetailsPagerAdapter(supportFragmentManager, file, tabTitles);
        ActivityDetailsBinding activityDetailsBinding = binding;
        Intrinsics.checkNotNull(activityDetailsBinding);
        ViewPager vpDetails = activityDetailsBinding.viewPager;
        // With three tabs, a limit of 2 keeps both other pages alive from any position, so
        // switching tabs does not recreate them.
        vpDetails.setOffscreenPageLimit(2);
        ActivityDetailsBinding activityDetailsBinding2 = binding;
        Intrinsics.checkNotNull(activityDetailsBinding2);
        ViewPager vpDetails2 = activityDetailsBinding2.viewPager;
        vpDetails2.setAdapter(adapter);

        ActivityDetailsBinding activityDetailsBinding3 = binding;
        Intrinsics.checkNotNull(activityDetailsBinding3);
        TabLayout tabLayoutDetails = activityDetailsBinding3.tabLayout;
        ActivityDetailsBinding activityDetailsBinding4 = binding;
        Intrinsics.checkNotNull(activityDetailsBinding4);
        // The TabLayout takes its tabs, and their titles, from the pager's adapter.
        tabLayoutDetails.setupWithViewPager(activityDetailsBinding4.viewPager);
    }

    /**
     * A null file opens nothing. Otherwise a new sheet is created from the view model and shown.
     */
    public final void showBottomSheetMenu(OCFile ocFile) {

        if (ocFile != null) {
            bottomSheetMenu = BottomSheetMenuOption.newInstance(getViewModel());
            BottomSheetMenuOption bottomSheetMenuOption = bottomSheetMenu;
            Intrinsics.checkNotNull(bottomSheetMenuOption);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Fragment fragment = bottomSheetMenu;
            Intrinsics.checkNotNull(fragment);
            bottomSheetMenuOption.show(supportFragmentManager, fragment.getTag());
        }
    }

    /**
     * A null file, or a folder whose parent path is the empty string, gets the default root-folder
     * name. Any other file shows its own file name.
     */
    public final void updateTitle(OCFile file) {
        String rootFolderName = getString(R.string.default_display_name_for_root_folder);
        if (file == null || !(!file.isFolder() || !Intrinsics.areEqual(file.getParentPath(), ""))) {
            setActionBarTitle(rootFolderName);
        } else {
            Intrinsics.checkNotNull(file);
            setActionBarTitle(file.getFileName());
        }
    }

    /**
     * Nothing happens without a support action bar.
     */
    public final void setActionBarTitle(String title) {
        String appName = getString(R.string.app_name);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // The title is shown only when it is non-null and the comparison with the app name returns
        // false. Otherwise the action bar title is set to an empty string.
        if (title != null && !StringsKt.equals(title, appName, true)) {
            actionBar.setTitle(title);
            actionBar.setDisplayShowTitleEnabled(true);
        } else {
            actionBar.setTitle("");
        }
    }
}
