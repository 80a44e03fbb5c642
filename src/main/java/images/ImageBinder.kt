/*
 * Every public loader ends in load. load stores in wanted the key each view should show, made of
 * the obscured flag and the URL. It then downloads on a four-thread pool, blurs the picture when
 * obscured, and posts it to the main thread. The post is applied only if the view's key is
 * unchanged, so a recycled row rebound to another user does not show the older picture. wanted
 * holds views weakly and is synchronized, because worker and main threads both read it.
 */
package images

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads pictures from their URLs into image views: downloaded with OkHttp and decoded with
 * BitmapFactory off the main thread, then set on the main thread unless the view was given
 * another URL meanwhile. An obscured picture is shown blurred.
 */
object ImageBinder {

    private val client = OkHttpClient()
    /**
     * At most four downloads run at once; further requests wait in the pool's queue.
     */
    private val executor = Executors.newFixedThreadPool(4)
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The URL each view shows last; a late download for an older URL is dropped. */
    private val wanted: MutableMap<ImageView, String> = Collections.synchronizedMap(WeakHashMap())

    /** Drawer header picture. */
    @JvmStatic
    fun loadImage(view: ShapeableImageView, url: String?) = load(view, url, false)

    /** User-list row picture; masked rows are obscured. */
    @JvmStatic
    fun loadItemImage(view: ShapeableImageView, url: String?, masked: Boolean) = load(view, url, masked)

    /** Story avatar. */
    @JvmStatic
    fun loadAvatar(view: CircleImageView, url: String?) = load(view, url, false)

    /** Home header picture. */
    @JvmStatic
    fun loadProfilePicture(view: ShapeableImageView, url: String?) = load(view, url, false)

    /** Profile-visitor thumbnail; obscured for users who are not premium. */
    @JvmStatic
    fun loadVisitorPicture(view: ShapeableImageView, url: String?, notPremium: Boolean) =
        load(view, url, notPremium)

    /** Story picture. */
    fun loadStoryImage(view: ImageView, url: String?) = load(view, url, false)

    private fun load(view: ImageView, url: String?, obscured: Boolean) {
        // Forgetting the key makes any download still running for this view be dropped when it
        // finishes.
        if (url.isNullOrEmpty()) {
            wanted.remove(view)
            view.setImageDrawable(null)
            return
        }
        // Including the flag means the same URL shown plain and obscured counts as two different
        // pictures.
        val key = "$obscured $url"
        // put returns the previous key. When it equals the new one, this picture is already
        // loading or shown, so binding the same URL twice in a row starts only one download.
        if (wanted.put(view, key) == key) return
        executor.execute {
            // A failed download gives null, which setImageBitmap then applies, leaving the view
            // empty.
            val bitmap = download(url)?.let { if (obscured) blur(it) else it }
            mainHandler.post {
                // A view rebound meanwhile to another URL or obscured flag has a different key, so
                // this result is thrown away.
                if (wanted[view] == key) view.setImageBitmap(bitmap)
            }
        }
    }

    private fun download(url: String): Bitmap? = try {
        // use closes the response, body included, once decoding returns.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) BitmapFactory.decodeStream(response.body?.byteStream()) else null
        }
    } catch (e: Exception) {
        // Network and decode errors are logged and turned into null rather than escaping into the
        // executor thread.
        logging.logError(e.message ?: "")
        null
    }

    /** Shrinks the picture to a few pixels and scales it back up, which blurs it beyond recognition. */
    private fun blur(bitmap: Bitmap): Bitmap {
        // With BLUR_SIZE 6, a 600×400 picture becomes 6×6 and is stretched back to 600×400.
        // Filtering smooths each stretched pixel into a soft gradient.
        val small = Bitmap.createScaledBitmap(bitmap, BLUR_SIZE, BLUR_SIZE, true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }

    private const val BLUR_SIZE = 6
}
