/*
 * Shows one learning module's screen: its image and name, an optional sponsor logo, and a list of
 * child modules that can be switched between reading and video modes. onCreateView inflates the
 * layout, routes every tab click to onTabViewClicked, stores the sponsor set in the
 * activity-scoped MainViewModel, and observes either level-2 or level-3 modules depending on
 * startedPathAtModuleScreen. On phones a scroll listener reveals a second tab bar and asks
 * MainActivity to show the module name and sponsor once the user scrolls far enough. Clicking a
 * child opens the category screen, and the exam entry opens exam preparation for the same parent
 * id.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import pt.seldelin.medflash.MainActivity
import pt.seldelin.medflash.R
import pt.seldelin.medflash.adapters.CategoryListAdapter
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.data.UserRole
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.databinding.FragmentModuleBinding
import pt.seldelin.medflash.utilities.extensions.dpToPx
import pt.seldelin.medflash.utilities.extensions.navigateTo
import pt.seldelin.medflash.viewmodels.MainViewModel

class ModuleFragment : BaseFragment() {

    private lateinit var listAdapter: CategoryListAdapter
    private val args: ModuleFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the sponsor set, category title and startedPathAtModuleScreen are
     * shared with other fragments of the same activity.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(
            MainViewModel::class.java
        )
    }
    /**
     * Set only by the list observer and false until the first list arrives, so scrolling before
     * the data loads never shows the top tab bar.
     */
    private var hasAnyVideoModule = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The "Top" views are nullable bindings that exist only in some layout variants, hence the
        // safe calls. All four tab views share one handler, which tells them apart by view id.
        val binding = FragmentModuleBinding.inflate(inflater).apply {
            readTabLayout.setOnClickListener {
                onTabViewClicked(it, this)
            }
            readTabLayoutTop?.setOnClickListener {
                onTabViewClicked(it, this)
            }
            videoTabLayout.setOnClickListener {
                onTabViewClicked(it, this)
            }
            videoTabLayoutTop?.setOnClickListener {
                onTabViewClicked(it, this)
            }
        }

        // The parent sponsor takes precedence over the module's own sponsor. The set is replaced
        // on every view creation rather than merged.
        if (args.parentSponsorUrl != null) {
            mainViewModel.currentSponsors = mutableSetOf(args.parentSponsorUrl!!)
        } else if (args.sponsorUrl != null) {
            mainViewModel.currentSponsors = mutableSetOf(args.sponsorUrl!!)
        } else {
            mainViewModel.currentSponsors = mutableSetOf()
        }

        Glide.with(binding.root.context).load(args.moduleImageUrl)
            .into(binding.imageViewModule)
        binding.textViewModuleName.text = args.moduleName

        // Uses the same precedence as above: when both URLs are set, the logo from
        // parentSponsorUrl is loaded.
        if (args.parentSponsorUrl != null || args.sponsorUrl != null) {
            binding.layoutSponsor.visibility = View.VISIBLE
            Glide.with(requireContext()).load(args.parentSponsorUrl ?: args.sponsorUrl)
                .into(binding.imageViewSponsor)
        }

        // Without any sponsor, the switch happens past 300 dp of scroll; with a sponsor, past 360
        // dp. For example, a scrollY of 330 dp shows the top tabs and the activity sponsor only
        // for an unsponsored module.
        if (!mainViewModel.isTablet) {
            binding.nestedScrollView?.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    if (args.parentSponsorUrl == null && args.sponsorUrl == null) {
                        if (scrollY > 300.dpToPx() && isAdded) {
                            if (hasAnyVideoModule) {
                                binding.tabLayoutTop?.visibility = View.VISIBLE
                            }
                            (activity as MainActivity).setSponsorVisibility(
                                args.moduleName,
                                args.parentSponsorUrl ?: args.sponsorUrl,
                                mainViewModel.startedPathAtModuleScreen
                            )
                        } else {
                            // Scrolling back below the threshold hides the top tabs and clears the
                            // activity's sponsor display by passing an empty name and a null URL.
                            binding.tabLayoutTop?.visibility = View.GONE
                            (activity as MainActivity).setSponsorVisibility("", null)
                        }
                    } else {
                        if (scrollY > 360.dpToPx() && isAdded) {
                            if (hasAnyVideoModule) {
                                binding.tabLayoutTop?.visibility = View.VISIBLE
                            }
                            (activity as MainActivity).setSponsorVisibility(
                                args.moduleName,
                                args.parentSponsorUrl ?: args.sponsorUrl,
                                mainViewModel.startedPathAtModuleScreen
                            )
                        } else {
                            binding.tabLayoutTop?.visibility = View.GONE
                            (activity as MainActivity).setSponsorVisibility("", null)
                        }
                    }
                }
            )
        }

        // The adapter receives the user's role, or UNKNOWN when no user is loaded, and whether the
        // sponsor was inherited from a parent.
        listAdapter = CategoryListAdapter(
            mainViewModel.user?.role ?: UserRole.UNKNOWN,
            args.parentSponsorUrl != null
        )
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The labeled lambda lets the video-mode guard return from the click without navigating.
        listAdapter.onItemClickListener = onItemClickListener@{ module: LearningModule ->
            // In video mode only modules with videos below them can be opened
            if (listAdapter.isVideo() && !module.hasVideoBelowTree) {
                return@onItemClickListener
            }

            (activity as MainActivity).setSponsorVisibility("", null)
            mainViewModel.categoryTitle = module.name

            // The sponsor passed onward falls back from the parent sponsor, to this module's
            // sponsor, to the clicked module's logo. tId and name are asserted non-null, so a
            // module missing either one throws here.
            navigateTo(
                (
                    ModuleFragmentDirections.actionModuleFragmentToCategoryFragment(
                        module.tId!!,
                        module.name!!,
                        args.parentSponsorUrl ?: args.sponsorUrl
                            ?: module.sponsorLogoUrl,
                        module.isAvailable,
                        listAdapter.isVideo()
                    )
                    )
            )
        }
        // This handler ignores which item was clicked and always opens exam preparation for this
        // screen's parentTargetId.
        listAdapter.onExamClickListener = {
            navigateTo(
                ModuleFragmentDirections
                    .actionModuleFragmentToExamPreparationFragment(
                        args.parentTargetId
                    )
            )
        }

        (activity as MainActivity).setSponsorVisibility("", null)

        // Both branches handle results the same way and differ only in the module level they
        // request. Each emission recomputes hasAnyVideoModule, and once it is false the bottom tab
        // bar is hidden; nothing here makes it visible again.
        if (mainViewModel.startedPathAtModuleScreen) {
            mainViewModel.getLearningModulesLevel2(args.parentTargetId).observe(
                viewLifecycleOwner,
                Observer { learningModules: List<LearningModule> ->
                    hasAnyVideoModule = learningModules.any { it.hasVideoBelowTree }

                    if (!hasAnyVideoModule) {
                        binding.tabLayout.visibility = View.GONE
                    }
                    listAdapter.setList(
                        learningModules,
                        mainViewModel.startedPathAtModuleScreen
                    )
                }
            )
        } else {
            mainViewModel.getLearningModulesLevel3(args.parentTargetId).observe(
                viewLifecycleOwner,
                Observer { learningModules: List<LearningModule> ->
                    hasAnyVideoModule = learningModules.any { it.hasVideoBelowTree }

                    if (!hasAnyVideoModule) {
                        binding.tabLayout.visibility = View.GONE
                    }
                    listAdapter.setList(
                        learningModules,
                        mainViewModel.startedPathAtModuleScreen
                    )
                }
            )
        }
        return binding.root
    }

    /**
     * Keeps the bottom and top tab bars in step. Selecting either copy of a tab switches the
     * adapter mode and shows that tab's indicator in both bars while hiding the other tab's
     * indicator. Unknown ids do nothing.
     */
    private fun onTabViewClicked(
        view: View,
        binding: FragmentModuleBinding
    ) {
        when (view.id) {
            R.id.read_tab_layout, R.id.read_tab_layout_top -> {
                // { READ
                listAdapter.setVideModules(false)
                binding.viewSelectedTabRead.visibility = View.VISIBLE
                binding.viewSelectedTabReadTop?.visibility = View.VISIBLE
                // INVISIBLE, unlike GONE, keeps the indicator's space in the layout.
                binding.viewSelectedTabVideo.visibility = View.INVISIBLE
                binding.viewSelectedTabVideoTop?.visibility = View.INVISIBLE
            }
            R.id.video_tab_layout, R.id.video_tab_layout_top -> {
                // { VIDEO
                listAdapter.setVideModules(true)
                binding.viewSelectedTabVideo.visibility = View.VISIBLE
                binding.viewSelectedTabVideoTop?.visibility = View.VISIBLE
                binding.viewSelectedTabRead.visibility = View.INVISIBLE
                binding.viewSelectedTabReadTop?.visibility = View.INVISIBLE
            }
            else -> {
            }
        }
    }
}
