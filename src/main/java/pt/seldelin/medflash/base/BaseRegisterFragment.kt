package pt.seldelin.medflash.base

import android.app.DatePickerDialog
import java.util.Calendar

abstract class BaseRegisterFragment : BaseFragment() {
    /**
     * Displays a date picker dialog.
     * @param[calendar] Initial selected date.
     * @param[callback] Date set listener.
     */
    fun showDatePicker(
        calendar: Calendar?,
        callback: DatePickerDialog.OnDateSetListener
    ) {
        // A null calendar opens the picker on the current date. Calendar.MONTH is zero-based,
        // which is what DatePickerDialog expects.
        val birthDate = calendar ?: Calendar.getInstance()
        DatePickerDialog(
            requireActivity(),
            callback,
            birthDate.get(Calendar.YEAR),
            birthDate.get(Calendar.MONTH),
            birthDate.get(Calendar.DAY_OF_MONTH)
        ).show()
    }
}
