package api

import com.github.kittinunf.fuel.core.response
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import responseconverter.ByteArrayResponseConverter
import responseconverter.StringResponseConverter
import java.net.InetSocketAddress

/** ApiClient's requests read through the converters of responseconverter. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Test
    fun getSendsQueriesAndConvertersReadTheBody() {
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { ex ->
            val body = "${ex.requestMethod} ${ex.requestURI.query} é".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = "http://localhost:${server.address.port}/x"
            val q = listOf("user" to "alice", "n" to 2)
            assertEquals("GET user=alice&n=2 é", ApiClient.get(url, q).response(StringResponseConverter()).third.get())
            assertEquals("GET user=alice&n=2 Ã©", ApiClient.get(url, q).response(StringResponseConverter(Charsets.ISO_8859_1)).third.get())
            assertArrayEquals("GET user=alice&n=2 é".toByteArray(), ApiClient.get(url, q).response(ByteArrayResponseConverter()).third.get())
        } finally {
            server.stop(0)
        }
    }
}
