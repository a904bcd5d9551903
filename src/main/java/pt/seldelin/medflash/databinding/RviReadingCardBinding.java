/*
 * Binds eight required children of the rvi_reading_card layout under a ConstraintLayout root. They
 * include a RecyclerView slide show with an IndefinitePagerIndicator, a clickable overlay view and
 * two separators. Both inflate overloads end in bind, which looks the children up one by one in
 * field order. A missing child stops the lookup and throws with that child's resource name. The
 * finished binding only holds final references to views the layout owns.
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

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import pt.seldelin.medflash.R;

public final class RviReadingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonArrow;

  @NonNull
  public final IndefinitePagerIndicator recyclerViewPagerIndicator;

  @NonNull
  public final RecyclerView recyclerViewSlideShow;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as plain View, so any view type with this id satisfies bind, and callers get no
   * widget-specific API.
   */
  @NonNull
  public final View viewClickableArea;

  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  private RviReadingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonArrow,
      @NonNull IndefinitePagerIndicator recyclerViewPagerIndicator,
      @NonNull RecyclerView recyclerViewSlideShow, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle, @NonNull View viewClickableArea,
      @NonNull View viewSeparator1, @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.imageButtonArrow = imageButtonArrow;
    this.recyclerViewPagerIndicator = recyclerViewPagerIndicator;
    this.recyclerViewSlideShow = recyclerViewSlideShow;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.viewClickableArea = viewClickableArea;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviReadingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps default layout params and is left unattached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviReadingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; the manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rvi_reading_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast at construction throws ClassCastException
   * only after every child was found.
   */
  @NonNull
  public static RviReadingCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Order matters for reporting. For example, a layout missing both image_button_arrow and
    // text_view_title fails on image_button_arrow, and text_view_title is never checked.
    missingId: {
      id = R.id.image_button_arrow;
      ImageButton imageButtonArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonArrow == null) {
        break missingId;
      }

      id = R.id.recycler_view_pager_indicator;
      // The generic lookup takes its type from this variable. A view with this id that is not an
      // IndefinitePagerIndicator throws ClassCastException here instead of giving null.
      IndefinitePagerIndicator recyclerViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view_slide_show;
      RecyclerView recyclerViewSlideShow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSlideShow == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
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

      id = R.id.view_separator_1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      id = R.id.view_separator_2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      return new RviReadingCardBinding((ConstraintLayout) rootView, imageButtonArrow,
          recyclerViewPagerIndicator, recyclerViewSlideShow, textViewDescription, textViewTitle,
          viewClickableArea, viewSeparator1, viewSeparator2);
    }
    // Maps the id left by the break to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
