/*
 * Three fixed flashcard kinds; reordering constants changes their ordinals.
 */
package pt.seldelin.medflash.data

enum class FlashcardType {
    BASIC,
    HIDE_SHOW,
    QUESTION_ANSWER
}
