package com.galtator.utils.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ImageViewTarget;

public class SvgLoadListener implements RequestListener<PictureDrawable> {
    public SvgLoadListener() {
    }

    @Override   // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The cast needs an ImageViewTarget target whose view is an ImageView; any other kind throws
        // ClassCastException.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // Back to no layer type after a failed load.
        view.setLayerType(View.LAYER_TYPE_NONE, null);

        // Returning false lets Glide go on with its normal failure handling, such as showing the
        // error placeholder.
        return false;
    }

    @Override   // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // PictureDrawable is drawn on a software layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Returning false lets Glide still hand the drawable to the target.
        return false;
    }
}
