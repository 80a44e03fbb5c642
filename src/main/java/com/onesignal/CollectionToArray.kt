/*
 * An ObjectFactory whose create returns a new empty ObjectContainer, plus static helpers that copy
 * a Collection into an Object array the way Collection.toArray does. b always fills a fresh array.
 * c fills the caller's array when it is large enough, and otherwise a new array of the same
 * component type. Both trust the iterator over size: they grow the array when more elements arrive
 * and trim it when fewer do. That way a collection that changes during the copy still yields
 * exactly the elements read.
 */
package com.onesignal

import factory.Config
import factory.ObjectContainer
import factory.ObjectFactory
import kotlin.coroutines.Continuation

/**
 * Object factory that also holds helpers copying collection elements into arrays.
 */
open class CollectionToArray : ObjectFactory {
    /**
     * Neither constructor stores its arguments, so instances carry no state.
     */
    constructor(number: Int, text: String)

    constructor(config: Config)

    override fun create(): Any {
        // A new container on every call; nothing is cached.
        return ObjectContainer<Any, Any>()
    }

    companion object {
        /**
         * Zero-length, so every empty result from b can be this one instance, exposed to Java as a
         * plain static field.
         */
        @JvmField
        val a: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val b: Array<Continuation<Unit>?> = arrayOfNulls(0)

        /**
         * Copies collection elements to a new array.
         */
        @JvmStatic
        fun b(collection: Collection<*>): Array<Any?> {
            // size only sets the first array's length; the loop ends when the iterator does.
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any>(size)
                    var index = 0
                    while (true) {
                        // count is the number of elements stored once this step's write is done.
                        val count = index + 1
                        result[index] = iterator.next()
                        // More elements than size reported means the iterator outran the array, so
                        // it grows instead of failing.
                        if (count >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // grow by about half, capped near Int.MAX_VALUE
                            var newSize = (count * 3 + 1) ushr 1
                            // From a full array of 4, newSize is (12 + 1) ushr 1 = 6. ushr reads
                            // the product as unsigned, so it stays correct past Int overflow. Only
                            // for very large counts does newSize fall to count or below; it is
                            // then set to 2147483645, or the method fails if count has already
                            // reached that.
                            if (newSize <= count) {
                                if (count >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            // copyOf pads the new slots with null; later steps fill them or the
                            // final trim drops them.
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // Fewer elements than size reported: trim to the count actually read.
                            return result.copyOf(count)
                        }
                        index = count
                    }
                }
            }
            // Empty input returns the shared zero-length array a, not a new one.
            return a
        }

        /**
         * Copies collection elements to a target array, or to a new one when it is too small.
         */
        @JvmStatic
        fun c(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
            val size = collection.size
            var index = 0
            if (size == 0) {
                // An empty collection nulls os[0] when os has room, and then returns os.
                if (os.size > 0) {
                    os[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    // A large enough os is filled in place. With 3 elements and os of length 5,
                    // the elements go to os[0] to os[2], and os[3] becomes null below.
                    var result: Array<Any?> = if (size <= os.size) {
                        os
                    } else {
                        // The new array keeps the runtime component type of os, so callers can
                        // cast the result to that array type.
                        java.lang.reflect.Array.newInstance(os.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val count = index + 1
                        result[index] = iterator.next()
                        if (count >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // grow by about half, capped near Int.MAX_VALUE
                            var newSize = (count * 3 + 1) ushr 1
                            if (newSize <= count) {
                                if (count >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            // copyOf keeps the runtime component type, as Arrays.copyOf does.
                            // After this, result is no longer os, so the end-of-data branch trims
                            // a copy instead of writing the null marker.
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // When os is reused and has spare room, the slot right after the last
                            // element is set to null. count is below os.size here, so the write is
                            // in range.
                            if (result === os) {
                                os[count] = null
                                return os
                            }
                            // Reached when result is a separate array holding fewer elements than
                            // its length; the copy has exactly count slots.
                            return result.copyOf(count)
                        }
                        index = count
                    }
                }
                // size was nonzero but the iterator gave nothing, so os is treated as empty.
                if (os.size > 0) {
                    os[0] = null
                }
            }
            // Reached for an empty collection or when the iterator gave nothing; os is returned in
            // both cases.
            return os
        }
    }

}
