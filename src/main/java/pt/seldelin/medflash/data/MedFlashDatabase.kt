/*
 * Declares the Room database for learning modules, the three card kinds and statistics, and hands
 * out a single shared instance. Callers get it through getInstance(context) and reach tables
 * through the abstract DAO accessors, which Room implements. Schemas from version 1 up to 7 are
 * upgraded by a chain of column-adding migrations. Any starting version with no migration path is
 * wiped and rebuilt instead.
 */
package pt.seldelin.medflash.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import pt.seldelin.medflash.data.entities.Flashcard
import pt.seldelin.medflash.data.entities.FlashcardDao
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.data.entities.LearningModuleDao
import pt.seldelin.medflash.data.entities.QuestionCard
import pt.seldelin.medflash.data.entities.QuestionCardDao
import pt.seldelin.medflash.data.entities.ReadingCard
import pt.seldelin.medflash.data.entities.ReadingCardDao
import pt.seldelin.medflash.data.entities.Statistic
import pt.seldelin.medflash.data.entities.StatisticDao

/**
 * Raising version needs a matching Migration added in buildDatabase. Without one, the destructive
 * fallback drops the stored data. exportSchema = false means no schema JSON is written at build
 * time.
 */
@Database(entities = [LearningModule::class, Flashcard::class, QuestionCard::class, ReadingCard::class, Statistic::class], version = 7, exportSchema = false)
@TypeConverters(Converters::class)
abstract class MedFlashDatabase: RoomDatabase() {
    abstract fun statisticDao(): StatisticDao
    abstract fun learningModuleDao(): LearningModuleDao
    abstract fun flashcardDao(): FlashcardDao
    abstract fun questionCardDao(): QuestionCardDao
    abstract fun readingCardDao(): ReadingCardDao

    companion object {
        @Volatile private var instance: MedFlashDatabase? = null
        /**
         * Each migration only adds nullable columns, so existing rows get null in them. The column
         * types must match the entity fields, or Room's schema check fails when the database
         * opens.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE flashcard_table ADD COLUMN totalFlashcards INTEGER")
            }
        }
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE learning_module_table ADD COLUMN roles TEXT")
            }
        }
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE question_card_table ADD COLUMN totalQuestionCards INTEGER")
            }
        }
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE learning_module_table ADD COLUMN relevance TEXT")
            }
        }
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE learning_module_table ADD COLUMN delta INTEGER")
            }
        }
        /**
         * Version 7 adds the video columns to both the module table and the reading card table in
         * one step.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE learning_module_table ADD COLUMN hasVideoBelowTree INTEGER")
                database.execSQL("ALTER TABLE learning_module_table ADD COLUMN videoNid INTEGER")
                database.execSQL("ALTER TABLE learning_module_table ADD COLUMN videoDuration TEXT")
                database.execSQL("ALTER TABLE learning_module_table ADD COLUMN videoThumbnail TEXT")
                database.execSQL("ALTER TABLE learning_module_table ADD COLUMN videoUrl TEXT")
                database.execSQL("ALTER TABLE reading_card_table ADD COLUMN videoDuration TEXT")
                database.execSQL("ALTER TABLE reading_card_table ADD COLUMN videoThumbnail TEXT")
                database.execSQL("ALTER TABLE reading_card_table ADD COLUMN videoUrl TEXT")
            }
        }
        /**
         * Double-checked locking: the fast path returns the cached instance. The second check
         * inside the lock stops two threads that both saw null from building two databases.
         */
        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: buildDatabase(context).also { instance = it }
        }
        /**
         * Room links migrations by their start and end versions, so a database at version 3 runs
         * 3→4, 4→5, 5→6 and 6→7 in order. Any start version with no path falls back to dropping
         * and recreating the tables.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, MedFlashDatabase::class.java, "medFlash-db")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7)
                .fallbackToDestructiveMigration()
                .build()
    }
}
