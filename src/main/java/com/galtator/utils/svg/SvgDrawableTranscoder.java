/*
 * Second Glide stage after SvgDecoder: turns the decoded SVG into a PictureDrawable by rendering
 * it to a Picture at the document size the decoder set.
 */
package com.galtator.utils.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    public SvgDrawableTranscoder() {
    }

    @Override   // com.bumptech.glide.load.resource.transcode.ResourceTranscoder
    public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
        // The SVG is rendered once, here; the drawable then replays the recorded Picture without
        // parsing the SVG again.
        Picture picture = toTranscode.get().renderToPicture();
        return new com.bumptech.glide.load.resource.SimpleResource<PictureDrawable>(new PictureDrawable(picture));
    }
}
