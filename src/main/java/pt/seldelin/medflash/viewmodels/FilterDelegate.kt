package pt.seldelin.medflash.viewmodels

/**
 * data may be null, so implementers must handle that case.
 */
interface FilterDelegate { fun onFiltersFetched(data: List<FilterNode>?) }
