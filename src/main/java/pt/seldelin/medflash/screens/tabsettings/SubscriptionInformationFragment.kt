/*
 * Shows the subscription plans for one target and runs their purchase through the Play Billing
 * library. onCreateView builds the list and the billing client. Once billing connects, it fetches
 * the plans from the view model, queries Play for the product's details and turns each offer into
 * a Product row. Tapping a row launches the billing flow and stores that offer's token in
 * processingOfferToken. onPurchasesUpdated hands the first purchase to handlePurchase, which
 * matches it against that token, creates a backend order and only then acknowledges the purchase.
 */
package pt.seldelin.medflash.screens.tabsettings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.common.collect.ImmutableList
import pt.seldelin.medflash.adapters.ProductListAdapter
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.Product
import pt.seldelin.medflash.databinding.FragmentSubscriptionInformationBinding
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.utilities.RecyclerViewUtils
import pt.seldelin.medflash.viewmodels.MainViewModel
import pt.seldelin.medflash.viewmodels.SubscriptionApiResponse
import pt.seldelin.medflash.viewmodels.SubscriptionViewModel

/**
 * The fragment is its own PurchasesUpdatedListener, registered through setListener(this) when the
 * billing client is built, so purchase results land in onPurchasesUpdated.
 */
class SubscriptionInformationFragment : BaseFragment(), PurchasesUpdatedListener {

    private lateinit var billingClient: BillingClient
    /**
     * Offer token of the plan whose billing flow was last launched. It is set only after
     * launchBillingFlow returns OK and is cleared only after acknowledgement; handlePurchase
     * refuses any purchase while it is null.
     */
    private var processingOfferToken: String? = null

    internal lateinit var listAdapter: ProductListAdapter
    internal val viewModel: SubscriptionViewModel by viewModels {
        InjectorUtils.provideSubscriptionViewModelFactory(requireContext())
    }
    /**
     * Resolved against the hosting activity rather than this fragment; the success alert sets
     * completedPurchase and triggers the data update on this instance.
     */
    internal val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
    }
    /**
     * parentTargetId from the navigation arguments selects which subscriptions are fetched.
     */
    internal val args: SubscriptionInformationFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSubscriptionInformationBinding.inflate(inflater)

        listAdapter = ProductListAdapter()
        listAdapter.setHasFreeOption(false)
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(RecyclerViewUtils.LinearLayoutSpacingDecoration())

        binding.imageViewClose?.setOnClickListener {
            findNavController().navigateUp()
        }

        // Each row's productDetails comes from parseProducts, which builds rows only from non-null
        // details, so the !! relies on rows being created there.
        listAdapter.onItemClickListener = { product ->
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product.productDetails!!)
                    .setOfferToken(product.offerToken)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            val result = billingClient.launchBillingFlow(requireActivity(), billingFlowParams)

            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                showAlert("Something went wrong. Please try again.")
            } else {
                // The token is recorded only when the flow actually started, so a failed launch
                // leaves no token for handlePurchase to match.
                processingOfferToken = product.offerToken
            }
        }

        // The progress dialog stays up until billing setup fails or a product details query
        // returns OK.
        showDialog()

        billingClient = BillingClient.newBuilder(binding.root.context)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The body is suspended until the fragment is resumed, so alerts, navigation and
                // the view lifecycle owner are only used on a resumed fragment.
                lifecycleScope.launchWhenResumed {
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        Log.d("mylogs", "onBillingSetupFinished - ${billingResult.debugMessage}")
                        dismissDialog()
                        return@launchWhenResumed
                    }

                    viewModel.fetchSubscriptions(args.parentTargetId).observe(viewLifecycleOwner) { response ->
                        val subscriptions = response as? List<SubscriptionApiResponse>
                        if (subscriptions == null) {
                            return@observe
                        } else if (subscriptions.isEmpty()) {
                            // With no plans, a non-cancelable alert is shown and its OK button
                            // navigates back.
                            showAlert(
                                "De momento, não há planos disponíveis.",
                                "OK",
                                onPositiveButtonClickListener = { findNavController().navigateUp() },
                                isCancelable = false)
                            return@observe
                        }

                        // Only the first entry's product_id is queried, so all entries are treated
                        // as offers of that one product. Each sku is paired with its title; for
                        // example an entry with sku "monthly" and title "Mensal" names the offer
                        // whose basePlanId is "monthly".
                        val productId = subscriptions.first().product_id
                        val offerPairs = subscriptions.map { Pair(it.sku, it.title) }
                        queryProductDetails(productId) {
                            listAdapter.setList(parseProducts(it, offerPairs))
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
        return binding.root
    }

    /**
     * Requests details for a single SUBS product and passes the first returned ProductDetails, or
     * null when the list is empty, to the callback, then dismisses the dialog. On a non-OK result
     * it only logs, and the callback is never called.
     */
    internal fun queryProductDetails(productId: String, callback: (productDetails: ProductDetails?) -> Unit) {
        val productList = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build())

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            lifecycleScope.launchWhenResumed {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    Log.d("mylogs", "queryProductDetails - error response: ${billingResult.debugMessage}")
                    return@launchWhenResumed
                }
                callback(productDetailsList.firstOrNull())
                dismissDialog()
            }
        }
    }

    /**
     * Builds one Product per subscription offer that has at least one pricing phase. The id is
     * basePlanId, the title comes from the first offerTitles pair whose first equals basePlanId
     * and otherwise from the product name, and the price is the first phase's formatted price.
     * Null details or null offer details give an empty list. Offers sharing a base plan produce
     * rows with the same id.
     */
    internal fun parseProducts(productDetails: ProductDetails?, offerTitles: List<Pair<String, String>>): List<Product> {
        val products = mutableListOf<Product>()

        if (productDetails?.subscriptionOfferDetails == null) {
            Log.d("mylogs", "parseProducts - product with id ${productDetails?.productId ?: "\"null\""} has no details")
            return listOf()
        }

        productDetails.subscriptionOfferDetails?.forEach { offerDetails ->
            offerDetails.pricingPhases.pricingPhaseList.firstOrNull()?.let { pricePhase ->
                products.add(
                    Product(
                        offerDetails.basePlanId,
                        offerTitles.firstOrNull { it.first == offerDetails.basePlanId }?.second
                            ?: productDetails.name,
                        pricePhase.formattedPrice,
                        listOf(),
                        productDetails,
                        offerDetails.offerToken
                    )
                )
            }
        }

        Log.d("mylogs", "parseProducts - done")
        return products
    }

    /**
     * Any non-OK result, including a user cancel, is only logged. Only the first purchase in the
     * list is handled.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.d("mylogs", "queryPurchases - error response: ${billingResult.debugMessage}")
            return
        }

        purchases?.firstOrNull()?.let { handlePurchase(purchase = it) }
    }

    private fun handlePurchase(purchase: Purchase) {
        // A null token means no flow was launched from this fragment instance, so the purchase is
        // not processed.
        if (processingOfferToken == null) {
            showAlert(message = "handlePurchase - Purchased failed")
            return
        }

        showDialog()

        // Check if the product exists and the purchase was for the product we are currently processing.
        queryProductDetails(purchase.products.first()) { productDetails ->
            productDetails?.subscriptionOfferDetails?.forEach { offerDetails ->
                if (offerDetails.offerToken == processingOfferToken) {
                    val pricePhase = offerDetails.pricingPhases.pricingPhaseList.firstOrNull()
                    if (pricePhase != null) {
                        // ISO 8601 billing periods map to fixed day counts, and any other period
                        // gives the -1 marker.
                        val periodDays = when (pricePhase.billingPeriod) {
                            "P1M" -> 30L
                            "P3M" -> 90L
                            "P6M" -> 180L
                            "P1Y" -> 365L
                            else -> -1L
                        }

                        if (periodDays == -1L) {
                            showAlert(message = "Purchase failed")
                            // return@forEach skips only this offer; the loop goes on with the
                            // remaining offers.
                            return@forEach
                        }

                        // Expiry is in epoch seconds. For P1M: now 1,000,000 s plus 30 × 86,400 =
                        // 2,592,000 gives 3,592,000.
                        val expirationDate = System.currentTimeMillis() / 1000 + periodDays * 86400L

                        // The backend order is created before acknowledging; if it returns a
                        // NetworkException, the purchase is left unacknowledged and the token is
                        // kept.
                        viewModel.createInAppOrder(
                            offerDetails.basePlanId, expirationDate, purchase.orderId
                        ).observe(viewLifecycleOwner) { orderResponse ->
                            if (orderResponse is NetworkException) {
                                Log.d("mylogs", "createInAppOrder - failed to create backoffice order (id ${purchase.orderId}) - ${orderResponse.message}")
                                return@observe
                            }
                            Log.d("mylogs", "createInAppOrder - backoffice order created (id ${purchase.orderId})")

                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()

                            // An acknowledgement failure is only logged, and the token stays set.
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { acknowledgeResult ->
                                if (acknowledgeResult.responseCode != BillingClient.BillingResponseCode.OK) {
                                    Log.d("mylogs", "handlePurchase - acknowledgePurchase error: ${acknowledgeResult.debugMessage}")
                                    return@acknowledgePurchase
                                }
                                Log.d("mylogs", "acknowledgePurchase - purchase (id ${purchase.orderId}) acknowledged")

                                // Clearing the token means a later purchase update is refused
                                // until another flow is launched. The alert's button marks the
                                // purchase complete on the activity-scoped view model and asks it
                                // to refresh data.
                                processingOfferToken = null
                                showAlert(
                                    message = "Sucesso! Por favor, atualize o módulo para obter acesso.",
                                    positiveButtonText = "Atualizar",
                                    onPositiveButtonClickListener = {
                                        mainViewModel.completedPurchase = true
                                        mainViewModel.triggerUpdateData()
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
