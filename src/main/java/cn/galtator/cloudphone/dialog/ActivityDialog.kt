/*
 * Shows a popup built from an ActivityResp in one of two layouts picked by popType. For "2" it
 * fills the text container and saves a key made of the id and modifyTime through SpHelper. For "1"
 * it loads an image with Glide, choosing the Chinese or the default URL by locale. One shared
 * click listener sends the image to a screen chosen by targetPage and selectPage, opens the URL
 * text in a web view, and dismisses on w4 and u4. A null resp leaves both containers unfilled, and
 * a tap on the image then only dismisses.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.cloudspace.CloudSpaceActivity
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.helper.SpHelper
import cn.galtator.cloudphone.service.vo.ActivityResp
import cn.galtator.cloudphone.webview.WebViewFragment
import com.bumptech.glide.Glide
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.utils.function.SafeClickListener
import com.britenia.ability.utils.ViewUtils
import java.util.Locale

class ActivityDialog(context: Context, private val resp: ActivityResp?) : BaseAlertDialogKt(context) {
    companion object {
        const val TAG = "ActivityDialog"
    }

    /**
     * A single listener serves all four clickable views and branches on the view id, so each id's
     * action stays in one place.
     */
    val clickListener = object : SafeClickListener {
        override fun onSafeClick(v: View) {
            when (v.id) {
                R.id.w4 -> {
                    dismiss()
                }

                R.id.armdevice_o -> {
                    // targetPage is compared as a String and selectPage as an Int; an unmatched
                    // value falls through to dismiss alone, for example targetPage "3" with
                    // selectPage 1.
                    when (resp?.targetPage) {
                        "3" -> {
                            when (resp?.selectPage) {
                                2 -> CvmActivity.start(context)
                                3 -> CloudSpaceActivity.start(context)
                                4 -> {
                                    WebViewFragment.start(context, url = "https://cloud.vmoscloud.com/share")
                                }

                                5 -> MainActivity.start(context, 4)
                            }
                        }

                        "2", "4" -> {
                            // For "2" and "4", a null or blank targetUrl opens nothing, but the
                            // dialog still closes afterward.
                            resp?.targetUrl?.let {
                                if (it.isBlank()) {
                                    return@let
                                }
                                WebViewFragment.start(context, url = it)
                            }
                        }
                    }
                    dismiss()
                }

                R.id.HL -> {
                    // A null title becomes an empty string, while targetUrl is passed as is and
                    // may be null.
                    val targetUrlTitle: String = resp?.targetUrlTitle ?: ""
                    WebViewFragment.start(context, targetUrlTitle, resp?.targetUrl)
                    dismiss()
                }

                R.id.u4 -> {
                    dismiss()
                }
            }
        }
    }

    init {
        setContentLayout(R.layout.m5)
        val ivImage = findViewById<ImageView>(R.id.armdevice_o)
        val ivClose = findViewById<ImageView>(R.id.u4)
        val tvUrl = findViewById<TextView>(R.id.HL)
        val tvTitle = findViewById<TextView>(R.id.P5)
        val tvContent = findViewById<TextView>(R.id.g5)
        val tvCloseButton = findViewById<ImageView>(R.id.w4)
        val clContent = findViewById<ConstraintLayout>(R.id.Sj)
        val llContent = findViewById<LinearLayout>(R.id.Yj)
        // Only popType "2" shows the text container; any other value, including a null resp, shows
        // the image container.
        val isPopTypeText = resp?.popType == "2"
        ViewUtils.setVisible(clContent, isPopTypeText)
        ViewUtils.setVisible(llContent, !isPopTypeText)
        // Uses string templates of possibly null values, so a null resp yields "null_null", while
        // id 12 with modifyTime 345 gives "12_345".
        var key = ""
        key += resp?.id
        key += "_"
        key += resp?.modifyTime
        if (resp?.popType == "2") {
            // resp is smart-cast to non-null here because the equality check with "2" fails for
            // null.
            ViewUtils.setVisible(tvUrl, !resp.targetUrl.isNullOrEmpty())
            tvUrl.text = resp.targetUrl
            tvTitle.text = resp.name
            tvContent.text = resp.popContent
            // The key is recorded only for the text popup, so an image popup never saves it.
            SpHelper.editor.putString("SHOW_NOTTICE", key)
        } else if (resp?.popType == "1") {
            val local: Locale = this.context.resources.configuration.locale
            // Matches a plain "zh", zh_CN, zh_TW, or any locale string containing HK; zh_HK and
            // en_HK pick popImgUrlZh, and en_US picks popImgUrl.
            if (local.toString() == "zh" || local.toString().contains("zh_CN") || local.toString()
                    .contains("zh_TW") || local.toString().contains("HK")
            ) {
                Glide.with(ivImage.context).load(resp.popImgUrlZh)
                    .into(ivImage)
            } else {
                Glide.with(ivImage.context).load(resp.popImgUrl).into(ivImage)
            }
        }
        // Listeners are attached whatever the popType, so every tap goes through clickListener.
        tvUrl.setOnClickListener(clickListener)
        ivImage.setOnClickListener(clickListener)
        tvCloseButton.setOnClickListener(clickListener)
        ivClose.setOnClickListener(clickListener)
    }
}
