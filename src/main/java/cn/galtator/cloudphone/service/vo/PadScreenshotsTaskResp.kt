/*
 * Screenshot task response: per-pad task entries plus an untyped list of items that were not
 * executed.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class PadScreenshotsTaskResp(val mciTaskList:List<MciTask>?=null,val notExecutedList:List<Any>?=null){
    /**
     * Every field defaults to null; the time, creater and modifier fields are typed Any, so
     * callers must cast them.
     */
    @Keep
    data class MciTask(val taskId:Long?=null,val  taskStatus:Int?=null,val padCode:String?=null,val taskResult:String?=null,
                       val createTime:Any?=null,val modifyTime:Any?=null,val creater:Any?=null,val modifier:Any?=null)
}
