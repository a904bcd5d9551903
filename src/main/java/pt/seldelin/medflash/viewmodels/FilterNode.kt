/*
 * One node of a filter tree: its id, name, children and selection flag.
 */
package pt.seldelin.medflash.viewmodels

data class FilterNode(val tid: String,
                      val name: String,
                      var children: MutableList<FilterNode> = mutableListOf(),
                      var isSelected: Boolean
)
