/*
 * Builds ViewModel factories by wiring repositories, preferences, the network service and
 * WorkManager from a Context. Each public provide method calls the private getters afresh, and the
 * object itself keeps no state between calls. Each repository getter looks up its DAO through
 * MedFlashDatabase.getInstance and pairs it with the service and preferences. Most also add
 * WorkManager. Callers pass only a Context, plus navigation args or filter data for the two
 * factories that need them.
 */
package pt.seldelin.medflash.utilities

import android.content.Context

import androidx.work.WorkManager

import pt.seldelin.medflash.data.FilterData
import pt.seldelin.medflash.data.MedFlashDatabase
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.entities.FlashcardRepository
import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.data.entities.QuestionCardRepository
import pt.seldelin.medflash.data.entities.ReadingCardRepository
import pt.seldelin.medflash.data.entities.StatisticRepository
import pt.seldelin.medflash.network.MedFlashService
import pt.seldelin.medflash.screens.tabcontent.FlashcardsFragmentArgs
import pt.seldelin.medflash.viewmodels.CategoryViewModelFactory
import pt.seldelin.medflash.viewmodels.ClinicalCasesViewModelFactory
import pt.seldelin.medflash.viewmodels.FilterBottomSheetViewModelFactory
import pt.seldelin.medflash.viewmodels.FlashcardsViewModelFactory
import pt.seldelin.medflash.viewmodels.LoginViewModelFactory
import pt.seldelin.medflash.viewmodels.MainViewModelFactory
import pt.seldelin.medflash.viewmodels.ReadingViewModelFactory
import pt.seldelin.medflash.viewmodels.SettingsViewModelFactory
import pt.seldelin.medflash.viewmodels.SplashViewModelFactory
import pt.seldelin.medflash.viewmodels.SponsorsViewModelFactory
import pt.seldelin.medflash.viewmodels.StatisticsViewModelFactory
import pt.seldelin.medflash.viewmodels.SubscriptionViewModelFactory

/**
 * A static object to inject components.
 */
object InjectorUtils {
    /**
     * Returns a new MedFlashPreferences on every call, so each dependency below gets its own
     * instance.
     */
    private fun getMedFlashPreferences(context: Context): MedFlashPreferences {
        return MedFlashPreferences(context)
    }

    /**
     * Leaves instance handling to MedFlashService.getInstance and passes it a newly built
     * preferences object each time.
     */
    private fun getMedFlashService(context: Context): MedFlashService {
        return MedFlashService.getInstance(getMedFlashPreferences(context))
    }

    private fun getWorkManager(context: Context): WorkManager {
        return WorkManager.getInstance(context)
    }

    /**
     * Unlike the other repositories, this one is built with its constructor, so each call yields a
     * new LearningModuleRepository.
     */
    private fun getLearningModuleRepository(context: Context): LearningModuleRepository {
        return LearningModuleRepository(
            MedFlashDatabase.getInstance(context).learningModuleDao(),
            getMedFlashService(context),
            getMedFlashPreferences(context),
            getWorkManager(context)
        )
    }

    /**
     * Obtained through getInstance with the flashcard DAO, service, preferences and WorkManager;
     * the reading-card and question-card getters below follow the same pattern with their own
     * DAOs.
     */
    private fun getFlashcardRepository(context: Context): FlashcardRepository {
        return FlashcardRepository.getInstance(
            MedFlashDatabase.getInstance(context).flashcardDao(),
            getMedFlashService(context),
            getMedFlashPreferences(context),
            getWorkManager(context)
        )
    }

    private fun getReadingCardRepository(context: Context): ReadingCardRepository {
        return ReadingCardRepository.getInstance(
            MedFlashDatabase.getInstance(context).readingCardDao(),
            getMedFlashService(context),
            getMedFlashPreferences(context),
            getWorkManager(context)
        )
    }

    private fun getQuestionCardRepository(context: Context): QuestionCardRepository {
        return QuestionCardRepository.getInstance(
            MedFlashDatabase.getInstance(context).questionCardDao(),
            getMedFlashService(context),
            getMedFlashPreferences(context),
            getWorkManager(context)
        )
    }

    /**
     * The only repository getter here that does not receive a WorkManager.
     */
    private fun getStatisticRepository(context: Context): StatisticRepository {
        return StatisticRepository.getInstance(
            MedFlashDatabase.getInstance(context).statisticDao(),
            getMedFlashService(context),
            getMedFlashPreferences(context)
        )
    }

    /**
     * Builds MedFlashPreferences directly, which matches getMedFlashPreferences because that
     * helper only calls the constructor.
     */
    fun provideSplashViewModelFactory(context: Context): SplashViewModelFactory {
        return SplashViewModelFactory(
            MedFlashPreferences(context),
            getMedFlashService(context),
            getLearningModuleRepository(context)
        )
    }

    /**
     * Takes the same three dependencies as the splash factory, but in a different argument order:
     * service first, then preferences.
     */
    fun provideLoginViewModelFactory(context: Context): LoginViewModelFactory {
        return LoginViewModelFactory(
            getMedFlashService(context),
            MedFlashPreferences(context),
            getLearningModuleRepository(context)
        )
    }

    /**
     * The broadest factory, with six dependencies: four repositories plus preferences and the
     * network service, in this argument order.
     */
    fun provideMainViewModelFactory(context: Context): MainViewModelFactory {
        return MainViewModelFactory(
            getLearningModuleRepository(context),
            getFlashcardRepository(context),
            getStatisticRepository(context),
            getQuestionCardRepository(context),
            getMedFlashPreferences(context),
            getMedFlashService(context)
        )
    }

    fun provideClinicalCasesViewModelFactory(context: Context): ClinicalCasesViewModelFactory {
        return ClinicalCasesViewModelFactory(
            getQuestionCardRepository(context),
            getMedFlashPreferences(context)
        )
    }

    /**
     * Passes the navigation args first, so the factory receives them together with the flashcard
     * repository and preferences.
     */
    fun provideFlashcardViewModelFactory(
        context: Context, args: FlashcardsFragmentArgs
    ): FlashcardsViewModelFactory {
        return FlashcardsViewModelFactory(
            args,
            getFlashcardRepository(context),
            getMedFlashPreferences(context)
        )
    }

    /**
     * Combines the learning-module and statistic repositories and nothing else.
     */
    fun provideStatisticsViewModelFactory(context: Context): StatisticsViewModelFactory {
        return StatisticsViewModelFactory(
            getLearningModuleRepository(context),
            getStatisticRepository(context)
        )
    }

    fun provideCategoryViewModelFactory(context: Context): CategoryViewModelFactory {
        return CategoryViewModelFactory(
            getLearningModuleRepository(context),
            getReadingCardRepository(context)
        )
    }

    fun provideReadingViewModelFactory(context: Context): ReadingViewModelFactory {
        return ReadingViewModelFactory(
            getLearningModuleRepository(context),
            getReadingCardRepository(context),
            getMedFlashPreferences(context)
        )
    }

    /**
     * Gives settings both stored preferences and the network service.
     */
    fun provideSettingsViewModelFactory(context: Context): SettingsViewModelFactory {
        return SettingsViewModelFactory(
            getMedFlashPreferences(context),
            getMedFlashService(context)
        )
    }

    /**
     * Needs only the network service, as does the subscription factory below.
     */
    fun provideSponsorsViewModelFactory(context: Context): SponsorsViewModelFactory {
        return SponsorsViewModelFactory(getMedFlashService(context))
    }

    fun provideFilterBottomSheetViewModelFactory(context: Context, filterData: FilterData):
            FilterBottomSheetViewModelFactory {
        // Forwards filterData unchanged to the factory together with the network service.
        return FilterBottomSheetViewModelFactory(getMedFlashService(context), filterData)
    }

    fun provideSubscriptionViewModelFactory(context: Context): SubscriptionViewModelFactory {
        return SubscriptionViewModelFactory(getMedFlashService(context))
    }
}
