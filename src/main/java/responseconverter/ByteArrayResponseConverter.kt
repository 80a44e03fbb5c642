package responseconverter

import h3.g_2
import h3.t_2

class ByteArrayResponseConverter : g_2<ByteArray> {
    /**
     * The response's ByteArray is returned without any charset decoding.
     */
    override fun a(response: t_2): ByteArray {
        return response.f.d()
    }
}
