// Stand-in for the factory configuration com.onesignal.y1_2 can be made with (OneSignal code).
package factory

class Config
