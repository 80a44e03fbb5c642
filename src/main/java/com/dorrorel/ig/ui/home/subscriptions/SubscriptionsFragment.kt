/*
 * Shows the subscription plans and handles back presses, alerts and taps. Plans flow from the
 * activity-scoped HomeViewModel's skuDetailsList into this fragment's own SubscriptionsViewModel,
 * whose state is bound into the layout. Alert messages from HomeViewModel become dialogs that go
 * to the home destination when dismissed. Back presses go to HomeViewModel.navigateBack, and each
 * tappable view gets a SubscriptionClickListener with an index from 0 to 4.
 */
package com.dorrorel.ig.ui.home.subscriptions

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dorrorel.ig.R
import com.dorrorel.ig.ui.home.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import subscription.SubscriptionClickListener
import subscription.SubscriptionPlans
import subscription.SubscriptionTermsListener
import subscription.SubscriptionsBaseFragment
import util.observeData

@AndroidEntryPoint
class SubscriptionsFragment : SubscriptionsBaseFragment() {

    internal val homeViewModel: HomeViewModel by activityViewModels()

    private val subscriptionsViewModel: SubscriptionsViewModel by viewModels()

    /**
     * Enabled from the start, so while registered it takes back presses away from the default
     * handling.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            homeViewModel.navigateBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so it acts only while the fragment is started
        // and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun getLayoutId() = R.layout.fragment_subscriptions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        homeViewModel.alertLiveData.observe(viewLifecycleOwner) { message ->
            context?.let {
                AlertDialog.Builder(it).apply {
                    setMessage(message)
                    // Runs on any dismissal, including after Ok, whose empty handler lets the
                    // dialog simply close, so every alert ends on homeFragment.
                    setOnDismissListener {
                        findNavController().navigate(R.id.homeFragment)
                    }
                    setPositiveButton("Ok") { _, _ ->

                    }
                }.run {
                    create()
                }.run {
                    show()
                }
            }
        }

        with(subscriptionsViewModel) {
            subscriptionState.observeData(viewLifecycleOwner) {
                with(getBinding()) {
                    setPlans(it)
                    executePendingBindings()
                }
            }

            // Read once per view creation; if null, nothing is posted here and only a value set
            // earlier, if any, reaches the observer above.
            with(homeViewModel.skuDetailsList) {
                if (this != null) {
                    mutableSubscriptionState.value = SubscriptionPlans(
                        this,
                        "weekly",
                        "monthly",
                        "yearly",
                    )
                }
            }
        }

        with(getBinding()) {
            imageButtonBack.setOnClickListener(
                SubscriptionClickListener(
                    this@SubscriptionsFragment,
                    0,
                ),
            )

            with(textViewSubscriptionTerms) {
                // OR keeps the existing flags and only adds the underline.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener(SubscriptionTermsListener)
            }

            frameLayoutWeekly.setOnClickListener(
                SubscriptionClickListener(
                    this@SubscriptionsFragment,
                    1,
                ),
            )

            frameLayoutYearly.setOnClickListener(
                SubscriptionClickListener(
                    this@SubscriptionsFragment,
                    2,
                ),
            )

            frameLayoutMonthly.setOnClickListener(
                SubscriptionClickListener(
                    this@SubscriptionsFragment,
                    3,
                ),
            )

            // A view holds one click listener, so this replaces SubscriptionTermsListener set
            // above; taps on the terms go to SubscriptionClickListener with index 4.
            textViewSubscriptionTerms.setOnClickListener(
                SubscriptionClickListener(this@SubscriptionsFragment, 4)
            )

        }
    }
}
