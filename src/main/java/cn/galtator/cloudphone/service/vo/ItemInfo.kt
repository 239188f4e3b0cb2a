/*
 * Describes a file by its path and package name, reading its size and name from disk when
 * constructed.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize

@Parcelize
open class ItemInfo constructor(val filePath: String, val pckName: String) : Parcelable {
  // 以下字段不参与序列化，由文件路径推算
  val fileSize: Long
  var fileName: String
  var packageName: String

  init {
    val file = File(filePath)
    // length() returns 0 for a missing file.
    fileSize = file.length()
    fileName = file.name
    packageName = pckName
  }
}
