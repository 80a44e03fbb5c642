// Stand-in for the container com.onesignal.CollectionToArray creates (OneSignal code): an empty map.
package factory

class ObjectContainer<K, V> : HashMap<K, V>()
