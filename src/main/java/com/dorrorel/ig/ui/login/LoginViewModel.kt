/*
 * Thin Hilt view model that passes the session read by LoginActivity to the injected SessionPrefs,
 * so the activity never touches storage.
 */
package com.dorrorel.ig.ui.login

import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import session.SessionPrefs
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val preferencesRepository: SessionPrefs
) : BaseViewModel() {

    /** Keeps the signed-in account's session. */
    fun saveSession(userId: String, sessionId: String) {
        preferencesRepository.saveSession(userId, sessionId)
    }
}
