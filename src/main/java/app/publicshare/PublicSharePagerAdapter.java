/*
 * Builds one viewer fragment per file of a share list for a ViewPager2. Type checks run in a fixed
 * order (media, image, PDF, then previewable text), and the unsupported viewer is the fallback at
 * each step. Each viewer gets only its index and the shared view model. File ids serve as item
 * ids, and containsItem matches them, so FragmentStateAdapter keys saved fragment state by file
 * rather than by position.
 */
package app.publicshare;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.util3.FileStatusUtils;
import app.util3.FileUiHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import java.util.List;

public final class PublicSharePagerAdapter extends FragmentStateAdapter {

    public static final Companion Companion = new Companion(null);
    /**
     * Log tag used for the PDF creation message.
     */
    public static final String TAG = PublicSharePagerAdapter.class.getName();

    public final PublicShareViewModel viewModel;

    /**
     * The list is stored as passed; count and ids are read from it live.
     */
    public final List<PublicShareFile> publicShareFiles;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PublicSharePagerAdapter(Fragment fragment, PublicShareViewModel viewModel, List<PublicShareFile> publicShareFileList) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(publicShareFileList, "publicShareFileList");
        this.viewModel = viewModel;
        this.publicShareFiles = publicShareFileList;
    }

    /**
     * The first matching check wins. For example, a media file that fails
     * isPublicShareFileSupported gets UnsupportedFileFragment and never reaches the image check.
     */
    public final Fragment createItemFragment(int i) {
        Fragment viewerFragment;
        PublicShareFile publicShareFile = this.publicShareFiles.get(i);
        Log.i("PAGINATION", "Create Item:" + i + " " + publicShareFile.getDownloadUrl());
        Log.i("PAGINATION", "Item:" + publicShareFile.getFileId());
        if (FileStatusUtils.isMedia(publicShareFile)) {
            if (FileUiHelper.isPublicShareFileSupported(publicShareFile)) {
                viewerFragment = MediaPreviewFragment.Companion.newInstance(i, this.viewModel);
            } else {
                viewerFragment = UnsupportedFileFragment.Companion.newInstance(i, this.viewModel);
            }
        } else if (FileStatusUtils.isImage(publicShareFile)) {
            if (FileUiHelper.isPublicShareFileSupported(publicShareFile)) {
                viewerFragment = ImagePreviewFragment.newInstance(i, this.viewModel);
            } else {
                viewerFragment = UnsupportedFileFragment.Companion.newInstance(i, this.viewModel);
            }
        } else if (FileStatusUtils.isPdf(publicShareFile)) {
            if (FileUiHelper.isPublicShareFileSupported(publicShareFile)) {
                Log.e(TAG, "Create Item: PDF: " + i);
                viewerFragment = PdfPreviewFragment.Companion.newInstance(i, this.viewModel);
            } else {
                viewerFragment = UnsupportedFileFragment.Companion.newInstance(i, this.viewModel);
            }
        } else if (FileUiHelper.isPublicShareFilePreviewable(publicShareFile)) {
            viewerFragment = TextPreviewFragment.Companion.newInstance(i, this.viewModel);
        } else {
            viewerFragment = UnsupportedFileFragment.Companion.newInstance(i, this.viewModel);
        }
        // Throws if the chosen factory returned null.
        Intrinsics.checkNotNullExpressionValue(viewerFragment, "{\n            Log.i(\"PAG\u2026}\n            }\n        }");
        return viewerFragment;
    }

    @Override
    public Fragment createFragment(int i) {
        return createItemFragment(i);
    }

    @Override
    public int getItemCount() {
        // One page per file; an empty list gives a pager with no pages.
        return this.publicShareFiles.size();
    }

    @Override
    public long getItemId(int i) {
        // FragmentStateAdapter expects these ids to be unique, so two files with the same id are
        // treated as one item.
        return this.publicShareFiles.get(i).getFileId();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Matches getItemId: an id is present while some file in the list has it.
        for (PublicShareFile publicShareFile : this.publicShareFiles) {
            // Linear scan over the whole list on each call.
            if (publicShareFile.getFileId() == itemId) {
                return true;
            }
        }
        return false;
    }
}
