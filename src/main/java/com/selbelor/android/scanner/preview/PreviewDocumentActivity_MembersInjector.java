/*
 * Dagger members injector for the preview activity. It holds a provider of the preview view model,
 * and each injectMembers call asks the provider for an instance and hands it, with the activity,
 * to ActivityViewModelInjector.
 */
package com.selbelor.android.scanner.preview;

import app.ui.mvvm.ActivityViewModelInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewDocumentActivity_MembersInjector implements MembersInjector<PreviewDocumentActivity> {
  private final Provider<PreviewDocumentViewModelInterface> mViewModelProvider;

  public PreviewDocumentActivity_MembersInjector(
      Provider<PreviewDocumentViewModelInterface> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<PreviewDocumentActivity> create(
      Provider<PreviewDocumentViewModelInterface> mViewModelProvider) {  
      return new PreviewDocumentActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(PreviewDocumentActivity instance) {  
    // The provider is asked on every injection, so whether activities share one view model depends
    // on how the binding is scoped.
    ActivityViewModelInjector.injectViewModel(instance, mViewModelProvider.get());
  }
}
