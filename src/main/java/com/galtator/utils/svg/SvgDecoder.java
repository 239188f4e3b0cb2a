/*
 * Glide decoding step that parses an input stream into an AndroidSVG document and wraps it as a
 * Glide resource. When Glide asks for a positive width or height, the SVG is sized to that
 * request. handles() accepts every stream, so Glide tries this decoder on any input stream it is
 * registered for.
 */
package com.galtator.utils.svg;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    public SvgDecoder() {
    }

    @Override   // com.bumptech.glide.load.ResourceDecoder
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // A width or height of zero or less leaves the document's own size for that side
            // unchanged.
            if(width > 0) {
                svg.setDocumentWidth(width);
            }

            if(height > 0) {
                svg.setDocumentHeight(height);
            }

            return new com.bumptech.glide.load.resource.SimpleResource<SVG>(svg);
        }
        catch(SVGParseException e) {
            // Parse errors are rethrown as IOException, the checked type decode declares, so Glide
            // reports them as a failed load.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    @Override   // com.bumptech.glide.load.ResourceDecoder
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        return true;
    }
}
