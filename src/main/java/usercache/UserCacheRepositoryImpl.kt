/*
 * Keeps each user's UserCache as a JSON file named user_cache_<userId>.json under cacheDir and
 * reads it back with Gson. Saving writes the object by hand: userId, then four list fields, each
 * turned into an array string by toJson and spliced in raw. Save and load both run on
 * Dispatchers.IO. Save only logs failures, and load returns null for a missing or unreadable file.
 * The file name comes from the userId argument, while the stored "userId" field comes from
 * userCache.
 */
package usercache

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import app.usercache.UserCache
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class UserCacheRepositoryImpl @Inject constructor(private val cacheDir: String) :
    UserCacheRepository {

    override suspend fun saveUserCache(userId: String, userCache: UserCache) {
        withContext(Dispatchers.IO) {
            try {
                val writer = ByteArrayOutputStream()
                val jsonWriter = JsonWriter(OutputStreamWriter(writer, "UTF-8"))

                jsonWriter.beginObject()

                jsonWriter.name("userId")
                jsonWriter.value(userCache.userId)

                jsonWriter.name("followerUsers")
                // orEmpty writes a null list as "[]", so after a reload this field is an empty
                // list, not null.
                jsonWriter.jsonValue(toJson(userCache.followerUsers.orEmpty().toList()))

                jsonWriter.name("followingsUsers")
                jsonWriter.jsonValue(toJson(userCache.followingsUsers.orEmpty().toList()))

                jsonWriter.name("bestiesUsers")
                jsonWriter.jsonValue(toJson(userCache.bestiesUsers.orEmpty().toList()))

                jsonWriter.name("posts")
                jsonWriter.jsonValue(toJson(userCache.posts.orEmpty().toList()))

                jsonWriter.endObject()

                // Closing flushes the OutputStreamWriter's buffer into writer; without it the
                // string read below could be cut short.
                jsonWriter.close()
                val json = writer.toString("UTF-8")

                val cacheDirFile = File(cacheDir)
                val file = File(cacheDirFile.toString() + "/user_cache_$userId.json")
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                val fw = FileWriter(file)
                fw.write(json)
                fw.flush()
                fw.close()
            } catch (ex: Exception) {
                // The error is only logged, so the caller cannot tell that the save failed and any
                // earlier file may already be gone.
                ErrorLogger.logError(ex.message ?: "")
            }
        }
    }

    override suspend fun getUserCache(userId: String): UserCache? {
        val cacheDirFile = File(cacheDir)
        // This path must match the one built in saveUserCache, or saved caches are never found.
        val file = File(cacheDirFile.toString() + "/user_cache_$userId.json")

        return withContext(Dispatchers.IO) {
            if (!file.exists()) {
                null
            } else {
                try {
                    val stream = InputStreamReader(
                        FileInputStream(file)
                    )

                    // use closes the reader and its file stream even when parsing throws.
                    JsonReader(stream).use { json ->
                        Gson().fromJson<UserCache>(json, UserCache::class.java)
                    }
                } catch (ex: Exception) {
                    // Malformed or mismatched JSON gives null, the same result as a missing file.
                    null
                }
            }
        }
    }

    // Serializes every item of the list into one JSON array string
    private fun toJson(list: List<Any>): String {
        val writer = ByteArrayOutputStream()
        val jsonWriter = JsonWriter(OutputStreamWriter(writer, "UTF-8"))
        jsonWriter.beginArray()

        // A new Gson is built on every call; it writes null fields as JSON null and leaves
        // characters such as < and & unescaped.
        val builder = GsonBuilder()
        builder.serializeNulls()
        builder.disableHtmlEscaping()
        val gson = builder.create()

        for (item in list) {
            // Each item is written with its runtime class, so subclass fields are kept. Two items
            // give "[{...},{...}]" in the shared array.
            gson.toJson(item, item.javaClass, jsonWriter)
        }

        jsonWriter.endArray()

        jsonWriter.close()
        return writer.toString("UTF-8")
    }

    companion object
}
