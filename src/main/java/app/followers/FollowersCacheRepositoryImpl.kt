/*
 * Keeps each user's FollowersCache as a JSON file named followers_cache_<userId>.json under the
 * constructor's directory. Saving builds the whole JSON text in memory on Dispatchers.IO, then
 * replaces the file. That text holds the userId plus a followerUsers array produced by
 * serializeFollowers. Loading parses the file back with a default Gson. The existence check only
 * looks for the file. Save failures are logged and swallowed, while load returns null for both
 * missing and unreadable files.
 */
package app.followers

import app.usercache.FollowersCache
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import javax.inject.Inject

class FollowersCacheRepositoryImpl @Inject constructor(
    private val cacheDirectory: String
) : FollowersCacheRepository {

    override suspend fun saveFollowersCache(userId: String, followersCache: FollowersCache) {
        withContext(Dispatchers.IO) {
            try {
                val outputStream = ByteArrayOutputStream()
                val writer = JsonWriter(OutputStreamWriter(outputStream, "UTF-8"))
                writer.beginObject()
                // The stored userId comes from the cache object, while the file name uses the
                // method's userId parameter, and the two are not compared.
                writer.name("userId").value(followersCache.userId)
                // jsonValue splices the already-serialized array text in verbatim, so
                // serializeFollowers must return valid JSON. A null follower set is written as []
                // rather than null; for example, two followers become [{...},{...}].
                writer.name("followerUsers").jsonValue(
                    serializeFollowers((followersCache.followerUsers ?: emptySet()).toList())
                )
                writer.endObject()
                // Closing flushes the OutputStreamWriter's buffered characters into the byte
                // stream. Without it, the text read back below could be empty or cut short.
                writer.close()
                val filepath = File(cacheDirectory).toString() + "/followers_cache_" + userId + ".json"
                val file = File(filepath)
                // Any previous file for this user is removed before writing, so the new text fully
                // replaces the old cache.
                if(file.exists()){
                    file.delete()
                }
                file.createNewFile()
                val fileWriter = FileWriter(file)
                fileWriter.write(outputStream.toString("UTF-8"))
                fileWriter.flush()
                fileWriter.close()
            } catch (ex: Exception) {
                // Failures from serialization or file I/O are only logged, and the caller sees no
                // exception. A missing message is logged as an empty string.
                Logger.log(ex.message ?: "")
            }
        }
    }

    override suspend fun getFollowersCache(userId: String): FollowersCache? {
        val filepath = File(cacheDirectory).toString() + "/followers_cache_" + userId + ".json"
        val file = File(filepath)
        return withContext(Dispatchers.IO) {
            if (file.exists()) {
                try {
                    // use closes the reader even if parsing throws. Any read or parse error yields
                    // null, so a corrupt file looks the same as a missing one.
                    JsonReader(InputStreamReader(FileInputStream(file))).use { jsonReader ->
                        Gson().fromJson(jsonReader, FollowersCache::class.java)
                    }
                } catch (ignored: Exception) {
                    null
                }
            } else {
                null
            }
        }
    }

    override suspend fun hasFollowersCache(userId: String): Boolean {
        val filepath = File(cacheDirectory).toString() + "/followers_cache_" + userId + ".json"
        // Runs on the caller's thread and only tests existence. A file that fails to parse still
        // returns true here, even though getFollowersCache returns null for it.
        return File(filepath).exists()
    }

    /**
     * Builds a fresh Gson on each call that keeps null fields as explicit nulls and leaves
     * characters like < and = unescaped. Each follower is written with its runtime class, and
     * closing the writer before toString flushes the buffered text.
     */
    private fun serializeFollowers(followers: List<UserInfo>): String {
        val outputStream = ByteArrayOutputStream()
        val writer = JsonWriter(OutputStreamWriter(outputStream, "UTF-8"))
        writer.beginArray()
        val gsonBuilder = GsonBuilder()
        gsonBuilder.serializeNulls()
        gsonBuilder.disableHtmlEscaping()
        val gson = gsonBuilder.create()
        for (follower in followers) {
            gson.toJson(follower, follower.javaClass, writer)
        }
        writer.endArray()
        writer.close()
        return outputStream.toString("UTF-8")
    }
}
