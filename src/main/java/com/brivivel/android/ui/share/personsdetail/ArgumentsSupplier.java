/*
 * Supplies a fragment's arguments Bundle as a Kotlin zero-argument function. invoke reads the
 * Bundle on each call and throws IllegalStateException when the fragment has none, so the check
 * happens only when the value is first requested.
 */
package com.brivivel.android.ui.share.personsdetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsSupplier extends Lambda<Bundle> implements Function0< Bundle > {

   @Override public final Bundle invoke() {
      Bundle arguments = fragment.getArguments();
      if (arguments == null) {
         throw new IllegalStateException("Fragment " + String.valueOf(fragment) + " has null arguments");
      } else {
         return arguments;
      }
   }

   public final Fragment fragment;

   public ArgumentsSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
