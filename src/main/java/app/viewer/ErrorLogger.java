/*
 * Kotlin Function1 singleton that logs a throwable's toString through media3's Log.e under the
 * audio preview fragment's class name and returns Unit. invoke casts its argument to Throwable,
 * and super(1) gives the lambda an arity of one.
 */
package app.viewer;

import androidx.media3.common.util.Log;

import com.brivivel.android.ui.preview.media.CommonPreviewAudioFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable throwable) {
        Log.e(CommonPreviewAudioFragment.class.getSimpleName(), throwable.toString());
    }

    @Override
    public Object invoke(Object throwable) {
        this.logError((Throwable)throwable);
        return Unit.INSTANCE;
    }

    public ErrorLogger() {
        super(1);
    }
}
