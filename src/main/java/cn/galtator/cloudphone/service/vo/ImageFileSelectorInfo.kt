/*
 * Selectable image item whose Glide load source is its own file path string.
 */
package cn.galtator.cloudphone.service.vo

class ImageFileSelectorInfo(filePath: String) : GlideSupportSelectableItemInfo(filePath) {
    override fun getGlideLoadableSource(): Any = filePath
}
