/*
 * Declares an empty singleton object in this package, with no members.
 */
package com.onesignal

object h2_2
