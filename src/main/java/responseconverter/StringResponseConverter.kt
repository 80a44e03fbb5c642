package responseconverter

import h3.g_2
import h3.t_2
import java.nio.charset.Charset

class StringResponseConverter(private val charset: Charset) : g_2<String> {

    /**
     * With no argument, the body is decoded as UTF-8.
     */
    constructor() : this(Charsets.UTF_8)

    override fun a(response: t_2): String {
        // Malformed byte sequences become replacement characters rather than throwing.
        return String(response.f.d(), charset)
    }
}
