package com.brivivel.android.ui.multishare.content;

import com.brivivel.android.data.db.room.model.OCShare;

import java.util.ArrayList;

import ui.filelist.FileListPresenterApi;

/**
 * Presenter contract of the multi-file share contents: the file-list contract over the files of
 * one share, and taking selected files out of that share.
 */
public interface ContentViewModel extends FileListPresenterApi<ContentView> {

    void attachView(ContentView view);

    void setShare(OCShare share);

    OCShare getShare();

    /** The options sheet is offered while files are selected. */
    boolean isMenuAvailable();

    boolean getHasSelection();

    /** Takes the given files out of the share (the files themselves stay). */
    void deleteFiles(ArrayList<?> files);
}
