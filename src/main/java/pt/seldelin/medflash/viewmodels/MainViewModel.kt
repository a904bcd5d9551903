/*
 * Backs the main screens with learning-module lists, exam data, server sync, session state and
 * settings stored in preferences. Each data method creates a new MutableLiveData, starts a
 * coroutine on the IO dispatcher that queries a repository or the network service, posts the
 * result and returns the LiveData right away, so each caller observes only the result of its own
 * call. Most properties read and write MedFlashPreferences directly and keep no copy.
 * getDataForExams reads startedPathAtModuleScreen, so that flag must be set before the call.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.User
import pt.seldelin.medflash.data.entities.FlashcardRepository
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.data.entities.QuestionCardRepository
import pt.seldelin.medflash.data.entities.StatisticRepository
import pt.seldelin.medflash.network.MedFlashService

class MainViewModel(val learningModuleRepository: LearningModuleRepository,
                    private val flashcardRepository: FlashcardRepository,
                    private val statisticRepository: StatisticRepository,
                    private val questionCardRepository: QuestionCardRepository,
                    private val medFlashPreferences: MedFlashPreferences,
                    private val medFlashService: MedFlashService): ViewModel() {

    /**
     * Written only by the currentSponsors setter: true when the new sponsor value is non-null and
     * non-empty.
     */
    val hasSponsor = MutableLiveData<Boolean>()

    val didShowIntroduction get() = medFlashPreferences.didShowIntroduction

    var categoryTitle: String? = null

    fun checkUserStatus(): LiveData<Int> {
        val data = MutableLiveData<Int>()
        CoroutineScope(Dispatchers.IO).launch {
            // A failed call posts 0; a successful one parses the body text as an Int, so a body of
            // "3" posts 3, and a null body posts 0.
            val response = medFlashService.api.checkUserStatus().await()
            if (!response.isSuccessful) {
                data.postValue(0)
            } else {
                data.postValue(response.body()?.string()?.toInt() ?: 0)
            }
        }
        return data
    }

    val user: User? get() = medFlashPreferences.user

    var completedPurchase: Boolean = false

    /**
     * Has no backing field; every read and write goes to preferences, so the value persists.
     */
    var didLogin: Boolean
    set(value) {
        medFlashPreferences.didLogin = value
    }
    get() {
        return medFlashPreferences.didLogin
    }




    val defaultLearningModuleIndex get() = medFlashPreferences.defaultParentLearningModuleIndex

    fun getLearningModulesLevel1(): LiveData<List<LearningModule>> {
        val data = MutableLiveData<List<LearningModule>>()
        CoroutineScope(Dispatchers.IO).launch {
            data.postValue(
                learningModuleRepository.getLearningModulesLevel1().filter {
                    it.roles?.contains(user?.role) ?: false
                }
            )
        }
        return data
    }

    /**
     * Levels 2 to 4 are returned unfiltered, with no role check.
     */
    fun getLearningModulesLevel2(parentTargetId: Long): LiveData<List<LearningModule>> {
        val data = MutableLiveData<List<LearningModule>>()
        CoroutineScope(Dispatchers.IO).launch {
            data.postValue(learningModuleRepository.getLearningModulesLevel2(parentTargetId))
        }
        return data
    }

    fun getLearningModulesLevel3(parentTargetId: Long): LiveData<List<LearningModule>> {
        val data = MutableLiveData<List<LearningModule>>()
        CoroutineScope(Dispatchers.IO).launch {
            data.postValue(learningModuleRepository.getLearningModulesLevel3(parentTargetId))
        }
        return data
    }

    fun getLearningModulesLevel4(parentTargetId: Long): LiveData<List<LearningModule>> {
        val data = MutableLiveData<List<LearningModule>>()
        CoroutineScope(Dispatchers.IO).launch {
            data.postValue(learningModuleRepository.getLearningModulesLevel4(parentTargetId))
        }
        return data
    }

    fun getLearningModule(tId: Long): LiveData<LearningModule> {
        val data = MutableLiveData<LearningModule>()
        CoroutineScope(Dispatchers.IO).launch {
            data.postValue(learningModuleRepository.getLearningModule(tId))
        }
        return data
    }

    var currentlySelectedParentLearningModule: LearningModule? = null

    /**
     * Each pair holds a module and its children one level down, so the result describes two levels
     * of the hierarchy.
     */
    fun getDataForExams(parentLearningModuleTId: Long): LiveData<List<Pair<LearningModule, List<LearningModule>>>> {
        val data = MutableLiveData<List<Pair<LearningModule, List<LearningModule>>>>()
        CoroutineScope(Dispatchers.IO).launch {
            // From the module screen the id is a level 1 module; otherwise it is the parent of level 2 modules
            if (startedPathAtModuleScreen) {
                val list = mutableListOf<Pair<LearningModule, List<LearningModule>>>()
                // Module-screen path: yields at most one pair, the matching level 1 module with
                // its level 2 children, or an empty list if no level 1 module has this id.
                val level1 =  learningModuleRepository.getLearningModulesLevel1().firstOrNull {
                    it.tId == parentLearningModuleTId
                }
                if (level1 == null) {
                    data.postValue(list)
                    return@launch
                }
                // tId equals the non-null argument here, so the non-null assertion holds.
                val level2List =  learningModuleRepository.getLearningModulesLevel2(level1.tId!!)
                list.add(Pair(level1, level2List))
                data.postValue(list)
            } else {
                val list = mutableListOf<Pair<LearningModule, List<LearningModule>>>()
                // Other path: one pair per level 2 child of the id, each paired with its level 3
                // children. An id with two level 2 children posts two pairs.
                learningModuleRepository.getLearningModulesLevel2(parentLearningModuleTId).forEach {
                    list.add(Pair(it, learningModuleRepository.getLearningModulesLevel3(it.tId!!)))
                }
                data.postValue(list)
            }
        }
        return data
    }

    fun fetchLearningModules(): LiveData<NetworkException?> {
        val data = MutableLiveData<NetworkException?>()
        CoroutineScope(Dispatchers.IO).launch {
                // Posts whatever fetchAll returns, either a NetworkException or null, for the
                // observer to check.
                data.postValue(learningModuleRepository.fetchAll())
        }
        return data
    }
    fun fetchStatistics(): LiveData<NetworkException?> {
        val data = MutableLiveData<NetworkException?>()
        CoroutineScope(Dispatchers.IO).launch {
            data.postValue(statisticRepository.fetchAll())
        }
        return data
    }

    /**
     * Together with increaseQuestionsPerExam, this keeps the setting between 1 and 1000. At 1 a
     * decrease does nothing, and at 1000 an increase does nothing.
     */
    fun decreaseQuestionsPerExam() {
        if (medFlashPreferences.questionsPerExam > 1)
        medFlashPreferences.questionsPerExam -= 1
    }

    fun increaseQuestionsPerExam() {
        if (medFlashPreferences.questionsPerExam < 1000)
            medFlashPreferences.questionsPerExam += 1
    }

    val questionsPerExam get() = medFlashPreferences.questionsPerExam

    val questionsPerSession get() = medFlashPreferences.questionsPerSession

    /**
     * Only this class can post to it. Observers get a read-only view through onUpdateData.
     */
    private val _onUpdateData: MutableLiveData<Boolean> = MutableLiveData()
    val onUpdateData: LiveData<Boolean> get() = _onUpdateData

    var currentSponsors
        get() = medFlashPreferences.currentSponsors
        set(value) {
            medFlashPreferences.currentSponsors = value
            // postValue is safe from any thread, so the setter can be called off the main thread.
            hasSponsor.postValue(!value.isNullOrEmpty())
        }

    fun triggerUpdateData() {
        // Posts true on every call, so observers treat each emission as a signal, not as a state.
        _onUpdateData.postValue(true)
    }

    /**
     * getDataForExams reads this when its coroutine runs, not when it is called.
     */
    var startedPathAtModuleScreen: Boolean = false

    var hasShownExamPreparationTutorials
        get() = medFlashPreferences.hasShownExamPreparationTutorials
        set(value) {
            medFlashPreferences.hasShownExamPreparationTutorials = value
        }

    /**
     * Gives the getter the JVM name getIsShowingTutorial instead of the default isShowingTutorial.
     */
    @get:JvmName("getIsShowingTutorial")
    val isShowingTutorial get() = medFlashPreferences.isShowingTutorial

    var isTablet: Boolean = false

    fun deleteUser() {
        // Clears only the stored user and makes no network call, unlike logoutUser.
        medFlashPreferences.user = null
    }

    fun logoutUser(): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        CoroutineScope(Dispatchers.IO).launch {
            medFlashPreferences.didLogin = true
            // With a stored user, awaits the logout call with its logoutToken, then clears the
            // user and posts true. Without one, posts false.
            medFlashPreferences.user?.let {
                medFlashService.api.logout(it.logoutToken).await()
                medFlashPreferences.user = null
                data.postValue(true)
            } ?: data.postValue(false)
        }
        return data
    }
}
