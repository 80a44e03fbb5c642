// Stand-in for the object factory type OneSignal's code (com.onesignal.CollectionToArray) implements.
package factory

interface ObjectFactory {
    fun create(): Any
}
