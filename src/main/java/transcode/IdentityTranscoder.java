/*
 * Returns the input resource unchanged; one shared, stateless instance serves every case where no
 * conversion is needed.
 */
package transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public class IdentityTranscoder implements Transcoder {

	public static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

	public static Transcoder getInstance() {
		return INSTANCE;
	}

	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		return toTranscode;
	}

}
