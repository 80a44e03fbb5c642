package com.dorrorel.ig.ui.home

import android.os.Bundle
import androidx.navigation.NavOptions

/** A screen HomeActivity is asked to show; animations and popUpToId left null take its defaults. */
data class NavigationCommand(
    val destinationId: Int,
    val args: Bundle? = null,
    val animations: NavigationAnimations? = null,
    val popUpToId: Int? = null
)

/** Animation resources of a navigation; null ones fall back to the defaults. */
data class NavigationAnimations(
    val enter: Int? = null,
    val exit: Int? = null,
    val popEnter: Int? = null,
    val popExit: Int? = null
)

/** Navigation options with the four animations, popping up to popUpToDestinationId when given. */
fun buildNavOptions(
    enterAnim: Int,
    exitAnim: Int,
    popEnterAnim: Int,
    popExitAnim: Int,
    popUpToDestinationId: Int?
): NavOptions = NavOptions.Builder()
    .setEnterAnim(enterAnim)
    .setExitAnim(exitAnim)
    .setPopEnterAnim(popEnterAnim)
    .setPopExitAnim(popExitAnim)
    .apply { if (popUpToDestinationId != null) setPopUpTo(popUpToDestinationId, false) }
    .build()
