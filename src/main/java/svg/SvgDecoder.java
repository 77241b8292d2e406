/*
 * A Glide decoder that turns a raw stream into an AndroidSVG document. It claims every stream and
 * parses it, then sets the document's width and height to the requested target size unless Glide
 * asked for the original size.
 */
package svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an SVG document from a stream (avatars and file-type icons), sized to the target when
 * the target has a size.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public boolean handles(InputStream source, Options options) {
        return true;
    }

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        SVG svg;
        try {
            svg = SVG.getFromInputStream(source);
        } catch (SVGParseException e) {
            // Wrapped so that a parse failure reaches Glide through the same IOException path as a
            // read error.
            throw new IOException(e);
        }
        if (width != Target.SIZE_ORIGINAL) {
            // Only a real size is applied, and Target.SIZE_ORIGINAL leaves that side as the
            // document declares it. A request of 48 by SIZE_ORIGINAL sets only the width, to 48.
            svg.setDocumentWidth(width);
        }
        if (height != Target.SIZE_ORIGINAL) {
            svg.setDocumentHeight(height);
        }
        return new SimpleResource<>(svg);
    }
}
