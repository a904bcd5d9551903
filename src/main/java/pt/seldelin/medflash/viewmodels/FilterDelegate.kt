/*
 * Declares one callback, onFiltersFetched, which takes a list of FilterNode.
 */
package pt.seldelin.medflash.viewmodels

interface FilterDelegate { fun onFiltersFetched(data: List<FilterNode>) }
