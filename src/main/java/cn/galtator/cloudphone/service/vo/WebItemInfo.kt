/*
 * Parcelable file entry with name, path, size and tab index, all nullable and null by default.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class WebItemInfo(
    var fileName: String? = null,
    var filePath: String? = null,
    var fileSize: Long? = null,
    var tabIndex: Int? = null
) : Parcelable
