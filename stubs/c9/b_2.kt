// Stand-in for OneSignal's OSOutcomeEventParams (the push service is not available here).
package c9

class b_2
