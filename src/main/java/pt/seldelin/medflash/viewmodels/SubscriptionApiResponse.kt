/*
 * Holds one subscription product's title, identifiers, learning module id and price as strings.
 */
package pt.seldelin.medflash.viewmodels

data class SubscriptionApiResponse(
    val title: String,
    val product_id: String,
    val sku: String,
    val learning_module_tid: String,
    val price: String
)
