/*
 * Shows the reading cards of one subcategory, with an optional ExoPlayer video above them and a
 * panel of reading options. onCreateView builds the player first, lays out portrait or landscape
 * mode, starts the video when a URL was passed, and restores dark mode, font and text size from
 * ReadingViewModel. It then subscribes to the cards, and their first non-empty arrival wires up
 * the bookmark and favorite toggles. The fragment shows and fades out the player controller
 * itself, using two flags to guard the fade animations and a two second countdown that hides the
 * controls while the video plays. Time on screen is measured between onResume and onPause and sent
 * to the view model, while the video position, play state and toggle states survive recreation
 * through the saved instance state.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.animation.Animator
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util

import java.io.File

import pt.seldelin.medflash.MainActivity
import pt.seldelin.medflash.R
import pt.seldelin.medflash.adapters.ReadingCardListAdapter
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.data.Tutorial
import pt.seldelin.medflash.data.entities.ReadingCard
import pt.seldelin.medflash.databinding.FragmentReadingBinding
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.utilities.extensions.dpToPx
import pt.seldelin.medflash.utilities.extensions.hideSoftKeyboard
import pt.seldelin.medflash.viewmodels.MainViewModel
import pt.seldelin.medflash.viewmodels.ReadingViewModel
import pt.seldelin.medflash.views.ImageViewerDialogFragment

/**
 * Wait, in milliseconds, between the controller appearing and startHideCountDown calling back to
 * hide it.
 */
private const val HIDE_COUNT_DOWN = 2000L
/**
 * Length of the alpha fade used by hideController and showController, in milliseconds.
 */
private const val HIDE_SHOW_ANIM_DURATION = 300L

/**
 * The four buffer values go to setBufferDurationsMs in startPlayer in the order minimum, maximum,
 * start, resume. So the player aims to keep 1.5 to 5 s of media buffered, starts playing once 1 s
 * is loaded, and after a stall waits until 1.5 s is buffered again.
 */
const val MIN_PLAYBACK_RESUME_BUFFER =  1500
const val MAX_BUFFER_DURATION         =  5000

const val MIN_BUFFER_DURATION         =  1500

const val MIN_PLAYBACK_START_BUFFER   =  1000

/**
 * Holds one player per view: startPlayer creates it in onCreateView and onDestroyView releases it,
 * so every player access must fall between those two calls.
 */
class ReadingFragment : BaseFragment() {

    /**
     * Assigned only by startPlayer; being lateinit, reading it before onCreateView throws.
     */
    lateinit var player: ExoPlayer
    private val mainViewModel by lazy {
        ViewModelProviders.of(this, InjectorUtils.provideMainViewModelFactory(requireContext()))
            .get(MainViewModel::class.java)
    }
    /**
     * Navigation arguments: subCategoryId selects the cards, videoUrl and name drive the player,
     * relevance fills the header line, and isFavorite and isBookmarked give the initial toggle
     * states.
     */
    internal val args: ReadingFragmentArgs by navArgs()
    /**
     * Scoped to this fragment; all reading preferences and open-panel flags are read and written
     * through it rather than kept in fields here.
     */
    internal val readingViewModel: ReadingViewModel by lazy {
        ViewModelProviders.of(
            this,
            InjectorUtils.provideReadingViewModelFactory(requireContext())
        )
            .get(ReadingViewModel::class.java)
    }
    /**
     * Set in onCreateView and called by the subscribeUi observer each time a non-empty card list
     * arrives, which rebinds the toggle icons and their click handlers every time.
     */
    private var onReadingCardsReady: ((List<ReadingCard>) -> Unit)? = null
    private lateinit var listAdapter: ReadingCardListAdapter
    /**
     * Taken from the first card of the latest list and sent with the reading time; both stay 0 if
     * no non-empty list arrived before onPause.
     */
    private var readingCardNId = 0L
    private var parentLearningModuleTId = 0L
    /**
     * Holds two different things in turn: the elapsedRealtime timestamp in milliseconds set by
     * onResume, then the elapsed seconds computed in onPause.
     */
    private var timeReadingSeconds = 0L

    lateinit var binding: FragmentReadingBinding

    /**
     * Restored play state, used only as the initial playWhenReady in playVideo, so a fresh open
     * without saved state leaves the video paused until the user presses play.
     */
    private var isPlaying = false
    /**
     * Start from the navigation arguments, may be replaced by saved state in onCreateView, and are
     * flipped and persisted by the bookmark and favorite click handlers.
     */
    var isFavorite = false
    var isBookmarked = false
    /**
     * Only read by the expand button on tablets, where it picks setupLandscapeMode or
     * setupPortraitMode; on phones the requested orientation decides instead.
     */
    private var isFullscreen = false
    /**
     * True from playVideo until the first STATE_READY, which then seeks to savedPosition; clearing
     * it there keeps later READY states, after a seek or a rebuffer, from jumping back.
     */
    private var isPlayerStarting = false
    /**
     * Position in milliseconds read from saved state, 0 on a fresh open, applied once by the first
     * READY callback.
     */
    private var savedPosition = 0L

    /**
     * Flips the requested orientation: true, meaning the screen is now portrait, asks for
     * landscape, and false asks for portrait; the rotation then arrives like any other
     * configuration change.
     */
    private fun setOrientationPlayerControls(isPortrait: Boolean) {
        activity?.requestedOrientation =
            if (isPortrait) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Returns to the normal screen: hides the fullscreen controls, shows the expand icon and
     * action bar, and restores the system bars by clearing FLAG_FULLSCREEN and resetting the decor
     * visibility to 0.
     */
    private fun setupPortraitMode() {
        val activity = requireActivity() as MainActivity

        binding.playerView.findViewById<Group>(R.id.groupFullscreen).visibility = View.GONE
        binding.playerView.findViewById<ImageView>(R.id.button_expand)
            .setImageResource(R.drawable.ic_video_expand)
        activity.supportActionBar?.show()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = 0

        // On tablets the content stays beside the player, which takes the measured height of
        // playerViewDummy, or 0 when that view is absent or not yet laid out; the MATCH_CONSTRAINT
        // width stretches it between the start and end constraints.
        if (resources.getBoolean(R.bool.isTablet)) {
            binding.rootView.visibility = View.VISIBLE

            val width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            val height = binding.playerViewDummy?.height ?: 0

            val playerViewLayoutParams = ConstraintLayout.LayoutParams(
                width,
                height
            )
            binding.playerView.layoutParams = playerViewLayoutParams

            // Fresh LayoutParams carry no constraints, so start, top and end are reconnected to
            // root_view on a clone of the current set; without them a MATCH_CONSTRAINT view would
            // have no bounds.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.rootView)
            constraintSet.connect(
                R.id.playerView,
                ConstraintSet.START,
                R.id.root_view,
                ConstraintSet.START,
                0
            )
            constraintSet.connect(
                R.id.playerView,
                ConstraintSet.TOP,
                R.id.root_view,
                ConstraintSet.TOP,
                0
            )
            constraintSet.connect(
                R.id.playerView,
                ConstraintSet.END,
                R.id.root_view,
                ConstraintSet.END,
                0
            )
            constraintSet.applyTo(binding.rootView)
        } else {
            // On phones the scrolling content comes back and the player gets the full width at a
            // fixed 216 dp height.
            binding.nestedScrollView.visibility = View.VISIBLE

            val height = 216.dpToPx()

            val playerViewLayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            binding.playerView.layoutParams = playerViewLayoutParams
        }
    }

    /**
     * A fade running when the layout changed could leave a flag set, and showController returns
     * early while isPlayerAnimatingShow is true, so both flags are cleared first. Landscape goes
     * fullscreen, portrait restores the normal layout, and any other orientation value changes
     * nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        isPlayerAnimatingHide = false
        isPlayerAnimatingShow = false
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupLandscapeMode()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setupPortraitMode()
        }
    }

    /**
     * Fullscreen video: shows the fullscreen controls and collapse icon, hides the action bar, and
     * sets FLAG_FULLSCREEN plus sticky immersive mode, so the system bars stay hidden and reappear
     * only briefly after a swipe; the player then fills its parent.
     */
    private fun setupLandscapeMode() {
        val activity = requireActivity() as MainActivity

        binding.playerView.findViewById<Group>(R.id.groupFullscreen).visibility = View.VISIBLE
        binding.playerView.findViewById<ImageView>(R.id.button_expand)
            .setImageResource(R.drawable.ic_video_collapse)
        activity.supportActionBar?.hide()
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        // INVISIBLE keeps root_view taking part in layout on tablets, while GONE removes the
        // scroll view from layout on phones.
        if (resources.getBoolean(R.bool.isTablet)) {
            binding.rootView.visibility = View.INVISIBLE
        } else {
            binding.nestedScrollView.visibility = View.GONE
        }

        val playerViewLayoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.playerView.layoutParams = playerViewLayoutParams
    }

    /**
     * Without this call onCreateOptionsMenu never runs, so neither the search field nor the
     * reading-options item would appear.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Marks when this reading session began; onPause turns it into seconds.
     */
    override fun onResume() {
        super.onResume()
        timeReadingSeconds = SystemClock.elapsedRealtime()
    }

    override fun onPause() {
        super.onPause()
        // Integer division truncates: resumed at 100000 ms and paused at 145700 ms gives 45700 /
        // 1000 = 45 seconds. Each resume and pause pair is sent as its own report.
        timeReadingSeconds = (SystemClock.elapsedRealtime() - timeReadingSeconds) / 1000
        readingViewModel.sendReadingTime(
            FIELD_READING_TIME,
            readingCardNId,
            parentLearningModuleTId,
            timeReadingSeconds.toInt()
        )
        // Closes any soft keyboard the search field left open.
        requireActivity().hideSoftKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentReadingBinding.inflate(inflater)

        // Saved values override the arguments, so after recreation the user's toggles and playback
        // position come back instead of the values the screen was opened with. With no saved state
        // the position is 0 and the play flag stays false.
        savedPosition = savedInstanceState?.getLong(KEY_SEEK_POSITION) ?: 0
        isFavorite = args.isFavorite
        isBookmarked = args.isBookmarked
        savedInstanceState?.let {
            isFavorite = it.getBoolean(KEY_IS_FAVORITE)
        }
        savedInstanceState?.let {
            isBookmarked = it.getBoolean(KEY_IS_BOOKMARKED)
        }
        savedInstanceState?.let {
            isPlaying = it.getBoolean(KEY_IS_PLAYING)
        }

        // Must run first: the orientation setup, playVideo and the click listeners below all use
        // player, which stays uninitialised until this call.
        startPlayer()

        // On phones the layout follows the requested orientation rather than the current
        // configuration. On tablets no mode is applied here, so the layout file's own arrangement
        // holds until the expand button or a configuration change calls one.
        if (!resources.getBoolean(R.bool.isTablet)) {
            if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setupPortraitMode()
            } else {
                setupLandscapeMode()
            }
        }

        // Without a video the player is hidden; on tablets the dummy is hidden too and root_view
        // is resized to wrap its content.
        if (args.videoUrl == "") {
            binding.playerView.visibility = View.GONE
            if (resources.getBoolean(R.bool.isTablet)) {
                binding.playerViewDummy?.visibility = View.GONE
                val layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                binding.rootView.layoutParams = layoutParams
            }
        } else {
            playVideo(args.name, args.videoUrl)
        }

        // Phones rotate the screen and let the configuration change rebuild the layout, while
        // tablets keep their orientation and switch layout directly, using isFullscreen to
        // remember which one is showing.
        binding.root.findViewById<ImageView>(R.id.button_expand).setOnClickListener {
            isFullscreen = !isFullscreen
            if (!resources.getBoolean(R.bool.isTablet)) setOrientationPlayerControls(requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            else if (isFullscreen) setupLandscapeMode() else setupPortraitMode()
        }

        val assetManager = requireActivity().assets
        listAdapter = ReadingCardListAdapter(assetManager)
        // Tapping a slideshow image inside a card opens it in a dialog hosted by the child
        // fragment manager.
        listAdapter.onSlideShowImageClickListener = { imageUrl ->
            val imageViewerDialogFragment =
                ImageViewerDialogFragment(imageUrl)
            imageViewerDialogFragment.show(childFragmentManager, TAG)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = listAdapter

        // The options panel reopens as it was left; when it is closed the text options flag is
        // also cleared, so the text sub-panel starts closed the next time the panel opens.
        if (readingViewModel.getIsOptionsOpened()) {
            binding.groupReadingOptions.visibility = View.VISIBLE

            if (readingViewModel.getIsTextOptionsOpened()) binding.groupTextOptions.visibility =
                View.VISIBLE
            else binding.groupTextOptions.visibility = View.GONE
        } else {
            readingViewModel.isTextOptionsOpened(false)
            binding.groupTextOptions.visibility = View.GONE
            binding.groupReadingOptions.visibility = View.GONE
        }
        // Applies the stored colour mode at creation, using the same colours as the light-bulb
        // click handler below.
        if (readingViewModel.getIsDarkMode()) {
            binding.rootView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorBackgroundGrayDark3
                )
            )
            binding.textViewRelevance.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextGrayLight1
                )
            )
            binding.imageButtonLight.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_light_bulb_selected_24dp)
            )
            listAdapter.setDarkMode(true)
        } else {
            binding.rootView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorBackgroundWhite
                )
            )
            binding.textViewRelevance.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextGrayMedium
                )
            )
            binding.imageButtonLight.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_light_bulb_24dp)
            )
            listAdapter.setDarkMode(false)
        }

        // Runs after the panel block and decides the final visibility of the text options group as
        // well as its button icon; it agrees with that block because the closed-panel branch
        // already reset the flag.
        if (readingViewModel.getIsTextOptionsOpened()) {
            binding.imageButtonTextOptions.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_text_options_selected_24dp
                )
            )
            binding.groupTextOptions.visibility = View.VISIBLE
        } else {
            binding.imageButtonTextOptions.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_text_options_24dp)
            )
            binding.groupTextOptions.visibility = View.GONE
        }

        // Toggles and persists dark mode, then recolours the background, the relevance line and
        // the bulb icon and passes the new mode to the adapter.
        binding.imageButtonLight.setOnClickListener {
            if (readingViewModel.getIsDarkMode()) {
                readingViewModel.saveIsDarkMode(false)

                binding.rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorBackgroundWhite
                    )
                )
                binding.textViewRelevance.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorTextGrayMedium
                    )
                )
                binding.imageButtonLight.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_light_bulb_24dp)
                )
                listAdapter.setDarkMode(false)
            } else {
                readingViewModel.saveIsDarkMode(true)

                binding.rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorBackgroundGrayDark3
                    )
                )
                binding.textViewRelevance.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorTextGrayLight1
                    )
                )
                binding.imageButtonLight.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_light_bulb_selected_24dp
                    )
                )
                listAdapter.setDarkMode(true)
            }
        }

        // Toggles the text options sub-panel and its icon, and stores the new state so
        // onCreateView and the options menu can restore it.
        binding.imageButtonTextOptions.setOnClickListener {
            if (readingViewModel.getIsTextOptionsOpened()) {
                readingViewModel.isTextOptionsOpened(false)

                binding.imageButtonTextOptions.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_text_options_24dp)
                )
                binding.groupTextOptions.visibility = View.GONE
            } else {
                readingViewModel.isTextOptionsOpened(true)

                binding.imageButtonTextOptions.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_text_options_selected_24dp
                    )
                )
                binding.groupTextOptions.visibility = View.VISIBLE
            }
        }

        // The stored font choice picks which label is highlighted and which font the adapter uses.
        if (readingViewModel.getIsSerif()) {
            updateSerifIndicator(binding.textViewSerif, binding.indicatorSerif)
            listAdapter.enableSerifFont()
        } else {
            updateSerifIndicator(binding.textViewNoSerif, binding.indicatorNoSerif)
            listAdapter.disableSerifFont()
        }

        // Stored text size codes are 1 small, 2 normal and 3 big; any other value leaves the
        // indicators as the layout defines them and the adapter unchanged.
        when (readingViewModel.getReadingTextSize()) {
            1 -> {
                updateTextSizeIndicator(binding.imageViewTextSmall, binding.indicatorTextSmall)
                listAdapter.setSmallTextSize()
            }
            2 -> {
                updateTextSizeIndicator(binding.imageViewTextNormal, binding.indicatorTextNormal)
                listAdapter.setNormalTextSize()
            }
            3 -> {
                updateTextSizeIndicator(binding.imageViewTextBig, binding.indicatorTextBig)
                listAdapter.setBigTextSize()
            }
        }

        // Each font and size button saves the choice first, then moves the highlight and updates
        // the adapter, keeping the view model and the screen in step.
        binding.textViewNoSerif.setOnClickListener {
            readingViewModel.saveIsSerif(false)

            updateSerifIndicator(binding.textViewNoSerif, binding.indicatorNoSerif)
            listAdapter.disableSerifFont()
        }

        binding.textViewSerif.setOnClickListener {
            readingViewModel.saveIsSerif(true)

            updateSerifIndicator(binding.textViewSerif, binding.indicatorSerif)
            listAdapter.enableSerifFont()
        }

        binding.imageViewTextSmall.setOnClickListener {
            readingViewModel.saveTextSize(1)

            updateTextSizeIndicator(binding.imageViewTextSmall, binding.indicatorTextSmall)
            listAdapter.setSmallTextSize()
        }

        binding.imageViewTextNormal.setOnClickListener {
            readingViewModel.saveTextSize(2)

            updateTextSizeIndicator(binding.imageViewTextNormal, binding.indicatorTextNormal)
            listAdapter.setNormalTextSize()
        }

        binding.imageViewTextBig.setOnClickListener {
            readingViewModel.saveTextSize(3)

            updateTextSizeIndicator(binding.imageViewTextBig, binding.indicatorTextBig)
            listAdapter.setBigTextSize()
        }

        // The header line appears only for a non-null, non-empty relevance.
        if (!args.relevance.isNullOrEmpty()) {
            binding.textViewRelevance.text = args.relevance
            binding.textViewRelevance.visibility = View.VISIBLE
        }

        // Bookmark and favorite each appear twice, as a button on the screen and as an icon inside
        // the player controller, and every branch loads the same drawable into both so they show
        // one state. The two handlers of each pair behave alike: flip the field, redraw both
        // icons, persist the value for args.subCategoryId. This fragment attaches no such handler
        // before the first non-empty list.
        onReadingCardsReady = { readingCards ->
            if (readingCards.isNotEmpty()) {

                // These icons live in the controller layout, so they are looked up through
                // playerView rather than the binding.
                val imageViewBookmark =
                    binding.playerView.findViewById<ImageView>(R.id.imageViewBookmark)
                val imageViewFavorite =
                    binding.playerView.findViewById<ImageView>(R.id.imageViewFavorite)
                if (isBookmarked) {
                    Glide.with(requireContext()).apply {
                        load(R.drawable.ic_bookmark_checked_24dp)
                            .into(binding.imageButtonBookmark)
                        load(R.drawable.ic_bookmark_checked_24dp)
                            .into(imageViewBookmark)
                    }
                } else {
                    Glide.with(requireContext()).apply {
                        load(R.drawable.ic_bookmark_unchecked_24dp)
                            .into(binding.imageButtonBookmark)
                        load(R.drawable.ic_bookmark_unchecked_24dp)
                            .into(imageViewBookmark)
                    }
                }
                imageViewBookmark.setOnClickListener {
                    if (isBookmarked) {
                        isBookmarked = false
                        Glide.with(requireContext()).apply {
                            load(R.drawable.ic_bookmark_unchecked_24dp)
                                .into(binding.imageButtonBookmark)
                            load(R.drawable.ic_bookmark_unchecked_24dp)
                                .into(imageViewBookmark)
                        }
                    } else {
                        isBookmarked = true
                        Glide.with(requireContext()).apply {
                            load(R.drawable.ic_bookmark_checked_24dp)
                                .into(binding.imageButtonBookmark)
                            load(R.drawable.ic_bookmark_checked_24dp)
                                .into(imageViewBookmark)
                        }
                    }
                    // Persisted after the icons are redrawn; onSaveInstanceState also carries the
                    // new value across recreation.
                    readingViewModel.setBookmarked(args.subCategoryId, isBookmarked)
                }
                binding.imageButtonBookmark.setOnClickListener {
                    if (isBookmarked) {
                        isBookmarked = false
                        Glide.with(requireContext()).apply {
                            load(R.drawable.ic_bookmark_unchecked_24dp)
                                .into(binding.imageButtonBookmark)
                            load(R.drawable.ic_bookmark_unchecked_24dp)
                                .into(imageViewBookmark)
                        }
                    } else {
                        isBookmarked = true
                        Glide.with(requireContext()).apply {
                            load(R.drawable.ic_bookmark_checked_24dp)
                                .into(binding.imageButtonBookmark)
                            load(R.drawable.ic_bookmark_checked_24dp)
                                .into(imageViewBookmark)
                        }
                    }
                    readingViewModel.setBookmarked(args.subCategoryId, isBookmarked)
                }

                // Favorite follows the same pattern as bookmark, with star drawables and
                // setFavorite.
                if (isFavorite) {
                    Glide.with(requireContext()).apply {
                        load(R.drawable.ic_star_checked_24dp)
                            .into(binding.imageButtonFavorite)
                        load(R.drawable.ic_star_checked_24dp)
                            .into(imageViewFavorite)
                    }
                } else {
                    Glide.with(requireContext()).apply {
                        load(R.drawable.ic_star_unchecked_24dp)
                            .into(binding.imageButtonFavorite)
                        load(R.drawable.ic_star_unchecked_24dp)
                            .into(imageViewFavorite)
                    }
                }
                imageViewFavorite.setOnClickListener {
                    if (isFavorite) {
                        isFavorite = false
                        Glide.with(requireContext()).apply {
                            load(R.drawable.ic_star_unchecked_24dp)
                                .into(binding.imageButtonFavorite)
                            load(R.drawable.ic_star_unchecked_24dp)
                                .into(imageViewFavorite)
                        }
                    } else {
                        isFavorite = true
                        Glide.with(requireContext()).apply {
                            load(R.drawable.ic_star_checked_24dp)
                                .into(binding.imageButtonFavorite)
                            load(R.drawable.ic_star_checked_24dp)
                                .into(imageViewFavorite)
                        }
                    }
                    readingViewModel.setFavorite(args.subCategoryId, isFavorite)
                }
                binding.imageButtonFavorite.setOnClickListener {
                    if (isFavorite) {
                        isFavorite = false
                        Glide.with(requireContext()).apply {
                            load(R.drawable.ic_star_unchecked_24dp)
                                .into(binding.imageButtonFavorite)
                            load(R.drawable.ic_star_unchecked_24dp)
                                .into(imageViewFavorite)
                        }
                    } else {
                        isFavorite = true
                        Glide.with(requireContext()).apply {
                            load(R.drawable.ic_star_checked_24dp)
                                .into(binding.imageButtonFavorite)
                            load(R.drawable.ic_star_checked_24dp)
                                .into(imageViewFavorite)
                        }
                    }
                    readingViewModel.setFavorite(args.subCategoryId, isFavorite)
                }
            }
        }

        // The flag is stored before the layout pass, so the tutorial is shown at most once even if
        // the callback never runs. The first step has no anchor; each later step points at the
        // centre of one of the four buttons.
        if (!readingViewModel.getHasShownReadingTutorials()) {
            readingViewModel.setHasShownReadingTutorials(true)
            calculatePoints(binding.root) { lightButtonPoint, textOptionsButtonPoint, bookmarkButtonPoint, favoriteButtonPoint ->
                val tutorialSteps = listOf(
                    Tutorial(
                    getString(R.string.screen_readings_tutorial_1)),
                    Tutorial(
                        getString(R.string.screen_readings_tutorial_2),
                        lightButtonPoint,
                        true),
                    Tutorial(
                        getString(R.string.screen_readings_tutorial_3),
                        textOptionsButtonPoint,
                        true),
                    Tutorial(
                        getString(R.string.screen_readings_tutorial_4),
                        bookmarkButtonPoint,
                        true),
                    Tutorial(
                        getString(R.string.screen_readings_tutorial_5),
                        favoriteButtonPoint,
                        true)
                )
                showTutorial(tutorialSteps)
            }
        }

        // Registered after onReadingCardsReady is set, so the first list delivered already finds
        // the callback in place.
        subscribeUi(listAdapter)

        return binding.root
    }

    /**
     * Waits for the next global layout of view, because before layout the buttons report zero size
     * and position; the listener removes itself first so the callback runs once. Centres are in
     * screen coordinates: a 48 by 48 px button at (40, 600) gives (40 + 24, 600 + 24) = (64, 624).
     */
    private fun calculatePoints(
        view: View,
        callback: (Point, Point, Point, Point) -> Unit
    ) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Get the on-screen location of each button
                val lightButtonLocation = IntArray(2)
                binding.imageButtonLight.getLocationOnScreen(lightButtonLocation)
                val textOptionsButtonLocation = IntArray(2)
                binding.imageButtonTextOptions.getLocationOnScreen(textOptionsButtonLocation)

                val bookmarkButtonLocation = IntArray(2)
                binding.imageButtonBookmark.getLocationOnScreen(bookmarkButtonLocation)
                val favoriteButtonLocation = IntArray(2)
                binding.imageButtonFavorite.getLocationOnScreen(favoriteButtonLocation)

                // Calculate the center point of each button
                val lightButtonPoint = Point(
                    lightButtonLocation[0] + binding.imageButtonLight.width / 2,
                    lightButtonLocation[1] + binding.imageButtonLight.height / 2
                )
                val textOptionsButtonPoint = Point(
                    textOptionsButtonLocation[0] + binding.imageButtonTextOptions.width / 2,
                    textOptionsButtonLocation[1] + binding.imageButtonTextOptions.height / 2
                )

                val bookmarkButtonPoint = Point(
                    bookmarkButtonLocation[0] + binding.imageButtonBookmark.width / 2,
                    bookmarkButtonLocation[1] + binding.imageButtonBookmark.height / 2
                )
                val favoriteButtonPoint = Point(
                    favoriteButtonLocation[0] + binding.imageButtonFavorite.width / 2,
                    favoriteButtonLocation[1] + binding.imageButtonFavorite.height / 2
                )

                callback(lightButtonPoint, textOptionsButtonPoint, bookmarkButtonPoint, favoriteButtonPoint)
            }
        })
    }

    /**
     * Radio-style highlight: hides both indicators and greys both labels, then turns only the
     * passed label blue and shows its indicator, so the caller must pass a matching label and
     * indicator.
     */
    private fun updateSerifIndicator(
        textView: TextView,
        serifIndicator: View
    ) {
        binding.indicatorNoSerif.visibility = View.GONE
        binding.indicatorSerif.visibility = View.GONE
        binding.textViewNoSerif.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTextGrayLight2
            )
        )
        binding.textViewSerif.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTextGrayLight2
            )
        )
        textView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTextBlue
            )
        )
        serifIndicator.visibility = View.VISIBLE
    }

    /**
     * Same radio-style highlight for the three size icons, tinting all grey through a colour
     * filter and then only the chosen one blue.
     */
    private fun updateTextSizeIndicator(
        imageView: ImageView,
        textSizeIndicator: View
    ) {
        binding.indicatorTextSmall.visibility = View.GONE
        binding.indicatorTextNormal.visibility = View.GONE
        binding.indicatorTextBig.visibility = View.GONE
        binding.imageViewTextSmall.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorBackgroundGrayLight2
            )
        )
        binding.imageViewTextNormal.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorBackgroundGrayLight2
            )
        )
        binding.imageViewTextBig.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorBackgroundGrayLight2
            )
        )
        imageView.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorBackgroundBlue
            )
        )
        textSizeIndicator.visibility = View.VISIBLE
    }

    /**
     * Observation is tied to the view lifecycle, so it stops with the view and the next view
     * subscribes again. An empty list swaps the recycler for the empty message.
     */
    private fun subscribeUi(adapter: ReadingCardListAdapter) {
        readingViewModel.getReadingCards(args.subCategoryId).observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.textViewEmptyListMessage.visibility = View.VISIBLE
            } else {
                binding.textViewEmptyListMessage.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE

                // The non-null assertions throw if the first card lacks nId or parentCategoryId.
                readingCardNId = it[0].nId!!
                parentLearningModuleTId = it[0].parentCategoryId!!

                // The callback runs before setList, so the toggles are wired each time the list is
                // replaced.
                onReadingCardsReady?.invoke(it)

                adapter.setList(it)
            }
        }
    }

    /**
     * Every change of search text goes to the adapter as it is typed; a submit returns true to
     * mark it handled and does nothing more.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.screen_readings, menu)
        (menu.findItem(R.id.action_search).actionView as SearchView).setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    listAdapter.onQueryTextChange(newText)
                    return true
                }
            }
        )
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Closing the panel hides both groups but keeps the text options flag, so reopening brings the
     * text group back if it was open. The result of super is returned for every item, including
     * the one handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_readingOptions -> {
                if (readingViewModel.getIsOptionsOpened()) {
                    readingViewModel.isOptionsOpened(false)

                    binding.groupTextOptions.visibility = View.GONE
                    binding.groupReadingOptions.visibility = View.GONE
                } else {
                    readingViewModel.isOptionsOpened(true)

                    binding.groupReadingOptions.visibility = View.VISIBLE
                    if (readingViewModel.getIsTextOptionsOpened()) binding.groupTextOptions.visibility =
                        View.VISIBLE
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Set while a fade runs: the hide flag stops onIsPlayingChanged arming a new countdown during
     * a hide fade, and the show flag blocks a second showController until its fade has started.
     */
    private var isPlayerAnimatingHide = false
    private var isPlayerAnimatingShow = false

    /**
     * Fades the controller root to transparent and only then hides the controller, leaving the
     * alpha at 0, which is why showController fades it back to 1; returns quietly if the
     * controller layout has no exoRootView.
     */
    private fun hideController() {
        val view = binding.root.findViewById<ConstraintLayout>(R.id.exoRootView) ?: return
        isPlayerAnimatingHide = true
        view.animate().alpha(0f).setDuration(HIDE_SHOW_ANIM_DURATION).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.playerView.hideController()
                isPlayerAnimatingHide = false
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    /**
     * Shows the controller as soon as the fade starts, so the controls fade in from their current
     * alpha, then arms a countdown that hides them again 2 s later if the video is still playing.
     * A call while a show fade is pending returns at once.
     */
    private fun showController() {
        val view = binding.root.findViewById<ConstraintLayout>(R.id.exoRootView) ?: return
        if (isPlayerAnimatingShow) return
        isPlayerAnimatingShow = true
        view.animate().alpha(1f).setDuration(HIDE_SHOW_ANIM_DURATION).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                binding.playerView.showController()
                isPlayerAnimatingShow = false
                // This fade cancels a hide fade still running, whose end never comes.
                isPlayerAnimatingHide = false

                startHideCountDown {
                    if (player.isPlaying) hideController()
                }
            }
        })
    }

    /**
     * Used as a one-shot delay: onTick does nothing, so only onFinish after HIDE_COUNT_DOWN
     * matters. Each call starts its own timer that is not kept, which is why callers check
     * player.isPlaying inside the callback instead of relying on the state at arming time.
     */
    private fun startHideCountDown(onFinishListener: () -> Unit) {
        object : CountDownTimer(HIDE_COUNT_DOWN, 1999) {
            override fun onFinish() {
                onFinishListener()
            }

            override fun onTick(millisUntilFinished: Long) { }
        }.start()
    }

    /**
     * setTargetBufferBytes(-1) passes the unset length, so the byte target is computed from the
     * selected tracks, and prioritizing time lets the buffer durations above win over that byte
     * limit.
     */
    private fun startPlayer() {
        val trackSelector = DefaultTrackSelector(requireContext())
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 16))
            .setBufferDurationsMs(MIN_BUFFER_DURATION, MAX_BUFFER_DURATION, MIN_PLAYBACK_START_BUFFER, MIN_PLAYBACK_RESUME_BUFFER)
            .setTargetBufferBytes(-1)
            .setPrioritizeTimeOverSizeThresholds(true).createDefaultLoadControl()

        player = SimpleExoPlayer.Builder(requireContext())
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .build()
        binding.playerView.player = player
        // A timeout of 0 turns off the PlayerView's own auto-hide; the fragment's countdown does
        // the hiding instead.
        binding.playerView.controllerShowTimeoutMs = 0
        // Returning true consumes the touch, so PlayerView's own tap handling does not run; a
        // press while the controller is hidden starts showController.
        binding.playerView.setOnTouchListener { _, event: MotionEvent? ->
            if (event?.action == MotionEvent.ACTION_DOWN && !binding.playerView.isControllerVisible) {
                showController()
            }
            return@setOnTouchListener true
        }

        player.addListener(object : Player.EventListener {

            // The play icon and keep-screen-on follow the play state, letting the screen sleep
            // while paused. Every change arms a hide countdown unless a hide fade is already
            // running.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    binding.root.findViewById<ImageView>(R.id.imageViewStartStop)?.setImageResource(
                        R.drawable.ic_video_pause
                    )
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    binding.root.findViewById<ImageView>(R.id.imageViewStartStop)?.setImageResource(
                        R.drawable.ic_video_play
                    )
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                if (isPlayerAnimatingHide) return

                startHideCountDown {
                    // The player's state when the 2 s countdown ends, so a pause inside that window
                    // keeps the controller shown.
                    if (player.isPlaying) hideController()
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                when (state) {
                    Player.STATE_BUFFERING -> {
                        binding.bufferProgressBar.visibility = View.VISIBLE
                    }
                    Player.STATE_READY -> {
                        binding.bufferProgressBar.visibility = View.GONE
                        // Window index 0 is the only window in the concatenating source built by
                        // playVideo.
                        if (isPlayerStarting) player.seekTo(0, savedPosition)
                        isPlayerStarting = false
                    }
                    // At the end playback is paused and rewound to the start, and the controller
                    // is shown so the user can play again.
                    Player.STATE_ENDED -> {
                        player.playWhenReady = false
                        player.seekTo(0, 0)

                        showController()

                        binding.bufferProgressBar.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Process-wide singleton holding one SimpleCache in the media folder of the app cache
     * directory; it is created on first use and shared by every player and fragment instance,
     * since SimpleCache allows only one instance per folder. The cap is 20 * 1024 * 1024 =
     * 20,971,520 bytes, and least recently used content is evicted first.
     */
    object VideoCache {
        private const val dirName: String = "media"

        private var downloadCache: SimpleCache? = null
        private const val maxCacheSize: Long = 20L * 1024 * 1024

        /**
         * Only the first call uses context; later calls return the existing cache.
         */
        fun get(context: Context): SimpleCache {
            if (downloadCache == null) {
                val evictor = LeastRecentlyUsedCacheEvictor(maxCacheSize)
                downloadCache = SimpleCache(File(context.cacheDir, dirName), evictor)
            }

            return downloadCache as SimpleCache
        }
    }

    /**
     * Reads through the cache: cached bytes come from disk and the rest is fetched over HTTP, with
     * a user agent built from the package name, and written into the cache. A progressive source
     * plays a single media file rather than an adaptive stream.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val upstreamFactory = DefaultHttpDataSourceFactory(
            Util.getUserAgent(requireContext(), requireContext().packageName)
        )

        val cache = VideoCache.get(requireContext())
        val dataSourceCacheFactory = CacheDataSourceFactory(cache, upstreamFactory)

        return ProgressiveMediaSource.Factory(dataSourceCacheFactory).createMediaSource(uri)
    }

    /**
     * Wraps the single source in a ConcatenatingMediaSource, so it sits at window index 0, where
     * the READY and ENDED handlers seek. The fade flags are reset for the new controller state.
     */
    private fun playVideo(title: String, url: String) {
        val defaultFactory = DataSource.Factory {
            DefaultHttpDataSource(Util.getUserAgent(requireContext(), requireContext().packageName))
        }

        val mediaSources = ConcatenatingMediaSource()

        val videoUri = Uri.parse(url)
        mediaSources.addMediaSource(buildMediaSource(videoUri))

        isPlayerAnimatingHide = false
        isPlayerAnimatingShow = false
        player.setMediaSource(mediaSources)
        player.prepare()
        // False on a fresh open, so the video waits for the user.
        player.playWhenReady = isPlaying
        // READY can only come after media has loaded, so setting the flag after prepare still
        // catches the first one.
        isPlayerStarting = true

        // The title sits in the controller layout, so it is found through playerView.
        binding.playerView.findViewById<TextView>(R.id.textViewTitle).text = title
        binding.playerView.visibility = View.VISIBLE
    }

    /**
     * Position and play state come from the player itself rather than from savedPosition and
     * isPlaying, so they reflect what the user did since the view was created.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putLong(KEY_SEEK_POSITION, player.currentPosition)
            putBoolean(KEY_IS_FAVORITE, isFavorite)
            putBoolean(KEY_IS_BOOKMARKED, isBookmarked)
            putBoolean(KEY_IS_PLAYING, player.isPlaying)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * The player is released with its view; onCreateView makes a new one when the view comes back.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The field keeps pointing at the released instance until the next onCreateView replaces
        // it.
        player.release()
        // Cleared here so leaving the screen mid-playback does not leave the activity window kept
        // on.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Keys for the saved instance state, plus the field name sent with the reading time.
     */
    companion object {
        private const val FIELD_READING_TIME = "field_readingcard_time"

        private const val KEY_SEEK_POSITION = "seekPosition"
        private const val KEY_IS_BOOKMARKED = "isBookmarked"
        private const val KEY_IS_FAVORITE = "isFavorite"
        private const val KEY_IS_PLAYING = "isPlaying"
    }
}
