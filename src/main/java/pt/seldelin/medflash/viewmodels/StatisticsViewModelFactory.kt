/*
 * Builds a StatisticsViewModel from the two repositories given at construction, whatever model
 * class the provider requests.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.data.entities.StatisticRepository

class StatisticsViewModelFactory(
    private val learningModuleRepository: LearningModuleRepository,
    private val statisticRepository: StatisticRepository
):

    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call makes a new instance that shares the same repository objects.
        return StatisticsViewModel(
            learningModuleRepository,
            statisticRepository
        ) as T
    }
}
