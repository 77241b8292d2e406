/*
 * Adapts a Kotlin one-argument function into a LiveData Observer by passing each changed value to
 * that function. Equality and hashing defer to the wrapped function, so two wrappers around the
 * same function count as the same observer.
 */
package com.brivivel.android.ui.share.personsdetail;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver< T > implements Observer< T >, FunctionAdapter {
   public final Function1 function;

   public FunctionObserver(Function1 function) {
      // Null is rejected here, which lets hashCode call the delegate without a null check.
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override public final Function getFunctionDelegate() {
      return this.function;
   }

   @Override public final void onChanged(T value) {
      this.function.invoke(value);
   }

   @Override public final boolean equals(Object other) {
      return other instanceof Observer && other instanceof FunctionAdapter && Intrinsics.areEqual(this.getFunctionDelegate(),
            ((FunctionAdapter) other).getFunctionDelegate());
   }

   @Override public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
