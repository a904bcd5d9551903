package pt.seldelin.medflash

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pt.seldelin.medflash.server.MedFlashServer

/**
 * The README's start command: starts the replacement server (on -Dmedflash.port, else a free port),
 * points the app at it, launches the app under Robolectric, lets it run to its first screen and
 * prints what that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val server = MedFlashServer(System.getProperty("medflash.port", "0").toInt()).start()
        println("== Replacement server at ${server.url}")
        System.setProperty("medflash.baseUrl", server.url)
        val activity = AppDriver.launch()
        println("== ${activity.javaClass.simpleName} shows:")
        AppDriver.visibleTexts().forEach { println("  $it") }
        server.stop()
    }
}
