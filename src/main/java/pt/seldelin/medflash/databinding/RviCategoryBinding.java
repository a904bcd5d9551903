/*
 * Gives typed access to the rvi_category layout. Its root holds a module image and name, a sponsor
 * image and text, an overlay view and a separator. inflate builds the tree and passes its root to
 * bind. bind looks up six children in turn, stops at the first missing one and throws with its
 * resource name, and otherwise builds the binding. rviRoot is not looked up: it is the root
 * itself, cast, so rviRoot and getRoot return the same object.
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

public final class RviCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewModule;

  @NonNull
  public final ImageView imageViewSponsor;

  /**
   * Typed as plain View, so callers get View methods such as visibility without a cast.
   */
  @NonNull
  public final View overlayUnavailable;

  /**
   * Same object as rootView. bind takes it from the root by cast, not from a child search.
   */
  @NonNull
  public final ConstraintLayout rviRoot;

  @NonNull
  public final TextView textViewModuleName;

  @NonNull
  public final TextView textViewSponsoredBy;

  @NonNull
  public final View viewSeparator1;

  private RviCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewModule,
      @NonNull ImageView imageViewSponsor, @NonNull View overlayUnavailable,
      @NonNull ConstraintLayout rviRoot, @NonNull TextView textViewModuleName,
      @NonNull TextView textViewSponsoredBy, @NonNull View viewSeparator1) {
    this.rootView = rootView;
    this.imageViewModule = imageViewModule;
    this.imageViewSponsor = imageViewSponsor;
    this.overlayUnavailable = overlayUnavailable;
    this.rviRoot = rviRoot;
    this.textViewModuleName = textViewModuleName;
    this.textViewSponsoredBy = textViewSponsoredBy;
    this.viewSeparator1 = viewSeparator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params from that parent. The view is attached
    // separately, so bind always receives the item's own root.
    View root = inflater.inflate(R.layout.rvi_category, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RviCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and the first null breaks out. For example, if both
    // image_view_sponsor and view_separator_1 are absent, the exception names image_view_sponsor,
    // since the later lookups never run.
    missingId: {
      id = R.id.image_view_module;
      ImageView imageViewModule = ViewBindings.findChildViewById(rootView, id);
      if (imageViewModule == null) {
        break missingId;
      }

      id = R.id.image_view_sponsor;
      ImageView imageViewSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSponsor == null) {
        break missingId;
      }

      id = R.id.overlay_unavailable;
      View overlayUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (overlayUnavailable == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. Being a cast rather than a search, it
      // leaves id unchanged.
      ConstraintLayout rviRoot = (ConstraintLayout) rootView;

      id = R.id.text_view_module_name;
      TextView textViewModuleName = ViewBindings.findChildViewById(rootView, id);
      if (textViewModuleName == null) {
        break missingId;
      }

      id = R.id.text_view_sponsored_by;
      TextView textViewSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewSponsoredBy == null) {
        break missingId;
      }

      id = R.id.view_separator_1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      return new RviCategoryBinding((ConstraintLayout) rootView, imageViewModule, imageViewSponsor,
          overlayUnavailable, rviRoot, textViewModuleName, textViewSponsoredBy, viewSeparator1);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
