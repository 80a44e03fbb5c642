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
import model.UserCache
import n7.j_2
import n7.k_2
import t7.a_2
import t7.b_2

/**
 * Each user gets one file in cacheDir, named user_cache_<userId>.json.
 */
class UserCacheRepositoryImpl @Inject constructor(private val cacheDir: String) :
    UserCacheRepository {

    /**
     * Failures are only logged and never reach the caller. The file name comes from the userId
     * argument, not from userCache.userId.
     */
    override suspend fun saveUserCache(userId: String, userCache: UserCache) {
        withContext(Dispatchers.IO) {
            try {
                val writer = ByteArrayOutputStream()
                val jsonWriter = b_2(OutputStreamWriter(writer, "UTF-8"))

                jsonWriter.k()

                jsonWriter.A("userId")
                jsonWriter.k0(userCache.userId)

                jsonWriter.A("followerUsers")
                // Null lists are written the same as empty ones.
                jsonWriter.z(toJson(userCache.followerUsers.orEmpty().toList()))

                jsonWriter.A("followingsUsers")
                jsonWriter.z(toJson(userCache.followingsUsers.orEmpty().toList()))

                jsonWriter.A("bestiesUsers")
                jsonWriter.z(toJson(userCache.bestiesUsers.orEmpty().toList()))

                jsonWriter.A("posts")
                jsonWriter.z(toJson(userCache.posts.orEmpty().toList()))

                jsonWriter.x()

                // OutputStreamWriter holds encoded bytes until flushed, so the buffer is read only
                // after closing.
                jsonWriter.close()
                val json = writer.toString("UTF-8")

                val fileCatche = File(cacheDir)
                val file = File(fileCatche.toString() + "/user_cache_$userId.json")
                // The old file is removed first, so none of its content survives the rewrite.
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                val fw = FileWriter(file)
                fw.write(json)
                fw.flush()
                fw.close()
            } catch (ex: Exception) {
                // A null exception message is logged as an empty string.
                ErrorLogger.logError(ex.message ?: "")
            }
        }
    }

    override suspend fun getUserCache(userId: String): UserCache? {
        val fileCatche = File(cacheDir)
        // This must build the same path as saveUserCache, or saved caches are never found.
        val file = File(fileCatche.toString() + "/user_cache_$userId.json")

        return withContext(Dispatchers.IO) {
            if (!file.exists()) {
                null
            } else {
                // A read or parse exception returns null, so a corrupt file reads the same as a
                // missing one.
                try {
                    val stream = InputStreamReader(
                        FileInputStream(file)
                    )

                    val json = a_2(stream)
                    j_2().d(json, UserCache::class.java) as UserCache
                } catch (ex: Exception) {
                    null
                }
            }
        }
    }

    // Serializes every item of the list into one JSON array string
    private fun toJson(list: List<Any>): String {
        val writer = ByteArrayOutputStream()
        val jsonWriter = b_2(OutputStreamWriter(writer, "UTF-8"))
        jsonWriter.j()

        val builder = k_2()
        builder.j = true
        builder.i = false
        val gson = builder.a()

        for (item in list) {
            // Each item passes its own runtime class rather than the list's Any.
            gson.g(item, item.javaClass, jsonWriter)
        }

        jsonWriter.n()

        jsonWriter.close()
        return writer.toString("UTF-8")
    }

    companion object
}
