/*
 * Turns two kinds of proxy records into one row type for a batch IP binding list. Each row keeps
 * its source record and a type tag: 0 for Record and 1 for ProxyRecord. Rows start unselected.
 * isSelected is mutable so the list can toggle it, and getSelectedRecordData then gathers the ids
 * of the rows that are selected.
 */
package cn.galtator.cloudphone.service.vo

import com.blankj.utilcode.util.TimeUtils
import java.io.Serializable
import java.util.Date

data class BatchBindIpVO(
        val id: Int?,
        val ip: String?,
        val location: String?,
        val expire: String?,
        val createTime: String? ="",
        val type: Int? = 0,
        val proxyUseNumber: Int? = 0, //代理绑定云机数量
        var isSelected: Boolean = false,
        var recordData: Record? = null,
        var proxyRecordData: ProxyRecord? = null,
        val description: String? = null,
        ) : Serializable {
    companion object {
        /**
         * expireTime is read as seconds and multiplied by 1000 for Date, so 60 becomes
         * Date(60000), shown as "yyyy-MM-dd HH:mm"; a value of 0 or less leaves expire null.
         */
        fun convertRecordsToBatchBindIpVOs(records: List<Record>): List<BatchBindIpVO> {
            return records.map { record ->
                BatchBindIpVO(
                        id = record.proxyId,
                        ip = record.proxyHost,
                        location = record.proxyLocation, // 或者其他字段作为location
                        expire = if (record.expireTime > 0) TimeUtils.date2String(
                                Date(record.expireTime * 1000),
                                "yyyy-MM-dd HH:mm"
                        ) else null, // 或者其他字段作为expire
                        description = record.description,
                        isSelected = false,
                        recordData = record,
                        type = 0,
                        proxyUseNumber = record.proxyUseNumber
                )
            }
        }

        /**
         * Unlike the Record path, expire here is the plain toString of proxyRecord.time with no
         * date formatting, and createTime is also carried over.
         */
        fun convertProxyRecordsToBatchBindIpVOs(records: List<ProxyRecord>, expire: String): List<BatchBindIpVO> {
            return records.map { proxyRecord ->
                BatchBindIpVO(
                        id = proxyRecord.id,
                        ip = proxyRecord.proxyHost,
                        location = proxyRecord.formatLocation(), // 或者其他字段作为location
                        expire = proxyRecord.time.toString(), // 或者其他字段作为expire
                        description = proxyRecord.description,
                        createTime = proxyRecord.createTime,
                        isSelected = false,
                        proxyRecordData = proxyRecord,
                        type = 1,
                        proxyUseNumber = proxyRecord.bindNum,
                )
            }
        }

        fun getSelectedRecordData(batchBindIpList: List<BatchBindIpVO>): List<Int> {
            // Selected rows with a null id are dropped before mapping, so the !! cannot throw; ids
            // keep the list's order.
            return batchBindIpList.filter { it.isSelected && it.id != null }.map { it.id!! }
        }
    }

}
