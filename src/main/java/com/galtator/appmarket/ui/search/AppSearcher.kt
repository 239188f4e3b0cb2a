/*
 * A process-wide view model that loads market apps, hot search words and the user's cloud files
 * through the API helpers. It also holds the current search keyword and a search history stored in
 * MMKV. updateKeyword strips commas, trims the word and posts it. It then saves the word through
 * saveSearchKeyword, which reads the list with searchHistory, moves the word to the front and
 * writes everything back as one comma-joined string.
 */
package com.galtator.appmarket.ui.search

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import cn.galtator.cloudphone.helper.KeyValueHelper
import cn.galtator.cloudphone.service.CloudApiProvider
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.ListMarketReq
import cn.galtator.cloudphone.service.vo.ListMarketResp

import com.blankj.utilcode.util.Utils
import com.galtator.utils.ListUtils

object AppSearcher : AndroidViewModel(Utils.getApp()) {
    val keyword = MutableLiveData<String?>(null)

    suspend fun fetchApps(
        appName: String? = null,
        appType: Int? = null,
        pageNo: Int,
        pageSize: Int,
        isRecommend: Boolean,
    ) : MutableList<ListMarketResp> {
        val resp = requestApi {
            listMarket(
                ListMarketReq(
                    appName,
                    appType,
                    pageNo,
                    pageSize,
                    if (isRecommend) 1 else null
                )
            )
        }
        // Null response data yields an empty mutable list instead of null.
        return resp.data?.let { data -> ListUtils.map(data) { marketRi -> marketRi } }?.toMutableList() ?: mutableListOf()
    }

    suspend fun fetchHotSearch() : List<String> {
        val resp = requestApi {
            getHotSearchWords()
        }
        return resp.data ?: emptyList()
    }

    suspend fun fetchMyApps() : MutableList<CloudFileEntity> {
        val resp = vmosHttpRequest {
            request {
                CloudApiProvider.service().selectFilesByUserId(2, 2)
            }
        }
        return resp?.data?.let { data -> ListUtils.map(data) { it } }?.toMutableList() ?: mutableListOf()
    }

    fun searchHistory(): List<String>? {
        // Returns null when nothing is stored; a stored "b,a" gives ["b", "a"], newest first.
        return KeyValueHelper.mmkv().decodeString("search_keyword_history", null)?.split(",")
    }

    fun saveSearchKeyword(keyword: String?) {
        if (keyword.isNullOrBlank()) return
        val list = searchHistory()?.toMutableList() ?: mutableListOf()
        // Keeps each word once, so history "a,b" plus "b" becomes "b,a".
        if (list.contains(keyword)) list.remove(keyword)
        list.add( 0, keyword)
        KeyValueHelper.mmkv().encode("search_keyword_history", list.joinToString(","))
    }

    fun updateKeyword(word: String?) {
        // Commas are removed because the history is split on them.
        val key = word?.replace(",", "")?.trim()
        // postValue lets this run off the main thread; blank words are still posted but never
        // saved.
        keyword.postValue(key)
        saveSearchKeyword(key)
    }

}
