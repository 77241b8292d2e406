/*
 * Wraps a Kotlin one-argument function as a lifecycle Observer and passes each changed value to
 * it; equality and hashing defer to the wrapped function, so two wrappers around one function are
 * interchangeable.
 */
package com.brivivel.android.ui.details;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

public final class DetailsActivity$FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public DetailsActivity$FunctionObserver(final Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(final Object o) {
        this.function.invoke(o);
    }

    @Override
    public final boolean equals(final Object other) {
        // Only objects that are both Observer and FunctionAdapter can match; null or any other
        // type is unequal.
        return (other instanceof Observer && other instanceof FunctionAdapter)
                ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate())
                : false;
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate so that wrappers which are equal also share a hash code.
        return this.getFunctionDelegate().hashCode();
    }
}
