/*
 * Reports the code of each decoded BaseResponse reply to onCode and returns the reply unchanged,
 * while the next converter in the Retrofit chain does the actual parsing.
 */
package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.service.vo.BaseResponse

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

import java.lang.reflect.Type

class ResponseCodeConverterFactory(private val onCode: (Int) -> Unit) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        // Returning null lets Retrofit fall through to later factories for types that are not
        // BaseResponse.
        if (!BaseResponse::class.java.isAssignableFrom(getRawType(type))) return null
        val delegate = retrofit.nextResponseBodyConverter<BaseResponse>(this, type, annotations)
        return Converter<ResponseBody, BaseResponse?> { body ->
            delegate.convert(body)?.also { onCode(it.code) }
        }
    }
}
