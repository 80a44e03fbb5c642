/*
 * Decodes a Fuel response body into a String using the charset given at construction.
 */
package responseconverter

import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.core.Response
import java.nio.charset.Charset

class StringResponseConverter(private val charset: Charset) : Deserializable<String> {

    /**
     * The no-argument form uses UTF-8; BlockerApiRepositoryImpl relies on this form.
     */
    constructor() : this(Charsets.UTF_8)

    override fun deserialize(response: Response): String {
        return String(response.data, charset)
    }
}
