/*
 * Holds one answer option with its correctness flag and two counts that default to -1.
 */
package pt.seldelin.medflash.data

data class QuestionCardAnswer (

    val answerId: Long,
    val answer: String?,
    val isCorrect: Boolean = false,

    var totalAnswerCount: Int = -1,
    var answerCount: Int = -1
)
