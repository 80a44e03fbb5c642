// Stand-in for OneSignal's OneSignalApiResponseHandler (the push service is not available here).
package com.onesignal

interface s3_2
