/*
 * Bottom sheet view for warnings, an empty state, user name lists and hiding progress.
 */
package app.sharing;

import app.ui.mvvm.BottomSheetView;

import java.util.List;

public interface AddPeopleView extends BottomSheetView {

    void showWarning(String errorMessage);

    void hideProgress();

    void showEmptyState();

    void showUserNames(List<String> names);

    void onBackPressed();
}
