/*
 * Drives the screenshots search screen. Navigation is rooted at a search object whose query is the
 * configured auto-upload screenshots path, and selected files are moved into that folder.
 * loadMoveTarget resolves the path to an OCFile on an IO thread, then on the main thread hides
 * loading and hands the selection to the inherited moveFiles; onMoveSuccess then tells the view
 * the move finished. isRootFolder and navigateToRoot build the same SearchObject from the
 * preference, so the root check matches what navigation set. Load results replace the shared items
 * list and choose between empty and content display.
 */
package app.search.screenshots;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import app.data.di.AppDataComponent;
import app.prefs.PreferenceStoreContract;
import app.data.resource.Resource;
import ui.filelist.FileListPresenter;
import app.api.model.ids.IdGroups;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class ScreenshotsPresenter extends FileListPresenter<ScreenshotsView> implements ScreenshotsPresenterContract {

    public ScreenshotsPresenter(AppDataComponent dataManager) {
        super(dataManager);
    }

    /**
     * Resolves the configured screenshots folder to an OCFile and moves the selected files into it.
     */
    @Override
    public void loadMoveTarget() {
        Single<OCFile> moveTarget = Single.create(it -> {
            // The emitter only signals when at least one file is selected.
            if (!getFilesSelected().isEmpty()) {
                AppDataComponent dataManager = this.dataManager;
                PreferenceStoreContract preferences = dataManager.getDispatcher();
                String toMoveFolder;
                toMoveFolder = preferences.getAutoUploadScreenshotsPath();

                if(toMoveFolder.length() == 0){
                    it.onError(new Throwable());
                }

                OCFile data = new OCFile();

                File f = new File(toMoveFolder);

                // Splits the path into folder name and parent. "/Pictures/Screenshots" gives name
                // "Screenshots" and parent "/Pictures", which takes the first branch. "/" has an
                // empty getName(), so the name becomes "/" with a null parent, which takes the
                // root branch with parent path "". A bare "Screenshots" has a null parent and is
                // rejected.
                String name = f.getName().length() == 0 ? "/" : f.getName();
                String parentMovePath = f.getParent();

                if (!name.isEmpty() && parentMovePath != null && !parentMovePath.isEmpty()) {
                    data.setFileName(name);
                    data.setParentPath(parentMovePath);

                    dataManager = this.dataManager;
                    // The lookup goes through getLogger().findFile with the name and parent path
                    // set on a fresh OCFile, and its result becomes the move target.
                    it.onSuccess(dataManager.getLogger().getParentFolder(data));
                } else if (!name.isEmpty() && parentMovePath == null) {
                    if (name.equals("/")) {
                        data.setFileName(name);
                        data.setParentPath("");

                        dataManager = this.dataManager;
                        it.onSuccess(dataManager.getLogger().getParentFolder(data));
                    } else {
                        it.onError(new Throwable());
                    }
                } else it.onError(new Throwable());
            }
        });


        // The disposable is kept in compositeDisposable. Work runs on the IO scheduler and
        // callbacks run on the main thread, with loading shown on subscribe and hidden on error or
        // success.
        compositeDisposable.add(moveTarget.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    final ScreenshotsView viewL = getView();
                    assert viewL != null;
                    viewL.hideLoading();
                }).doOnSubscribe(it -> {
                    final ScreenshotsView viewL = getView();
                    assert viewL != null;
                    viewL.showLoading("");
                }).subscribe(ocFile -> {
                    final ScreenshotsView viewL = getView();
                    assert viewL != null;
                    viewL.hideLoading();
                    // The selection is read again here, at success time, and moved into the
                    // resolved folder.
                    moveFiles(getFilesSelected(), ocFile);
                }, throwable -> {
                    // Loading was already hidden in doOnError.
                }));
    }

    @Override
    public void onLoadResult(Resource<List<Object>> listResource, boolean terminate) {

        final ScreenshotsView view = getView();

        // showCount stays true only for statuses other than LOADING and ERROR, and at the end it
        // sets the select-all checkbox.
        boolean showCount = true;

        assert view != null;
        switch (listResource.status) {

            case LOADING:
                view.showLoadingContent();
                showCount = false;
                break;
            case ERROR:
                view.hideLoadingContent();
                onError(listResource.error);
                showCount = false;
                break;
            default:
                view.hideLoadingContent();
                break;
        }
        // Items are replaced for every status, so data must be non-null even while loading or on
        // error, or requireNonNull throws.
        this.items.clear();
        this.items.addAll(Objects.requireNonNull(listResource.data));

        if (this.items.isEmpty()) {
            view.showEmptyContent();
        } else {
            view.showContent();
        }

        view.setSelectAllChecked(showCount);
    }

    @Override
    public boolean isRootFolder() {
        // The root is the SCREENSHOTS/IMAGES search whose query equals the current preference
        // value, so changing the configured path changes what counts as root. Targets that are not
        // search objects fall back to the parent rule.
        if (currentTarget instanceof SearchObject) {
            SearchObject searchObject = new SearchObject(SearchObject.SearchCategoryType.SCREENSHOTS, SearchObject.FileType.IMAGES);
            AppDataComponent dataManager = this.dataManager;
            PreferenceStoreContract preferences = dataManager.getDispatcher();
            searchObject.setQuery(preferences.getAutoUploadScreenshotsPath());
            return currentTarget.equals(searchObject);
        }
        return super.isRootFolder();
    }

    @Override
    public void navigateToRoot(boolean terminate) {
        final ScreenshotsView view = getView();

        assert view != null;
        view.showDefaultToolbar();

        SearchObject searchObject = new SearchObject(SearchObject.SearchCategoryType.SCREENSHOTS, SearchObject.FileType.IMAGES);
        AppDataComponent dataManager = this.dataManager;
        PreferenceStoreContract preferences = dataManager.getDispatcher();
        searchObject.setQuery(preferences.getAutoUploadScreenshotsPath());

        // currentTarget is set before navigateTo so that isRootFolder, which rebuilds an equal
        // object, reports true afterwards.
        currentTarget = searchObject;
        navigateTo(currentTarget);
    }

    @Override
    public void onMoveSuccess(IdGroups result) {
        // The parent's bookkeeping runs before the view hears that the move is complete.
        super.onMoveSuccess(result);
        getView().onMoveComplete();
    }

    @Override
    public void clearSelection() {
        // Leaves selection mode first, then restores the default toolbar.
        exitSelectionMode(false);
        final ScreenshotsView view = getView();
        assert view != null;
        view.showDefaultToolbar();
    }

    @Override
    public void openItem(OCFile ocFile, SearchObject searchObject) {
        // no-op
    }
}
