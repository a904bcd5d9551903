/*
 * Binds the image and its description text in the rvi_slide_show layout, whose root is a
 * ConstraintLayout. Both inflate overloads hand the inflated root to bind. bind finds image_view
 * before text_view_image_description and throws on the first id it cannot find.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class RviSlideShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewImageDescription;

  private RviSlideShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textViewImageDescription) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewImageDescription = textViewImageDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviSlideShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviSlideShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is always returned. Attaching happens only through the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rvi_slide_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If image_view is present but the description is absent, id stays
   * R.id.text_view_image_description and the message names it. A root of another class throws
   * ClassCastException.
   */
  @NonNull
  public static RviSlideShowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_image_description;
      TextView textViewImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageDescription == null) {
        break missingId;
      }

      return new RviSlideShowBinding((ConstraintLayout) rootView, imageView,
          textViewImageDescription);
    }
    // Resolves the id left by the break into a resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
