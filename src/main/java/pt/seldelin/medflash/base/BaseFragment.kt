package pt.seldelin.medflash.base

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.takusemba.spotlight.OnSpotlightStateChangedListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.target.SimpleTarget
import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.Tutorial
import pt.seldelin.medflash.utilities.extensions.hideSoftKeyboard
import pt.seldelin.medflash.utilities.extensions.toPx
import pt.seldelin.medflash.views.AlertDialogFragment
import pt.seldelin.medflash.views.ErrorDialogFragment
import pt.seldelin.medflash.views.LoaderDialogFragment

/**
 * Base fragment handling dialogs.
 */
abstract class BaseFragment : Fragment() {
    /**
     * Tag used when showing this fragment's dialogs.
     */
    val TAG = javaClass.simpleName

    /**
     * One loader instance is reused for every call; the flag records whether showDialog ran, so
     * dismissDialog only dismisses a loader this fragment showed.
     */
    private val loaderDialog = LoaderDialogFragment()
    private var isShowingLoaderDialog = false

    private val errorDialog = ErrorDialogFragment()
    private val alertDialog = AlertDialogFragment()

    /**
     * Displays the loader dialog.
     */
    fun showDialog() {
        // The flag is set before show so that a dismiss arriving right after this call still finds
        // it true; while it is set, the loader is shown or about to be, so it is not added again.
        if (isShowingLoaderDialog) return
        isShowingLoaderDialog = true
        loaderDialog.show(childFragmentManager, TAG)
    }

    /**
     * Hides the loader dialog.
     */
    fun dismissDialog() {
        // Repeated calls are no-ops once the flag is cleared, so callers may dismiss without
        // tracking state.
        if (isShowingLoaderDialog) {
            isShowingLoaderDialog = false
            loaderDialog.dismiss()
        }
    }

    /**
     * Displays an error dialog with a message and a button.
     *
     * @param[message] Displayed message.
     * @param[buttonText] Displayed button text.
     * @param[buttonCallback] Button click callback.
     */
    fun showError(
        message: String,
        buttonText: String,
        buttonCallback: (() -> Unit)? = null
    ) {
        // The loader is hidden first so it does not stay up behind the error.
        if (isShowingLoaderDialog) {
            isShowingLoaderDialog = false
            loaderDialog.dismiss()
        }

        errorDialog.setMessage(message)
        errorDialog.setNeutralButtonText(buttonText)
        // Wrapping the callback lets a null buttonCallback become a click that does nothing.
        errorDialog.setOnNeutralButtonClick { buttonCallback?.invoke() }

        errorDialog.show(childFragmentManager, TAG)
    }

    /**
     * Displays an alert dialog with a message, a cancelable flag and buttons.
     *
     * @param[message] Message.
     * @param[positiveButtonText] Positive button text.
     * @param[negativeButtonText] Negative button text.
     * @param[neutralButtonText] Neutral button text.
     * @param[onPositiveButtonClickListener] Positive button click listener.
     * @param[onNegativeButtonClickListener] Negative button click listener.
     * @param[onNeutralButtonClickListener] Neutral button click listener.
     * @param[isCancelable] Cancelable flag.
     */
    fun showAlert(
        message: CharSequence? = null,
        positiveButtonText: CharSequence? = null,
        negativeButtonText: CharSequence? = null,
        neutralButtonText: CharSequence? = null,
        onPositiveButtonClickListener: (() -> Unit)? = null,
        onNegativeButtonClickListener: (() -> Unit)? = null,
        onNeutralButtonClickListener: (() -> Unit)? = null,
        isCancelable: Boolean = true
    ) {
        if (isShowingLoaderDialog) {
            isShowingLoaderDialog = false
            loaderDialog.dismiss()
        }

        // The same dialog instance is reused, so every field is set on each call, with null for
        // omitted arguments.
        alertDialog.isCancelable = isCancelable
        alertDialog.setMessage(message)
        alertDialog.setPositiveButtonText(positiveButtonText)
        alertDialog.setNegativeButtonText(negativeButtonText)
        alertDialog.setNeutralButtonText(neutralButtonText)
        alertDialog.setOnPositiveClick(onPositiveButtonClickListener)
        alertDialog.setOnNegativeClick(onNegativeButtonClickListener)
        alertDialog.setOnNeutralClick(onNeutralButtonClickListener)

        alertDialog.show(childFragmentManager, TAG)
    }

    /**
     * Displays a single choice selector.
     * @param[title] Title.
     * @param[items] Items.
     * @param[selectedIndex] Selected index.
     * @param[onItemSelected] Item selected callback.
     */
    fun showSingleChoiceSelector(
        title: String,
        items: Array<String>,
        selectedIndex: Int,
        onItemSelected: ((DialogInterface, Int) -> Unit)? = null
    ) {
        var builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        // Picking an item does not close the dialog; onItemSelected gets the dialog so it can
        // dismiss it.
        builder.setSingleChoiceItems(items, selectedIndex,
            { dialog: DialogInterface, which: Int ->
                onItemSelected?.invoke(dialog, which)
            })
        builder.create()
        builder.show()
    }

    /**
     * Displays a spotlight tutorial for a specific view over the screen.
     * @param[tutorials] List of tutorials.
     */
    fun showTutorial(tutorials: List<Tutorial>) {
        // One target per tutorial, shown in list order; an empty list starts a spotlight with no
        // targets.
        val targets: MutableList<SimpleTarget> = ArrayList()
        for (tutorial: Tutorial in tutorials) {
            val builder = SimpleTarget.Builder(requireActivity())
            if (tutorial.point != null) {
                builder.setPoint(tutorial.point.x, tutorial.point.y)
                if (tutorial.displayTextAtBottom) {
                    // Text goes 50 below the point, or 200 above it otherwise, each passed through
                    // toPx. If toPx turns 50 into 100, a point at y 600 puts the text at y 700.
                    builder.setOverlayPoint(50f.toPx(requireContext()), (tutorial.point.y + 50.toPx(requireContext())).toFloat())
                } else {
                    builder.setOverlayPoint(50f.toPx(requireContext()), (tutorial.point.y - 200.toPx(requireContext())).toFloat())
                }
            } else {
                // Without a point, the circle is placed at negative coordinates outside the
                // screen, so only the description shows.
                builder.setPoint(-1000f, -1000f)
                builder.setOverlayPoint(16f.toPx(requireContext()), 300f.toPx(requireContext()))
            }
            // The radius is a raw 100, unlike the offsets, which go through toPx.
            builder.setShape(Circle(100f))
            builder.setDescription(tutorial.text)
            val target = builder.build()
            targets.add(target)
        }
        // Read now: the spotlight may end after this fragment has left its activity.
        val preferences = MedFlashPreferences(requireContext())
        val spotlight = Spotlight.with(requireActivity())
        spotlight.setOverlayColor(R.color.colorBackgroundBlackAlpha80)
        spotlight.setClosedOnTouchedOutside(true)
        spotlight.setTargets(*targets.toTypedArray())
        // showingTutorial stays true only while the spotlight runs and is cleared when it ends.
        spotlight.setOnSpotlightStateListener(object : OnSpotlightStateChangedListener {
            override fun onStarted() {
                preferences.isShowingTutorial = true
            }
            override fun onEnded() {
                preferences.isShowingTutorial = false
            }
        })
        spotlight.start()
    }

    /**
     * Convenience overload that shows a single tutorial as a one-item sequence.
     */
    fun showTutorial(tutorial: Tutorial) {
        showTutorial(listOf(tutorial))
    }

    /**
     * Prepare special behaviour to hide keyboard.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Layouts without a view with id root skip the keyboard-hiding behaviour.
        val rootView: View? = view.findViewById(R.id.root)
        rootView?.apply {
            // Clickable and focusable so taps on empty space reach the listener and take focus
            // away from text fields.
            isClickable = true
            isFocusable = true
            setOnClickListener {
                hideSoftKeyboard()
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Checks if email is valid.
     *
     * @param[text] Email address.
     *
     * @return [Boolean] True if email address is valid or false otherwise.
     */
    fun isEmailValid(text: String): Boolean {
        // The empty check runs first; matches() requires the whole text to fit the email pattern,
        // not just part of it.
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    /**
     * Checks if password is valid.
     *
     * @param[password] Password.
     * @param[confirmationPassword] Password confirmation.
     */
    fun isPasswordValid(password: String,  confirmationPassword: String): Boolean {
        // Only equality is checked, so two empty strings return true; no length or content rule
        // applies.
        return password == confirmationPassword
    }
}
