/*
 * Subclass of c_2 whose i override casts the delivered resource to Bitmap and hands it to
 * callback.a; e ignores the drawable passed to it, so a failed load sends nothing to the callback.
 */
package app.viewer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import s9.c_2;

import t9.b_2;

public final class ThumbnailTarget extends c_2
{
    public final a7.g0_2.b_2 callback;

    @Override
    public void e(Drawable error)
    {
    }

    public void onResourceReady(Bitmap resource, final b_2 transition)
    {
        callback.a(resource);
    }

    @Override
    public void i(Object resource, b_2 transition)
    {
        onResourceReady((Bitmap) resource, transition);
    }

    public ThumbnailTarget(a7.g0_2.b_2 callback)
    {
        this.callback = callback;
    }
}
