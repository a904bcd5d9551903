/*
 * Robolectric tests of the subscription flow, each starting from a helper that logs in, opens a
 * locked module and accepts the subscribe alert to reach the subscription screen. SubscriptionTest
 * runs with billing unavailable and expects an empty plan list, no orders and the module still
 * locked. PlayPurchaseTest shadows the billing client's builder with a store that pays, then
 * checks the server order, its acknowledgement, the expiry for each billing period, and that the
 * module opens only after the success alert is confirmed.
 */
package pt.seldelin.medflash

import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pt.seldelin.medflash.data.MedFlashDatabase
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.databinding.RviProductBinding

/**
 * The account that logs in, and the key used to look up its orders on the server.
 */
private const val MAIL = "ana@exemplo.pt"

/** Logs the student in, opens Neurologia › AVC (for subscribers only) and subscribes from the alert. */
private fun AppTest.subscribeFromLockedModule() {
    MedFlashPreferences(AppDriver.context).didShowIntroduction = true
    logIn(MAIL)
    row(R.id.recycler_view, 2).performClick()
    AppDriver.settle()
    row(R.id.recycler_view, 0).performClick()
    AppDriver.settle()
    assertEquals(R.id.categoryFragment, AppDriver.destination())
    AppDriver.click(R.id.button_clinical_cases)
    assertTrue(AppDriver.visibleTexts().contains("Este conteúdo está disponível apenas para subscritores. Subscreva para ter acesso."))
    pressDialogButton(DialogInterface.BUTTON_POSITIVE)
    assertEquals(R.id.subscriptionInformationFragment, AppDriver.destination())
}

/**
 * Reads the local availability flag of module 103; the !! fails the test if that row is missing.
 */
private fun neurologyIsOpen() = runBlocking { MedFlashDatabase.getInstance(AppDriver.context).learningModuleDao().get(103)!!.isAvailable }

/**
 * Locks on the server object while reading, and toList returns a snapshot that later orders do not
 * change; the !! fails if the user is unknown.
 */
private fun AppTest.orders() = synchronized(server) { server.user(MAIL)!!.orders.toList() }

private fun alertMessage() = latestDialog().findViewById<TextView>(android.R.id.message).text.toString()

/** Google Play Billing as it is under Robolectric: the store is unavailable. */
class SubscriptionTest : AppTest() {

    @Test
    fun withoutPlayTheSubscriptionScreenOffersNoPlans() {
        subscribeFromLockedModule()
        assertTrue(AppDriver.visibleTexts().contains("Subscrição"))
        // An item count of zero means no plan rows were shown.
        assertEquals(0, AppDriver.view<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(emptyList<Any>(), orders())
        assertFalse(neurologyIsOpen())
    }
}

/** The purchase path, with a test stand-in for Google Play where the user pays. */
@Config(shadows = [PaidPlayStore.ShadowBuilder::class], instrumentedPackages = ["com.android.billingclient"])
class PlayPurchaseTest : AppTest() {

    @Before
    fun setUp() = subscribeFromLockedModule()

    @Test
    fun aPaidSubscriptionIsOrderedOnTheServerAcknowledgedAndOpensTheModule() {
        // The server's plans for Neurologia, priced by the store
        val plans = (0..1).map { RviProductBinding.bind(row(R.id.recycler_view, it)) }
        assertEquals(listOf("Neurologia — mensal", "Neurologia — anual"), plans.map { it.textViewTitle.text.toString() })
        assertEquals(listOf("9,99 €", "9,99 €"), plans.map { it.textViewPrice.text.toString() })

        // Seconds taken before the click, so expiry minus this minus the period must fall in
        // 0..60, allowing a minute of run time; for the annual plan the period is 365 × 86400 =
        // 31,536,000 seconds.
        val paidAt = System.currentTimeMillis() / 1000
        plans[1].root.performClick()
        // Settles until the success alert appears, because the purchase finishes asynchronously.
        AppDriver.settle { ShadowDialog.getLatestDialog().isShowing && alertMessage().startsWith("Sucesso!") }
        val order = orders().single()
        assertEquals(listOf("neurologia-anual"), order.skus)
        assertEquals("GPA.0000-1", order.orderId)
        assertTrue(order.expiresAt - paidAt - 365 * 86400L in 0..60)
        assertEquals(listOf("purchase-token-1"), PaidPlayStore.last.acknowledged)
        // Paying alone leaves the module locked; it opens only after the alert's positive button
        // is pressed.
        assertFalse(neurologyIsOpen())

        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        AppDriver.settle { neurologyIsOpen() }
    }

    @Test
    fun theSubscriptionRunsForItsBillingPeriod() {
        val store = PaidPlayStore.last
        // Orders accumulate across iterations, so after the four valid periods P2W, with no day
        // count, must fail and leave exactly 4 orders.
        for ((period, days) in listOf("P1M" to 30L, "P3M" to 90L, "P6M" to 180L, "P1Y" to 365L, "P2W" to null)) {
            store.plans = mapOf("neurologia-mensal" to period)
            val paidAt = System.currentTimeMillis() / 1000
            row(R.id.recycler_view, 0).performClick()
            AppDriver.settle { ShadowDialog.getLatestDialog().isShowing }
            if (days == null) {
                assertEquals("Purchase failed", alertMessage())
                assertEquals(4, orders().size)
            } else {
                assertTrue(alertMessage().startsWith("Sucesso!"))
                assertTrue(period, orders().last().expiresAt - paidAt - days * 86400 in 0..60)
            }
            // Cancelling and settling closes this alert, so the next iteration's wait needs a new
            // dialog to show.
            latestDialog().cancel()
            AppDriver.settle()
        }
    }
}
