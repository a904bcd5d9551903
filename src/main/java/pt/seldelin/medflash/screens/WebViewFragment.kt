/*
 * Shows the page at the navigation argument URL in a WebView and reports purchase completion to
 * the activity-scoped MainViewModel. A dialog is shown before loading and closed when a page
 * finishes loading. When a history update has a URL ending in /complete, the purchase is marked
 * done and the finish button appears. Clicking that button clears the flag and asks the view model
 * to update data. The options menu adds a refresh action that reloads the original URL.
 */
package pt.seldelin.medflash.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs

import pt.seldelin.medflash.R
import pt.seldelin.medflash.base.BaseRegisterFragment
import pt.seldelin.medflash.databinding.FragmentWebViewBinding
import pt.seldelin.medflash.viewmodels.MainViewModel

class WebViewFragment : BaseRegisterFragment() {

    // lazy initialization of mainViewModel
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
    }

    private val args: WebViewFragmentArgs by navArgs()
    private lateinit var binding: FragmentWebViewBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked, so the
        // refresh item would not appear.
        setHasOptionsMenu(true)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebViewBinding.inflate(inflater)

        binding.buttonFinish.setOnClickListener {
            mainViewModel.completedPurchase = false
            mainViewModel.triggerUpdateData()
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissDialog()
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // Only the URL suffix is checked: a history entry for .../order/complete sets the
                // flag, but .../complete?id=1 does not.
                if (url.endsWith("/complete")) {
                    mainViewModel.completedPurchase = true
                    binding.buttonFinish.visibility = View.VISIBLE
                }
            }
        }
        showDialog()
        binding.webView.loadUrl(args.url)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.web_view, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_refresh) {
            // Reloads args.url rather than the current page, so refreshing after moving inside the
            // site returns to the starting page.
            binding.webView.loadUrl(args.url)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
