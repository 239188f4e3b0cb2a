package cn.galtator.cloudphone.pay

/** What a payment is for: the same set as [PayAction]. */
typealias PayScene = PayAction
