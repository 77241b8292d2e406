/*
 * Singleton Function1 that receives a Throwable, discards it and returns Unit; the view model
 * passes it as the active-uploads error handler, so errors end that subscription silently.
 */
package cameraupload;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoOpErrorHandler extends Lambda implements Function1 {
	public static final cameraupload.NoOpErrorHandler INSTANCE = new cameraupload.NoOpErrorHandler();

	public NoOpErrorHandler() {
		super(1);
	}

	public final void ignoreError(Throwable error) {
		// Errors are deliberately ignored.
	}

	@Override
	public Object invoke(Object error) {
		// invoke casts its argument to Throwable, so a non-Throwable value fails with
		// ClassCastException.
		this.ignoreError((Throwable)error);
		return Unit.INSTANCE;
	}
}
