/*
 * Models a bill history reply: a nullable list of bill entries on top of the fields inherited from
 * BaseResponse.
 */
package unnamed

import androidx.annotation.Keep

import cn.galtator.cloudphone.service.vo.BaseResponse

/**
 * 账单历史响应
 */
@Keep
data class BillHistoryResponse(
    val data: List<DataBean>?
) : BaseResponse() {
    
    /**
     * Only isSelected, supplierType and billIconUrl are var with defaults, so they can be changed
     * on an entry after it is built.
     */
    @Keep
    data class DataBean(
        val balance: String,           // 余额
        val billAmount: Int,            // 账单金额
        val billId: String,              // 账单ID
        val billName: String,           // 账单名称
        val createTime: String,         // 创建时间
        val billType: Int,              // 账单类型
        val padCode: String?,           // 设备编码（可为空）
        var isSelected: Boolean = false,  // 是否被选中
        var supplierType: String? = null, // 供应商类型
        var billIconUrl: String? = null   // 账单图标地址
    )
}
