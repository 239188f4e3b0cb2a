/*
 * Three suspend helpers that each run one service call through RequestUtils.request and return its
 * BaseResponseV2: the payment methods, the balance detail records matching a TransactionRequest,
 * and the dictionary entries of type trade_type.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.RequestUtils
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.TransactionDetailItemRecords
import cn.galtator.cloudphone.service.vo.TransactionRequest

suspend fun fetchPayMethods(): BaseResponseV2<List<GetPayMethod>> =
    RequestUtils.request { getPaymentMethods() }

/**
 * The request is passed on as given, with no paging or checks applied here.
 */
suspend fun fetchTransactionDetails(request: TransactionRequest): BaseResponseV2<TransactionDetailItemRecords> =
    RequestUtils.request { selectAccountBalanceDetailList(request) }

suspend fun fetchTradeTypes(): BaseResponseV2<List<DictItem>> =
    RequestUtils.request { getDictByType("trade_type") }
