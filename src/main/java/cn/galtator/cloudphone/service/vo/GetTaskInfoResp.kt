package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/** Reply of volcano/getTaskInfo; no screen reads its fields yet. */
@Keep
class GetTaskInfoResp
