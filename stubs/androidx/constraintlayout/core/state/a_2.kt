// Stand-in for an R8 merged-lambda holder (not a ConstraintLayout API) whose lambdas belong to
// Firebase Remote Config, which is not available here.
package androidx.constraintlayout.core.state

import f5.SuccessContinuation
import f5.j_2

object a_2 {
    /** After the defaults are stored: done, with no result. */
    @JvmField
    val J = SuccessContinuation { j_2.e(null) }

    /** After a fetch: done, with no result. */
    @JvmField
    val K = SuccessContinuation { j_2.e(null) }
}
