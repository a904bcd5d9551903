/*
 * Flat API record; the view model links entries by parent_target_id, treats depth_level "1" as
 * roots and sorts by weight.
 */
package pt.seldelin.medflash.viewmodels

data class FilterNodeApiResponse(val name: String,
                                 val tid: String,
                                 val parent_target_id: String,
                                 val depth_level: String,
                                 val weight: String)
