package cn.galtator.cloudphone.pay

/** The channel an order is paid through: the same three codes as [PayType]. */
typealias PayChannel = PayType
