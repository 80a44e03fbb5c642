// Stand-in for the object factory type OneSignal's code (com.onesignal.y1_2) implements.
package factory

interface ObjectFactory {
    fun create(): Any
}
