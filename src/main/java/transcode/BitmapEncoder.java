/*
 * Turns a decoded Bitmap resource into a byte-array resource by compressing it with a fixed format
 * and quality, JPEG at 100 by default.
 */
package transcode;

import com.bumptech.glide.load.Options;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import io.buffer.ByteArrayResource;

public class BitmapEncoder implements Transcoder {
	public final int quality;
	public final Bitmap.CompressFormat format;

	public BitmapEncoder(){
		this(Bitmap.CompressFormat.JPEG, 100);
	}

	public BitmapEncoder(Bitmap.CompressFormat format, int quality) {
		this.format = format;
		this.quality = quality;
	}

	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		final ByteArrayOutputStream stream = new ByteArrayOutputStream();
		final Bitmap bitmap = (Bitmap) toTranscode.get();
		bitmap.compress(format, quality, stream);
		// The source resource is recycled right after compression, so callers must not use it once
		// this returns.
		toTranscode.recycle();

		return new ByteArrayResource(stream.toByteArray());
	}

}
