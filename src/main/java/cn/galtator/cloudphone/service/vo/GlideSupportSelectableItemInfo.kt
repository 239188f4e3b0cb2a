/*
 * Abstract ItemInfo built from a file path and an optional package name. It adds Glide loading and
 * mutable selected and unsupported flags, both false initially.
 */
package cn.galtator.cloudphone.service.vo

abstract class GlideSupportSelectableItemInfo(filePath: String, pckName: String = "") : ItemInfo(
    filePath, pckName
), GlideLoadableSource {
    var isSelected: Boolean = false
    var isUnsupported: Boolean = false
}
