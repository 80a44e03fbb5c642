// Stand-in for jp.shts.android:storiesprogressview's StoriesProgressView (not served here): a row of
// progress bars, one per story, filled one after another over the story duration.
package jp.shts.android.storiesprogressview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar

class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    private val bars = mutableListOf<ProgressBar>()
    private val handler = Handler(Looper.getMainLooper())
    private var storyDuration = 2000L
    private var storiesListener: StoriesListener? = null

    /** Index of the running story; -1 before startStories. */
    private var current = -1
    private var complete = false

    /** Fills the running bar one step per tick; a full bar moves on. */
    private val tick = object : Runnable {
        override fun run() {
            val bar = bars[current]
            bar.progress += 1
            // Steps are storyDuration / MAX ms by integer division: 250 ms gives 2 ms steps, 200
            // ms in all, while the library animates over the full duration.
            if (bar.progress >= MAX) finishCurrent() else handler.postDelayed(this, storyDuration / MAX)
        }
    }

    init {
        orientation = HORIZONTAL
    }

    fun setStoriesCount(count: Int) {
        destroy()
        removeAllViews()
        bars.clear()
        repeat(count) {
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
            bar.max = MAX
            bar.progressTintList = ColorStateList.valueOf(Color.WHITE)
            bar.progressBackgroundTintList = ColorStateList.valueOf(Color.GRAY)
            addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = 2
                marginEnd = 2
            })
            bars += bar
        }
    }

    fun setStoryDuration(duration: Long) {
        storyDuration = duration
    }

    fun setStoriesListener(listener: StoriesListener?) {
        storiesListener = listener
    }

    /** Starts at story [from]; the bars before it show as seen. */
    fun startStories(from: Int) {
        for (i in bars.indices) bars[i].progress = if (i < from) MAX else 0
        complete = false
        start(from)
    }

    /** Ends the running story at once: onNext, or onComplete after the last. */
    fun skip() {
        if (complete || current < 0) return
        handler.removeCallbacks(tick)
        finishCurrent()
    }

    /** Goes back one story (the first one restarts) after onPrev. */
    fun reverse() {
        if (complete || current < 0) return
        handler.removeCallbacks(tick)
        bars[current].progress = 0
        val previous = if (current > 0) current - 1 else current
        storiesListener?.onPrev()
        start(previous)
    }

    fun pause() {
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (complete || current < 0) return
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, storyDuration / MAX)
    }

    fun destroy() {
        handler.removeCallbacks(tick)
        current = -1
    }

    private fun start(index: Int) {
        current = index
        bars[index].progress = 0
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, storyDuration / MAX)
    }

    private fun finishCurrent() {
        bars[current].progress = MAX
        val next = current + 1
        if (next < bars.size) {
            storiesListener?.onNext()
            start(next)
        } else {
            complete = true
            storiesListener?.onComplete()
        }
    }

    private companion object {
        const val MAX = 100
    }
}
