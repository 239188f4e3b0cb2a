/*
 * Holds the options handed to the upload flow as a Parcelable, so they can travel in an Intent or
 * Bundle; @Keep stops code shrinking from renaming or removing the class.
 */
package cn.galtator.cloudphone.upload

import android.os.Parcelable
import androidx.annotation.Keep
import com.galtator.bean.cvm.CloudVM
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class UploadExtras(
    val tabIndex: Int? = 0,
    val cvmList: ArrayList<CloudVM>? = null,
    val isWebMode: Boolean? = false,
    val cvmListId: String? = "",
    val folderId: String? = null,
    val returnFeedbackAttachments: Boolean = false,
): Parcelable
