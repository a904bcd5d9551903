package pt.seldelin.medflash

import org.junit.Test

class ScreensWalk : AppTest() {
    @Test
    fun walk() {
        logIn()
        println("WALK dest=" + AppDriver.context.resources.getResourceEntryName(AppDriver.destination()!!) + " texts=" + AppDriver.visibleTexts())
    }
}
