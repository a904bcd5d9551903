package pt.seldelin.medflash.screens.tabcontent

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import pt.seldelin.medflash.R
import pt.seldelin.medflash.adapters.ExamPreparationListAdapter
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.data.Tutorial
import pt.seldelin.medflash.databinding.FragmentExamPreparationBinding
import pt.seldelin.medflash.utilities.extensions.navigateTo
import pt.seldelin.medflash.utilities.extensions.toPx
import pt.seldelin.medflash.viewmodels.MainViewModel

/**
 * View shown for the user to set up a new exam.
 * Extends {#see BaseFragment}.
 */
class ExamPreparationFragment : BaseFragment() {
    // navigation arguments
    val args: ExamPreparationFragmentArgs by navArgs()

    // view model shared with the activity
    private val mainViewModel by lazy {
        // Scoped to the activity, so the tutorial flag and questions-per-exam count are shared
        // with other fragments of the same activity and outlive this view. Lazy, so
        // requireActivity() runs only on first use, once the fragment is attached.
        ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // set up data binding, this fragment won't exist without data binding configured
        val binding = FragmentExamPreparationBinding.inflate(inflater)

        // create recycler view
        val adapter = ExamPreparationListAdapter()
        val recyclerView = binding.recyclerView

        recyclerView.adapter = adapter
        // Without a layout manager the RecyclerView lays out no items.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // check if this is the first time the user is on this screen
        if (!mainViewModel.hasShownExamPreparationTutorials) {
            // set flag so it is only shown once
            mainViewModel.hasShownExamPreparationTutorials = true
            // create a view tree observer on the root view
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // Runs after the first layout pass. Before it, widths and heights are 0 and screen
                // positions are not final, so both anchors would collapse to the views' top-left
                // corners.
                override fun onGlobalLayout() {
                    // remove global layout listener so its not called repeatedly
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // create questions number tutorial anchor
                    val questionsNumberTutorialAnchorLocation = intArrayOf(0, 0)
                    // Gives the view's top-left corner in screen coordinates, so the anchor lines
                    // up with the overlay no matter how the view is nested.
                    binding.textViewClinicalCasesValue.getLocationOnScreen(questionsNumberTutorialAnchorLocation)
                    // Centre of the clinical cases value. For example, a view at (100, 400) that
                    // is 80x40 gives an anchor of (140, 420).
                    val questionsNumberTutorialAnchor = Point((questionsNumberTutorialAnchorLocation[0] + binding.textViewClinicalCasesValue.width / 2),(questionsNumberTutorialAnchorLocation[1] + binding.textViewClinicalCasesValue.height / 2))

                    // create category selection tutorial anchor
                    val categorySelectionTutorialAnchorLocation = intArrayOf(0, 0)
                    // Must be read after layout, for the same reason as the clinical cases anchor.
                    binding.recyclerView.getLocationOnScreen(categorySelectionTutorialAnchorLocation)
                    // Point 16 inset from the list's top-right corner. For example, with the list
                    // at (0, 300), width 1080 and 16.toPx giving 48, the anchor is (1032, 348).
                    val categorySelectionTutorialAnchor = Point((categorySelectionTutorialAnchorLocation[0] + binding.recyclerView.width) - 16.toPx(requireContext()),(categorySelectionTutorialAnchorLocation[1] + 16.toPx(requireContext())))

                    // create a list with the tutorial steps
                    val tutorials = listOf(
                        Tutorial(getString(R.string.screen_exam_preparation_tutorial_1)),
                        Tutorial(getString(R.string.screen_exam_preparation_tutorial_2),questionsNumberTutorialAnchor,true),
                        Tutorial(getString(R.string.screen_exam_preparation_tutorial_3),categorySelectionTutorialAnchor,true)
                    )

                    // show the tutorial steps
                    showTutorial(tutorials)
                }
            })
        }

        // observe changes to categories for the recycler view adapter, observe on viewLifecycleOwner to not set observers after fragment views are destroyed
        mainViewModel.getDataForExams(args.learningModuleTId).observe(viewLifecycleOwner, Observer { dataForExamsList ->
            // set adapter data - displayed items
            adapter.setData(dataForExamsList)
        })

        // set number of clinical cases / questions per exam
        binding.textViewClinicalCasesValue.text = mainViewModel.questionsPerExam.toString()
        // configure minus button click listener
        binding.imageButtonMinus.setOnClickListener {
            // decrease the number of clinical cases that will show up in the exam
            mainViewModel.decreaseQuestionsPerExam()
            // set the new number on screen
            binding.textViewClinicalCasesValue.text = mainViewModel.questionsPerExam.toString()
        }
        // configure plus button click listener
        binding.imageButtonPlus.setOnClickListener {
            // increase the number of clinical cases that will show up in the exam
            mainViewModel.increaseQuestionsPerExam()
            // set the new number on screen
            binding.textViewClinicalCasesValue.text = mainViewModel.questionsPerExam.toString()
        }
        // listen for taps on the start exam button
        binding.buttonStartExam.setOnClickListener {
            // get the selected chapters/subchapters to perform the exam with
            val selectedCategories = adapter.getSelectedCategoryIds()
            // check if something is selected
            if (selectedCategories.isEmpty()) {
                // nothing is selected, show appropriate warning
                showError(
                    getString(R.string.screen_exam_preparation_error_message),
                    "OK"
                )
            } else {
                // get parent learning module title for the result screen
                mainViewModel.getLearningModule(args.learningModuleTId).observe(viewLifecycleOwner, Observer {
                    // save module title
                    if (it.name != null) {
                        // A null name leaves the previously stored title in place.
                        mainViewModel.categoryTitle = it.name
                    }

                    // navigate to the view pager with the selected cases
                    navigateTo(
                        ExamPreparationFragmentDirections.actionExamPreparationFragmentToClinicalCasesViewPagerFragment(
                            categoryIds = selectedCategories,
                            maxQuestionCards =  mainViewModel.questionsPerExam
                        )
                    )
                })
            }
        }
        // return the data binding root view
        return binding.root
    }
}
