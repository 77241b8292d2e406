/*
 * Wraps a Bitmap resource in a lazily built BitmapDrawable resource that uses the given Resources.
 */
package transcode;

import com.bumptech.glide.load.Options;

import android.content.res.Resources;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.util.Preconditions;

public class ResourceTranscoder implements Transcoder {
	public final Resources resources;

	public ResourceTranscoder(Resources resources) {
		// Rejects null at construction, so transcode can always rely on resources being set.
		this.resources = Preconditions.checkNotNull(resources);
	}

	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		// The drawable is only created when the result's get is called, not here.
		return LazyBitmapDrawableResource.obtain(resources, toTranscode);
	}
}
