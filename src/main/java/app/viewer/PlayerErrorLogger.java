/*
 * Kotlin Function1 singleton that logs a throwable's toString through media3's Log.e, tagged with
 * the video preview fragment's class name plus " error", and returns Unit. invoke casts its
 * argument to Throwable, and super(1) sets the lambda's arity to one.
 */
package app.viewer;

import androidx.media3.common.util.Log;

import com.brivivel.android.ui.preview.media.CommonPreviewVideoFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PlayerErrorLogger extends Lambda implements Function1 {
    public static final PlayerErrorLogger INSTANCE = new PlayerErrorLogger();

    public final void logError(Throwable throwable) {
        Log.e(CommonPreviewVideoFragment.class.getSimpleName() + " error", throwable.toString());
    }

    @Override
    public Object invoke(Object throwable) {
        this.logError((Throwable)throwable);
        return Unit.INSTANCE;
    }

    public PlayerErrorLogger() {
        super(1);
    }
}
