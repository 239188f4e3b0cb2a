/*
 * Carries an equipment id, plus a replace flag that defaults to false.
 */
package cn.galtator.cloudphone.service.vo

class CVMAutoNewDeviceRequest(val equipmentId : Int, val  whetherNormalReplace:Boolean =false)
