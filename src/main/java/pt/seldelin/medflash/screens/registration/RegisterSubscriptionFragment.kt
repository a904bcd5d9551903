/*
 * Lists products fetched through the activity-scoped LoginViewModel and lets the user add one to
 * the cart. A progress dialog is opened before the fetch and dismissed when the list arrives; a
 * NetworkException is logged and shown instead. Tapping an owned product only shows a toast, while
 * any other product opens the dialog again and goes through addCommerceProductToCart, whose result
 * is handled the same way. Both results are observed with viewLifecycleOwner, so their callbacks
 * stop once the fragment's view is destroyed.
 */
package pt.seldelin.medflash.screens.registration

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import pt.seldelin.medflash.adapters.ProductListAdapter
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.Product
import pt.seldelin.medflash.databinding.FragmentRegisterSubscriptionBinding
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.utilities.RecyclerViewUtils
import pt.seldelin.medflash.utilities.extensions.longToast
import pt.seldelin.medflash.viewmodels.LoginViewModel
import pt.seldelin.medflash.viewmodels.MainViewModel

class RegisterSubscriptionFragment : BaseFragment() {

    /**
     * The factory is only used if the activity has no LoginViewModel yet; otherwise
     * ViewModelProviders returns the existing instance, shared with the other registration
     * screens.
     */
    private val loginViewModel by lazy {
        ViewModelProviders.of(requireActivity(),
            InjectorUtils.provideLoginViewModelFactory(requireContext())
        )[LoginViewModel::class.java]
    }

    private val mainViewModel by lazy {
        ViewModelProviders.of(requireActivity())[MainViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentRegisterSubscriptionBinding.inflate(inflater)

        val adapter = ProductListAdapter().apply {
            setHasFreeOption(true)
        }

        // setup products list
        binding.recyclerView.apply {
            // setup adapter
            this.adapter = adapter
            // setup layout manager
            layoutManager = LinearLayoutManager(requireContext())
            // setup spacing
            addItemDecoration(RecyclerViewUtils.LinearLayoutSpacingDecoration(top = 8))
        }

        // product.isBought decides between a toast and a cart request; each tap on an unowned
        // product starts a new request and a new observer.
        adapter.onItemClickListener = { product ->
            if (product.isBought) {
                longToast("You already own this product")
            } else {
                showDialog()
                // add product to cart
                loginViewModel.addCommerceProductToCart(product)
                    .observe(viewLifecycleOwner) { checkoutResult ->
                        if (checkoutResult is NetworkException) {
                            Log.e(TAG, "Failed to add product \"${product.title}\" to the cart. ${checkoutResult.log}")
                            showError(checkoutResult.reason, "OK")
                        } else dismissDialog()
                    }
            }
        }

        // Opened before the request so it covers the fetch; only a successful result dismisses it
        // here.
        showDialog()
        // get products
        loginViewModel.getProducts().observe(viewLifecycleOwner) { result ->
            // check for errors
            if (result is NetworkException) {
                Log.e(TAG, "Failed to fetch products from the network. ${result.log}")
                showError(result.reason, "OK")
            } else {
                // Any result that is not a NetworkException is taken as the product list and
                // replaces the adapter's contents.
                adapter.setList(result as List<Product>)
                dismissDialog()
            }
        }

        return binding.root
    }
}
