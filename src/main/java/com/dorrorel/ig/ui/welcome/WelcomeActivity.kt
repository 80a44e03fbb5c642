package com.dorrorel.ig.ui.welcome

import activity.BaseActivity
import android.graphics.Paint
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.dorrorel.ig.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LoginBinding

@AndroidEntryPoint
internal class WelcomeActivity : BaseActivity() {
    companion object {
        const val INITIAL_STATE = 0
    }

    internal val viewModel: WelcomeViewModel by viewModels()

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so it is a field
     * initializer.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.run {
            clickData.observe(this@WelcomeActivity) {

            }
            // Each navigate event opens the next screen with INITIAL_STATE as the pending-intent
            // pref state.
            navigateData.observe(this@WelcomeActivity) {
                internalAppRouterInstance.nextScreen(
                    activity = this@WelcomeActivity,
                    pendingIntentPrefState = INITIAL_STATE
                )
            }
        }
        (viewDataBinding as LoginBinding).run {
            /** pre-underlined. */
            textViewLoginSmallSecond.paintFlags = textViewLoginSmallSecond.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The container, the title and the underlined text all emit the same click event.
            loginContainer.setOnClickListener {
                viewModel.emitClick()

            }
            loginTitleText.setOnClickListener {
                viewModel.emitClick()
            }
            textViewLoginSmallSecond.setOnClickListener {
                viewModel.emitClick()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_welcome
    }

}
