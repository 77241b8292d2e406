/*
 * Routes a Drawable resource to one of two delegate transcoders by its concrete type. Bitmap
 * drawables go to the bitmap transcoder, wrapped as a BitmapResource tied to the pool; GIF
 * drawables go to the GIF transcoder unchanged.
 */
package transcode;

import com.bumptech.glide.load.Options;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableTranscoder implements Transcoder {
	public final Transcoder bitmapTranscoder;
	public final Transcoder gifTranscoder;
	public final BitmapPool bitmapPool;

	public DrawableTranscoder(BitmapPool bitmapPool,
			Transcoder bitmapTranscoder,
			Transcoder gifTranscoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapTranscoder = bitmapTranscoder;
		this.gifTranscoder = gifTranscoder;
	}

	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		Drawable drawable = (Drawable) toTranscode.get();
		if (drawable instanceof BitmapDrawable) {
			return bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable)
					.getBitmap(), bitmapPool), options);
		} else if (drawable instanceof GifDrawable) {
			return gifTranscoder.transcode(passThrough(toTranscode), options);
		} else {
			// Any other drawable type yields null rather than an exception, so callers must handle
			// a null result.
			return null;
		}
	}

	/**
	 * Returns its argument as is, so the GIF branch hands the original resource through without
	 * rewrapping it.
	 */
	public static Resource passThrough(Resource toTranscode) {
		return toTranscode;
	}
}
