/*
 * Provides an image-only gallery screen for choosing a picture. openUri sends the chosen Uri to
 * CropImageActivity through cropContract, using the launcher registered in onCreate. The
 * contract's result then goes to the activity's fragment manager under "requestKeyAvatar", and the
 * screen navigates back. In selection mode, back and Up call showError(-1) and stay on this
 * screen.
 */
package com.brivivel.android.ui.gallery.albums.addfiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.gallery.GalleryPresenter;

import app.injection.FragmentInjector;

import com.selbelor.android.R;
import com.selbelor.android.photoeditor.avatar.CropImageActivity;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.gallery.GalleryFragment;
import com.brivivel.android.ui.search.category.model.SearchObject;

import kotlin.TuplesKt;

public final class SelectImageAvatarFragment extends GalleryFragment {
    public NavController navController;
    public ActivityResultLauncher<Uri> cropActivityResultLauncher;
    public final String uriExtraKey;
    public final String resExtraKey;
    public final ActivityResultContract<Uri, Uri> cropContract;

    /**
     * CropImageActivity must read its input under AVATAR_URI and return its output under
     * AVATAR_RES, or the crop result comes back null.
     */
    public SelectImageAvatarFragment() {
        uriExtraKey = "AVATAR_URI";
        resExtraKey = "AVATAR_RES";
        cropContract = new ActivityResultContract<Uri, Uri>() {
            @Override
            public Intent createIntent(Context context, Uri input) {
                Intent intent = new Intent(context, CropImageActivity.class);
                intent.putExtra(uriExtraKey, input);
                return intent;
            }

            @Override
            public Uri parseResult(int resultCode, Intent intent) {
                // A cancelled crop, or one with no data, yields null, and deliverResult still
                // posts that null under BUNDLE_RESULT.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    return (Uri) intent.getParcelableExtra(resExtraKey);
                }
                return null;
            }
        };
    }

    private void deliverResult(Uri uri) {
        // The result goes on the activity's fragment manager, so the listener has to be registered
        // there under the same request key.
        requireActivity().getSupportFragmentManager().setFragmentResult("requestKeyAvatar",
                BundleKt.bundleOf(TuplesKt.to("BUNDLE_RESULT", uri)));
        navigateBack();
    }

    @Override
    public void initView() {
        super.initView();
        toggleSelection();
        ((GalleryPresenter) getBasePresenter()).setFileType(SearchObject.FileType.IMAGES);
        activity.setActionBarTitle(getString(R.string.set_picture_as));
        activity.hideBottomNav();
    }

    public final NavController getNavController() {
        return navController;
    }

    public final void setNavController(NavController navController) {
        this.navController = navController;
    }

    @Override
    public void instantiateFragmentComponent(FragmentInjector component) {
        component.injectGalleryFragment(this);
        ((GalleryPresenter) getBasePresenter()).attachView(this);
    }

    @Override
    public void openFile2(OCFile file) {
    }

    @Override
    public void openUri(Uri file) {
        // The launcher is only set in onCreate, so this must not run before the fragment is
        // created.
        cropActivityResultLauncher.launch(file);
    }

    @Override
    public void showError(int showError) {
        super.showError(showError);
        // After super runs, the title goes back to set_picture_as.
        activity.setActionBarTitle(getString(R.string.set_picture_as));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavController(NavHostFragment.Companion.findNavController(this));
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!((GalleryPresenter) getBasePresenter()).isSelectionMode()) {
                    getNavController().S();
                } else {
                    showError(-1);
                }
            }
        });
        // The Activity Result API requires registration before the fragment starts, which is why
        // this is done in onCreate; the callback receives parseResult's Uri, possibly null.
        cropActivityResultLauncher = registerForActivityResult(cropContract, uri -> deliverResult(uri));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only Up is handled here; other items fall through and return false.
        if (item.getItemId() == android.R.id.home) {
            if (((GalleryPresenter) getBasePresenter()).isSelectionMode()) {
                showError(-1);
            } else {
                getNavController().S();
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Progress and the reminder card are hidden from the first layout.
        setProgressVisible(Boolean.FALSE);
        setReminderVisible(false);
    }
}
