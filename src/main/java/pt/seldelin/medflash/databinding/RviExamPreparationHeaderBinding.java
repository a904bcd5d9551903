/*
 * Binds the rvi_exam_preparation_header layout: a title, an image button, a clickable area, a
 * separator and a nested recycler view. inflate builds the tree and passes its root to bind. bind
 * searches the five children in a fixed order and throws a NullPointerException naming the first
 * one absent, or else returns a binding with every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class RviExamPreparationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Plain View, so only View members such as click listeners are available without a cast.
   */
  @NonNull
  public final View viewClickableArea;

  /**
   * Also a plain View, found by its own id.
   */
  @NonNull
  public final View viewSeparator;

  private RviExamPreparationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewTitle, @NonNull View viewClickableArea,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
    this.viewClickableArea = viewClickableArea;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviExamPreparationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviExamPreparationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the header's own root rather than the parent.
    View root = inflater.inflate(R.layout.rvi_exam_preparation_header, parent, false);
    // parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RviExamPreparationHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Searches run image_button, recycler_view, text_view_title, view_clickable_area,
    // view_separator. For example, if only text_view_title is missing, the first two succeed and
    // the break leaves id at R.id.text_view_title.
    missingId: {
      id = R.id.image_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The search covers only views under this root, so the same id used in another layout does
      // not clash.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_clickable_area;
      View viewClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (viewClickableArea == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new RviExamPreparationHeaderBinding((ConstraintLayout) rootView, imageButton,
          recyclerView, textViewTitle, viewClickableArea, viewSeparator);
    }
    // id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
