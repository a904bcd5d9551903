/*
 * Creates a FilterViewModel for a ViewModelProvider from the MedFlashService and FilterData it
 * holds. modelClass is not checked, and the instance is cast to T without a check.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pt.seldelin.medflash.data.FilterData
import pt.seldelin.medflash.network.MedFlashService

class FilterBottomSheetViewModelFactory(private val medFlashService: MedFlashService, private val filterData: FilterData) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FilterViewModel(medFlashService, filterData) as T
}
