/*
 * Gathers learning modules into a two-level grouping with each inner module carrying the
 * statistics of itself and its descendants, and exposes flags the screen observes for
 * next/previous category navigation. getLearningModulesMap returns a fresh LiveData at once, then
 * fills it from an IO coroutine that walks the module tree through the repositories and posts the
 * finished list a single time. The boolean parameter picks which tree level becomes the outer
 * grouping.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.data.entities.Statistic
import pt.seldelin.medflash.data.entities.StatisticRepository

class StatisticsViewModel(
    private val learningModuleRepository: LearningModuleRepository,
    private val statisticRepository: StatisticRepository
) : ViewModel() {

    // Track whether next button is clicked
    private val _onNextCategoryClick = MutableLiveData<Boolean>()
    /**
     * Read-only view of the flag; triggerOnNextCategoryClick sets it to true, and nothing in this
     * class sets it back to false.
     */
    val onNextCategoryClick: LiveData<Boolean>
        get() = _onNextCategoryClick

    // Track whether back button is clicked
    private val _onPreviousCategoryClick = MutableLiveData<Boolean>()
    val onPreviousCategoryClick: LiveData<Boolean>
        get() = _onPreviousCategoryClick

    // Get a nested list of learning modules with the statistic list collected for each second-level entry
    fun getLearningModulesMap(
        parentLearningModuleTId: Long,
        startedPathAtModuleScreen: Boolean
    ): LiveData<List<Pair<LearningModule, List<Pair<LearningModule, List<Statistic>>>>>> {

        // A new LiveData per call; it is returned before the coroutine finishes, so observers see
        // nothing until the posted value arrives.
        val result =
            MutableLiveData<List<Pair<LearningModule, List<Pair<LearningModule, List<Statistic>>>>>>()
        CoroutineScope(Dispatchers.IO).launch {

            val learningModulesMap =
                ArrayList<Pair<LearningModule, List<Pair<LearningModule, List<Statistic>>>>>()

            // parent module itself => its level2 modules, each with the statistics of its level3 and level4 modules
            if (startedPathAtModuleScreen) {

                // When the parent module is not found, an empty list is still posted so observers
                // get a value rather than waiting forever.
                val level1 = learningModuleRepository.getLearningModule(parentLearningModuleTId)
                    ?: run {
                        result.postValue(learningModulesMap)
                        return@launch
                    }
                val level2MapList =
                    ArrayList<Pair<LearningModule, List<Statistic>>>()
                // Each level2 list starts with the level2 module's own statistics, then appends
                // each level3's and that level3's level4 statistics depth-first. For example, a
                // level2 with 2 statistics and one level3 with 1 statistic and one level4 with 3
                // statistics yields 6 entries.
                learningModuleRepository.getLearningModulesLevel2(level1.tId!!).forEach { level2 ->
                    val statisticList =
                        statisticRepository.get(
                            level2.tId!!
                        ).toMutableList()
                    learningModuleRepository.getLearningModulesLevel3(level2.tId!!)
                        .forEach { level3 ->
                            statisticList.addAll(statisticRepository.get(level3.tId!!))
                            learningModuleRepository.getLearningModulesLevel4(level3.tId!!)
                                .forEach { level4 ->
                                    statisticList.addAll(
                                        statisticRepository.get(
                                            level4.tId!!
                                        )
                                    )
                                }
                        }

                    level2MapList.add(Pair(level2, statisticList))
                }

                // In this branch the result holds exactly one pair, keyed by the parent module.
                learningModulesMap.add(Pair(level1, level2MapList))

                // level2 modules of the parent => their level3 modules, each with the statistics of its level4 modules
            } else {

                // Here the parent is treated as the level1 id; its own statistics are not
                // included, and each level2 child becomes an outer entry.
                val level2List = learningModuleRepository.getLearningModulesLevel2(
                    parentLearningModuleTId
                )

                for (level2 in level2List) {

                    val level3List =
                        learningModuleRepository.getLearningModulesLevel3(level2.tId!!)
                    val level3MapList =
                        ArrayList<Pair<LearningModule, List<Statistic>>>()

                    for (level3 in level3List) {

                        val statisticList =
                            statisticRepository.get(
                                level3.tId!!
                            ).toMutableList()
                        learningModuleRepository.getLearningModulesLevel4(level3.tId!!)
                            .forEach {
                                statisticList.addAll(
                                    statisticRepository.get(
                                        it.tId!!
                                    )
                                )
                            }

                        level3MapList.add(Pair(level3, statisticList))
                    }

                    // A level2 module with no level3 children is still added, paired with an empty
                    // list.
                    learningModulesMap.add(Pair(level2, level3MapList))
                }
            }

            // postValue is used because this runs on an IO thread; it hands the value to the main
            // thread.
            result.postValue(learningModulesMap)

        }

        return result
    }


    /**
     * postValue allows this to be called from any thread; repeated calls keep the value true.
     */
    fun triggerOnNextCategoryClick() {
        _onNextCategoryClick.postValue(true)
    }

    fun triggerOnPreviousCategoryClick() {
        _onPreviousCategoryClick.postValue(true)
    }

}
