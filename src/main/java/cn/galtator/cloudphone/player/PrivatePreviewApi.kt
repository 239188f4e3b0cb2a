/*
 * Requests a private preview stream allocation for one pad and returns the allocation for that
 * pad. `allocate` reads the token, user id, pad code and video profile from the config's builder
 * and builds a single-pad Request. It posts the Request through a Retrofit Api that is created on
 * first use and shared by every later call. It then logs the reply code and which fields each
 * returned row filled in. It throws PrivatePreviewException unless the code is 200.
 */
package cn.galtator.cloudphone.player

import android.util.Log
import androidx.annotation.Keep
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.blankj.utilcode.util.armdevice_ad
import com.blankj.utilcode.util.c_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

internal object PrivatePreviewApi {

    private const val BASE_URL = "https://openapi-hk.galnolix.net/"

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still build only one
     * Retrofit instance.
     */
    private val apiHolder = lazy(::createApi)

    interface Api {
        // The relative path is resolved against BASE_URL, and the builder's token travels in a
        // "token" header rather than in the body.
        @POST("rtc/open/room/sdk/batchApplyToken")
        suspend fun batchApplyToken(
            @Header("token") token: String,
            @Body body: Request,
        ): Response
    }

    @Keep
    data class VideoStream(
        val resolution: String,
        val frameRate: String,
        val bitrate: String,
    )

    @Keep
    data class Pad(
        val padCode: String,
        val videoStream: VideoStream,
    )

    /**
     * `allocate` never overrides the last three defaults, so every request sends terminal
     * "android", expire 3600 and pushPublicStream false.
     */
    @Keep
    data class Request(
        val userId: String,
        val uuid: String,
        val pads: List<Pad>,
        val terminal: String = "android",
        val expire: Int = 3600,
        val pushPublicStream: Boolean = false,
    )

    /**
     * A reply may omit data, so it stays nullable and callers must handle null.
     */
    @Keep
    data class Response(
        val code: Int = 0,
        val data: List<PrivatePreviewAllocation>? = null,
    )

    suspend fun allocate(config: PhonePlayConfig): PrivatePreviewAllocation {
        val builder = config.mBuilder
        val profile = builder.videoStreamProfileDto
        // Stored uuid, or a freshly generated one when it is blank
        val uuid = c_2.armdevice_j()
            .armdevice_r("uuid")
            .ifBlank { armdevice_ad.armdevice_c() }
        /**
         * The three profile values are converted with toString, so the endpoint receives them as
         * JSON strings.
         */
        val response = api().batchApplyToken(
            token = builder.token,
            body = Request(
                userId = builder.userId,
                uuid = uuid,
                pads = listOf(
                    Pad(
                        padCode = builder.padCode,
                        videoStream = VideoStream(
                            resolution = profile.armdevice_h().toString(),
                            frameRate = profile.armdevice_i().toString(),
                            bitrate = profile.armdevice_g().toString(),
                        ),
                    ),
                ),
            ),
        )
        Log.i(
            "VMOS-Preview",
            "private allocation pad=${builder.padCode} code=${response.code}",
        )
        /**
         * Each row logs only whether its token, signal, codec, STUN and TURN fields are non-blank,
         * never their contents.
         */
        response.data.orEmpty().forEach { dto ->
            Log.i(
                "VMOS-Preview",
                "private row pad=${dto.padCode} provider=${dto.streamType} " +
                    "roomReady=${!dto.roomToken.isNullOrBlank()} " +
                    "signalReady=${!dto.signalServer.isNullOrBlank()} " +
                    "codecReady=${!dto.videoCodec.isNullOrBlank()} " +
                    "stunReady=${!dto.stuns.isNullOrBlank()} " +
                    "turnReady=${!dto.turns.isNullOrBlank()}",
            )
        }
        /**
         * The code is checked after logging, so a failed reply still leaves its rows in the log.
         */
        if (response.code != 200) {
            throw PrivatePreviewException(response.code, "私有流连接申请失败 (${response.code})")
        }
        /**
         * The possibly null data list and the requested pad code both go to requireAllocation,
         * which produces the result.
         */
        return PrivatePreviewAllocation.requireAllocation(response.data, builder.padCode)
    }

    private fun api(): Api = apiHolder.value

    private fun createApi(): Api {
        // callTimeout caps the whole call at 20 seconds, including connecting, writing, reading
        // and any redirects.
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(
                OkHttpClient.Builder()
                    .callTimeout(20, TimeUnit.SECONDS)
                    .build(),
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(Api::class.java)
    }
}
