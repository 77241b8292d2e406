/*
 * Converts one Glide resource into another, given the load options.
 */
package transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface Transcoder {
	Resource transcode(Resource toTranscode, Options options);
}
