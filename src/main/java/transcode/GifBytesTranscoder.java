/*
 * Extracts the raw GIF bytes backing a GifDrawable and returns them as a byte-array resource,
 * without re-encoding any frames.
 */
package transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

import io.buffer.ByteArrayResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.ByteBufferUtil;

public class GifBytesTranscoder implements Transcoder {
	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		// The input resource is not recycled here, so its owner still controls its release.
		GifDrawable gifData = (GifDrawable) toTranscode.get();
		ByteBuffer byteBuffer = gifData.getBuffer();
		return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
	}
}
