package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/** One entry of iosCloud/getTurns; no screen reads its fields yet. */
@Keep
class GetTurnsResp
