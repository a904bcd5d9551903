/*
 * Holds typed references to the views of the rvi_module layout: a card, an image view, a title
 * text view and the ConstraintLayout root. Both inflate overloads end in bind. bind looks up the
 * three child views in field order and throws a NullPointerException naming the first missing ID.
 * parentLayout is not looked up at all: it is the root itself, so it and getRoot return the same
 * object.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class RviModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView and getRoot, so changes made through either reference affect the whole
   * item.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView textViewTitle;

  private RviModuleBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.parentLayout = parentLayout;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params declared on the XML root are not applied to the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the layout's own root with params fitted
    // to parent. Attaching, if requested, happens by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rvi_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RviModuleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        id = R.id.card_view;
        break missingId;
      }

      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }

      // The root view itself serves as the parent layout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // Checked last, so a layout missing both image_view and text_view_title reports image_view.
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);
      if (textViewTitle == null) {
        id = R.id.text_view_title;
        break missingId;
      }

      // rootView is cast twice, once for rootView and once for parentLayout earlier; a
      // non-ConstraintLayout root throws ClassCastException at the first cast, before this line.
      return new RviModuleBinding((ConstraintLayout) rootView, cardView, imageView, parentLayout,
          textViewTitle);
    }
    // getResourceName turns the integer ID into its full resource name, so the exception message
    // can name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
