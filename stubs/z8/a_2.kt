// Stand-in for OneSignal's OSInfluence (the push service is not available here).
package z8

/**
 * Empty here, unlike OneSignal's OSInfluence, which holds an influence channel, type and ids.
 */
class a_2
