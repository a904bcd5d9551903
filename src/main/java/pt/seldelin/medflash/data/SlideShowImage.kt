/*
 * Pairs an image URL with its description; either may be null.
 */
package pt.seldelin.medflash.data

data class SlideShowImage(

    val imageUrl: String?,
    val description: String?
)
