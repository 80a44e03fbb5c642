/*
 * Checks ApiClient.get against a local HTTP server that echoes the request method, the query
 * string and a non-ASCII character. It also checks that the string and byte-array converters
 * decode that body as expected.
 */
package api

import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.core.response
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import responseconverter.ByteArrayResponseConverter
import responseconverter.StringResponseConverter
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Test
    fun getQueriesAndConverters() {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { x ->
            val body = "${x.requestMethod} ${x.requestURI.query} é".toByteArray()
            // The length is the byte count, not the character count, because é takes two bytes in
            // UTF-8.
            x.sendResponseHeaders(200, body.size.toLong())
            x.responseBody.use { it.write(body) }
        }
        server.start()
        // Query pairs arrive in list order, as q=a&n=2; third is the Result, and get() throws if
        // the request failed.
        fun <T : Any> get(d: Deserializable<T>) = ApiClient.get("http://localhost:${server.address.port}/x", listOf("q" to "a", "n" to 2)).response(d).third.get()
        // The default converter decodes the body as UTF-8.
        assertEquals("GET q=a&n=2 é", get(StringResponseConverter()))
        // Reading the two UTF-8 bytes of é as ISO-8859-1 yields the two characters Ã and ©.
        assertEquals("GET q=a&n=2 Ã©", get(StringResponseConverter(Charsets.ISO_8859_1)))
        assertArrayEquals("GET q=a&n=2 é".toByteArray(), get(ByteArrayResponseConverter()))
        // Stops at once, with no delay for exchanges still running.
        server.stop(0)
    }
}
