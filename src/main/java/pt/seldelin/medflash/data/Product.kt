/*
 * Describes a purchasable item and turns a JSON response of available products into Product
 * objects. parseResponseBody reads each object's entity id, title, price and comma-separated
 * module ids. When a second response of bought entries is given, it marks a product bought if any
 * of its modules matches a bought modules_tid. Both bodies are read in full at the start, and the
 * parser leaves the billing fields unset.
 */
package pt.seldelin.medflash.data

import com.android.billingclient.api.ProductDetails
import okhttp3.ResponseBody
import org.json.JSONArray

data class Product (

    val purchasedEntityId: String?,
    val title: String?,
    val price: String?,
    val modules: List<Int>?,
    val productDetails: ProductDetails?,
    val offerToken: String,

    var isBought: Boolean = false
){
    companion object {

        fun parseResponseBody(availableProducts: ResponseBody, boughtProducts: ResponseBody? = null): List<Product> {

            val availableProductsJsonString = availableProducts.string()
            val boughtProductsJsonString = boughtProducts?.string()
            val products = mutableListOf<Product>()

            // An empty body gives an empty list; a body that is not a JSON array throws
            // JSONException.
            if (availableProductsJsonString.isNotEmpty()) {

                val array = JSONArray(availableProductsJsonString)
                for (index in 0 until array.length()) {

                    val product = array.getJSONObject(index)

                    val purchasedEntityId = if (product.has("purchased_entity_id"))
                        product.getInt("purchased_entity_id").toString() else null

                    val title = if (product.has("title"))
                        product.getString("title") else null

                    val price = if (product.has("price"))
                        product.getString("price") else null

                    // For "3, 7" this yields [3, 7]; the separator must be a comma plus a space,
                    // or toInt throws NumberFormatException.
                    val moduleIds = if (product.has("field_modules"))
                        product.getString("field_modules").split(", ")
                        .map { item -> item.toInt() } else null

                    val productDetails = null
                    val offerToken = ""

                    val item = Product(purchasedEntityId, title, price, moduleIds, productDetails, offerToken)

                    // A product counts as bought when any of its modules is among the bought modules
                    if (boughtProductsJsonString != null && moduleIds != null) {
                        // The bought list is parsed again for every product. With modules [3, 7]
                        // and bought entries whose modules_tid are 5 and 7, the second entry sets
                        // isBought.
                        if (boughtProductsJsonString.isNotEmpty() && boughtProductsJsonString != "[]") {
                            val boughtProductsIdList = JSONArray(boughtProductsJsonString)
                            for (boughtProductsIndex in 0 until boughtProductsIdList.length()) {
                                val boughtProductId = (boughtProductsIdList.getJSONObject(boughtProductsIndex).getInt("modules_tid"))
                                for (moduleId in moduleIds){
                                    if (boughtProductId == moduleId){
                                        item.isBought = true
                                        break
                                    }
                                }
                            }
                        }
                    }

                    products.add(item)
                }
            }

            return products
        }
    }
}
