/*
 * Page of the preview pager for a position whose file is not loaded yet (a placeholder of the
 * paged list): it shows the loading animation until the pager replaces it with the file's page.
 */
package app.presenter.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.PreviewLoadingFragmentBinding;

public class PhotoEditorOptions extends Fragment {

    public static PhotoEditorOptions newInstance() {
        return new PhotoEditorOptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return PreviewLoadingFragmentBinding.inflate(inflater, container, false).getRoot();
    }
}
