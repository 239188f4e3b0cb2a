/*
 * Declares uploads of a local file, given either as a File or as a path string, to a destination
 * path. The target device is identified by pad code and token. Progress and results go to an
 * IUploadFileCallBack, and a separate call cancels by path.
 */
package com.belbelio.armcloudsdk.innerapi

import androidx.lifecycle.LifecycleOwner

import java.io.File

interface IUploadFileManager {
    /**
     * The first two overloads take a LifecycleOwner; the last two take the same arguments without
     * it.
     */
    fun uploadFile(
        lifecycleOwner: LifecycleOwner,
        padCode: String,
        token: String,
        file: File,
        uploadFilePath: String,
        uploadFileCallBack: IUploadFileCallBack
    )

    fun uploadFile(
        lifecycleOwner: LifecycleOwner,
        padCode: String,
        token: String,
        path: String,
        uploadFilePath: String,
        uploadFileCallBack: IUploadFileCallBack
    )

    fun uploadFile(
        padCode: String,
        token: String,
        file: File,
        uploadFilePath: String,
        uploadFileCallBack: IUploadFileCallBack
    )

    fun uploadFile(
        padCode: String,
        token: String,
        path: String,
        uploadFilePath: String,
        uploadFileCallBack: IUploadFileCallBack
    )

    fun cancelUpload(path: String)
}
