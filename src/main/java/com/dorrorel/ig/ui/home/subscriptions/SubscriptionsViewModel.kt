/*
 * Holds the plan state for SubscriptionsFragment, which writes mutableSubscriptionState directly
 * and observes subscriptionState, the same object typed read-only.
 */
package com.dorrorel.ig.ui.home.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import subscription.SubscriptionPlans

@HiltViewModel
class SubscriptionsViewModel @Inject constructor() : BaseViewModel() {

    val mutableSubscriptionState = MutableLiveData<SubscriptionPlans>()
    val subscriptionState: LiveData<SubscriptionPlans> = mutableSubscriptionState
}
