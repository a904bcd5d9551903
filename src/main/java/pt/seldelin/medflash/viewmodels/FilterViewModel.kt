/*
 * Fetches a flat list of filter entries from the network service, rebuilds it as a tree and passes
 * the roots to the delegate. Roots are depth level "1" entries, children are attached recursively
 * by matching parent ids, and a node starts selected when its tid is in the stored selection.
 */
package pt.seldelin.medflash.viewmodels

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import pt.seldelin.medflash.data.FilterData
import pt.seldelin.medflash.network.MedFlashService

class FilterViewModel(
    private val medFlashService: MedFlashService,
    private val filterData: FilterData) : ViewModel()  {

    /**
     * Receives the finished tree; if it is null, the fetched result is discarded.
     */
    var delegate: FilterDelegate? = null

    fun fetchFilters() {
        viewModelScope.launch {
            val response = medFlashService.api.getUniversitiesByLocation().await()

            // On failure only an error is logged, and the delegate is not called.
            if (!response.isSuccessful) {
                Log.e("FilterViewModel", "Failed to get list of universities")
                return@launch
            }

            val responseBody = response.body()!!

            // Nodes with depth level "1" are the roots of the filter tree
            val parsedModel = responseBody.filter { it.depth_level == "1" }.sortedBy { it.weight.toIntOrNull() }.map {
                // A weight that is not a number becomes null, and sortedBy puts nulls first.
                FilterNode(it.tid, it.name, isSelected = filterData.selectedNodeTIDs.contains(it.tid))
            }

            for (node in parsedModel) {
                parseChildNodesFromResponse(responseBody, node, filterData)
            }

            delegate?.onFiltersFetched(parsedModel)
        }
    }

    private fun parseChildNodesFromResponse(responseBody: List<FilterNodeApiResponse>,
                                            parentNode: FilterNode,
                                            filterData: FilterData) {

        // Weight is compared as a number, so "2" sorts before "10". Roots are ordered the same way.
        val childNodes = responseBody.filter { it.parent_target_id == parentNode.tid }.sortedBy { it.weight.toIntOrNull() }.map {
            FilterNode(it.tid, it.name, isSelected = filterData.selectedNodeTIDs.contains(it.tid))
        }

        // Each child's subtree is complete before the children are added to their parent.
        for (childNode in childNodes) {
            parseChildNodesFromResponse(responseBody, childNode, filterData)
        }

        // Entries whose parent id matches no node in the tree are left out.
        parentNode.children.addAll(childNodes)
    }
}
