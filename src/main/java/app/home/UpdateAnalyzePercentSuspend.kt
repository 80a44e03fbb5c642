package app.home

import com.dorrorel.ig.ui.home.HomeViewModel

/** Función suspend de HomeViewModel. Actualiza el porcentaje de análisis en el estado y notifica a la UI. */
suspend fun HomeViewModel.updateAnalyzePercentSuspend(percent: Int) {
    analysisState
        .value = analysisLiveData.value
        ?.copy(analyzePercent = percent)
}
