package api

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request

object ApiClient {

    private val client = FuelManager.instance

    /**
     * Performs a GET request to the given path with the given parameters.
     */
    fun get(
        path: String,
        queries: List<Pair<String, Any>>
    ): Request {
        // Only builds the request. Nothing is sent until the caller runs it.
        return client.request(Method.GET, path, queries)
    }
}
