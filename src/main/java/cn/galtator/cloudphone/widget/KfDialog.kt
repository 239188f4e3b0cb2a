/*
 * Shows a bottom popup of support channels and wires each row to one action: opening a social page
 * or the in-app chat, copying a shown text to the clipboard, previewing a bundled QR code image,
 * or closing. Long-pressing the QR preview opens a save confirmation, whose positive button writes
 * the bitmap as a JPEG into the shared Pictures collection. Saving takes one of two paths by API
 * level. From Android 10 on it inserts through MediaStore with a relative path. Below that it
 * writes the file directly and sends a media-scan broadcast, after a runtime storage permission
 * check.
 */
package cn.galtator.cloudphone.widget

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import cn.galtator.cloudphone.webview.WebViewChatFragment
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.androidktx.core.throttleClick
import com.galtator.R
import com.galtator.databinding.DialogKfBinding
import java.io.File
import java.io.FileOutputStream

class KfDialog(context: Activity) : BaseBottomPopupView(context) {

    private val tag = KfDialog::class.java.simpleName
    private lateinit var binding: DialogKfBinding
    override fun getImplLayoutId(): Int = R.layout.dialog_kf

    /**
     * Returns true only if write access is already granted. Otherwise it fires a request with code
     * 100 and returns false. Nothing in this class retries the save, so the user has to long-press
     * again after granting. The context must be an Activity for the cast to succeed.
     */
    private fun checkStoragePermission(context: Context): Boolean {
        return if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                (context as Activity), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100
            )
            false
        } else true
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate() {
        super.onCreate()
        binding = DialogKfBinding.bind(popupImplView)
        // Each handler goes through throttleClick, so a burst of taps on one row does not launch
        // the same action repeatedly.
        binding.close.throttleClick {
            onCloseClick()
        }

        binding.rl1.throttleClick {
            openFacebook()
        }

        binding.rl0.throttleClick {
            openChat()
        }
        binding.rl2.throttleClick {
            openYoutube()
        }
        binding.rl7.throttleClick {
            openTwitter()
        }
        binding.rl8.throttleClick {
            openDiscord()
        }
        binding.rl3.throttleClick {
            onQrCodeClick()
        }
        binding.rl4.throttleClick {
            copyFirstText()
        }
        binding.rl5.throttleClick {
            copySecondText()
        }
        binding.rlTelegram.throttleClick {
            openTelegram()
        }
    }

    private fun showSaveDialog(context: Context, bitmap: Bitmap) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(resources.getString(R.string.save_image_title))
        builder.setPositiveButton(resources.getString(R.string.save)) { dialog, id ->
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                saveBitmap(bitmap, context)
            } else {
                if (checkStoragePermission(context)) {
                    saveBitmap(bitmap, context)
                }
            }
        }
        builder.setNegativeButton(resources.getString(R.string.cancel)) { dialog, id ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun saveBitmap(bitmap: Bitmap, context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The display name is the current epoch milliseconds plus .jpg, for example
            // 1234567.jpg, and RELATIVE_PATH places the file under Pictures in shared storage.
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            val uri =
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // A null Uri from insert means the row could not be created, so a failure toast is
            // shown. If openOutputStream returns null instead, no toast appears at all.
            if (uri != null) {
                context.contentResolver.openOutputStream(uri)?.use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.save_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.save_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Below Android 10 the file goes straight into the public Pictures directory, which is
            // why the caller needs WRITE_EXTERNAL_STORAGE first.
            val fileName = "${System.currentTimeMillis()}.jpg"
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                fileName
            )
            try {
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
                val uri = Uri.fromFile(file)
                // The scan broadcast asks the media scanner to index the new file so that it
                // appears in galleries.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.save_success),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                // Any write error, such as a missing directory or denied access, is reported with
                // its message appended to the failure toast.
                e.printStackTrace()
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.save_failed) + ": ${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun onCloseClick() {
        this.dismiss()
    }

    private fun openChat() {
        WebViewChatFragment.start(context, url = "https://support.example/chat")
    }

    private fun openYoutube() {
        ActivityUtils.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                ("https://www.youtube.com/@" + "exampleapp").toUri()
            )
        )
    }

    private fun openFacebook() {
        val facebookId = "ExampleApp"
        val facebookUrl = "https://www.facebook.com/$facebookId"
        try {
            // Tries the Facebook app's web-modal deep link first. If starting it throws
            // ActivityNotFoundException because no app handles the fb scheme, the plain page is
            // opened in a browser instead.
            val deepLinkUrl = "fb://facewebmodal/f?href=$facebookUrl"
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = deepLinkUrl.toUri()
            }
            ActivityUtils.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, facebookUrl.toUri()))
        }

    }

    private fun openTwitter() {
        ActivityUtils.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://x.com/ExampleApp".toUri()
            )
        )
    }

    private fun openDiscord() {
        ActivityUtils.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://discord.com/invite/exampleapp".toUri()
            )
        )
    }

    private fun onQrCodeClick() {
        // The bitmap is decoded from the drawable resource on every click and passed both to the
        // preview and, on long-press, to the save flow.
        val imageBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.qr_code)
        showImageDialog(context, imageBitmap)
    }

    fun showImageDialog(context: Context, imageBitmap: Bitmap) {
        val dialog = Dialog(context)
        // Inflating with a null parent means the preview root's own layout_ attributes are not
        // applied. The long-click listener returns true, so the press is consumed and no click
        // follows it.
        val imageView = LayoutInflater.from(context).inflate(R.layout.dialog_image_preview, null).apply {
            findViewById<ImageView>(R.id.iv_preview).apply {
                setImageBitmap(imageBitmap)
                // 添加长按监听
                setOnLongClickListener {
                    showSaveDialog(context, imageBitmap)
                    true
                }
            }
        }
        dialog.setContentView(imageView)
        dialog.show()

    }

    private fun copyFirstText() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Bound to rl4, this copies the current text of textTwo as a plain-text clip that replaces
        // any existing primary clip, then confirms with a toast.
        val clip = ClipData.newPlainText("Copied Text", binding.textTwo.text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, resources.getString(R.string.copied), Toast.LENGTH_SHORT).show()

    }

    private fun copySecondText() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Bound to rl5, this works like copyFirstText but reads textOne.
        val clip = ClipData.newPlainText("Copied Text", binding.textOne.text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, resources.getString(R.string.copied), Toast.LENGTH_SHORT).show()
    }

    private fun openTelegram() {
        ActivityUtils.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://t.me/ExampleAppGlobal".toUri()
            )
        )
    }

}
