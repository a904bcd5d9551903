package pt.seldelin.medflash

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: launches the app under Robolectric, lets it run to its first screen
 * and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val activity = AppDriver.launch()
        println("== ${activity.javaClass.simpleName} shows:")
        AppDriver.visibleTexts().forEach { println("  $it") }
    }
}
