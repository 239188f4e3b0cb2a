package cn.galtator.cloudphone.service

import cn.galtator.cloudphone.service.vo.UserInfoResponse
import cn.galtator.cloudphone.service.vo.UserPadListResponse
import com.blankj.utilcode.util.Utils
import com.galtator.TestBackend
import com.galtator.user.UserManager
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ServiceClientTest {

    /** The stand-in backend of this JVM; starting it sets galtator.api.base before the service is built. */
    private val backend: StandInBackend get() = TestBackend.start()

    @Before
    fun setUp() {
        // Screens earlier tests left open would otherwise keep calling the backend with their own session.
        com.galtator.AppStart.closeEarlierScreens()
        Utils.init(RuntimeEnvironment.getApplication())
        TestBackend.start()
    }

    /** Runs a call off the main thread while the main looper turns (replies reach callbacks on Main). */
    private fun <T> await(block: suspend () -> T): T {
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        com.galtator.AppStart.waitFor { call.isCompleted }
        return runBlocking { call.await() }
    }

    private val LOGIN = "cn.galtator.cloudphone.mine.LoginActivity"

    private fun signIn(token: String) {
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            this.token = token
            userId = backend.account().user.userId
        })
    }

    @Test
    fun deviceListComesBackThroughTheOneServiceObject() {
        signIn(backend.signIn())
        val reply: UserPadListResponse = await { request(false) { getUserPadList(null, true, null, null) } }
        assertTrue(reply.msg, reply.isOk)
        assertEquals(backend.account().groups.size, reply.data!!.size)
        // Every holder name is the same object and reaches the same server.
        assertTrue(await { ApiClient.getService().getUserPadList(null, true, null, null) }.isOk)
        assertTrue(backend.calls().any { it.startsWith("GET /vcpcloud/api/userEquipment/list") })
    }

    @Test
    fun expiredSessionCodeReachesTheCaller() {
        signIn("no-such-token")
        val direct: UserPadListResponse = await { request(false) { getUserPadList(null, true, null, null) } }
        assertFalse(direct.isOk)
        assertEquals(2017, direct.code)
        // The app signs the user out at once and asks for the login screen; the next call would go without a token.
        assertEquals(null, UserManager.getUserInfo())
        assertEquals(LOGIN, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        signIn("no-such-token")
        var failure: ApiResult.Failure? = null
        val built = await {
            vmosHttpRequest<UserPadListResponse> {
                request { getUserPadList(null, true, null, null) }
                onError { failure = it }
            }
        }
        assertEquals(null, built)
        // A session code; 1000 when a call of another screen left open in this JVM has already signed the user out.
        assertTrue((failure as ApiResult.Failure.ServerError).code in listOf(1000, 2017))
    }

    @Test
    fun everyEndpointDeclarationIsValid() {
        // Retrofit reads a method's annotations only when it is first called; check them all now.
        for (api in CloudService::class.java.interfaces) {
            Retrofit.Builder().baseUrl(backend.baseUrl()).validateEagerly(true)
                .addConverterFactory(GsonConverterFactory.create()).build().create(api)
        }
    }

    @Test
    fun http401IsReportedAsSessionExpiredAndReachesTheCaller() {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { it.sendResponseHeaders(401, -1); it.close() }
        server.start()
        try {
            val codes = mutableListOf<Int>()
            val client = OkHttpClient.Builder().addInterceptor(AuthenticationFailureInterceptor { codes += it }).build()
            val service = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(CloudService::class.java)
            val reply: UserPadListResponse = await { httpCall(false) { service.getUserPadList(null, true, null, null) } }
            assertEquals(listOf(2017), codes)
            assertFalse(reply.isOk)
        } finally {
            server.stop(0)
        }
    }
}
