/*
 * Base dialog fragment giving screens loader, error and alert dialogs hosted in its child fragment
 * manager, plus a single-choice picker, spotlight tutorials, a root view that hides the keyboard
 * when tapped, and two input checks. One loader flag is shared by the dialog methods. showError
 * and showAlert clear the flag and dismiss the loader before showing their own dialog, and
 * dismissDialog acts only while the flag is set. showTutorial builds one spotlight target per
 * Tutorial and keeps a preference updated while the spotlight runs.
 */
package pt.seldelin.medflash.base

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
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

abstract class BaseDialogFragment : DialogFragment() {

    private var isShowingLoaderDialog = false

    protected val TAG: String = this::class.java.simpleName

    /**
     * One instance of each dialog is created with this fragment and reused by every call below.
     */
    private val loaderDialog = LoaderDialogFragment()
    private val errorDialog = ErrorDialogFragment()
    private val alertDialog = AlertDialogFragment()

    fun showDialog() {
        // While the flag is set the loader is shown or about to be, so it is not added again.
        if (isShowingLoaderDialog) return
        isShowingLoaderDialog = true
        loaderDialog.show(childFragmentManager, TAG)
    }

    fun dismissDialog() {
        if (isShowingLoaderDialog) {
            isShowingLoaderDialog = false
            loaderDialog.dismiss()
        }
    }

    fun showError(message: String, buttonText: String, buttonCallback: (() -> Unit)? = null) {
        if (isShowingLoaderDialog) {
            isShowingLoaderDialog = false
            loaderDialog.dismiss()
        }

        errorDialog.setMessage(message)
        errorDialog.setNeutralButtonText(buttonText)
        errorDialog.setOnNeutralButtonClick {
            buttonCallback?.invoke()
        }
        errorDialog.show(childFragmentManager, TAG)
    }

    /**
     * The positive button runs onSubscribeClickListener and the neutral button runs
     * onUpdateClickListener; either may be null, and then that click does nothing here.
     */
    fun showAlert(
        message: String,
        onSubscribeClickListener: (() -> Unit)? = null,
        onUpdateClickListener: (() -> Unit)? = null
    ) {
        if (isShowingLoaderDialog) {
            isShowingLoaderDialog = false
            loaderDialog.dismiss()
        }

        alertDialog.setMessage(message)
        alertDialog.setOnPositiveClick {
            onSubscribeClickListener?.invoke()
        }
        alertDialog.setOnNeutralClick {
            onUpdateClickListener?.invoke()
        }
        alertDialog.show(childFragmentManager, TAG)
    }

    /**
     * selectedIndex marks the preselected row, and -1 marks none. onItemSelected gets the dialog
     * and the tapped position. The picker is not dismissed here, so closing it is left to the
     * callback.
     */
    fun showSingleChoiceSelector(title: String, items: Array<String>, selectedIndex: Int, onItemSelected: ((DialogInterface, Int) -> Unit)? = null) {
        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(title)
        builder
            .setSingleChoiceItems(
                items,
                selectedIndex
            ) { dialog, position ->
                onItemSelected?.invoke(dialog, position)
            }

        builder.create()
        builder.show()
    }

    fun showTutorial(tutorials: List<Tutorial>) {
        val targets: MutableList<SimpleTarget> = mutableListOf()
        tutorials.forEach { tutorial ->
            val builder = SimpleTarget.Builder(requireActivity())
            // With a point, the circle is centred on it and the text is placed a fixed offset from
            // the left, either below or above the point. For example, if toPx maps 50 to 100 and
            // 200 to 400, a point at y = 800 puts the text at y = 900 below or y = 400 above.
            tutorial.point?.let { point ->
                builder
                    .setPoint(point.x, point.y)
                if (tutorial.displayTextAtBottom) {
                    builder
                        .setOverlayPoint(
                            50f.toPx(requireContext()),
                            point.y + 50.toPx(requireContext())
                        )
                } else {
                    builder
                        .setOverlayPoint(
                            50f.toPx(requireContext()),
                            point.y - 200.toPx(requireContext())
                        )
                }
            } ?: run {
                // No target point: highlight off-screen and show the text in a fixed position
                builder.setPoint(-1000f, -1000f)
                builder
                    .setOverlayPoint(
                        16f.toPx(requireContext()),
                        300f.toPx(requireContext())
                    )
            }

            // Every target uses the same circle radius, whatever its point.
            builder.setShape(Circle(100f))
            builder.setDescription(tutorial.text)
            targets.add(
                builder
                    .build()
            )
        }

        // Read now: the spotlight may end after this dialog has been dismissed.
        val preferences = MedFlashPreferences(requireContext())
        // Targets are passed in list order. The listener sets isShowingTutorial to true on start
        // and false on end, so other code can tell while a spotlight is up.
        Spotlight.with(requireActivity())
            .setOverlayColor(R.color.colorBackgroundBlackAlpha80)
            .setClosedOnTouchedOutside(true)
            .setTargets(*(targets.toTypedArray()))
            .setOnSpotlightStateListener(object : OnSpotlightStateChangedListener {
                override fun onStarted() {
                    preferences.isShowingTutorial = true
                }

                override fun onEnded() {
                    preferences.isShowingTutorial = false
                }

            })
            .start()
    }

    fun showTutorial(tutorial: Tutorial) = showTutorial(listOf(tutorial))

    /**
     * A view with id root, if the layout has one, is made clickable and focusable so that taps on
     * empty space reach it and hide the soft keyboard. Layouts without that id are left unchanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.root)?.let { rootView ->
            rootView.apply {
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    this@BaseDialogFragment.hideSoftKeyboard()
                }
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    fun isEmailValid(text: String): Boolean {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    /**
     * Only equality is checked, so two empty strings return true.
     */
    fun isPasswordValid(password: String, confirmationPassword: String): Boolean {
        return password == confirmationPassword
    }
}
