/*
 * Single-argument function that logs the Throwable it receives at error level, under the
 * presenter's tag with the label getAllComments, and returns Unit. Its INSTANCE handles errors
 * from the comments stream.
 */
package comments;

import android.util.Log;

import app.base2.BaseFilesPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommentsErrorLogger extends Lambda implements Function1 {
	
   public static final CommentsErrorLogger INSTANCE = new CommentsErrorLogger();

   public CommentsErrorLogger() {
		super(1);
	}
	
   public final void logError (Throwable t) {
		Log.e(BaseFilesPresenter.TAG, "getAllComments", t);
	}

   @Override
   public Object invoke (Object value) {
		this.logError((Throwable)value);
		return Unit.INSTANCE;
	}
}
