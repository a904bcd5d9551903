/*
 * Keeps direct references to the views of the rvi_sub_category_statistics layout so a sub-category
 * statistics row can be filled without repeated id lookups. Either inflate overload inflates that
 * layout and hands the new root to bind, which looks up every required child by id and only then
 * calls the private constructor. As a result, each public field is assigned once and is never
 * null. bind can also be called on a view that was inflated elsewhere. If any child is missing,
 * bind throws a NullPointerException naming that view's resource id instead of returning a partial
 * binding.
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

public final class RviSubCategoryStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonMinimize;

  /**
   * The four legend slots run in parallel: slot n consists of imageViewLegendN,
   * textViewLegendNTitle and textViewLegendNValue, and a row always has exactly four such slots.
   */
  @NonNull
  public final ImageView imageViewLegend1;

  @NonNull
  public final ImageView imageViewLegend2;

  @NonNull
  public final ImageView imageViewLegend3;

  @NonNull
  public final ImageView imageViewLegend4;

  @NonNull
  public final ImageView imageViewSubCategory;

  @NonNull
  public final TextView textViewLegend1Title;

  @NonNull
  public final TextView textViewLegend1Value;

  @NonNull
  public final TextView textViewLegend2Title;

  @NonNull
  public final TextView textViewLegend2Value;

  @NonNull
  public final TextView textViewLegend3Title;

  @NonNull
  public final TextView textViewLegend3Value;

  @NonNull
  public final TextView textViewLegend4Title;

  @NonNull
  public final TextView textViewLegend4Value;

  @NonNull
  public final TextView textViewSubCategoryTitle;

  @NonNull
  public final View viewClickableArea;

  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  /**
   * Private, so a binding can only come from bind, after every argument has already been checked
   * against null. It stores each reference exactly as given.
   */
  private RviSubCategoryStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonMinimize, @NonNull ImageView imageViewLegend1,
      @NonNull ImageView imageViewLegend2, @NonNull ImageView imageViewLegend3,
      @NonNull ImageView imageViewLegend4, @NonNull ImageView imageViewSubCategory,
      @NonNull TextView textViewLegend1Title, @NonNull TextView textViewLegend1Value,
      @NonNull TextView textViewLegend2Title, @NonNull TextView textViewLegend2Value,
      @NonNull TextView textViewLegend3Title, @NonNull TextView textViewLegend3Value,
      @NonNull TextView textViewLegend4Title, @NonNull TextView textViewLegend4Value,
      @NonNull TextView textViewSubCategoryTitle, @NonNull View viewClickableArea,
      @NonNull View viewSeparator1, @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.imageButtonMinimize = imageButtonMinimize;
    this.imageViewLegend1 = imageViewLegend1;
    this.imageViewLegend2 = imageViewLegend2;
    this.imageViewLegend3 = imageViewLegend3;
    this.imageViewLegend4 = imageViewLegend4;
    this.imageViewSubCategory = imageViewSubCategory;
    this.textViewLegend1Title = textViewLegend1Title;
    this.textViewLegend1Value = textViewLegend1Value;
    this.textViewLegend2Title = textViewLegend2Title;
    this.textViewLegend2Value = textViewLegend2Value;
    this.textViewLegend3Title = textViewLegend3Title;
    this.textViewLegend3Value = textViewLegend3Value;
    this.textViewLegend4Title = textViewLegend4Title;
    this.textViewLegend4Value = textViewLegend4Value;
    this.textViewSubCategoryTitle = textViewSubCategoryTitle;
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
  public static RviSubCategoryStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the caller responsible for
    // adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviSubCategoryStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is always false. Attaching happens just below through addView, so the inflated row itself is
    // returned rather than the parent. When attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.rvi_sub_category_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view turns out to be missing, the exception is thrown
    // while the row is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static RviSubCategoryStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the view that failed.
    // Because the lookups run in a fixed order, if both image_view_legend_2 and
    // text_view_sub_category_title were absent, the error would name image_view_legend_2.
    missingId: {
      id = R.id.image_button_minimize;
      // findChildViewById searches the views below rootView, not rootView itself. Assigning the
      // result to an ImageButton requires the view found under this id to be of that type.
      ImageButton imageButtonMinimize = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMinimize == null) {
        break missingId;
      }

      id = R.id.image_view_legend_1;
      ImageView imageViewLegend1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLegend1 == null) {
        break missingId;
      }

      id = R.id.image_view_legend_2;
      ImageView imageViewLegend2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLegend2 == null) {
        break missingId;
      }

      id = R.id.image_view_legend_3;
      ImageView imageViewLegend3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLegend3 == null) {
        break missingId;
      }

      id = R.id.image_view_legend_4;
      ImageView imageViewLegend4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLegend4 == null) {
        break missingId;
      }

      id = R.id.image_view_sub_category;
      ImageView imageViewSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSubCategory == null) {
        break missingId;
      }

      id = R.id.text_view_legend_1_title;
      TextView textViewLegend1Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend1Title == null) {
        break missingId;
      }

      id = R.id.text_view_legend_1_value;
      TextView textViewLegend1Value = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend1Value == null) {
        break missingId;
      }

      id = R.id.text_view_legend_2_title;
      TextView textViewLegend2Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend2Title == null) {
        break missingId;
      }

      id = R.id.text_view_legend_2_value;
      TextView textViewLegend2Value = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend2Value == null) {
        break missingId;
      }

      id = R.id.text_view_legend_3_title;
      TextView textViewLegend3Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend3Title == null) {
        break missingId;
      }

      id = R.id.text_view_legend_3_value;
      TextView textViewLegend3Value = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend3Value == null) {
        break missingId;
      }

      id = R.id.text_view_legend_4_title;
      TextView textViewLegend4Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend4Title == null) {
        break missingId;
      }

      id = R.id.text_view_legend_4_value;
      TextView textViewLegend4Value = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend4Value == null) {
        break missingId;
      }

      id = R.id.text_view_sub_category_title;
      TextView textViewSubCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubCategoryTitle == null) {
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

      // Reached only when all eighteen lookups returned non-null views.
      return new RviSubCategoryStatisticsBinding((ConstraintLayout) rootView, imageButtonMinimize,
          imageViewLegend1, imageViewLegend2, imageViewLegend3, imageViewLegend4,
          imageViewSubCategory, textViewLegend1Title, textViewLegend1Value, textViewLegend2Title,
          textViewLegend2Value, textViewLegend3Title, textViewLegend3Value, textViewLegend4Title,
          textViewLegend4Value, textViewSubCategoryTitle, viewClickableArea, viewSeparator1,
          viewSeparator2);
    }
    // Turns the numeric id left by the failed step into its package:type/name form for the
    // message. Execution gets here only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
