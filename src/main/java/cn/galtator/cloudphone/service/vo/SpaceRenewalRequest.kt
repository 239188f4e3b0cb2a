package cn.galtator.cloudphone.service.vo

//续费空间
data class SpaceRenewalRequest(
    val renewMonth:Int, //续费月数
    val storageId:Int
)
