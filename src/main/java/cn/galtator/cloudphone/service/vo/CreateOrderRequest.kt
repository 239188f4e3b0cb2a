/*
 * Mutable order request whose fields are set one by one.
 */
package cn.galtator.cloudphone.service.vo

class CreateOrderRequest {

    /**
     * goodId and orderPrice default to zero and payType to null.
     */
    var goodId: Int = 0
    var orderPrice: Int = 0
    var payType: Int? = null
}
