package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.ServiceUtils
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.PreSaleOrderItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest

class PreSaleOrderFragment {

    suspend fun loadPreSaleOrdersResponse(): BaseResponseV2<PreSaleOrderItemRecords> = ServiceUtils.callService {
        loadPreSaleOrdersBlock()
    }

    suspend fun loadTypeList(): BaseResponseV2<List<DictItem>?> = ServiceUtils.callService {
        getDictItems("trade_type")
    }

    suspend fun refreshPageDetails(page: Int): BaseResponseV2<PreSaleOrderItemRecords> =
        ServiceUtils.callService {
            // Page size is fixed at 20; callers pick only the page number.
            getPreSaleOrderRecords(TransactionRequest(page = page, limit = 20))
        }

    suspend fun searchPreSaleOrders(request: TransactionRequest): BaseResponseV2<PreSaleOrderItemRecords> =
        ServiceUtils.callService {
            // The request goes out unchanged, so paging and any filters come entirely from the
            // caller.
            getPreSaleOrderRecords(request)
        }


}
