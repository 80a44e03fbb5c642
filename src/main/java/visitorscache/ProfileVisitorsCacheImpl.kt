/*
 * Persists one visitors cache per user as a JSON file in cacheDir, with the userId in the file
 * name, and does all file work on the IO dispatcher. Loading parses the file with Gson and returns
 * null when the file is absent or parsing throws. Saving first builds the whole JSON in memory,
 * with the visitors list serialized by a separate Gson that keeps nulls and skips HTML escaping.
 * It then replaces the file; failures are logged, not thrown.
 */
package visitorscache

import app.usercache.ProfileVisitorsCache
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.logError
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import javax.inject.Inject

class ProfileVisitorsCacheImpl @Inject constructor(
    private val cacheDir: String
) : VisitorsCacheRepository {


    override suspend fun loadCache(userId: String): ProfileVisitorsCache? =
        withContext(Dispatchers.IO) {
            val file = File(cacheDir, "profile_visitors_cache_${userId}.json")
            if (!file.exists()) return@withContext null

            try {
                // Gson maps the JSON straight onto the class, and use closes the reader even when
                // parsing fails.
                return@withContext InputStreamReader(FileInputStream(file)).use {
                    Gson().fromJson<ProfileVisitorsCache>(
                        JsonReader(it),
                        ProfileVisitorsCache::class.java,
                    )
                }

            } catch (_: Exception) {
                return@withContext null
            }
        }


    override suspend fun saveCache(userId: String, cache: ProfileVisitorsCache) =
        withContext(Dispatchers.IO) {
            try {
                val jsonString = ByteArrayOutputStream().use { baos ->
                    JsonWriter(OutputStreamWriter(baos, "UTF-8")).use { writer ->
                        writer.beginObject()
                        writer.name("userId").value(cache.userId)
                        // jsonValue writes the prebuilt array text as raw JSON, not as a quoted
                        // string.
                        writer.name("profileVisitors")
                            .jsonValue(serializeToJson(cache.profileVisitors.toList()))
                        writer.name("date").value(cache.date)
                        writer.endObject()
                    }
                    // The buffer is read only after the inner use has closed the writer, so all
                    // buffered characters have been flushed into it.
                    baos.toString("UTF-8")
                }

                // This name must match the one loadCache builds, so a saved file is the one that
                // is later read.
                val file = File(cacheDir, "profile_visitors_cache_${userId}.json")
                if (file.exists()) file.delete()
                file.createNewFile()
                FileWriter(file).use {
                    it.write(jsonString)
                    it.flush()
                }
            } catch (e: Exception) {
                logError(e.message ?: "")
            }
        }


    private fun serializeToJson(data: List<Any>): String =
        ByteArrayOutputStream().use { baos ->
            OutputStreamWriter(baos, "UTF-8").use { osw ->
                JsonWriter(osw).use { writer ->
                    writer.beginArray()
                    val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
                    for (item in data) {
                        // Each item is written with its own runtime class, so fields of subclasses
                        // are included.
                        gson.toJson(item, item::class.java, writer)
                    }
                    writer.endArray()
                }
            }
            baos.toString("UTF-8")
        }

}
