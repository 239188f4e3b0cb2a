/*
 * Holds one transaction record parsed from JSON by Gson, including the optional cashback fields.
 * When parsing, those cashback fields also accept the alternate keys listed beside them. The
 * orderType is always TRANSACTION_DETAIL.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Keep stops code shrinking from renaming or removing the fields that Gson matches to JSON keys by
 * reflection.
 */
@Keep
data class TransactionDetailItem(
  val id: Long,
  val recordId: String,
  val orderId: String,
  val type: Int,
  val completeTime: String,
  val amount: Long,
  val balance: Long,
  val tradeType: Int,
  val payType: Int,
  val remarks : String,
  val payTypeCode: String? = null,
  val commission: Long?= null,
  val totalAmount: Long,
  var status: Int,

  @SerializedName(value = "cashbackRate", alternate = ["rebateRate", "cashbackPercent"])
  val cashbackRate: BigDecimal? = null,

  @SerializedName(value = "cashbackStatus", alternate = ["rebateStatus"])
  val cashbackStatus: Int? = null,

  @SerializedName(value = "cashbackRecordId", alternate = ["rebateRecordId"])
  val cashbackRecordId: String? = null
) : TransactionItem {
  override val orderType: OrderType
    get() = OrderType.TRANSACTION_DETAIL
}
