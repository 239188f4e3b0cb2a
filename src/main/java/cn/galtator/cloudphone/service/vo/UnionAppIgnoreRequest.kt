package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/** Body of the ignore-times query for a new cloud phone's popups. */
@Keep
class UnionAppIgnoreRequest {
    var padCode: String? = null
    var type: Int? = null
}
