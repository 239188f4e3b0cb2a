/*
 * Represents a preorder outcome: Success carries an optional PreorderData list, Error an optional
 * message.
 */
package cn.galtator.cloudphone.create.preorder

import cn.galtator.cloudphone.service.vo.PreorderData

sealed class PreorderResult {

    data class Success(
        val list: List<PreorderData>?=null
    ): PreorderResult()

    data class Error(
        val msg: String?=null
    ): PreorderResult()

}
