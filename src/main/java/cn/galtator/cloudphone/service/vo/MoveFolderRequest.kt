/*
 * Carries a directory id and file ids, an empty list by default; @Keep shields it from code
 * shrinking.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class MoveFolderRequest(var directoryId:Int? = null,var fileIds:List<Int>? = ArrayList())
