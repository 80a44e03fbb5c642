/*
 * Hosts the home screen inside a navigation drawer. It links the drawer and its menu to the nav
 * controller, then turns the view model's LiveData events into navigation, purchase flows, story
 * screens, toasts, a login redirect or a full app restart. In onCreate it also starts user loading
 * and profile analysis as two coroutines on Dispatchers.IO in viewModelScope. It then registers
 * billingHelper as a lifecycle observer and gives it handlers for connecting and for purchases. On
 * the home destination, the app exits only on a second back press within two seconds, tracked by
 * exitPending.
 */
package com.dorrorel.ig.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.android.billingclient.api.BillingFlowParams
import com.dorrorel.ig.R
import com.dorrorel.ig.billing.BillingHelper
import com.dorrorel.ig.ui.story.StoryActivity
import app.binding.NavigationDrawerBinding
import app.home.HiltBaseActivity
import app.home.HomeClickListener
import app.home.BillingReadyHandler
import app.home.DrawerMenuHandler
import app.home.HomeNavigationListener
import app.home.PurchasesClearedHandler
import app.menu.MenuAdapter
import app.menu.MenuData
import app.menu.MenuType
import extensions.createLoginIntent
import extensions.observe
import extensions.observeEvent
import logging.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeActivity : HiltBaseActivity<NavigationDrawerBinding>() {

    val viewModel: HomeViewModel by viewModels()
    /**
     * Lazy because the nav host view can only be found after the layout is inflated. NONE skips
     * locking, since it is read from main-thread callbacks here.
     */
    private val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        findNavController(R.id.navHostFragmentHome)
    }
    /**
     * Created on first access, which in onCreate is the addObserver call below. Purchase flows
     * later use its activity and billingClient.
     */
    val billingHelper by lazy(LazyThreadSafetyMode.NONE) {
        BillingHelper(
            activity = this,
            base64Key = "YOUR_BASE64_PUBLIC_KEY"
        )
    }
    /**
     * Set by the first back press on the home destination and cleared 2000 ms later.
     */
    private var exitPending: Boolean = false

    override val layoutResId: Int
        get() = R.layout.activity_home

    override fun onBackPressed() {
        if (navController.currentDestination?.id == R.id.homeFragment) {
            // A second back press within the delay leaves the app
            if (exitPending) {
                super.onBackPressed()
            } else {
                exitPending = true
                Toast.makeText(this, getString(R.string.tap_to_exit_again), Toast.LENGTH_LONG).show()
                // The reset runs on the current thread's looper. If the thread has no looper, the
                // method returns before scheduling it.
                Handler(Looper.myLooper() ?: return).postDelayed({ exitPending = false }, 2000)
            }
        } else {
            // Away from the home destination, back works at once with no confirmation.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigationView = binding.navigationView
        // Lets the drawer's navigation view select and highlight destinations through
        // navController.
        navigationView.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(HomeNavigationListener(this))
        binding.logoutButton.setOnClickListener(HomeClickListener(this, 0))

        // Drawer entries appear in this list order. Clicks go to DrawerMenuHandler, which is set
        // once the adapter is attached.
        val menuAdapter = MenuAdapter(
            menuItems = arrayListOf(
                MenuData(
                    iconRes = R.drawable.ic_menu_premium,
                    titleRes = R.string.become_premium,
                    menuType = MenuType.BECOME_PREMIUM
                ),
                MenuData(
                    iconRes = R.drawable.ic_menu_rate,
                    titleRes = R.string.rate_us,
                    menuType = MenuType.RATE_US
                ),
                MenuData(
                    iconRes = R.drawable.ic_menu_report_problem,
                    titleRes = R.string.report_a_problem,
                    menuType = MenuType.REPORT_PROBLEM
                ),
                MenuData(
                    iconRes = R.drawable.ic_menu_wish_and_complaint,
                    titleRes = R.string.wish_and_complaint,
                    menuType = MenuType.WISH_AND_COMPLAINT
                ),
                MenuData(
                    iconRes = R.drawable.ic_menu_terms_of_use,
                    titleRes = R.string.terms_of_use,
                    menuType = MenuType.TERMS_OF_USE
                ),
                MenuData(
                    iconRes = R.drawable.ic_menu_privacy_policy,
                    titleRes = R.string.privacy_policy,
                    menuType = MenuType.PRIVACY_POLICY
                )
            )
        )
        binding.menuRecyclerView.adapter = menuAdapter
        menuAdapter.onItemClickListener = DrawerMenuHandler(this)
        viewModel.run {
            profileLiveData.observe(this@HomeActivity) {
                // executePendingBindings applies the new user state right away instead of on the
                // next frame.
                binding.setUserState(it)
                binding.executePendingBindings()
            }
            skuDetailsLiveData.observe(this@HomeActivity) {
                // Each SkuDetails value starts a purchase flow. If billingClient is still null,
                // the safe call skips the launch.
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(it)
                    .build()
                billingHelper.billingClient?.launchBillingFlow(billingHelper.activity, flowParams)
            }
            navigationLiveData.observe(this@HomeActivity) { command ->
                try {
                    // Each missing animation falls back to its own slide default. For example, a
                    // command that sets only enter still uses slide_out_left_anim on exit.
                    navController.navigate(
                        command.destinationId,
                        command.args,
                        buildNavOptions(
                            enterAnim = command.animations?.enter ?: R.anim.slide_in_left_anim,
                            exitAnim = command.animations?.exit ?: R.anim.slide_out_left_anim,
                            popEnterAnim = command.animations?.popEnter ?: R.anim.slide_in_right_anim,
                            popExitAnim = command.animations?.popExit ?: R.anim.slide_out_right_anim,
                            popUpToDestinationId = command.popUpToId
                        )
                    )
                } catch (e: Exception) {
                    // Navigation errors, such as an unknown destination, are only logged, so a bad
                    // command does not end the activity.
                    log(e.message ?: "")
                }
            }
            navigateBackLiveData.observeEvent(this@HomeActivity) {
                try {
                    // Errors from navigateUp are logged the same way as forward navigation errors.
                    navController.navigateUp()
                } catch (e: Exception) {
                    log(e.message ?: "")
                }
            }
            openDrawerLiveData.observeEvent(this@HomeActivity) {
                binding.drawerLayout.openDrawer(Gravity.START)
            }
            finishedLiveData.observeEvent(this@HomeActivity) {
                // Restart the app from its launcher activity
                startActivity(Intent.makeRestartActivityTask(packageManager.getLaunchIntentForPackage(packageName)?.component))
                // Ends the current process with exit status DEFAULT_VALUE, which is 0, just after
                // the restart task is started.
                Runtime.getRuntime().exit(DEFAULT_VALUE)
            }
            // Each value is the index of the story to open. The list and index go through
            // StoryActivity's static fields instead of intent extras, so both must be set before
            // startActivity.
            progressLiveData.observe(this@HomeActivity) { position ->
                val intent = Intent(this@HomeActivity, StoryActivity::class.java)
                // This is null when the analysis has not produced a result yet.
                StoryActivity.storyList = analysisLiveData.value?.storyItems
                StoryActivity.storyIndex = position
                startActivity(intent)
                // The story screen slides up, and this activity gets no exit animation.
                overridePendingTransition(R.anim.slide_up_anim, 0)
            }
            analysisPendingLiveData.observeEvent(this@HomeActivity) {
                Toast.makeText(
                    this@HomeActivity,
                    getString(R.string.please_wait_analysis_finish),
                    Toast.LENGTH_SHORT
                ).show()
            }
            loginLiveData.observeEvent(this@HomeActivity) {
                startActivity(createLoginIntent())
                // Calling finish removes the home screen, so back from login does not come here.
                finish()
            }
            // User loading and profile analysis run as separate coroutines, so neither waits for
            // the other.
            viewModelScope.launch(Dispatchers.IO) {
                loadUserData()
            }
            viewModelScope.launch(Dispatchers.IO) {
                analyzeProfile()
            }
        }
        // billingHelper follows this activity's lifecycle from here on. Its handlers are set right
        // after, still inside onCreate.
        lifecycle.addObserver(billingHelper)
        billingHelper.run {
            // The connect handler gets both the activity and the helper, while the purchases
            // handler gets only the activity.
            onWillConnect = BillingReadyHandler(this@HomeActivity, this)
            onPurchases = PurchasesClearedHandler(this@HomeActivity)
        }
    }

    companion object {
        /**
         * Exit status passed to Runtime.exit when the app restarts.
         */
        const val DEFAULT_VALUE = 0
    }
}
