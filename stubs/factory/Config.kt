// Stand-in for the factory configuration com.onesignal.CollectionToArray can be made with (OneSignal code).
package factory

class Config
