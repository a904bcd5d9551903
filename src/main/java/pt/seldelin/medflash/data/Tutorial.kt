/*
 * Holds a tutorial step's text, an optional Point, and whether the text is shown at the bottom.
 */
package pt.seldelin.medflash.data

import android.graphics.Point

data class Tutorial(val text: String, val point: Point? = null, val displayTextAtBottom: Boolean = false)
