/*
 * Request body pairing an equipment id with a new pad name.
 */
package cn.galtator.cloudphone.service.vo

class UpdatePadNameRequest(val equipmentId: Int, val padName: String)
