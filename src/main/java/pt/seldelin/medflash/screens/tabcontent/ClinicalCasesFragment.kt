/*
 * Shows a horizontally scrolled list of clinical-case question cards for the category ids passed
 * as navigation arguments, and sends answers, favorites and feedback to the view model.
 * onCreateView builds the binding and adapter and calls subscribeUi for the first load. It then
 * wires the adapter callbacks that move through the cards, fetch more cards and update the
 * counter. listPosition and totalQuestions are shared between those callbacks: the first is the
 * index of the card being shown, the second is how many cards are loaded. Applying or clearing a
 * filter in the filter dialog replaces filterData and runs subscribeUi again, which reloads the
 * list from the start.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import pt.seldelin.medflash.R
import pt.seldelin.medflash.adapters.ClinicalCaseListAdapter
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.data.FilterData
import pt.seldelin.medflash.data.Tutorial
import pt.seldelin.medflash.data.entities.QuestionCard
import pt.seldelin.medflash.databinding.FragmentClinicalCasesBinding
import pt.seldelin.medflash.screens.FilterDialogFragment
import pt.seldelin.medflash.screens.FilterDialogFragmentDelegate
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.utilities.extensions.longToast
import pt.seldelin.medflash.viewmodels.ClinicalCasesViewModel
import pt.seldelin.medflash.views.ImageViewerDialogFragment
import pt.seldelin.medflash.views.ReportDialogFragment

class ClinicalCasesFragment : BaseFragment(), FilterDialogFragmentDelegate {

    private val args: ClinicalCasesFragmentArgs by navArgs()

    /**
     * Index of the current card, set back to zero by the adapter's list-updated callback and
     * raised by the next button.
     */
    private var listPosition = 0
    /**
     * Count of loaded cards: subscribeUi sets it to the size of the first batch, and each
     * fetch-more result adds to it.
     */
    private var totalQuestions = 0
    /**
     * Null means no filter. It is passed to every fetch and handed to the filter dialog so the
     * dialog opens with the current choices.
     */
    private var filterData: FilterData? = null
    /**
     * Copied from filterData in subscribeUi, so later fetch-more calls and the empty-list message
     * use the same favorites mode as the first load.
     */
    private var isFavoriteFilterActive: Boolean = false

    private lateinit var listAdapter: ClinicalCaseListAdapter
    private lateinit var binding: FragmentClinicalCasesBinding

    /**
     * Created on first access, which must come after the fragment is attached, because
     * requireContext is called.
     */
    private val clinicalCasesViewModel: ClinicalCasesViewModel by lazy {
        val factory = InjectorUtils.provideClinicalCasesViewModelFactory(requireContext())
        ViewModelProviders.of(this, factory).get(ClinicalCasesViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the filter action is not shown.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentClinicalCasesBinding.inflate(inflater)

        // Initialize card list
        listAdapter = ClinicalCaseListAdapter()
        binding.recyclerView.adapter = listAdapter
        // Cards are laid out side by side, and the next button scrolls to listPosition.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Runs after listAdapter is assigned, because the observer it registers calls the adapter.
        subscribeUi()

        // Setup callbacks
        listAdapter.onReportClickListener = { questionCard ->
            val reportDialog = ReportDialogFragment()
            reportDialog.setOnSendButtonPressed { message ->
                showDialog()
                // The returned LiveData gives null on success, or an exception with a reason and a
                // log text. The loading dialog is dismissed only on success; on failure showError
                // is called instead.
                clinicalCasesViewModel.sendFeedback(message, questionCard.nId!!).observe(viewLifecycleOwner, Observer { exception ->
                    if (exception != null) {
                        Log.e(TAG, "Failed to send feedback ${exception.log}")
                        showError(exception.reason, "OK")
                    } else {
                        val feedbackText = getString(R.string.report_popup_toast_thanks_for_feedback)
                        longToast(feedbackText)
                        dismissDialog()
                    }
                })
            }
            reportDialog.show(childFragmentManager, TAG)
        }
        listAdapter.onFavoriteClickListener = { questionCard, favorite ->
            clinicalCasesViewModel.setFavorite(questionCard.nId!!, favorite)
        }
        // Correct and wrong answers differ only in the field name sent. The card id, parent
        // category and chosen answer id are sent in both cases.
        listAdapter.onAnswerClickListener = { questionCard, correct, answerId ->
            if (correct) {
                clinicalCasesViewModel.sendAnswer(
                    "field_questioncard_response_corr",
                    questionCard.nId!!,
                    questionCard.parentCategoryId!!,
                    answerId
                )
            } else {
                clinicalCasesViewModel.sendAnswer(
                    "field_questioncard_response_wron",
                    questionCard.nId!!,
                    questionCard.parentCategoryId!!,
                    answerId
                )
            }
        }
        // Example: with maxQuestionCards 10 and 25 cards loaded, pressing next on the tenth card
        // takes listPosition from 9 to 10 and navigates up. With only 4 cards loaded, the fourth
        // press reaches 4 == totalQuestions first. When both limits match, the no-more-available
        // toast wins because it is checked first.
        listAdapter.onButtonNextClickListener = {
            listPosition++
            if (listPosition == totalQuestions) {
                longToast(getString(R.string.screen_clinical_cases_toast_no_more_available))
                findNavController().navigateUp()
            } else if (listPosition == args.maxQuestionCards) {
                longToast(getString(R.string.screen_clinical_cases_toast_all_answered))
                findNavController().navigateUp()
            } else {
                binding.recyclerView.smoothScrollToPosition(listPosition)
                // Progress and counter are one-based, so listPosition 0 is shown as 1.
                binding.progressBar.progress = listPosition + 1
                binding.textViewCount.text = (listPosition + 1).toString()
            }
        }
        // Receives the adapter's item count after its list changes. listPosition goes back to 0 so
        // the next button starts again from the first card.
        listAdapter.onListUpdatedListener = { itemCount ->
            listPosition = 0
            if (itemCount == 0) {
                binding.recyclerView.visibility = View.INVISIBLE
                binding.textViewEmptyListMessage.text = if (isFavoriteFilterActive) getString(R.string.screen_clinical_cases_view_pager_empty_favorites_message) else getString(R.string.screen_clinical_cases_view_pager_empty_list_message)
                binding.textViewEmptyListMessage.visibility = View.VISIBLE
            } else {
                binding.textViewEmptyListMessage.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.progressBar.max = itemCount
                binding.progressBar.progress = 1
                binding.textViewCount.text = "1"
                binding.textViewTotal.text = "/$itemCount"
            }
        }
        // Loads more cards with the current filter. Unlike the first load, these calls pass no
        // third argument. The results are appended and added to totalQuestions, so the end check
        // in the next button moves with them.
        listAdapter.onFetchMoreListener = {
            // Fetch more data
            if (isFavoriteFilterActive) {
                Log.d(TAG, "Fetching more favorite question cards")
                clinicalCasesViewModel.fetchFavoriteQuestionCards(args.categoryIds.toList(), filterData).observe(viewLifecycleOwner, Observer { items ->
                    totalQuestions += items.size
                    listAdapter.add(items)
                })
            } else {
                Log.d(TAG, "Fetching more question cards")
                clinicalCasesViewModel.fetchQuestionCards(args.categoryIds.toList(), filterData).observe(viewLifecycleOwner, Observer { items ->
                    totalQuestions += items.size
                    listAdapter.add(items)
                })
            }
        }
        listAdapter.onSlideShowImageClickListener = { imageUrl ->
            val imageViewer = ImageViewerDialogFragment(imageUrl)
            imageViewer.show(childFragmentManager, TAG)
        }

        return binding.root
    }

    /**
     * Shows the loading dialog and fetches again with the current filter. It is called when the
     * view is created and after every filter change.
     */
    private fun subscribeUi() {
        // Local copy, so the observer lambda captures this binding.
        val binding = binding

        showDialog()

        // An empty result clears the adapter and shows the general empty message. Otherwise the
        // progress is reset from the first card's totalQuestionCards, and the batch is handed to
        // the adapter with the question cap. The dialog is dismissed in both cases.
        val observer = Observer<List<QuestionCard>> { items ->
            if (items.isEmpty()) {
                binding.textViewEmptyListMessage.text = getString(R.string.screen_clinical_cases_view_pager_empty_list_message)
                binding.textViewEmptyListMessage.visibility = View.VISIBLE
                listAdapter.clearList()
            } else {
                binding.textViewEmptyListMessage.visibility = View.GONE
                resetProgress(items.get(0).totalQuestionCards)
                totalQuestions = items.size
                listAdapter.setInitialData(items, args.maxQuestionCards)
            }
            dismissDialog()
        }

        // Set before fetching, so onFetchMoreListener and the empty message use the same source as
        // this load.
        isFavoriteFilterActive = filterData?.isFavorite == true
        if (filterData?.isFavorite == true) {
            clinicalCasesViewModel.fetchFavoriteQuestionCards(args.categoryIds.toList(), filterData, true).observe(viewLifecycleOwner, observer)
        } else {
            clinicalCasesViewModel.fetchQuestionCards(args.categoryIds.toList(), filterData, true).observe(viewLifecycleOwner, observer)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.screen_clinical_cases, menu)
        super.onCreateOptionsMenu(menu, inflater)

        // The first menu item's custom action view. The !! requires the menu resource to give it
        // one.
        val view = menu.getItem(0).actionView!!

        // Show the tutorials once, after the action view has been laid out
        if (!clinicalCasesViewModel.hasShownClinicalCasesTutorials) {
            clinicalCasesViewModel.hasShownClinicalCasesTutorials = true

            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    // Centre of the action view on screen. For example, location (900, 60) and
                    // size 96x96 give (948, 108), where the filter tutorial points.
                    val x = location[0] + view.width / 2
                    val y = location[1] + view.height / 2

                    val tutorialSlideshow = Tutorial(getString(R.string.screen_clinical_cases_tutorial_1))
                    val tutorialFilter = Tutorial(getString(R.string.screen_clinical_cases_tutorial_2), Point(x, y), true)
                    showTutorial(listOf(tutorialSlideshow, tutorialFilter))
                }
            })
        }

        // Clicks on a custom action view do not reach the menu, so they are passed on to
        // onOptionsItemSelected by hand.
        view.setOnClickListener {
            onOptionsItemSelected(menu.getItem(0))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            FilterDialogFragment.show(childFragmentManager, filterData, this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClearFilter() {
        filterData = null
        subscribeUi()
    }

    override fun onApplyFilter(filterData: FilterData) {
        this.filterData = filterData
        subscribeUi()
    }

    private fun resetProgress(totalQuestionCards: Int?) {
        // Takes the smaller of totalQuestionCards (null counts as 0) and maxQuestionCards. For
        // example, 7 and 10 give 7, and 40 and 10 give 10.
        val total = if ((totalQuestionCards ?: 0) < args.maxQuestionCards) totalQuestionCards ?: 0
        else args.maxQuestionCards
        binding.progressBar.max = total
        binding.progressBar.progress = 1
        binding.textViewCount.text = "1"
        binding.textViewTotal.text = "/$total"
    }
}
