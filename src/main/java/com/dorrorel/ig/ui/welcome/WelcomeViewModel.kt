/*
 * Relays welcome-screen clicks and finished sign-ins as events, and on creation tags the
 * push-notification user with the subscription tier.
 */
package com.dorrorel.ig.ui.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.onesignal.OneSignal
import dagger.hilt.android.lifecycle.HiltViewModel
import event.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.SessionPrefs
import base.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val preferencesRepository: SessionPrefs
) : BaseViewModel() {
    private val clickEvent = SingleLiveEvent<Any>()
    private val navigateEvent = SingleLiveEvent<Any>()

    internal val clickData: LiveData<Any> = clickEvent
    internal val navigateData: LiveData<Any> = navigateEvent

    init {
        // Runs once per view model instance, on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            // tags the user with the subscription type
            val userTag = if (preferencesRepository.getPremium()) "premium" else "standart"
            OneSignal.sendTag("user_type", userTag)

        }
    }

    /** Fired when sign-in has finished; WelcomeActivity then opens the next screen. */
    fun emitNavigate() {
        // The payload is null; observers react only to the emission, and setValue must run on the
        // main thread.
        navigateEvent.value = null
    }

    fun emitClick() {
        clickEvent.value = null
    }
}
