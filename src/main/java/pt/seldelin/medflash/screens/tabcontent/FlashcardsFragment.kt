/*
 * Shows flashcards one at a time in a horizontal list, fetched page by page through a view model,
 * and tallies wrong, correct and repeat answers on counters in the layout. onCreateView wires the
 * adapter callbacks, then resets the page to 0 and fetches the first page of all cards. The filter
 * menu item switches between all cards and favourites, clearing the list and starting again from
 * page 0 of the chosen source. The listPosition field is shared by the answer callback, the
 * list-updated callback and restartProgress; it tracks the current card and decides whether to
 * scroll on or navigate back. Each of the two tutorials is shown once, guarded by a flag kept
 * through the view model.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import pt.seldelin.medflash.R
import pt.seldelin.medflash.adapters.FlashcardListAdapter
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.data.Tutorial
import pt.seldelin.medflash.data.entities.Flashcard
import pt.seldelin.medflash.databinding.FragmentFlashcardsBinding
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.utilities.extensions.longToast
import pt.seldelin.medflash.viewmodels.FlashcardsViewModel
import pt.seldelin.medflash.views.ReportDialogFragment

class FlashcardsFragment : BaseFragment() {

    /**
     * Built lazily on first use, so navArgs and requireContext are only read once the fragment is
     * attached; the navigation arguments go into the factory.
     */
    private val flashcardsViewModel: FlashcardsViewModel by lazy {

        val args: FlashcardsFragmentArgs by navArgs()

        val factory = InjectorUtils.provideFlashcardViewModelFactory(requireContext(), args)
        ViewModelProviders.of(this, factory).get(FlashcardsViewModel::class.java)
    }

    /**
     * Index of the current card; each answer raises it, and replacing the list or restarting
     * progress sets it back to 0.
     */
    private var listPosition = 0
    /**
     * Decides which source the menu toggle and onFetchMoreListener load from, and which empty-list
     * message is shown.
     */
    private var isFavoriteFilterActive = false
    private lateinit var listAdapter: FlashcardListAdapter
    private lateinit var binding: FragmentFlashcardsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the filter action does not appear.
        setHasOptionsMenu(true )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.screen_flashcards, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Any other menu item falls straight through to super.
        if (item.itemId == R.id.action_filter) {
            // Favourites are showing, so this branch switches back to all cards.
            if (isFavoriteFilterActive) {

                isFavoriteFilterActive = false

                longToast(getString(R.string.screen_flashcards_toast_showing_all))

                // Old cards are cleared first, and the loading dialog stays up until the observer
                // below dismisses it.
                listAdapter.clearList()
                showDialog()

                // Resetting the page makes the fetch start from the first page instead of carrying
                // on from earlier paging.
                flashcardsViewModel.page = 0
                flashcardsViewModel.fetchFlashcards().observe(viewLifecycleOwner, Observer {

                    if (it.isEmpty()) {

                        binding.textViewEmptyListMessage.text = getString(R.string.screen_flashcards_empty_list_message)
                        binding.textViewEmptyListMessage.visibility = View.VISIBLE
                    }
                    else {

                        binding.textViewEmptyListMessage.visibility = View.GONE
                        listAdapter.setInitialData(it)
                    }

                    // The total is read from the first card's totalFlashcards; an empty result
                    // passes 0, so the labels show "0" and "/0".
                    restartProgress(if (it.isEmpty()) 0 else it[0].totalFlashcards)
                    dismissDialog()
                })
            }
            else {

                // Mirrors the branch above, but pages through favourites with their own
                // favoritesPage counter.
                isFavoriteFilterActive = true

                longToast(getString(R.string.screen_flashcards_toast_showing_favorites))

                listAdapter.clearList()
                showDialog()

                flashcardsViewModel.favoritesPage = 0
                flashcardsViewModel.fetchFavoriteFlashcards().observe(viewLifecycleOwner, Observer {

                    if (it.isEmpty()) {

                        binding.textViewEmptyListMessage.text = getString(R.string.screen_flashcards_empty_favorites_message)
                        binding.textViewEmptyListMessage.visibility = View.VISIBLE
                    }
                    else {

                        binding.textViewEmptyListMessage.visibility = View.GONE
                        listAdapter.setInitialData(it)
                    }

                    restartProgress(if (it.isEmpty()) 0 else it[0].totalFlashcards)
                    dismissDialog()
                })
            }
        }

        // super's result is returned even for the filter item handled above.
        return super.onOptionsItemSelected(item)
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentFlashcardsBinding.inflate(inflater)

        listAdapter = FlashcardListAdapter()
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Response 1 is wrong, 2 is correct and 3 is repeat; any other value only advances the
        // position. The card's nId and parentCategoryId are asserted non-null with !!, so a
        // missing value throws.
        listAdapter.onAnswerClickListener = { response: Int, flashcard: Flashcard ->

            listPosition++

            if(response == 1){

                // Each counter is parsed back from its TextView as a Long, so the view must hold
                // numeric text; for example "4" becomes "5".
                binding.textViewWrongAnswers.text = (binding.textViewWrongAnswers.text.toString().toLong() + 1).toString()
                flashcardsViewModel.sendAnswer("field_flashcard_response_wrong",flashcard.nId!!,flashcard.parentCategoryId!!)
            }
            else if (response == 2) {

                binding.textViewCorrectAnswers.text = (binding.textViewCorrectAnswers.text.toString().toLong() + 1).toString()
                flashcardsViewModel.sendAnswer("field_flashcard_response_correct",flashcard.nId!!,flashcard.parentCategoryId!!)
            }
            else if (response == 3) {

                binding.textViewRetries.text = (binding.textViewRetries.text.toString().toLong() + 1).toString()
                flashcardsViewModel.sendAnswer("field_flashcard_response_repeat",flashcard.nId!!,flashcard.parentCategoryId!!)
            }

            if (listPosition < listAdapter.itemCount) {

                // update progress bar
                binding.progressBar.progress += 1

                // update card count
                binding.textViewCount.text = (binding.textViewCount.text.toString().toLong() + 1).toString()

                // Scroll to next position
                binding.recyclerView.smoothScrollToPosition(listPosition)
            }
            else {

                // Reached once listPosition equals the adapter's item count, for example after
                // answering the 10th of 10 loaded cards; the screen is then left with navigateUp.
                longToast(getString(R.string.screen_flashcards_toast_all_answered))

                // go back
               findNavController().navigateUp()
            }
        }

        // The adapter passes its new item count. A count of 0 hides the list behind the empty
        // message for the active filter. Any other count n shows the first card as "1/n" with
        // progress max n, while restartProgress sets the same views from totalFlashcards.
        listAdapter.onListUpdatedListener = {

            listPosition = 0

            if (it == 0) {

                binding.textViewEmptyListMessage.text = if (isFavoriteFilterActive) getString(R.string.screen_flashcards_empty_favorites_message) else getString(R.string.screen_flashcards_empty_list_message)
                binding.textViewEmptyListMessage.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.INVISIBLE
            }
            else {

                binding.textViewEmptyListMessage.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE

                binding.progressBar.max = it
                binding.progressBar.progress = 1
                binding.textViewCount.text = "1"
                binding.textViewTotal.text = "/$it"
            }
        }

        // Receives the reported flashcard as it. A new ReportDialogFragment is made for each
        // report, and on send the card's nId is posted with the feedback.
        listAdapter.onReportClickListener = {

            val dialog = ReportDialogFragment()

            dialog.setOnSendButtonPressed { feedback ->

                showDialog()

                flashcardsViewModel.sendFeedback(feedback, it.nId!!).observe(viewLifecycleOwner, Observer { error ->

                    if (error != null) {
                        Log.e(TAG, "Failed to send feedback ${error.log}")
                        showError(error.reason, "OK")
                        return@Observer
                    }

                    longToast(getString(R.string.report_popup_toast_thanks_for_feedback))
                    dismissDialog()
                })
            }

            dialog.show(childFragmentManager, TAG)
        }

        // Only forwards to the view model; no list or counter state changes here.
        listAdapter.onFavoriteClickListener = { flashcardId, favorite ->

            flashcardsViewModel.setFavorite(flashcardId, favorite)
        }

        // The adapter supplies anchor points for the favourite, wrong, correct and retry controls.
        // The flag is set before the tutorial is shown, so it appears at most once.
        listAdapter.onShowAnswerClickListener = onShowAnswerClickListener@{ favPoint, badPoint, goodPoint, retryPoint ->

            if (flashcardsViewModel.getHasSHownFlashcardSecondTutorials()) return@onShowAnswerClickListener

            flashcardsViewModel.setHasShownFlashcardSecondTutorials(true )
            showTutorial(listOf(
                    Tutorial(getString(R.string.screen_flashcards_tutorial_3), favPoint),
                    Tutorial(getString(R.string.screen_flashcards_tutorial_4), badPoint),
                    Tutorial(getString(R.string.screen_flashcards_tutorial_5), goodPoint),
                    Tutorial(getString(R.string.screen_flashcards_tutorial_6), retryPoint)
            ))
        }

        // Same one-time pattern for the first tutorial: an unanchored step, then a step anchored
        // at the report point passed in as it.
        listAdapter.onReportPointReady = onReportPointReady@{

            if (flashcardsViewModel.getHasShownFlashcardFirstTutorials()) return@onReportPointReady

            flashcardsViewModel.setHasShownFlashcardFirstTutorials(true)
            showTutorial(listOf(
                    Tutorial(getString(R.string.screen_flashcards_tutorial_1)),
                    Tutorial(getString(R.string.screen_flashcards_tutorial_2), it, true)
            ))
        }

        // Loads the next batch when the adapter asks for one. Unlike the first load and the
        // toggle, page and favoritesPage are not reset here, and the results are appended with add
        // instead of replacing the list.
        listAdapter.onFetchMoreListener = {

            if (isFavoriteFilterActive) {
                Log.d(TAG, "Fetching more favorite flashcards")
                flashcardsViewModel.fetchFavoriteFlashcards().observe(viewLifecycleOwner, Observer {

                    listAdapter.add(it)
                })
            }
            else {
                Log.d(TAG, "Fetching more flashcards")
                flashcardsViewModel.fetchFlashcards().observe(viewLifecycleOwner, Observer {

                    listAdapter.add(it)
                })
            }
        }

        // The first load always starts from page 0 of all cards.
        showDialog()

        flashcardsViewModel.page = 0
        flashcardsViewModel.fetchFlashcards().observe(viewLifecycleOwner, Observer {

            if (it.isEmpty()) {

                binding.textViewEmptyListMessage.text = getString(R.string.screen_flashcards_empty_list_message)
                binding.textViewEmptyListMessage.visibility = View.VISIBLE
            }
            else {

                binding.textViewEmptyListMessage.visibility = View.GONE
                listAdapter.setInitialData(it)
            }

            restartProgress(if (it.isEmpty()) 0 else it[0].totalFlashcards)
            dismissDialog()
        })

        return binding.root
    }

    /**
     * Moves back to the first card of a deck of totalFlashcards. For example, 25 gives "1", "/25"
     * and progress 1 of max 25, while 0 gives "0", "/0" and progress 0.
     */
    private fun restartProgress(totalFlashcards: Int?) {

        val total = totalFlashcards ?: 0

        listPosition = 0
        binding.textViewCount.text = if (total > 0) "1" else "0"
        binding.textViewTotal.text = "/$total"
        binding.progressBar.progress = if (total > 0) 1 else 0
        // A null total leaves max at 100, whereas a total of 0 sets max to 0.
        binding.progressBar.max = totalFlashcards ?: 100
    }
}
