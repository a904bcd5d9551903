package pt.seldelin.medflash.adapters

/**
 * Distinct view-type ids, one for each flashcard row layout.
 */
private const val VIEW_TYPE_FLASH_CARD_BASIC = 1
private const val VIEW_TYPE_FLASH_CARD_HIDE_SHOW = 2
private const val VIEW_TYPE_FLASH_CARD_QUESTION_ANSWER = 3
