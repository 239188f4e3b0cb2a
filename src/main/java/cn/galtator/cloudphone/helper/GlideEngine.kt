package cn.galtator.cloudphone.helper

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.armdevice_d
import com.bumptech.glide.load.resource.bitmap.armdevice_am
import com.bumptech.glide.load.resource.bitmap.armdevice_o
import com.luck.picture.lib.engine.armdevice_g
import com.luck.picture.lib.utils.armdevice_b

object GlideEngine : armdevice_g {

    override fun armdevice_b(context: Context) {
        armdevice_d.armdevice_af(context).armdevice_ar()
    }

    override fun armdevice_c(context: Context, url: String, imageView: ImageView) {
        // Nothing is loaded when armdevice_b.armdevice_b(context) returns false, and every loader
        // below uses the same guard.
        if (!armdevice_b.armdevice_b(context)) return
        armdevice_d.armdevice_af(context).load(url).S(imageView)
    }

    override fun armdevice_d(context: Context) {
        armdevice_d.armdevice_af(context).armdevice_at()
    }

    override fun armdevice_e(context: Context, url: String, imageView: ImageView) {
        if (!armdevice_b.armdevice_b(context)) return
        // This loader uses fixed values: 180 by 180, 0.5F, and 8 passed to armdevice_am.
        armdevice_d.armdevice_af(context)
            .armdevice_u()
            .load(url)
            .d(180, 180)
            .n(0.5F)
            .w(armdevice_o(), armdevice_am(8))
            .S(imageView)
    }

    override fun armdevice_f(context: Context, url: String, imageView: ImageView) {
        if (!armdevice_b.armdevice_b(context)) return
        armdevice_d.armdevice_af(context).load(url).d(200, 200).armdevice_i().S(imageView)
    }

    override fun armdevice_g(context: Context, imageView: ImageView, url: String, width: Int, height: Int) {
        if (!armdevice_b.armdevice_b(context)) return
        // width and height are passed through unchanged, unlike the fixed sizes in the other
        // loaders.
        armdevice_d.armdevice_af(context).load(url).d(width, height).S(imageView)
    }
}
