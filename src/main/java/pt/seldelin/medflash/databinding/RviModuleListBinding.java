/*
 * Binds the rvi_module_list layout to typed fields so callers need no repeated id lookups. Both
 * inflate overloads produce the layout root and pass it to bind. bind resolves each required child
 * in a fixed order, then builds a binding whose fields never change. Callers may also call bind
 * directly on a view inflated elsewhere, as long as its root is a ConstraintLayout. Both the
 * private root and parentLayout end up as that same root object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class RviModuleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewSponsor;

  @NonNull
  public final ConstraintLayout layoutSponsor;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView textViewSponsorLabel;

  @NonNull
  public final TextView textViewTitle;

  private RviModuleListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView imageView,
      @NonNull ImageView imageViewSponsor, @NonNull ConstraintLayout layoutSponsor,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView textViewSponsorLabel,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.horizontalGuideline = horizontalGuideline;
    this.imageView = imageView;
    this.imageViewSponsor = imageViewSponsor;
    this.layoutSponsor = layoutSponsor;
    this.parentLayout = parentLayout;
    this.textViewSponsorLabel = textViewSponsorLabel;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviModuleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviModuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout root rather than the parent, while a non-null
    // parent still supplies layout params. Attaching is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.rvi_module_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout fails the cast with ClassCastException. A missing child
   * ends in a NullPointerException that names its resource.
   */
  @NonNull
  public static RviModuleListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if card_view is found but horizontal_guideline is absent, id is R.id.horizontal_guideline
    // and later views are never checked.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_sponsor;
      ImageView imageViewSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSponsor == null) {
        break missingId;
      }

      id = R.id.layout_sponsor;
      ConstraintLayout layoutSponsor = ViewBindings.findChildViewById(rootView, id);
      if (layoutSponsor == null) {
        break missingId;
      }

      // No lookup happens here: parentLayout is the root itself, so it can never be reported
      // missing and is the same object getRoot returns.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.text_view_sponsor_label;
      TextView textViewSponsorLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSponsorLabel == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new RviModuleListBinding((ConstraintLayout) rootView, cardView, horizontalGuideline,
          imageView, imageViewSponsor, layoutSponsor, parentLayout, textViewSponsorLabel,
          textViewTitle);
    }
    // Turns the numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
