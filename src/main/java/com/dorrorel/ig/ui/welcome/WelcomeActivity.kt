/*
 * Welcome screen that turns taps on the login container, title or subtitle into WelcomeViewModel
 * click events. The click observer launches the login intent for a result, and an OK result makes
 * the view model emit navigation. The navigation observer then asks the router for the next
 * screen. Observers are bound to this activity's lifecycle in onCreate.
 */
package com.dorrorel.ig.ui.welcome

import app.di.HiltEntryActivity
import android.graphics.Paint
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.dorrorel.ig.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LoginBinding
import extensions.createLoginIntent

@AndroidEntryPoint
internal class WelcomeActivity : HiltEntryActivity<LoginBinding>() {
    companion object {
        /**
         * Passed as pendingIntentPrefState when moving past this screen.
         */
        const val INITIAL_STATE = 0
    }

    internal val viewModel: WelcomeViewModel by viewModels()

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A finished sign-in leads on to the next screen.
        if (it.resultCode == RESULT_OK) viewModel.emitNavigate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.run {
            clickData.observe(this@WelcomeActivity) {
                activityResultLauncher.launch(createLoginIntent())
            }
            navigateData.observe(this@WelcomeActivity) {
                internalAppRouterInstance.nextScreen(
                    activity = this@WelcomeActivity,
                    pendingIntentPrefState = INITIAL_STATE
                )
            }
        }
        binding.run {
            /** pre-underlined. */
            loginSubtitleText.paintFlags = loginSubtitleText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            loginContainer.setOnClickListener {
                viewModel.emitClick()

            }
            loginTitleText.setOnClickListener {
                viewModel.emitClick()
            }
            loginSubtitleText.setOnClickListener {
                viewModel.emitClick()
            }
        }
    }

    override val layoutResId: Int get() {
        return R.layout.activity_welcome
    }

}
