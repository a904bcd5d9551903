/*
 * Receives the filter dialog's result: the chosen filter data, or a clear.
 */
package pt.seldelin.medflash.screens

import pt.seldelin.medflash.data.FilterData

interface FilterDialogFragmentDelegate {
    fun onApplyFilter(filterData: FilterData)
    fun onClearFilter()
}
