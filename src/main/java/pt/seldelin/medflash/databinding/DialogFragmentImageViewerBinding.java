/*
 * Binds the image viewer dialog layout, resolving a back button and a SubsamplingScaleImageView
 * from R.layout.dialog_fragment_image_viewer. Both are required, so bind either returns a binding
 * holding both or throws, naming the first one that is absent.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import pt.seldelin.medflash.R;

public final class DialogFragmentImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * The subsampling-scale-image-view widget, which decodes large images in tiles to allow zooming;
   * it is looked up by R.id.image_view2 and must be of that class or a subclass.
   */
  @NonNull
  public final SubsamplingScaleImageView imageView2;

  private DialogFragmentImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonBack, @NonNull SubsamplingScaleImageView imageView2) {
    this.rootView = rootView;
    this.imageButtonBack = imageButtonBack;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching is done afterwards so
    // that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_fragment_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentImageViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // If image_button_back is missing, id still holds its constant at the break and image_view2 is
    // never looked up, so only one missing view is ever reported.
    missingId: {
      id = R.id.image_button_back;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.image_view2;
      SubsamplingScaleImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      return new DialogFragmentImageViewerBinding((ConstraintLayout) rootView, imageButtonBack,
          imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
