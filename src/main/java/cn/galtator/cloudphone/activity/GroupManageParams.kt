/*
 * Holds the settings for the group selection and management page in one Serializable data class.
 * Nearly every field has a default, so a caller sets only what differs. Several flags are
 * nullable, so null stays distinct from false.
 */
package cn.galtator.cloudphone.activity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GroupManageParams(
    // 是否有备份提示
    val needShowBackupTips: Boolean? = false,
    // 供应商类型
    val supplierType: String? = null,
    //月卡组默认显示开关true是显示,false是不显示
    val showDefaultMonthGroup: Boolean = true,
    //新分组功能开关
    val isNewGroupFuncEnabled: Boolean = false,
    //bot 按钮功能描述
    val botFuncText: String? = null,
    //是否需要获取bootStatus接口
    val isNeedBootStatus: Boolean = true,
    //设备类型
    val equipmentType: Int? = null,
    //是否限时
    val isTimeLimit: Boolean? = null,
    //是否禁用已授权的设备
    val disableGrantedDevice: Boolean? = null,
    //点击已授权设备时的文案
    val onClickGrantedDeviceToast: String? = null,
    //原来就选择的设备列表
    val selectedCVMIdList: List<Int>? = emptyList(),
    val filterType: String? = "-1",
    //选择页标题
    val pageTitle: String? = null,
    //云机类型
    val cloudMachineType: String? = null,
) : Serializable
