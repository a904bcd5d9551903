/*
 * Hosts the app's navigation and keeps the toolbar, bottom navigation (phone) or card navigation
 * (tablet), screen orientation and sponsor banner in step with the current destination. At start
 * it inflates the main graph when the view model has a user and the login graph otherwise. It
 * inflates the graph again whenever an update of the data is requested. The top-level learning
 * modules are held twice, as items of a popup menu on the toolbar title and in
 * `parentLearningModules`, with each item id equal to the module's list index. Picking a module
 * records its title and display mode, which the destination listener, back handling and saved
 * state then read. An expired session, noticed on resume or through a local logout broadcast,
 * deletes the user and restarts the activity with its own intent.
 */
package pt.seldelin.medflash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import pt.seldelin.medflash.base.BaseActivity
import pt.seldelin.medflash.data.UserRole
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.databinding.ActivityMainBinding
import pt.seldelin.medflash.screens.SponsorsDialogFragment
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.utilities.extensions.dpToPx
import pt.seldelin.medflash.utilities.extensions.longToast
import pt.seldelin.medflash.utilities.extensions.navigateTo
import pt.seldelin.medflash.viewmodels.MainViewModel

class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener is installed; every view access below goes through
     * it.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Set by navigateToCorrectScreenForModule and restored from saved state; used as the toolbar
     * title on the module, exam preparation and content tab destinations.
     */
    private var moduleTitle: String? = null
    /**
     * The selected module's display mode, compared against the literal strings "Headed list" and
     * "Mosaic display" to choose Up behaviour, back behaviour and sponsor banner handling.
     */
    private var currentChildDisplayMode: String? = null

    /**
     * Lazy, so the nav host is looked up only on first use, which happens after setContentView in
     * onCreate.
     */
    private val navController by lazy { findNavController(R.id.nav_host_fragment) }

    /**
     * Lazy, so the first access comes in onCreate after super.onCreate, when the factory can use
     * this activity.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders
            .of(this, InjectorUtils.provideMainViewModelFactory(this))
            .get(MainViewModel::class.java)
    }

    /**
     * Kept parallel to the toolbar popup menu: the module at index i is the popup item with id i,
     * so both are always cleared and refilled in the same loop.
     */
    private val parentLearningModules = mutableListOf<LearningModule>()

    /**
     * Last tapped tablet card item (0 content, 1 statistics, 3 settings); starts at 0 to match the
     * content item highlighted at the end of onCreate.
     */
    private var currentCardNavSelectedPosition = 0

    /**
     * Registered in onCreate and unregistered in onDestroy, so broadcasts are handled only while
     * this activity exists.
     */
    private val logoutBroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "received log out broadcast")
            // With no user there is nothing to log out. Otherwise the local user is deleted once
            // the server logout reports back, and the activity restarts with its current intent so
            // onCreate chooses the graph again.
            if(mainViewModel.user != null) {
                mainViewModel.logoutUser().observe(this@MainActivity, Observer {
                    mainViewModel.deleteUser()
                    val activityIntent = this@MainActivity.intent
                    finish()
                    startActivity(activityIntent)
                    longToast(getString(R.string.toast_session_expired))
                })
            }
        }
    }

    companion object {
        /**
         * Saved-state keys for currentChildDisplayMode and moduleTitle.
         */
        const val CURRENT_CHILD_DISPLAY_MODE = "currentDisplayMode"
        const val MODULE_TITLE = "moduleTitle"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Status 0 while a user is held counts as an expired session; null
        // or any other status leaves everything as it is.
        mainViewModel.checkUserStatus().observe(this, Observer { status ->
            if(status != null) {
                if (status == 0) {
                    if(mainViewModel.user != null) {
                        mainViewModel.deleteUser()
                        val intent = intent
                        finish()
                        startActivity(intent)
                        longToast(getString(R.string.toast_session_expired))
                    }
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both values are written before super so the toolbar title and display mode survive
        // recreation; either may be null.
        outState.putString(MODULE_TITLE, moduleTitle)
        outState.putString(CURRENT_CHILD_DISPLAY_MODE, currentChildDisplayMode)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy()")
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutBroadcastReceiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set first: the toolbar inset, nav listener, navigation wiring and initial
        // highlight below all branch on isTablet.
        mainViewModel.isTablet = resources.getBoolean(R.bool.isTablet)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listens for the "firebaseService_intentFilter_logout" action through the local broadcast
        // manager only.
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutBroadcastReceiver,
            IntentFilter("firebaseService_intentFilter_logout"))

        if(mainViewModel.user != null) {
            // A stored user goes straight to the main graph; without one the login graph is used.
            navController.graph = navController.navInflater.inflate(R.navigation.nav_main)
        } else {
            navController.graph = navController.navInflater.inflate(R.navigation.nav_login)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        if(mainViewModel.isTablet) {
            binding.toolbar.setPadding(0, 0, 0, 0)
            // On tablets the toolbar padding is cleared and a fixed 16dp start inset is used
            // instead.
            binding.toolbar.setContentInsetsAbsolute(16.dpToPx(), 0)
        }

        // Anchored to the toolbar title. An item's id is its index in parentLearningModules, which
        // is how the click handler finds the module to open.
        val toolbarTitlePopup = PopupMenu(this, binding.rootToolbarTitle)
        toolbarTitlePopup.setOnMenuItemClickListener { menuItem ->
            navigateToCorrectScreenForModule(parentLearningModules[menuItem.itemId])
            true
        }

        val setAppBarMenu = View.OnClickListener { toolbarTitlePopup.show() }

        // After recreation the title and display mode come back from the bundle. The popup is only
        // refilled, with no navigation, unlike updateAppBarMenu, which also opens the default
        // module.
        if (savedInstanceState != null) {
            moduleTitle = savedInstanceState.getString(MODULE_TITLE)
            currentChildDisplayMode = savedInstanceState.getString(CURRENT_CHILD_DISPLAY_MODE)
            mainViewModel.getLearningModulesLevel1().observe(this, Observer { modules ->
                toolbarTitlePopup.menu.clear()
                parentLearningModules.clear()
                modules.withIndex().forEach {
                    toolbarTitlePopup.menu.add(Menu.FIRST, it.index, Menu.NONE, it.value.name)
                    parentLearningModules.add(it.value)
                }
            })
        }

        // Runs on every destination change and sets, in order: orientation, action bar visibility,
        // Up button, title text, title clickability, navigation bar visibility, the intro
        // redirect, the post-login module load and the sponsors entry.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            runOnUiThread {

                // The reading screen keeps whatever orientation it has; every other destination is
                // locked to sensor landscape on tablets and portrait on phones.
                if (destination.id != R.id.readingFragment) {
                    requestedOrientation = if (mainViewModel.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                // Introduction, login and subscription information screens hide the action bar,
                // and all title and Up handling is skipped for them.
                if (destination.id == R.id.introductionViewPagerFragment ||
                    destination.id == R.id.loginFragment ||
                    destination.id == R.id.subscriptionInformationFragment
                ) {
                    supportActionBar?.hide()
                } else {

                    when (destination.id) {
                        R.id.moduleFragment -> {
                            // A "Headed list" module screen is where the path starts, so it gets
                            // no Up arrow; otherwise the module screen was reached from the
                            // content tab and shows one.
                            if (currentChildDisplayMode == "Headed list") {
                                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                            } else {
                                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                            }
                        }
                        R.id.tabContentFragment,
                        R.id.tabSettingsFragment,
                        R.id.tabSponsorsFragment,
                        R.id.tabStatisticsFragment -> {
                            // Main page state
                            binding.textViewToolbarTitle.visibility = View.VISIBLE
                            // Tab roots go back to the main-title layout, undoing the module-title
                            // layout that setSponsorVisibility may have shown.
                            binding.imageViewToolbarTitle.visibility = View.VISIBLE
                            binding.textViewToolbarTitleModule.visibility = View.GONE
                            binding.imageViewToolbarTitleModule.visibility = View.GONE
                            supportActionBar?.setDisplayHomeAsUpEnabled(false)
                        }
                        else -> {
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        }
                    }

                    when (destination.id) {
                        R.id.categoryFragment,
                        R.id.clinicalCasesFragment,
                        R.id.flashCardFragment,
                        R.id.readingFragment -> {
                            // Module or deeper
                            if (mainViewModel.categoryTitle != null) {
                                // Category-level screens show the view model's category title;
                                // when it is null the previous title text stays.
                                binding.textViewToolbarTitle.text = mainViewModel.categoryTitle
                            }
                        }
                        R.id.moduleFragment,
                        R.id.examPreparationFragment,
                        R.id.tabContentFragment -> {
                            // Read Module title from here
                            if (moduleTitle != null) {
                                // moduleTitle comes from the last module picked or from saved
                                // state; when it is null the text already shown is kept.
                                binding.textViewToolbarTitle.text = moduleTitle
                            }
                        }
                        R.id.subscriptionInformationFragment -> {
                            binding.textViewToolbarTitle.text = getString(R.string.screen_subscription_information_toolbar)
                        }
                        R.id.webViewFragment -> {
                            binding.textViewToolbarTitle.text = getString(R.string.registration_flow_toolbar_payment)
                        }
                        R.id.registerBankReferenceFragment,
                        R.id.registerCreditCardFragment -> {
                            binding.textViewToolbarTitle.text = getString(R.string.registration_flow_toolbar_payment)
                        }
                        R.id.registerCourseFragment,
                        R.id.registerRoleFragment,
                        R.id.registerUserInfoFragment -> {
                            binding.textViewToolbarTitle.text = getString(R.string.registration_flow_toolbar_registration)
                        }
                        R.id.tabSettingsFragment -> {
                            binding.textViewToolbarTitle.text = getString(R.string.bottom_nav_bar_settings)
                        }
                        R.id.tabSponsorsFragment -> {
                            binding.textViewToolbarTitle.text = getString(R.string.bottom_nav_bar_sponsors)
                        }
                        R.id.tabStatisticsFragment -> {
                            binding.textViewToolbarTitle.text = getString(R.string.bottom_nav_bar_statistics)
                        }
                        else -> {
                            // Destinations without a title of their own get an empty text and an
                            // empty action bar title.
                            binding.textViewToolbarTitle.text = ""
                            supportActionBar?.title = ""
                        }
                    }

                    if (destination.id == R.id.moduleFragment || destination.id == R.id.tabContentFragment) {
                        // Only the module screen and content tab make the title open the module
                        // popup; elsewhere the click listener is removed and the dropdown icon
                        // hidden.
                        binding.rootToolbarTitle.setOnClickListener(setAppBarMenu)
                        binding.imageViewToolbarTitle.visibility = View.VISIBLE
                    } else {
                        binding.imageViewToolbarTitle.visibility = View.GONE
                        binding.rootToolbarTitle.setOnClickListener(null)
                    }

                    // Shown last, after titles and Up state are set for this destination.
                    supportActionBar?.show()
                }

                when (destination.id) {
                    R.id.introductionViewPagerFragment,
                    R.id.loginFragment,
                    R.id.flashCardFragment,
                    R.id.clinicalCasesFragment,
                    R.id.readingFragment,
                    R.id.webViewFragment,
                    R.id.registerBankReferenceFragment,
                    R.id.registerCourseFragment,
                    R.id.registerCreditCardFragment,
                    R.id.registerRoleFragment,
                    R.id.registerUserInfoFragment -> {
                        // Flow, reading, payment and registration screens hide the navigation bar.
                        // The binding fields are nullable because each layout has only one of
                        // cardViewNav and bottomNav.
                        if (mainViewModel.isTablet) {
                            binding.cardViewNav?.visibility = View.GONE
                        } else {
                            binding.bottomNav?.visibility = View.GONE
                        }
                    }
                    else -> {
                        if (mainViewModel.isTablet) {
                            binding.cardViewNav?.visibility = View.VISIBLE
                        } else {
                            binding.bottomNav?.visibility = View.VISIBLE
                        }
                    }
                }

                if (destination.id == R.id.introductionViewPagerFragment) {
                    // Once the introduction has been seen, landing on it sends the user straight
                    // to the content tab. The first nav item is selected, the title popup is wired
                    // up and the modules are loaded; updateAppBarMenu then opens the default
                    // module.
                    if (mainViewModel.didShowIntroduction) {
                        navigateTo(NavMainDirections.actionGlobalTabContentFragment())
                        if (mainViewModel.isTablet) {
                            setCardNavSelectedItem(0)
                        } else {
                            binding.bottomNav?.selectedItemId = R.id.tab_content
                            binding.bottomNav?.visibility = View.VISIBLE
                        }
                        binding.rootToolbarTitle.setOnClickListener(setAppBarMenu)
                        binding.imageViewToolbarTitle.visibility = View.VISIBLE
                        supportActionBar?.setDisplayHomeAsUpEnabled(false)
                        supportActionBar?.show()
                        mainViewModel.getLearningModulesLevel1().observe(this, Observer { modules ->
                            updateAppBarMenu(toolbarTitlePopup, modules)
                        })
                    }
                }

                if (destination.id == R.id.tabContentFragment && mainViewModel.didLogin) {
                    // Cleared at once, so the module list is loaded and the default module opened
                    // only on the first content tab visit after a login.
                    mainViewModel.didLogin = false
                    mainViewModel.getLearningModulesLevel1().observe(this, Observer { modules ->
                        updateAppBarMenu(toolbarTitlePopup, modules)
                    })
                }

                if (destination.id == R.id.tabContentFragment) {

                    // A null sponsor list counts as no sponsor.
                    val hasSponsor = mainViewModel.currentSponsors != null && mainViewModel.currentSponsors!!.isNotEmpty()
                    val isStudent = mainViewModel.user?.role == UserRole.STUDENT

                    // Examples: a student with three sponsors gets no sponsors entry; a
                    // non-student with an empty or null list gets none; a non-student with at
                    // least one sponsor gets it. On phones the entry is taken to be the third
                    // bottom nav item (index 2).
                    if (isStudent || !hasSponsor) {
                        if (mainViewModel.isTablet) {
                            binding.layoutItem3?.visibility = View.GONE
                        } else {
                            binding.bottomNav?.menu?.getItem(2)?.isVisible = false
                        }
                    } else {
                        if (mainViewModel.isTablet) {
                            binding.layoutItem3?.visibility = View.VISIBLE
                        } else {
                            binding.bottomNav?.menu?.getItem(2)?.isVisible = true
                        }
                    }
                }
            }
        }

        if (mainViewModel.isTablet) {
            // Tablet card navigation. itemId is the card position 0–3, not a menu resource id.
            setOnCardNavItemSelected { itemId ->

                if (itemId == currentCardNavSelectedPosition) {
                    // The check runs before setOnCardNavItemSelected updates
                    // currentCardNavSelectedPosition, so it compares against the previous tap;
                    // position 2 is never stored and so always gets through.
                    return@setOnCardNavItemSelected
                }

                when (itemId) {
                    0 -> {
                        // Looks up the default module in parentLearningModules, which has to have
                        // been filled by updateAppBarMenu or the restore path before this runs.
                        val module = parentLearningModules[mainViewModel.defaultLearningModuleIndex]
                        navigateToCorrectScreenForModule(module)
                    }
                    1 -> {
                        // Statistics are fetched before navigating. A null error means success:
                        // the screen opens and the progress dialog is dismissed. A non-null error
                        // is logged and shown and no navigation takes place.
                        showDialog()
                        mainViewModel.fetchStatistics().observe(this, Observer { error ->
                            if (error != null) {
                                Log.e(TAG, "Failed to fetch data from the network ${error.log}")
                                showError(error.reason,"OK")
                                return@Observer
                            }
                            navigateTo(NavMainDirections.actionGlobalTabStatisticsFragment())
                            dismissDialog()
                        })
                    }
                    2 -> {
                        // Sponsors open a dialog over the current screen rather than a
                        // destination.
                        SponsorsDialogFragment().show(supportFragmentManager, "")
                    }
                    3 -> {
                        navigateTo(NavMainDirections.actionGlobalTabSettingsFragment())
                    }
                }
            }
        } else {
            binding.bottomNav?.setOnNavigationItemSelectedListener {
                // Returning false for the item already selected leaves the selection alone, so a
                // second tap does nothing.
                if (binding.bottomNav?.selectedItemId == it.itemId) return@setOnNavigationItemSelectedListener false
                when(it.itemId) {
                    R.id.tab_content -> {
                        // Same default-module lookup as the tablet path, with the same need for
                        // parentLearningModules to be filled.
                        val module = parentLearningModules[mainViewModel.defaultLearningModuleIndex]
                        navigateToCorrectScreenForModule(module)
                        true
                    }
                    R.id.tab_statistics -> {
                        showDialog()
                        mainViewModel.fetchStatistics().observe(this, Observer { error ->
                            if (error != null) {
                                Log.e(TAG, "Failed to fetch data from the network ${error.log}")
                                showError(error.reason,"OK")
                                return@Observer
                            }
                            navigateTo(NavMainDirections.actionGlobalTabStatisticsFragment())
                            dismissDialog()
                        })
                        true
                    }
                    R.id.tab_sponsors -> {
                        SponsorsDialogFragment().show(supportFragmentManager, "")
                        // Returning false keeps the previously selected tab highlighted while the
                        // sponsors dialog shows on top.
                        false
                    }
                    R.id.tab_settings -> {
                        navigateTo(NavMainDirections.actionGlobalTabSettingsFragment())
                        true
                    }
                    else -> true
                }
            }
        }

        // Without a user nothing happens. An UNKNOWN role logs out and, once the logout has ended,
        // shows an error, then picks the graph again once it is dismissed. Otherwise learning
        // modules are fetched under the progress dialog before the graph is reinflated.
        mainViewModel.onUpdateData.observe(this, Observer {

            val user = mainViewModel.user

            if (user == null) {
                return@Observer
            } else {
                // Returning here skips the module fetch below. The graph is chosen again only
                // after the error dialog is closed, by which time the logout may have removed the
                // user.
                if (user.role == UserRole.UNKNOWN) {
                    mainViewModel.logoutUser().observe(this, Observer {
                        showError(
                            getString(R.string.screen_login_popup_error_user_role),
                            "OK"
                        ) {
                            if (mainViewModel.user != null) {
                                navController.graph = navController.navInflater.inflate(R.navigation.nav_main)
                            } else {
                                navController.graph = navController.navInflater.inflate(R.navigation.nav_login)
                            }
                        }
                    })
                    return@Observer
                }
            }

            // The progress dialog stays up for the whole fetch and is dismissed only on success.
            showDialog()

            mainViewModel.fetchLearningModules().observe(this, Observer { error ->
                if (error != null) {
                    Log.e(TAG, "Failed to fetch data from the network ${error.log}")
                    showError(error.reason,"OK")
                    return@Observer
                }
                dismissDialog()
                if (mainViewModel.user != null) {
                    // Setting the graph again resets the back stack to the graph's start
                    // destination, so data that has just been fetched is shown from a fresh
                    // navigation state.
                    navController.graph = navController.navInflater.inflate(R.navigation.nav_main)
                } else {
                    navController.graph = navController.navInflater.inflate(R.navigation.nav_login)
                }
            })
        })

        // Toggles the sponsors entry, which students never get. The banner shows only in "Mosaic
        // display" on the content tab with at least one sponsor, and uses the first sponsor.
        mainViewModel.hasSponsor.observe(this, Observer { hasSponsor ->
            val showsSponsors = hasSponsor!! && mainViewModel.user?.role != UserRole.STUDENT
            if(!mainViewModel.isTablet) {
                // The item is looked up by resource id here, unlike the index 2 used by the
                // destination listener.
                if (binding.bottomNav?.menu?.findItem(R.id.tab_sponsors) != null) {
                    binding.bottomNav?.menu?.findItem(R.id.tab_sponsors)?.isVisible = showsSponsors
                }
                binding.bottomNav?.invalidate()
            } else {
                binding.layoutItem3?.visibility = if(showsSponsors) View.VISIBLE else View.GONE
            }

            // The banner is changed only in "Mosaic display" with a known sponsor list; in any
            // other mode this observer leaves it as it is.
            if (currentChildDisplayMode == "Mosaic display" && mainViewModel.currentSponsors != null) {

                // Shown only while on the content tab, since the observer can fire on any screen;
                // otherwise it is hidden and its image cleared.
                if (mainViewModel.currentSponsors!!.isNotEmpty() && navController.currentDestination?.id == R.id.tabContentFragment) {

                    binding.layoutSponsor.visibility = View.VISIBLE

                    // Loads the first sponsor in the list into the banner image.
                    Glide.with(this)
                        .load(mainViewModel.currentSponsors!!.first())
                        .into(binding.imageViewSponsor)

                } else {

                    binding.layoutSponsor.visibility = View.INVISIBLE
                    binding.imageViewSponsor.setImageDrawable(null)
                }
            }
        })

        // Tablets start with the content item highlighted, matching
        // currentCardNavSelectedPosition's starting 0.
        if (mainViewModel.isTablet) {
            binding.textViewItem1?.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorTextBlue))
            binding.imageViewItem1?.setImageResource(R.drawable.ic_tab_content_selected_24dp)
        }
    }

    /**
     * Records the module as the current parent in the view model and in moduleTitle and
     * currentChildDisplayMode, sets the sponsor banner, and then navigates by display mode. A mode
     * that is neither "Mosaic display" nor "Headed list" updates the state and banner but does not
     * navigate.
     */
    private fun navigateToCorrectScreenForModule(learningModule: LearningModule) {

        mainViewModel.currentlySelectedParentLearningModule = learningModule
        currentChildDisplayMode = learningModule.childDisplayMode
        moduleTitle = learningModule.name

        // In "Mosaic display" a logo URL makes the banner visible and loads it; with no URL it is
        // hidden and cleared. Every other mode hides the banner.
        if (learningModule.childDisplayMode == "Mosaic display") {

            val url = learningModule.sponsorLogoUrl
            url?.let {
                binding.imageViewSponsor.run {
                    binding.layoutSponsor.visibility = View.VISIBLE
                    Glide.with(this@MainActivity).load(url).into(this)
                }
            }

            if (url == null) {
                binding.layoutSponsor.visibility = View.INVISIBLE
                binding.imageViewSponsor.setImageDrawable(null)
            }
        } else {
            // INVISIBLE rather than GONE, so the banner keeps its space in the layout.
            binding.layoutSponsor.visibility = View.INVISIBLE
            binding.imageViewSponsor.setImageDrawable(null)
        }

        when (learningModule.childDisplayMode) {
            "Mosaic display" -> {
                // Mosaic modules open on the content tab, so the path does not start at the module
                // screen. tId must be non-null here.
                navigateTo(NavMainDirections.actionGlobalTabContentFragment(learningModule.tId!!, learningModule.sponsorLogoUrl))
                mainViewModel.startedPathAtModuleScreen = false
            }
            "Headed list" -> {
                // A "Headed list" module needs non-null tId, name and iconUrl; the module screen
                // is marked as the start of the path, which matches the back handling that treats
                // it as a root.
                navigateTo(
                    NavMainDirections.actionGlobalModuleFragment(
                        learningModule.tId!!,
                        learningModule.name!!,
                        learningModule.iconUrl!!,
                        learningModule.sponsorLogoUrl
                    )
                )
                mainViewModel.startedPathAtModuleScreen = true
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {

        // Back is ignored while a tutorial is showing.
        if(mainViewModel.isShowingTutorial) return

        when(navController.currentDestination?.id) {
            R.id.loginFragment,
            R.id.tabContentFragment,
            R.id.tabStatisticsFragment,
            R.id.tabSponsorsFragment,
            R.id.tabSettingsFragment -> {
                // Root screens send the task to the background instead of finishing, so the graph
                // and its state stay as they are.
                moveTaskToBack(true)
                return
            }
            R.id.moduleFragment -> {
                // The module screen pops back only when it was reached from a mosaic; as a "Headed
                // list" start it acts as a root.
                if (currentChildDisplayMode != "Headed list") {
                    super.onBackPressed()
                } else {
                    moveTaskToBack(true)
                }
            }
            R.id.webViewFragment -> {
                // After a finished purchase, back does not leave the web view. The flag is cleared
                // and a data update is requested, which the onUpdateData observer answers by
                // fetching modules and inflating the graph again.
                if (mainViewModel.completedPurchase) {
                    mainViewModel.completedPurchase = false
                    mainViewModel.triggerUpdateData()
                    return
                } else {
                    super.onBackPressed()
                }
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * Switches the toolbar between two layouts. A non-empty moduleName shows the module title,
     * plus the module icon when isTopLevel, and the sponsor banner when sponsorUrl is non-null. An
     * empty name restores the main title and clears the banner. Example: ("Cardio", null, true)
     * shows the "Cardio" text and the icon, and the banner GONE.
     */
    fun setSponsorVisibility(moduleName : String = "", sponsorUrl: String?, isTopLevel: Boolean = false) {
        if(moduleName.isNotEmpty()) {
            binding.textViewToolbarTitle.visibility = View.GONE
            binding.imageViewToolbarTitle.visibility = View.GONE
            binding.imageViewToolbarTitleModule.visibility = if (isTopLevel) View.VISIBLE else View.GONE
            binding.textViewToolbarTitleModule.visibility = View.VISIBLE
            binding.textViewToolbarTitleModule.text = moduleName
            // GONE here but INVISIBLE in the else branch, so the module layout drops the banner's
            // space while the main layout keeps it.
            binding.layoutSponsor.visibility = if (sponsorUrl == null) View.GONE else View.VISIBLE
            Glide.with(this).load(sponsorUrl).into(binding.imageViewSponsor)
        } else {
            binding.textViewToolbarTitle.visibility = View.VISIBLE
            binding.imageViewToolbarTitle.visibility = View.VISIBLE
            binding.textViewToolbarTitleModule.visibility = View.GONE
            binding.imageViewToolbarTitleModule.visibility = View.GONE
            binding.layoutSponsor.visibility = View.INVISIBLE
            binding.imageViewSponsor.setImageDrawable(null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up on the web view follows the same purchase rule as back; on any other screen
                // it just pops one entry. Both cases report the item as handled.
                if(navController.currentDestination?.id == R.id.webViewFragment) {
                    if(mainViewModel.completedPurchase) {
                        mainViewModel.completedPurchase = false
                        mainViewModel.triggerUpdateData()
                    } else {
                        navController.popBackStack()
                    }
                } else {
                    navController.popBackStack()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every item is first reset to grey with its unselected icon, and the chosen one then turns
     * blue. Position 2, the sponsors dialog, highlights nothing.
     */
    private fun setCardNavSelectedItem(position: Int) {

        binding.textViewItem1?.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorTextGrayLight2))
        binding.imageViewItem1?.setImageResource(R.drawable.ic_tab_content_24dp)

        binding.textViewItem2?.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorTextGrayLight2))
        binding.imageViewItem2?.setImageResource(R.drawable.ic_tab_statistics_24dp)

        binding.textViewItem3?.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorTextGrayLight2))
        binding.imageViewItem3?.setImageResource(R.drawable.ic_tab_sponsors_24dp)

        binding.textViewItem4?.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorTextGrayLight2))
        binding.imageViewItem4?.setImageResource(R.drawable.ic_tab_settings_24dp)

        when(position) {
            0 -> {
                binding.textViewItem1?.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorTextBlue))
                binding.imageViewItem1?.setImageResource(R.drawable.ic_tab_content_selected_24dp)
            }
            1 -> {
                binding.textViewItem2?.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorTextBlue))
                binding.imageViewItem2?.setImageResource(R.drawable.ic_tab_statistics_selected_24dp)
            }
            2 -> {}
            3 -> {
                binding.textViewItem4?.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorTextBlue))
                binding.imageViewItem4?.setImageResource(R.drawable.ic_tab_settings_selected_24dp)
            }
        }
    }

    /**
     * Maps the four card layouts to positions 0–3. The callback runs before the stored position
     * changes, which is what its duplicate-tap check relies on. The sponsors item (2) updates
     * neither the position nor the highlight, since it only opens a dialog.
     */
    private fun setOnCardNavItemSelected(callback: (Int) -> Unit) {
        binding.layoutItem1?.setOnClickListener {
            callback.invoke(0)
            currentCardNavSelectedPosition = 0
            setCardNavSelectedItem(0)
        }
        binding.layoutItem2?.setOnClickListener {
            callback.invoke(1)
            currentCardNavSelectedPosition = 1
            setCardNavSelectedItem(1)
        }
        binding.layoutItem3?.setOnClickListener {
            callback.invoke(2)
        }
        binding.layoutItem4?.setOnClickListener {
            callback.invoke(3)
            currentCardNavSelectedPosition = 3
            setCardNavSelectedItem(3)
        }
    }

    /**
     * Refills the popup and parentLearningModules together so item ids stay equal to list indices.
     * Then it titles the toolbar with the first module and opens the module at
     * defaultLearningModuleIndex. An empty list leaves the title unchanged and navigates nowhere.
     */
    private fun updateAppBarMenu(toolbarTitlePopup: PopupMenu, learningModules: List<LearningModule>) {
        toolbarTitlePopup.menu.clear()
        parentLearningModules.clear()
        learningModules.withIndex().forEach {
            toolbarTitlePopup.menu.add(Menu.FIRST, it.index, Menu.NONE, it.value.name)
            parentLearningModules.add(it.value)
        }
        if (toolbarTitlePopup.menu.size() > 0) {
            binding.textViewToolbarTitle.text = toolbarTitlePopup.menu.getItem(0).title
            // The default may be another module than the first one whose name became the title;
            // navigateToCorrectScreenForModule then sets moduleTitle to the default module's name.
            val defaultModule = parentLearningModules[mainViewModel.defaultLearningModuleIndex]
            navigateToCorrectScreenForModule(defaultModule)
        }
    }
}
