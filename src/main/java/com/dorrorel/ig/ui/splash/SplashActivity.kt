/*
 * Routes the app start. On create it asks SplashViewModel whether a session is saved, starts Home
 * or Welcome, and finishes at once without waiting on any input.
 */
package com.dorrorel.ig.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.binding.BaseLayoutBinding
import app.di.HiltEntryActivity
import com.dorrorel.ig.R
import com.dorrorel.ig.ui.home.HomeActivity
import com.dorrorel.ig.ui.welcome.WelcomeActivity
import dagger.hilt.android.AndroidEntryPoint

/** The launcher: opens Home when a session is saved, else Welcome, and finishes. */
@AndroidEntryPoint
class SplashActivity : HiltEntryActivity<BaseLayoutBinding>() {

    override val layoutResId: Int get() = R.layout.activity_splash

    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val next = if (viewModel.isLoggedIn()) HomeActivity::class.java else WelcomeActivity::class.java
        startActivity(Intent(this, next))
        // Finishing right after startActivity removes the splash from the back stack, so Back from
        // the next screen does not return here.
        finish()
    }
}
