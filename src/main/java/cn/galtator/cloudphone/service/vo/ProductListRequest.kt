package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/** Body of the product-and-price query; the server answers for the signed-in user. */
@Keep
class ProductListRequest
