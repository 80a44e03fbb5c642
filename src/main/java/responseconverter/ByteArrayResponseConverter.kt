/*
 * Hands back a Fuel response body as its raw bytes, with no decoding at all.
 */
package responseconverter

import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.core.Response

class ByteArrayResponseConverter : Deserializable<ByteArray> {
    override fun deserialize(response: Response): ByteArray {
        return response.data
    }
}
