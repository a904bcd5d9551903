/*
 * Binds the views of the rvi_sub_category_video layout, a row with a thumbnail, title, length and
 * relevance text, and two image buttons. inflate builds the layout and passes its root to bind.
 * bind checks six children in a fixed order and builds the binding only when none is missing.
 * Otherwise it throws a NullPointerException that names the first absent id.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class RviSubCategoryVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonBookmark;

  @NonNull
  public final ImageButton imageButtonFavorite;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final TextView textViewRelevance;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewVideoLength;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private RviSubCategoryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonBookmark, @NonNull ImageButton imageButtonFavorite,
      @NonNull ImageView imageViewThumb, @NonNull TextView textViewRelevance,
      @NonNull TextView textViewTitle, @NonNull TextView textViewVideoLength) {
    this.rootView = rootView;
    this.imageButtonBookmark = imageButtonBookmark;
    this.imageButtonFavorite = imageButtonFavorite;
    this.imageViewThumb = imageViewThumb;
    this.textViewRelevance = textViewRelevance;
    this.textViewTitle = textViewTitle;
    this.textViewVideoLength = textViewVideoLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviSubCategoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviSubCategoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the return value is the row itself. Attaching is done by
    // addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.rvi_sub_category_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RviSubCategoryVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is set before each lookup, a break carries the failing id out of the block. With
    // both image_view_thumb and text_view_title missing, the message names image_view_thumb, since
    // it is checked first.
    missingId: {
      id = R.id.image_button_bookmark;
      // findChildViewById looks only below rootView, and the found view must match the declared
      // ImageButton type.
      ImageButton imageButtonBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBookmark == null) {
        break missingId;
      }

      id = R.id.image_button_favorite;
      ImageButton imageButtonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFavorite == null) {
        break missingId;
      }

      id = R.id.image_view_thumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.text_view_relevance;
      TextView textViewRelevance = ViewBindings.findChildViewById(rootView, id);
      if (textViewRelevance == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_video_length;
      TextView textViewVideoLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoLength == null) {
        break missingId;
      }

      // Runs only once all six lookups have succeeded.
      return new RviSubCategoryVideoBinding((ConstraintLayout) rootView, imageButtonBookmark,
          imageButtonFavorite, imageViewThumb, textViewRelevance, textViewTitle, textViewVideoLength);
    }
    // Resolves the id left by the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
