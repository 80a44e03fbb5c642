/*
 * Copies the current analysis state with a new percent.
 */
package app.home

import com.dorrorel.ig.ui.home.HomeViewModel

/** Updates the analysis percentage in the state and tells the UI. */
suspend fun HomeViewModel.updateAnalyzePercentSuspend(percent: Int) {
    // If analysisLiveData holds no value, analysisState is set to null.
    analysisState
        .value = analysisLiveData.value
        ?.copy(analyzePercent = percent)
}
