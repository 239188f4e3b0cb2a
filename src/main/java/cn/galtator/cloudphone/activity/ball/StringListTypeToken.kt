package cn.galtator.cloudphone.activity.ball

import com.google.gson.reflect.TypeToken

/** 仅用于 Gson 的字符串列表 TypeToken。*/
class StringListTypeToken : TypeToken<List<String>>()
