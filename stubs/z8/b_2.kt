// Stand-in for OneSignal's OSInfluenceChannel (the push service is not available here).
package z8

/**
 * Lacks the lowercase name strings and fromString lookup that OneSignal's OSInfluenceChannel has.
 */
enum class b_2 { IAM, NOTIFICATION }
