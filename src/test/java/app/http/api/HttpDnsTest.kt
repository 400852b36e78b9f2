package app.http.api

import com.ralnedex.lingoskill.http.`object`.PostContent
import com.tencent.msdk.dns.MSDKDnsResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.HttpDnsStandIn
import standin.StandInServer

/** The accelerated API client: the host is resolved through HTTPDNS before the call is sent. */
@RunWith(RobolectricTestRunner::class)
class HttpDnsTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        MSDKDnsResolver.dnsCache.clear()
        HttpDnsStandIn.asked.clear()
        HttpDnsStandIn.records["localhost"] = "127.0.0.1"
    }

    private fun callThrough(origin: String): retrofit2.Response<String> {
        val retrofit = ApiClient.RetrofitFactory().createRetrofit(origin, true)
        return retrofit.create(ProductService.ProductApi::class.java).resetPwd(PostContent()).blockingFirst()
    }

    @Test
    fun resolvedHostReachesTheServer() {
        val response = callThrough("http://localhost:${server.port()}/")
        assertTrue(HttpDnsStandIn.asked.contains("localhost"))
        assertEquals("127.0.0.1", response.raw().request().url().host())
    }

    @Test
    fun failedLookupFallsBackToTheLocalResolver() {
        HttpDnsStandIn.records.remove("localhost")
        val response = callThrough("http://localhost:${server.port()}/")
        assertTrue(HttpDnsStandIn.asked.contains("localhost"))
        assertEquals("127.0.0.1", response.raw().request().url().host())
    }
}
