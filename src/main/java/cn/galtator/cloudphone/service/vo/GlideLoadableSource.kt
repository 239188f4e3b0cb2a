/*
 * Items implement this to give Glide an object to load, which may be null.
 */
package cn.galtator.cloudphone.service.vo

interface GlideLoadableSource {
    fun getGlideLoadableSource(): Any?
}
