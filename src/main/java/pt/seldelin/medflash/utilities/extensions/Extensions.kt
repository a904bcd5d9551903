/*
 * Small helpers shared by the screens: dp-to-pixel conversion, long toasts, navigation, hiding the
 * soft keyboard, HTML text, a lambda text watcher and concurrent iteration. Each Fragment variant
 * calls its Activity or context form. The @JvmName top-level wrappers give Java callers static
 * functions that take the fragment as their first argument.
 */
package pt.seldelin.medflash.utilities.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.Editable
import androidx.core.text.HtmlCompat
import android.text.TextWatcher
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import pt.seldelin.medflash.R

/**
 * Dp to pixels with the system's display metrics, for callers without a context.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Converts through the Float overload and truncates, so 3 dp at density 2.625 gives 7.875 and then
 * 7.
 */
fun Int.toPx(context: Context): Int = toFloat().toPx(context).toInt()

fun Float.toPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

fun Activity.longToast(text: CharSequence) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

fun Fragment.longToast(text: CharSequence) = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()

/**
 * Seen from Java as longToastIn(fragment, text).
 */
@JvmName("longToastIn")
fun longToast(fragment: Fragment, text: String) = fragment.longToast(text)

/**
 * Navigates with the controller of the activity's nav_host_fragment.
 */
fun Activity.navigateTo(directions: NavDirections) = findNavController(R.id.nav_host_fragment).navigate(directions)

fun Fragment.navigateTo(directions: NavDirections) = findNavController().navigate(directions)

@JvmName("navigateToFrom")
fun navigateTo(fragment: Fragment, directions: NavDirections) = fragment.navigateTo(directions)

fun Activity.hideSoftKeyboard() {
    // Falls back to the decor view when nothing has focus, so hideSoftInputFromWindow still gets a
    // window token.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideSoftKeyboard() = requireActivity().hideSoftKeyboard()

/**
 * Shows HTML text; null shows nothing.
 */
fun TextView.setTextAsHtml(html: String?) {
    // FROM_HTML_MODE_LEGACY separates block-level elements with blank lines.
    text = if (html == null) null else HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * Returns the added watcher, so that it can be removed again.
 */
fun EditText.addOnTextChangeListener(listener: (CharSequence?) -> Unit): TextWatcher =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // The listener gets the whole current text on every change; the before and after callbacks
        // do nothing.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = listener(s)
        override fun afterTextChanged(s: Editable?) {}
    }.also { addTextChangedListener(it) }

/**
 * Runs the action for every element concurrently and returns when all have finished.
 */
suspend fun <T> Iterable<T>.forEachConcurred(action: suspend (T) -> Unit) = coroutineScope {
    // Each element gets its own async child of coroutineScope. If any action throws, the scope
    // cancels the other children and rethrows.
    map { async { action(it) } }.awaitAll()
    // Returns Unit instead of the list that awaitAll produces.
    Unit
}
