/*
 * Non-null counterpart of GoodGameIcon's fields, with data-class value equality and copy.
 */
package cn.galtator.cloudphone.service.vo

data class GoodGameIconData(val gameIcon: String,  val gameName: String,val goodGameIconId: Int,  val id: Int,  val reorder: Int, val status: Int)
