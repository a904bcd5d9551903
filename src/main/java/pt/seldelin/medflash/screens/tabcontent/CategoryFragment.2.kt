package pt.seldelin.medflash.screens.tabcontent

/**
 * Swipe hint timings; restart waits longer than the gap between swipes.
 */
private const val SWIPE_ANIM_RESTART_DELAY = 4000L
private const val SWIPE_ANIM_TIME_BETWEEN_SWIPES = 3000L
private const val SWIPE_ANIM_START_DELAY = 1000L

private const val SWIPE_ANIM_MOVE_DISTANCE = 10

private const val SWIPE_ANIM_OPEN_CLOSE_SPEED = 20
