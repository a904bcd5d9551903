/*
 * Lists the child learning modules of one parent module. By default each row can be swiped: a
 * swipe to the right opens flashcards, and a swipe to the left loads reading cards and then opens
 * the reading screen. When args.isVideos is set, rows are tapped instead and open the reading
 * screen with a video URL. The module list comes from the activity-scoped MainViewModel, at level
 * 3 or level 4 depending on startedPathAtModuleScreen, and is cached in childLearningModules so
 * that an adapter position maps back to a module. In swipe mode, a hint starts in onResume and
 * stops in onPause or on a real touch; it feeds synthetic touch events to the list so that a row
 * peeks open on alternate sides. A subscription alert replaces navigation whenever the chosen
 * module or screen is unavailable.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextPaint
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pt.seldelin.medflash.R
import pt.seldelin.medflash.adapters.SubCategoryListAdapter
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.data.UserRole
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.databinding.FragmentCategoryBinding
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.utilities.extensions.navigateTo
import pt.seldelin.medflash.viewmodels.CategoryViewModel
import pt.seldelin.medflash.viewmodels.MainViewModel

/**
 * Wait before hints resume after a real finger lifts from the list.
 */
private const val SWIPE_ANIM_RESTART_DELAY = 4000L
/**
 * Interval at which swipeAnimationRunnable reposts itself, measured from the start of the previous
 * hint.
 */
private const val SWIPE_ANIM_TIME_BETWEEN_SWIPES = 3000L
/**
 * Wait between onResume and the first hint.
 */
private const val SWIPE_ANIM_START_DELAY = 1000L

private const val SWIPE_ANIM_MOVE_DISTANCE = 10

private const val SWIPE_ANIM_OPEN_CLOSE_SPEED = 20

class CategoryFragment : BaseFragment() {

    /**
     * Supplies parentTargetId, isVideos, isAvailable and sponsorLogoUrl, which steer every branch
     * below.
     */
    private val args: CategoryFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so startedPathAtModuleScreen, the module lists, currentSponsors and
     * the purchase flag are shared with the activity's other screens.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
    }
    /**
     * Scoped to this fragment and built through the injector's factory; it fetches reading cards
     * and writes favourite and bookmark states.
     */
    private val categoryViewModel by lazy {
        ViewModelProviders.of(this, InjectorUtils.provideCategoryViewModelFactory(requireContext()))
            .get(CategoryViewModel::class.java)
    }

    /**
     * Holds the last module list received, in the same order as the adapter's rows. In video mode
     * it keeps only modules with a videoNid, so viewHolder.layoutPosition stays a valid index into
     * it.
     */
    private var childLearningModules: List<LearningModule> = listOf()
    /**
     * Fill drawn behind a row dragged to the right, the side that leads to flashcards.
     */
    private val backgroundLeft by lazy { ColorDrawable(
        ContextCompat.getColor(
            requireContext(),
            R.color.colorBackgroundBlue
        )
    ) }
    /**
     * Fill drawn behind a row dragged to the left, the side that leads to reading.
     */
    private val backgroundRight by lazy { ColorDrawable(
        ContextCompat.getColor(
            requireContext(),
            R.color.colorGreen
        )
    ) }
    /**
     * The drawable lookups are forced non-null with !!, so a missing resource throws on first use.
     */
    private val leftIcon by lazy { ContextCompat.getDrawable(requireContext(), R.drawable.ic_flashcard_white_42dp)!! }
    private val rightIcon by lazy {
        if (args.isVideos) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_video_white)!!
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_book_white_42dp)!!
        }
    }
    /**
     * Text size is 16 times the display density, giving a 16dp label; at a density of 3 that is 48
     * px.
     */
    private val textPaint by lazy { TextPaint().apply {
        isAntiAlias = true
        textSize = resources.displayMetrics.density * 16
        color = ContextCompat.getColor(requireContext(), R.color.colorTextWhite)
    } }

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment. Only the outer hint runnable is posted here, and that is what cancelSwipeAnimation
     * can remove.
     */
    private val handler = Handler()
    /**
     * Chooses the side the next hint drags toward. Starting at true makes the first hint drag
     * right, and every run flips it.
     */
    private var performingRightSwipeAnimation = true

    /**
     * Each run plays one hint: a synthetic DOWN near one edge of the list, then 200 MOVE events
     * one pixel apart on a separate Handler, then endSwipeHint. ItemTouchHelper treats this as a
     * real drag, so onChildDraw reveals the background and label exactly as it does for a user
     * swipe.
     */
    private val swipeAnimationRunnable = object : Runnable {
        override fun run() {
            if (performingRightSwipeAnimation) {
                performingRightSwipeAnimation = false
                // A fresh Handler just for the step runnable; cancelSwipeAnimation does not reach
                // it, so a hint that has begun runs to its end.
                val handler = Handler()
                val startTime = SystemClock.uptimeMillis()
                val recyclerView = binding.recyclerView ?: run {
                    cancelSwipeAnimation()
                    return
                }

                // DOWN lands one pixel inside the list's top-left area, so the gesture picks up
                // the first visible row.
                val downEvent = MotionEvent.obtain(
                    startTime,
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN,
                    recyclerView.x + 1f,
                    recyclerView.y + 1f,
                    0
                )

                // Delivery of the DOWN waits until the fragment is resumed; the MOVE events below
                // are dispatched directly.
                lifecycleScope.launchWhenResumed { binding.recyclerView.dispatchTouchEvent(downEvent) }

                // x is both the step counter and the finger's pixel offset from the DOWN point.
                var x = 0
                var duration = 0
                handler.post(
                    object : Runnable {
                        override fun run() {
                            // Stops after 200 moves, so the finger travels 200 px; because
                            // onChildDraw divides dX by 3, the row shifts only about 66 px.
                            if (x >= 200) {
                                handler.removeCallbacks(this)

                                // Ends the drag where it began, so the swipe helper lets the row go
                                // without taking it for a swipe.
                                endSwipeHint(recyclerView, downEvent)

                                // Recycled only after its last reads in endSwipeHint; downEvent
                                // must not be used after this.
                                downEvent.recycle()

                                return
                            }

                            // Each MOVE reuses the DOWN's downTime so that all the events form one
                            // gesture; y stays 30 px below the DOWN and only x changes.
                            val event = MotionEvent.obtain(
                                startTime,
                                SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_MOVE,
                                downEvent.x + x,
                                downEvent.y + 30,
                                0
                            )

                            recyclerView.dispatchTouchEvent(event)

                            // dispatchTouchEvent handles the event synchronously, so it can be
                            // recycled right away.
                            event.recycle()

                            // Reduces to floor(1 / (1 - x / 250)), so the step delay grows as the
                            // drag goes on. For example, x = 0 gives 1 ms, x = 125 gives 2 ms and
                            // x = 199 gives floor(4.9) = 4 ms, so the drag slows near its end.
                            val delay = Math.floor(((1f / (1f - x.toFloat() / 250f) + 1) - 1).toDouble()).toLong()
                            duration += delay.toInt()
                            // Reposts on the local handler; x is incremented before that post can
                            // run, because both run on the same thread.
                            handler.postDelayed(this, delay)

                            ++x
                        }
                    }
                )
            } else {
                // Mirrors the branch above: the finger starts one pixel inside the right edge and
                // moves left, revealing the reading side.
                performingRightSwipeAnimation = true
                val handler = Handler()
                val startTime = SystemClock.uptimeMillis()
                val recyclerView = binding.recyclerView ?: run {
                    cancelSwipeAnimation()
                    return
                }

                val downEvent = MotionEvent.obtain(
                    startTime,
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN,
                    recyclerView.width - 1f,
                    recyclerView.y + 1f,
                    0
                )

                lifecycleScope.launchWhenResumed { binding.recyclerView.dispatchTouchEvent(downEvent) }

                var x = 0
                var duration = 0
                handler.post(
                    object : Runnable {
                        override fun run() {
                            if (x >= 200) {
                                handler.removeCallbacks(this)

                                endSwipeHint(recyclerView, downEvent)

                                downEvent.recycle()

                                return
                            }

                            // x now moves left one pixel per step from the DOWN point.
                            val event = MotionEvent.obtain(
                                startTime,
                                SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_MOVE,
                                downEvent.x - x,
                                downEvent.y + 30,
                                0
                            )

                            recyclerView.dispatchTouchEvent(event)

                            event.recycle()

                            val delay = Math.floor(((1f / (1f - x.toFloat() / 250f) + 1) - 1).toDouble()).toLong()
                            duration += delay.toInt()
                            handler.postDelayed(this, delay)

                            ++x
                        }
                    }
                )
            }

            // handler here is the fragment's field, because the local ones are scoped to the
            // branches. This repost is what cancelSwipeAnimation removes, and the early returns
            // above skip it, ending the cycle.
            handler.postDelayed(this, SWIPE_ANIM_TIME_BETWEEN_SWIPES)
        }
    }

    /**
     * Set in onCreateView; any earlier read throws.
     */
    lateinit var binding: FragmentCategoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCategoryBinding.inflate(inflater)

        val adapter = SubCategoryListAdapter(args.isVideos)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
        // With no item animator, rows rebound through notifyItemChanged reappear at once, without
        // a change animation.
        binding.recyclerView.itemAnimator = null

        // Video mode has no swipe, no hint, and no study-all or clinical-cases controls; rows open
        // on tap.
        if (args.isVideos) {
            binding.buttonStudyAll.visibility = View.GONE
            binding.imageViewStudyAll.visibility = View.GONE
            binding.buttonClinicalCases.visibility = View.GONE
            adapter.setOnItemClickListener(object : SubCategoryListAdapter.SubCategoryListAdapterListener {
                override fun onItemClick(viewHolder: RecyclerView.ViewHolder) {
                    // Observing at click time makes the observer fire with the list's current
                    // value. It filters that list the same way the adapter's list was filtered, so
                    // layoutPosition picks the tapped module.
                    val observer = Observer<List<LearningModule>> { learningModules ->
                        childLearningModules = learningModules.filter { it.videoNid != null }
                        val learningModule = childLearningModules[viewHolder.layoutPosition]

                        if (!learningModule.isAvailable) {
                            // alert about subscribing
                            showSubscriptionAlert()
                            adapter.notifyItemChanged(viewHolder.layoutPosition)
                        } else {
                            // The dialog stays up until fetchReadingCards emits; a null error
                            // means the cards were loaded.
                            showDialog()
                            categoryViewModel.fetchReadingCards(learningModule.tId!!, args.isVideos).observe(viewLifecycleOwner, Observer { error ->
                                if (error != null) {
                                    Log.e(
                                        TAG,
                                        "Failed to fetch data from the network ${error.log}"
                                    )
                                    showError(error.reason, "OK")
                                    // On failure, the tapped row is rebound and the screen stays
                                    // where it is.
                                    adapter.notifyItemChanged(viewHolder.layoutPosition)
                                    return@Observer
                                }

                                dismissDialog()

                                // Passes the module's tId, relevance, favourite and bookmark
                                // states, its video URL (empty outside video mode or when null)
                                // and its name (empty when null).
                                navigateTo(this@CategoryFragment, CategoryFragmentDirections.actionCategoryFragmentToReadingFragment(
                                    learningModule.tId!!,
                                    learningModule.relevance,
                                    learningModule.isFavorite,
                                    learningModule.isBookmarked,
                                    if (!args.isVideos) "" else learningModule.videoUrl ?: "",
                                    learningModule.name ?: ""
                                ))
                            })
                        }
                    }
                    // Level 3 when the user started at the module screen, otherwise level 4; every
                    // list lookup in this file makes the same choice.
                    if (mainViewModel.startedPathAtModuleScreen) {
                        mainViewModel.getLearningModulesLevel3(args.parentTargetId).observe(viewLifecycleOwner, observer)
                    } else {
                        mainViewModel.getLearningModulesLevel4(args.parentTargetId).observe(viewLifecycleOwner, observer)
                    }
                }
            })
        } else {
            // add touch listener in case the user does something with the RecyclerView
            binding.recyclerView.setOnTouchListener { _, event ->
                if (event.getToolType(0) != MotionEvent.TOOL_TYPE_UNKNOWN) {
                    // Reached only for events whose first pointer has a known tool type. The
                    // hint's events, obtained without pointer properties, report
                    // TOOL_TYPE_UNKNOWN, so they neither cancel nor restart the hint.
                    if (event.action == MotionEvent.ACTION_UP) {
                        // After a real touch ends, the hint returns 4 s later.
                        scheduleSwipeAnimation(SWIPE_ANIM_RESTART_DELAY)
                    } else if (event.action == MotionEvent.ACTION_DOWN) {
                        // A real touch stops pending hints at once.
                        cancelSwipeAnimation()
                    }
                }

                // now pass the event to the recyclerView
                false
            }

            // swipe
            ItemTouchHelper(object : ItemTouchHelper.Callback() {
                // No drag flags and swipes in both directions, so rows can be swiped but never
                // reordered; onMove therefore just returns false.
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    return false
                }

                // Stops pending hints, then resolves the swiped row to its module through a fresh
                // observation of the list.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    cancelSwipeAnimation()

                    val observer = Observer<List<LearningModule>> { learningModules ->
                        childLearningModules = learningModules

                        val learningModule = childLearningModules[viewHolder.layoutPosition]

                        if (!learningModule.isAvailable) {
                            // alert about subscribing
                            showSubscriptionAlert()
                            // ItemTouchHelper leaves a swiped row off screen. Rebinding it through
                            // notifyItemChanged draws it back in place when the user is not taken
                            // elsewhere.
                            adapter.notifyItemChanged(viewHolder.layoutPosition)
                        } else {
                            // LEFT loads the module's cards before the reading screen opens; RIGHT
                            // goes straight to flashcards with no fetch.
                            if (direction == ItemTouchHelper.LEFT) {
                                showDialog()
                                categoryViewModel.fetchReadingCards(learningModule.tId!!, args.isVideos).observe(viewLifecycleOwner, Observer { error ->
                                    if (error != null) {
                                        Log.e(
                                            TAG,
                                            "Failed to fetch data from the network ${error.log}"
                                        )
                                        showError(error.reason, "OK")
                                        // The fetch failed, so the row is redrawn in place and no
                                        // navigation happens.
                                        adapter.notifyItemChanged(viewHolder.layoutPosition)
                                        return@Observer
                                    }

                                    dismissDialog()

                                    navigateTo(this@CategoryFragment, CategoryFragmentDirections.actionCategoryFragmentToReadingFragment(
                                        learningModule.tId!!,
                                        learningModule.relevance,
                                        learningModule.isFavorite,
                                        learningModule.isBookmarked,
                                        if (!args.isVideos) "" else learningModule.videoUrl ?: "",
                                        learningModule.name ?: ""
                                    ))
                                })
                            } else if (direction == ItemTouchHelper.RIGHT) {
                                // Opens flashcards for this one module, identified by the parent
                                // id and the module's tId.
                                navigateTo(this@CategoryFragment, CategoryFragmentDirections.actionCategoryFragmentToFlashcardFragment(
                                    args.parentTargetId,
                                    learningModule.tId!!
                                ))
                            }
                        }
                    }
                    if (mainViewModel.startedPathAtModuleScreen) {
                        mainViewModel.getLearningModulesLevel3(args.parentTargetId).observe(viewLifecycleOwner, observer)
                    } else {
                        mainViewModel.getLearningModulesLevel4(args.parentTargetId).observe(viewLifecycleOwner, observer)
                    }
                }

                // The finger's offset is scaled to a third: dX / 3 sizes the revealed strip and is
                // also passed to super as the row's translation. Each label is centred one sixth
                // of the row width behind the row's moving edge. For example, a 900 px row dragged
                // fully right gives dX / 3 = 300 and a strip from 0 to 300, with its label centred
                // at 300 - 150 = 150, the middle of the strip.
                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    val itemView = viewHolder.itemView

                    if (dX / 3 > 0) {
                        backgroundLeft.setBounds(
                            itemView.left,
                            itemView.top,
                            (dX / 3).toInt(),
                            itemView.bottom
                        )
                        backgroundLeft.draw(c)

                        val text = getString(R.string.screen_category_swipe_view_flashcards)
                        val textWidth = textPaint.measureText(text)
                        val textHeight = textPaint.textSize

                        // When both icons have the same intrinsic width, this reduces to the label
                        // centre minus half the icon width, so the icon is centred on the same
                        // point as the text.
                        val startX = (dX / 3).toInt() - itemView.width / 3 / 2 + rightIcon.intrinsicWidth / 2 - leftIcon.intrinsicWidth
                        // Centres a block of the icon's height plus two text sizes on the row's
                        // middle; the text baseline then sits one text size below the icon.
                        val startY = itemView.top + itemView.height / 2 - ((leftIcon.intrinsicHeight + textHeight + textPaint.textSize) / 2).toInt()
                        leftIcon.setBounds(
                            startX,
                            startY,
                            startX + leftIcon.intrinsicWidth,
                            startY + leftIcon.intrinsicHeight
                        )
                        leftIcon.draw(c)
                        // x is the label centre minus half the text width, which centres the text
                        // under the icon.
                        c.drawText(text, (dX / 3).toInt() - itemView.width / 3 / 2 + textWidth / 2 - textWidth, startY + leftIcon.intrinsicHeight + textHeight, textPaint)
                    } else if (dX / 3 < 0) {
                        // The strip runs from the row's shifted right edge to its resting right
                        // edge. For example, a 900 px row dragged fully left gives dX / 3 = -300,
                        // a strip from right - 300 to right, and a label centred at right - 150.
                        backgroundRight.setBounds(
                            itemView.right + (dX / 3).toInt(),
                            itemView.top,
                            itemView.right,
                            itemView.bottom
                        )

                        val startX = itemView.right + (dX / 3).toInt() + itemView.width / 3 / 2 - rightIcon.intrinsicWidth / 2
                        // Unlike the right-swipe side, this centres the icon's height plus a
                        // single text size.
                        val startY = itemView.top + itemView.height / 2 - ((rightIcon.intrinsicHeight + textPaint.textSize) / 2).toInt()
                        rightIcon.setBounds(
                            startX,
                            startY,
                            startX + rightIcon.intrinsicWidth,
                            startY + rightIcon.intrinsicHeight
                        )

                        val text = if (args.isVideos) {
                            getString(R.string.video_lesson)
                        } else {
                            getString(R.string.screen_category_swipe_view_reading)
                        }
                        val textWidth = textPaint.measureText(text)
                        val textHeight = textPaint.textSize

                        // The background is drawn first so the icon and text paint over it.
                        backgroundRight.draw(c)
                        rightIcon.draw(c)
                        c.drawText(text, itemView.right + (dX / 3).toInt() + itemView.width / 3 / 2 - textWidth / 2, startY + rightIcon.intrinsicHeight + textHeight, textPaint)
                    } else {
                        backgroundLeft.setBounds(0, 0, 0, 0)
                        leftIcon.setBounds(0, 0, 0, 0)
                        rightIcon.setBounds(0, 0, 0, 0)
                    }

                    // The row's translation uses the same dX / 3 as the strip, so the row's edge
                    // meets the strip's edge.
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX / 3,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }
            }).apply { attachToRecyclerView(binding.recyclerView) }
        }

        // none is true for an empty list, so tapping before the list loads, or when no module is
        // available, shows the subscription alert. Otherwise flashcards open for the whole parent,
        // with no module id.
        binding.buttonStudyAll.setOnClickListener {
            if (childLearningModules.none { it.isAvailable }) {
                // alert about subscribing
                showSubscriptionAlert()
            } else {
                navigateTo(this, CategoryFragmentDirections.actionCategoryFragmentToFlashcardFragment(
                    args.parentTargetId
                ))
            }
        }
        // A null user gives a null role, which is not STUDENT, so the logo also shows when no user
        // is loaded.
        val user = mainViewModel.user
        if (user?.role != UserRole.STUDENT && args.sponsorLogoUrl != null) {
            val sponsorLogos = mutableSetOf<String>()
            sponsorLogos.add(args.sponsorLogoUrl!!)
            // Replaces the shared sponsor set with a set holding only this logo URL.
            mainViewModel.currentSponsors = sponsorLogos

            Glide.with(requireContext())
                .load(args.sponsorLogoUrl!!)
                .into(binding.imageViewSponsor)

            binding.groupSponsor.visibility = View.VISIBLE
        }


        binding.buttonClinicalCases.setOnClickListener {
            // Uses the availability passed in args for the parent, not any module's own flag.
            if (!args.isAvailable) {
                // alert about subscribing
                showSubscriptionAlert()
            } else {
                // The clinical-cases screen gets a one-element array holding the parent id, plus
                // the session size from the shared view model.
                navigateTo(this, CategoryFragmentDirections.actionCategoryFragmentToClinicalCasesViewPagerFragment(
                    longArrayOf(args.parentTargetId),
                    mainViewModel.questionsPerSession
                ))
            }
        }

        // Writes the new favourite state, then observes the list again so that
        // childLearningModules picks up the change; this path stores the list unfiltered.
        adapter.onFavoriteClickListener = { learningModule, isFavorite ->
            categoryViewModel.setFavoriteSubCategory(learningModule.tId!!, isFavorite)
            if (mainViewModel.startedPathAtModuleScreen) {
                mainViewModel.getLearningModulesLevel3(args.parentTargetId).observe(viewLifecycleOwner, Observer { childLearningModules = it })
            } else {
                mainViewModel.getLearningModulesLevel4(args.parentTargetId).observe(viewLifecycleOwner, Observer { childLearningModules = it })
            }
        }
        // Same as for favourites, for the bookmark state.
        adapter.onBookmarkClickListener = { learningModule, isBookmarked ->
            categoryViewModel.setBookmarkedSubCategory(learningModule.tId!!, isBookmarked)
            if (mainViewModel.startedPathAtModuleScreen) {
                mainViewModel.getLearningModulesLevel3(args.parentTargetId).observe(viewLifecycleOwner, Observer { childLearningModules = it })
            } else {
                mainViewModel.getLearningModulesLevel4(args.parentTargetId).observe(viewLifecycleOwner, Observer { childLearningModules = it })
            }
        }

        // add sub categories
        if (mainViewModel.startedPathAtModuleScreen) {
            // The cache and the adapter receive the same list, filtered to modules with a videoNid
            // in video mode, so an adapter position is also an index into childLearningModules.
            mainViewModel.getLearningModulesLevel3(args.parentTargetId).observe(viewLifecycleOwner, Observer { learningModules ->
                childLearningModules = if (args.isVideos) learningModules.filter { it.videoNid != null } else learningModules

                // the recycler view only needs to be notified about the data that will be displayed
                adapter.setList(if (args.isVideos) learningModules.filter { it.videoNid != null } else learningModules)
            })
        } else {
            mainViewModel.getLearningModulesLevel4(args.parentTargetId).observe(viewLifecycleOwner, Observer { learningModules ->
                childLearningModules = if (args.isVideos) learningModules.filter { it.videoNid != null } else learningModules

                // the recycler view only needs to be notified about the data that will be displayed
                adapter.setList(if (args.isVideos) learningModules.filter { it.videoNid != null } else learningModules)
            })
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Hints exist only in swipe mode; the first one comes 1 s after each resume.
        if (!args.isVideos) {
            scheduleSwipeAnimation(SWIPE_ANIM_START_DELAY)
        }
    }

    override fun onPause() {
        super.onPause()

        // Stops hint reposts while paused; a hint already running on its own Handler still
        // finishes.
        cancelSwipeAnimation()
    }

    /**
     * Moves the hint's pointer back to where it went down and cancels the gesture there.
     */
    private fun endSwipeHint(recyclerView: RecyclerView, downEvent: MotionEvent) {
        // The MOVE back to the DOWN point comes first so the row's offset returns to zero before
        // the CANCEL. Both events reuse the DOWN's downTime to stay within the same gesture.
        for (action in listOf(MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL)) {
            val event = MotionEvent.obtain(downEvent.downTime, SystemClock.uptimeMillis(), action, downEvent.x, downEvent.y + 30, 0)
            recyclerView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /**
     * Posts swipeAnimationRunnable on the fragment's handler after delay ms; from then on, the
     * runnable reposts itself every SWIPE_ANIM_TIME_BETWEEN_SWIPES.
     */
    private fun scheduleSwipeAnimation(delay: Long) {
        handler.postDelayed(swipeAnimationRunnable, delay)
    }

    /**
     * Removes every pending post of swipeAnimationRunnable from the fragment's handler, which
     * breaks its repost cycle. Step runnables on the per-hint Handlers are left running.
     */
    fun cancelSwipeAnimation() {
        handler.removeCallbacks(swipeAnimationRunnable)
    }

    /**
     * Of the two callbacks, the first opens the subscription screen for this parent. The second
     * sets completedPurchase and asks the shared view model to reload its data; showAlert decides
     * which button triggers which callback.
     */
    private fun showSubscriptionAlert() {
        showAlert(
            getString(R.string.popup_alert_message_subscription),
            getString(R.string.popup_alert_button_positive),
            getString(R.string.popup_alert_button_negative),
            getString(R.string.popup_alert_button_neutral),
            {
                // navigate to the subscribe screen
                navigateTo(this, CategoryFragmentDirections.actionCategoryFragmentToSubscriptionInformationFragment(
                    args.parentTargetId
                ))
            },
            {
                // refresh the data
                mainViewModel.completedPurchase = true
                mainViewModel.triggerUpdateData()
            }
        )
    }
}
