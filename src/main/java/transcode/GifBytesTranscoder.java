package transcode;

import options.Options;

import resource.Resource;

import java.nio.ByteBuffer;

import io.buffer.ByteArrayResource;

import gif.GifDrawable;

import util.ByteBufferUtil;

/**
 * Turns a GifDrawable resource into a byte array resource copied from the drawable's backing
 * buffer.
 */
public class GifBytesTranscoder implements Transcoder {
	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		// The input must hold a GifDrawable, or the cast throws ClassCastException.
		GifDrawable gifData = (GifDrawable) toTranscode.get();
		ByteBuffer byteBuffer = gifData.getBuffer();
		return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
	}
}
