/*
 * Exposes the logged-in check of the injected SessionPrefs to SplashActivity, which reads it once
 * on create.
 */
package com.dorrorel.ig.ui.splash

import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import session.SessionPrefs
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val preferencesRepository: SessionPrefs
) : BaseViewModel() {

    /** Whether a session is saved, so the start goes straight to Home. */
    fun isLoggedIn(): Boolean = preferencesRepository.isLoggedIn()
}
