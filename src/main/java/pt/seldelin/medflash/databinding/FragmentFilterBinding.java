/*
 * Holds typed references to the filter layout's views: clear and filter buttons, two dividers, a
 * RecyclerView, a SwitchCompat with its favorites label, and the root ConstraintLayout under a
 * second name. Creation follows one path: inflate builds the view tree from fragment_filter and
 * calls bind. bind checks every required id and throws NullPointerException naming the first one
 * it cannot find.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClearFilters;

  @NonNull
  public final Button buttonFilter;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, because bind fills both from a cast of one view. getRoot and
   * rootLayout therefore return the same instance.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView textViewOnlyFavorites;

  private FragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClearFilters, @NonNull Button buttonFilter, @NonNull View divider1,
      @NonNull View divider2, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull SwitchCompat switchCompat,
      @NonNull TextView textViewOnlyFavorites) {
    this.rootView = rootView;
    this.buttonClearFilters = buttonClearFilters;
    this.buttonFilter = buttonFilter;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.switchCompat = switchCompat;
    this.textViewOnlyFavorites = textViewOnlyFavorites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. attachToParent is handled below with addView, which needs a
    // non-null parent when it is true.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_clear_filters;
      Button buttonClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearFilters == null) {
        break missingId;
      }

      id = R.id.button_filter;
      Button buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The id recycler_view is also used in other layouts, but this lookup stays under this
      // rootView, so only this layout's list is returned.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is done for the root; it is taken by casting rootView. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the switch and the label are
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.text_view_only_favorites;
      TextView textViewOnlyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnlyFavorites == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so it and rootLayout end up as
      // the same reference.
      return new FragmentFilterBinding((ConstraintLayout) rootView, buttonClearFilters, buttonFilter,
          divider1, divider2, recyclerView, rootLayout, switchCompat, textViewOnlyFavorites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first id, in lookup order, that had no view. For example, if only the switch is
    // absent, the message ends with the switch_compat id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
