/*
 * View for the activity list, adding a call that shows its empty state.
 */
package file.details.activity;

import app.ui.mvvm.BottomSheetView;

public interface ActivityListView extends BottomSheetView {
    void showEmptyView();
}
