/*
 * Source-only StringDef of target folders for uploaded files, named after Android's standard
 * shared-storage directories.
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.StringDef

/**
 *上传文件的路径
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
                UploadFilePath.PATH_DOWNLOAD,
                UploadFilePath.PATH_DCIM,
                UploadFilePath.PATH_DOCUMENTS,
                UploadFilePath.PATH_MOVIES,
                UploadFilePath.PATH_MUSIC,
                UploadFilePath.PATH_PICTURES)
annotation class UploadFilePath {
    companion object {
        /**
         * Each value starts and ends with a slash, so appending a file name directly gives a path
         * such as /Download/report.pdf.
         */
        const val PATH_DOWNLOAD = "/Download/"
        const val PATH_DCIM = "/DCIM/"
        const val PATH_DOCUMENTS = "/Documents/"
        const val PATH_MOVIES = "/Movies/"
        const val PATH_MUSIC = "/Music/"
        const val PATH_PICTURES = "/Pictures/"
    }
}
