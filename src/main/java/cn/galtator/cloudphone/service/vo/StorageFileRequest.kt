/*
 * Request with a file type and operation type, both null until set.
 */
package cn.galtator.cloudphone.service.vo

class StorageFileRequest {
    var fileType: Int? = null

    //操作类型
    var operType: Int? = null
}
