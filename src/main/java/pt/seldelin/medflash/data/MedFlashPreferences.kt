/*
 * Exposes one private SharedPreferences file as typed properties for settings, tutorial flags,
 * session sizes, the signed-in user and a sync timestamp. Each getter returns the stored value or
 * a fixed default. Each setter writes through edit().apply(), which updates memory at once and
 * saves to disk in the background. The properties are independent, so the order of calls does not
 * matter.
 */
package pt.seldelin.medflash.data

import android.content.Context
import java.util.Calendar
import java.util.TimeZone

private const val PREFERENCES_NAME = "MedFlashPreferences"

class MedFlashPreferences(private val context: Context) {
    /**
     * Within a process, getSharedPreferences returns the same cached object for a given name, so
     * separate MedFlashPreferences instances see each other's writes at once.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var currentSponsors: Set<String>?
        get() = preferences.getStringSet("currentSponsors", null)
        set(sponsors) {
            preferences.edit().putStringSet("currentSponsors", sponsors).apply()
        }

    var didShowIntroduction: Boolean
        get() = preferences.getBoolean("didShowIntroduction", false)
        set(didShow) {
            preferences.edit().putBoolean("didShowIntroduction", didShow).apply()
        }

    var didLogin: Boolean
        get() = preferences.getBoolean("didLogin", true)
        set(didLogin) {
            preferences.edit().putBoolean("didLogin", didLogin).apply()
        }

    var user: User?
        get() = User.parseJson(preferences.getString("user", null))
        set(user) {
            user?.let {
                preferences.edit().putString("user", it.toJson()).apply()
            } ?: preferences.edit().remove("user").apply()
        }

    var firebaseToken: String?
        get() = preferences.getString("firebaseToken", null)
        set(firebaseToken) {
            preferences.edit().putString("firebaseToken", firebaseToken).apply()
        }

    var questionsPerSession: Int
        get() = preferences.getInt("questionsPerSession", 30)
        set(questionCount) {
            preferences.edit().putInt("questionsPerSession", questionCount).apply()
        }

    var questionsPerExam: Int
        get() = preferences.getInt("questionsPerExam", 30)
        set(questionCount) {
            preferences.edit().putInt("questionsPerExam", questionCount).apply()
        }

    var defaultParentLearningModuleIndex: Int
        get() = preferences.getInt("defaultParentLearningModuleIndex", 0)
        set(index) {
            // -1 is stored as 0, the same as the default. Every other value, including other
            // negatives, is stored unchanged.
            preferences.edit().putInt("defaultParentLearningModuleIndex", if (index == -1) 0 else index).apply()
        }

    var isNotificationEnabled: Boolean
        get() = preferences.getBoolean("isNotificationEnabled", false)
        set(isEnabled) {
            preferences.edit().putBoolean("isNotificationEnabled", isEnabled).apply()
        }

    var notificationTime: Long
        get() {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 12)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            return preferences.getLong("notificationTime", calendar.timeInMillis)
        }
        set(time) {
            preferences.edit().putLong("notificationTime", time).apply()
        }

    var isSerif: Boolean
        get() = preferences.getBoolean("isSerif", false)
        set(isSerif) {
            preferences.edit().putBoolean("isSerif", isSerif).apply()
        }

    var readingTextSize: Int
        get() = preferences.getInt("readingTextSize", 2)
        set(size) {
            // Only 1, 2 or 3 are kept, and anything else is stored as 1. For example, setting 5
            // and then reading gives 1, not the default 2.
            preferences.edit().putInt("readingTextSize", when (size) {
                1, 2, 3 -> size
                else -> 1
            }).apply()
        }

    var isDarkMode: Boolean
        get() = preferences.getBoolean("isDarkMode", false)
        set(isDarkMode) {
            preferences.edit().putBoolean("isDarkMode", isDarkMode).apply()
        }

    var isOptionsOpened: Boolean
        get() = preferences.getBoolean("isOptionsOpened", true)
        set(isOpened) {
            preferences.edit().putBoolean("isOptionsOpened", isOpened).apply()
        }

    var isTextOptionsOpened: Boolean
        get() = preferences.getBoolean("isTextOptionsOpened", false)
        set(isOpened) {
            preferences.edit().putBoolean("isTextOptionsOpened", isOpened).apply()
        }

    var hasShownFlashcardFirstTutorials: Boolean
        get() = preferences.getBoolean("hasShownFlashcardFirstTutorials", false)
        set(hasShown) {
            preferences.edit().putBoolean("hasShownFlashcardFirstTutorials", hasShown).apply()
        }

    var hasShownFlashcardSecondTutorials: Boolean
        get() = preferences.getBoolean("hasSHownFlashcardSecondTutorials", false)
        set(hasShown) {
            preferences.edit().putBoolean("hasSHownFlashcardSecondTutorials", hasShown).apply()
        }

    var hasShownReadingTutorials: Boolean
        get() = preferences.getBoolean("hasShownReadingTutorials", false)
        set(hasShown) {
            preferences.edit().putBoolean("hasShownReadingTutorials", hasShown).apply()
        }

    var hasShownClinicalCasesTutorials: Boolean
        get() = preferences.getBoolean("hasShownClinicalCasesTutorials", false)
        set(hasShown) {
            preferences.edit().putBoolean("hasShownClinicalCasesTutorials", hasShown).apply()
        }

    var hasShownExamPreparationTutorials: Boolean
        get() = preferences.getBoolean("hasShownExamPreparationTutorials", false)
        set(hasShown) {
            preferences.edit().putBoolean("hasShownExamPreparationTutorials", hasShown).apply()
        }

    var isShowingTutorial: Boolean
        get() = preferences.getBoolean("isShowingTutorial", false)
        set(isShowing) {
            preferences.edit().putBoolean("isShowingTutorial", isShowing).apply()
        }

    var lastOrderId: Int
        get() = preferences.getInt("lastOrderId", -1)
        set(orderId) {
            preferences.edit().putInt("lastOrderId", orderId).apply()
        }

    var lastModifiedLearningModules: Calendar?
        get() {
            // -1 means no value: the setter writes it for null and the getter maps it back to
            // null. Any other value is epoch milliseconds.
            val timeInMillis = preferences.getLong("lastModifiedLearningModules", -1)
            return when (timeInMillis) {
                -1L -> null
                else -> {
                    // The calendar is set to GMT. The instant is the same in any zone, but field
                    // reads such as HOUR_OF_DAY come out in GMT.
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                    calendar.timeInMillis = timeInMillis
                    calendar
                }
            }
        }
        set(lastModified) {
            if (lastModified == null)
                preferences.edit().putLong("lastModifiedLearningModules", -1).apply()
            else
                preferences.edit().putLong("lastModifiedLearningModules", lastModified.timeInMillis).apply()
        }
}
