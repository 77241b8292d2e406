/*
 * Places the export view model into ExportDocumentActivity: each injectMembers call takes one
 * instance from the provider and passes it, together with the activity, to
 * ActivityViewModelInjector.injectViewModel.
 */
package com.selbelor.android.scanner.export;

import app.ui.mvvm.ActivityViewModelInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportDocumentActivity_MembersInjector implements MembersInjector<ExportDocumentActivity> {
  private final Provider<ExportDocumentViewModelInterface> mViewModelProvider;

  public ExportDocumentActivity_MembersInjector(
      Provider<ExportDocumentViewModelInterface> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<ExportDocumentActivity> create(
      Provider<ExportDocumentViewModelInterface> mViewModelProvider) {
    return new ExportDocumentActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(ExportDocumentActivity instance) {
    // get is called on every injection, so whether the same view model comes back each time
    // depends on the provider's scope.
    ActivityViewModelInjector.injectViewModel(instance, mViewModelProvider.get());
  }
}
