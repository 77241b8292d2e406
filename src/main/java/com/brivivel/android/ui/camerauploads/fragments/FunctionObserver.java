/*
 * Adapts a one-argument Kotlin function to an androidx.lifecycle Observer, so every value
 * delivered to onChanged is passed straight to that function. Equality and hashing go by the
 * wrapped function, so two wrappers around the same function count as the same observer.
 */
package com.brivivel.android.ui.camerauploads.fragments;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

/**
 *  Observer that passes each value on to the wrapped function.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {

    public final Function1 function;

    public FunctionObserver(Function1 function) {
        // A null function fails here, at construction, instead of later on the first onChanged.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object object) {
        this.function.invoke(object);
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches any object that is both an Observer and a FunctionAdapter with an equal
        // delegate, not only another FunctionObserver.
        return obj instanceof Observer && obj instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the delegate, so equal observers always share a hash code.
        return this.getFunctionDelegate().hashCode();
    }

}
