/*
 * Gson adapter that reads loose JSON booleans; write emits the value as it is, or JSON null for
 * null.
 */
package com.dorrorel.ig.data.remote.api.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads booleans the way the service sends them: true/false, 1/0, or either as a string.
 * null and anything else read as false.
 */
class BooleanTypeAdapter : TypeAdapter<Boolean>() {

    override fun write(out: JsonWriter, value: Boolean?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): Boolean = when (reader.peek()) {
        JsonToken.BOOLEAN -> reader.nextBoolean()
        // Any nonzero number is true: 2 and 0.5 read as true, while 0 and 0.0 read as false.
        JsonToken.NUMBER -> reader.nextDouble() != 0.0
        // Only a case-insensitive "true" or exactly "1" counts; "yes" or "0" reads as false.
        JsonToken.STRING -> reader.nextString().let { it.equals("true", true) || it == "1" }
        else -> {
            reader.skipValue()
            false
        }
    }
}
