package com.brivivel.android.ui.multishare.content;

import app.filelist2.FileListSection;
import ui.filelist.FileListView;

/**
 * Screen that lists the files of one multi-file share (MultiShareContentActivity): the file-list
 * view, plus the hand-over of the opened share to the presenter and the refresh after files were
 * taken out of the share.
 */
public interface ContentView extends FileListView {

    /** Hands the share the screen was opened with to the presenter, or closes the screen. */
    void openShare();

    /** Files were taken out of the share. */
    void closeScreen();

    boolean isSearchEnabled();

    void clearSearchQuery();

    FileListSection getListType();
}
