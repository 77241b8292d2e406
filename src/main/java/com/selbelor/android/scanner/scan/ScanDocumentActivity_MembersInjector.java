/*
 * Injects a ScanDocumentActivity by asking the provider for a view model on each injectMembers
 * call and passing it, with the activity, to ActivityViewModelInjector.injectViewModel.
 */
package com.selbelor.android.scanner.scan;

import app.ui.mvvm.ActivityViewModelInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanDocumentActivity_MembersInjector
    implements MembersInjector<ScanDocumentActivity> {
  private final Provider<ScanDocumentViewModelInterface> mViewModelProvider;

  public ScanDocumentActivity_MembersInjector(
      Provider<ScanDocumentViewModelInterface> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  /**
   * Wraps the provider in an injector, with no other setup.
   */
  public static MembersInjector<ScanDocumentActivity> create(
      Provider<ScanDocumentViewModelInterface> mViewModelProvider) {
    return new com.selbelor.android.scanner.scan.ScanDocumentActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(ScanDocumentActivity activity) {
    ActivityViewModelInjector.injectViewModel(activity, mViewModelProvider.get());
  }
}
