package app.di;

import com.brivivel.android.ui.upload.UploadListView;

import nk.a_2;

import app.repository.FileDataAccess;

import zi.b_2;

public abstract class UploadListViewProvider implements a_2<UploadListView> {
  public static UploadListView provide(ViewModelFactory instance, FileDataAccess fileDataAccess) {
    // Forwards to uploadListView and returns the result after passing it through b_2.f.
    return b_2.f(instance.uploadListView(fileDataAccess));
  }
}
