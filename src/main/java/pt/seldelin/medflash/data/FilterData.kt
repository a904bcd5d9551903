package pt.seldelin.medflash.data

/**
 * Defines the list of filters
 *
 * @property[isFavorite] True if favorite filter is applied or false otherwise.
 * @property[selectedNodeTIDs] Node tids that will be used to filter by taxonomy node.
 */
data class FilterData(
    var isFavorite: Boolean = false,
    val selectedNodeTIDs: MutableList<String> = mutableListOf(),
)
