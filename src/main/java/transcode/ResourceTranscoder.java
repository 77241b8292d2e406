package transcode;

import options.Options;

import android.content.res.Resources;

import resource.Resource;

import bitmap.ResourceBitmaps;

import util.Preconditions;

/**
 * Builds a bitmap resource through ResourceBitmaps from the incoming resource; the options are
 * ignored.
 */
public class ResourceTranscoder implements Transcoder {
	public final Resources resources;

	public ResourceTranscoder(Resources resources) {
		// A null Resources fails here at construction rather than later inside transcode.
		this.resources = Preconditions.checkNotNull(resources);
	}

	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		return ResourceBitmaps.fromResource(resources, toTranscode);
	}
}
