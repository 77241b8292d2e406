package app.publicshare.preview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

/**
 * One page of the received public link's file pager (PreviewPagerAdapter): the file at the page's
 * position, shown in a full-page frame. The presenter is the preview screen's PublicLinkPresenter,
 * handed over by the adapter or, after the page was recreated, taken from the hosting
 * PublicLinkPreviewFragment.
 */
public abstract class PublicFilePageFragment extends Fragment {

    public static final String ARG_POSITION = "PAGE_POSITION";

    public PublicLinkPresenter presenter;

    public static <F extends PublicFilePageFragment> F withPosition(F fragment, int position, PublicLinkPresenter presenter) {
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        fragment.presenter = presenter;
        return fragment;
    }

    public PublicLinkPresenter getLinkPresenter() {
        if (presenter == null && getParentFragment() instanceof PublicLinkPreviewFragment) {
            presenter = ((PublicLinkPreviewFragment) getParentFragment()).getPresenter();
        }
        return presenter;
    }

    public PublicShareFile getFile() {
        return getLinkPresenter().getFileAt(requireArguments().getInt(ARG_POSITION));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(createContent(frame, getFile()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return frame;
    }

    /** The page's view for the file. */
    public abstract View createContent(ViewGroup parent, PublicShareFile file);

    public ImageView newImageView(ViewGroup parent) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return image;
    }
}
