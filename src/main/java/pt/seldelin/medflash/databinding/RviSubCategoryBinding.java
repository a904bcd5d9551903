/*
 * Wraps an inflated rvi_sub_category layout, giving typed access to two image buttons and two text
 * views. Either inflate method inflates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks up all four children by id and throws a NullPointerException naming the
 * first one missing. None of the four is optional, so every field is non-null.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class RviSubCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonBookmark;

  @NonNull
  public final ImageButton imageButtonFavorite;

  @NonNull
  public final TextView textViewRelevance;

  @NonNull
  public final TextView textViewTitle;

  private RviSubCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonBookmark, @NonNull ImageButton imageButtonFavorite,
      @NonNull TextView textViewRelevance, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageButtonBookmark = imageButtonBookmark;
    this.imageButtonFavorite = imageButtonFavorite;
    this.textViewRelevance = textViewRelevance;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes in the XML are not turned into
   * LayoutParams and the returned view is detached.
   */
  @NonNull
  public static RviSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it. parent is still
   * given to inflate with attach false, so its LayoutParams type applies while the returned view
   * stays the layout root.
   */
  @NonNull
  public static RviSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rvi_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must itself be a ConstraintLayout, since the constructor call casts it;
   * another root type throws ClassCastException only after all four lookups have succeeded.
   */
  @NonNull
  public static RviSubCategoryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.image_button_bookmark;
      ImageButton imageButtonBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBookmark == null) {
        break missingId;
      }

      id = R.id.image_button_favorite;
      ImageButton imageButtonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFavorite == null) {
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

      return new RviSubCategoryBinding((ConstraintLayout) rootView, imageButtonBookmark,
          imageButtonFavorite, textViewRelevance, textViewTitle);
    }
    // id is whichever lookup failed first, in the order bookmark, favorite, relevance, title. The
    // message carries the full resource name, for example "pt.seldelin.medflash:id/text_view_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
