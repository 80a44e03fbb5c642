// Stand-in for the container com.onesignal.y1_2 creates (OneSignal code): an empty map.
package factory

class ObjectContainer<K, V> : HashMap<K, V>()
