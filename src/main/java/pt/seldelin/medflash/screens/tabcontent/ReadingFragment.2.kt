package pt.seldelin.medflash.screens.tabcontent

private const val HIDE_COUNT_DOWN = 2000L
private const val HIDE_SHOW_ANIM_DURATION = 300L

/**
 * The resume buffer equals the minimum buffer. Both stay below the maximum, and the start buffer
 * is the smallest.
 */
const val MIN_PLAYBACK_RESUME_BUFFER =  1500
const val MAX_BUFFER_DURATION         =  5000

const val MIN_BUFFER_DURATION         =  1500

const val MIN_PLAYBACK_START_BUFFER   =  1000
