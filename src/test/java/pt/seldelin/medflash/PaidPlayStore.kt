/*
 * Implements BillingClient as a store where every purchase succeeds at once. Robolectric's shadow
 * of BillingClient.Builder keeps the listener the app sets and makes build() return this class,
 * stored in last for the test to inspect. Each answer is posted to the main looper, so it arrives
 * only when the test lets the looper run. The app's path goes: startConnection reports OK,
 * queryProductDetailsAsync returns one subscription with a base plan for each entry of plans,
 * launchBillingFlow posts a new unacknowledged purchase to the builder's listener, and
 * acknowledgePurchase records the purchase token. Consume, price-change and purchase-query calls
 * throw UnsupportedOperationException.
 */
package pt.seldelin.medflash

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Test stand-in for Google Play as a store where the user pays: the app's BillingClient.Builder
 * builds a [PaidPlayStore] instead of the Play Billing client. Tests that use it run with
 * `@Config(shadows = [PaidPlayStore.ShadowBuilder::class], instrumentedPackages = ["com.android.billingclient"])`.
 */
class PaidPlayStore(private val listener: PurchasesUpdatedListener) : BillingClient() {

    @Implements(BillingClient.Builder::class)
    class ShadowBuilder {
        @RealObject
        lateinit var builder: BillingClient.Builder
        private var listener: PurchasesUpdatedListener? = null

        @Implementation
        fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder = builder.also { this.listener = listener }

        @Implementation
        fun build(): BillingClient = PaidPlayStore(listener!!).also { last = it }
    }

    companion object {
        /** The store the app built last. */
        lateinit var last: PaidPlayStore

        /**
         * The one OK result that every answer reuses.
         */
        private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    }

    /** The one subscription on sale: its Play product id and its base plans with their billing periods. */
    var productId = "medflash_neurologia"
    var plans = mapOf("neurologia-mensal" to "P1M", "neurologia-anual" to "P1Y")
    val acknowledged = mutableListOf<String>()
    /**
     * Counts launched flows so each purchase gets its own order id and token: 1, then 2, and so
     * on.
     */
    private var orders = 0

    /**
     * ProductDetails has no public constructor, so its String constructor is reached by reflection
     * and given JSON; each plan becomes one offer with one pricing phase, for example
     * neurologia-anual billed P1Y at 9,99 €, which is 9 990 000 micros.
     */
    private fun details(): ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }.newInstance(JSONObject().put("productId", productId).put("type", BillingClient.ProductType.SUBS)
            .put("title", "MedFlash").put("name", "MedFlash").put("description", "").put("skuDetailsToken", "token")
            .put("subscriptionOfferDetails", JSONArray(plans.map { (plan, period) ->
                JSONObject().put("basePlanId", plan).put("offerIdToken", "offer-$plan").put("offerTags", JSONArray())
                    .put("pricingPhases", JSONArray().put(JSONObject().put("billingPeriod", period).put("formattedPrice", "9,99 €")
                        .put("priceAmountMicros", 9_990_000).put("priceCurrencyCode", "EUR").put("recurrenceMode", 1)))
            })).toString())

    /**
     * Posting instead of calling at once means no listener runs inside the app's own call, and
     * answers wait for the test's looper.
     */
    private fun later(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    override fun startConnection(listener: BillingClientStateListener) = later { listener.onBillingSetupFinished(ok) }

    override fun isReady() = true

    override fun getConnectionState() = BillingClient.ConnectionState.CONNECTED

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        later { listener.onProductDetailsResponse(ok, listOf(details())) }

    /** The user pays at once: Play answers the flow with a purchase of the product. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // The purchase is marked not acknowledged, so the app has to acknowledge it and its token
        // then shows in acknowledged.
        val purchase = JSONObject().put("orderId", "GPA.0000-${++orders}").put("packageName", activity.packageName)
            .put("productIds", JSONArray().put(productId)).put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", 1).put("purchaseToken", "purchase-token-$orders").put("acknowledged", false)
        // The purchase goes to the listener set on the Builder, not to anything in params; the OK
        // returned below comes back before the purchase arrives.
        later { listener.onPurchasesUpdated(ok, listOf(Purchase(purchase.toString(), "signature"))) }
        return ok
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) = later {
        acknowledged += params.purchaseToken
        listener.onAcknowledgePurchaseResponse(ok)
    }

    override fun endConnection() {}

    /**
     * Every feature is reported as supported.
     */
    override fun isFeatureSupported(feature: String) = ok

    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = ok

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = throw UnsupportedOperationException()

    override fun launchPriceChangeConfirmationFlow(activity: Activity, params: PriceChangeFlowParams, listener: PriceChangeConfirmationListener) =
        throw UnsupportedOperationException()

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()

    override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = throw UnsupportedOperationException()

    override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = throw UnsupportedOperationException()

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = throw UnsupportedOperationException()
}
