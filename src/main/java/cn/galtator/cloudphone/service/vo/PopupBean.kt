/*
 * Holds a popup's title and text as mutable strings that stay null until set.
 */
package cn.galtator.cloudphone.service.vo

class PopupBean {

    /**
     * 弹窗Title
     */
    var popupTitle: String? = null

    /**
     * 弹窗内容
     */
    var popupText: String? = null

}
