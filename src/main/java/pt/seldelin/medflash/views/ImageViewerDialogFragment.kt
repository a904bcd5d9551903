/*
 * Shows one image in a full-screen dialog with no title. Glide loads the URL as a Bitmap and hands
 * it to a subsampling scale view that supports zooming, and the back image button dismisses the
 * dialog.
 */
package pt.seldelin.medflash.views

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import pt.seldelin.medflash.databinding.DialogFragmentImageViewerBinding

/**
 * Full screen, zoomable view of one image; the back button closes it.
 */
class ImageViewerDialogFragment(private val imageUrl: String? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate;
        // this theme fills the screen and has no title bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentImageViewerBinding.inflate(inflater, container, false)
        binding.imageButtonBack.setOnClickListener { dismiss() }
        // With a null URL nothing is loaded and the viewer stays empty. The default also gives the
        // class the no-argument constructor that FragmentManager uses to recreate fragments.
        if (imageUrl != null) {
            Glide.with(this).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // ImageSource.bitmap passes the whole decoded bitmap to the viewer.
                    binding.imageView2.setImage(ImageSource.bitmap(resource))
                }

                // Empty because no placeholder is shown while loading.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
        return binding.root
    }
}
