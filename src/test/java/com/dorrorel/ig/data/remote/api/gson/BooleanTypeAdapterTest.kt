/*
 * Reads a mixed JSON array through the app's Gson with BooleanTypeAdapter. True, nonzero numbers,
 * "TRUE" and "1" become true, while zero, "0", "yes", null and objects become false.
 */
package com.dorrorel.ig.data.remote.api.gson

import app.di.DataModule
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class BooleanTypeAdapterTest {
    @Test
    fun readsTheServicesBooleans() {
        val gson = DataModule.provideGson(BooleanTypeAdapter())
        val read = gson.fromJson("""[true, false, 1, 0, 2.5, "TRUE", "1", "0", "yes", null, {"a": 1}]""", BooleanArray::class.java)
        assertArrayEquals(booleanArrayOf(true, false, true, false, true, true, true, false, false, false, false), read)
    }
}
