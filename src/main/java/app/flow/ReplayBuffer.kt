/*
 * Keeps the latest emitted values, up to replay, in a ring buffer addressed by absolute Long
 * indices. tryEmit appends under the instance lock, drops the oldest entry once the count passes
 * replay, then resumes continuations after the lock is released; with replay 0 nothing is stored.
 * Arrays start at 2 slots and double, so masking with size minus one wraps indices.
 */
package app.flow

import com.onesignal.CollectionToArray
import kotlin.coroutines.resume

class ReplayBuffer<T>(
    private val replay: Int,
    private val bufferCapacity: Int,
    onBufferOverflow: kotlinx.coroutines.channels.BufferOverflow // not used
): Any()
, ValueEmitter<T>{

    private var buffer: Array<Any?>? = null
    private var head = 0L

    private var replayIndex = 0L
    private var bufferSize = 0
    private var queueSize = 0

    override fun tryEmit(value: T): Boolean {
        val resumes = CollectionToArray.b
        synchronized(this) {
            if (replay != 0) {
                enqueueLocked(value)
                // With replay 1, the second emit writes slot 1, then clears slot 0 and moves head
                // from 0 to 1, leaving one value.
                if (++bufferSize > replay) removeOldestFromBuffer()
                replayIndex = minCollectorIndex() + bufferSize
            }
        }
        for (continuation in resumes) {
            continuation?.resume(Unit)
        }
        return true
    }

    private fun removeOldestFromBuffer() {
        val buffer = this.buffer!!
        val index = minCollectorIndex().toInt()
        buffer[(buffer.size - 1) and index] = null
        bufferSize --
        val newHead = minCollectorIndex() + 1
        if (head < newHead) head = newHead
        if (replayIndex < newHead) replayIndex = newHead
    }

    private fun enqueueLocked(value: T) {
        val size = bufferSize + queueSize
        var buffer = buffer
        if (buffer == null) {
            buffer = grow(null, 0, 2)
        } else if (size >= buffer.size) {
            buffer = grow(buffer, size, buffer.size * 2)
        }
        buffer[(minCollectorIndex() + size).toInt() and (buffer.size - 1)] = value
    }
    private fun minCollectorIndex(): Long {
        return minOf(replayIndex, head)
    }

    private fun grow(oldBuffer: Array<Any?>?, size: Int, newSize: Int): Array<Any?> {
        // Doubling past the Int range yields a non-positive size, which is rejected here.
        if (newSize <= 0) throw IllegalStateException("Buffer size overflow")
        val buffer = arrayOfNulls<Any>(newSize)
        this.buffer = buffer
        if (oldBuffer == null) return  buffer
        val start = minCollectorIndex()
        for (k in 0 until size) {
            val index = (k + start).toInt()
            // Each entry keeps its absolute index but is re-masked for the larger array.
            buffer[index and (newSize - 1)] = oldBuffer[(oldBuffer.size - 1) and index]
        }
        return buffer
    }
}
