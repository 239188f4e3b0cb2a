/*
 * Shared state between the popup and its host: the popup reads goodTimeWrap when it opens, and
 * amount and beans receive the confirmed deduction.
 */
package cn.galtator.cloudphone.home.h2m

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.create.adapter.GoodTimeItem
import java.math.BigDecimal

class H2mViewModel : ViewModel() {
    val goodTimeWrap = MutableLiveData<GoodTimeItem>()
    val amount = MutableLiveData<BigDecimal>()
    val beans = MutableLiveData<Long>()
    val discount = MutableLiveData<BigDecimal>()
}
