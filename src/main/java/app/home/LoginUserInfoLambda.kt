/*
 * Puts the given login user info into both the profile state and the analysis state by replacing
 * each with a copy. A state that holds null stays null, so no new state is created.
 */
package app.home

import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo
import com.dorrorel.ig.ui.home.HomeViewModel

class LoginUserInfoLambda(private val viewModel: HomeViewModel, private val loginUserInfo: UserInfo) : Function0<Unit> {
    override fun invoke() {
        val vm = viewModel
        val userInfo = loginUserInfo
        var latestProfileState = vm.profileState.value
        latestProfileState = latestProfileState?.copy(loginUserInfo = userInfo) ?: null
        vm.profileState.value = latestProfileState

        var latestAnalysisState = vm.analysisState.value

        latestAnalysisState = latestAnalysisState?.copy(loginUserInfo = userInfo) ?: null
        vm.analysisState.value = latestAnalysisState
    }
}
