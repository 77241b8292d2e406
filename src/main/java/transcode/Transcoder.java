package transcode;

import options.Options;

import resource.Resource;

/**
 * Converts one resource into another resource, given the options of the request.
 */
public interface Transcoder {
	Resource transcode(Resource toTranscode, Options options);
}
