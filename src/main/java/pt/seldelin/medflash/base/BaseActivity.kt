/*
 * Base activity giving subclasses one reusable loader dialog and one error dialog, both shown
 * through the support fragment manager. A private flag records whether the loader is up, so
 * dismissDialog acts only after a show. showError closes any visible loader before showing its own
 * dialog.
 */
package pt.seldelin.medflash.base

import androidx.appcompat.app.AppCompatActivity
import pt.seldelin.medflash.views.ErrorDialogFragment
import pt.seldelin.medflash.views.LoaderDialogFragment

abstract class BaseActivity : AppCompatActivity() {

    private var isShowingLoaderDialog = false

    val TAG: String = this::class.java.simpleName

    private val loaderDialog = LoaderDialogFragment()
    private val errorDialog = ErrorDialogFragment()

    fun showDialog() {
        // While the flag is set the loader is shown or about to be, so it is not added again.
        if (isShowingLoaderDialog) return
        isShowingLoaderDialog = true
        loaderDialog.show(supportFragmentManager, TAG)
    }

    fun dismissDialog() {
        if (isShowingLoaderDialog) {
            isShowingLoaderDialog = false
            loaderDialog.dismiss()
        }
    }

    /**
     * The neutral button always gets a click handler; when buttonCallback is null, that handler
     * does nothing.
     */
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
        errorDialog.show(supportFragmentManager, TAG)
    }
}
