/*
 * Maps the clinical-cases list layout onto typed fields. The layout holds a progress area, a list,
 * count and total labels, and an empty-list message. inflate builds the tree from
 * R.layout.fragment_clinical_cases and hands its root to bind. bind resolves all six children by
 * ID, returning a binding only when every one exists, and throws with the name of the first absent
 * one otherwise.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;
import pt.seldelin.medflash.views.NonScrolableRecyclerView;

public final class FragmentClinicalCasesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutProgress;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as NonScrolableRecyclerView, so a plain RecyclerView with this ID fails the cast in
   * bind instead of binding.
   */
  @NonNull
  public final NonScrolableRecyclerView recyclerView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewEmptyListMessage;

  @NonNull
  public final TextView textViewTotal;

  /**
   * Reachable only through bind, so every field is non-null once built.
   */
  private FragmentClinicalCasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutProgress, @NonNull ProgressBar progressBar,
      @NonNull NonScrolableRecyclerView recyclerView, @NonNull TextView textViewCount,
      @NonNull TextView textViewEmptyListMessage, @NonNull TextView textViewTotal) {
    this.rootView = rootView;
    this.constraintLayoutProgress = constraintLayoutProgress;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textViewCount = textViewCount;
    this.textViewEmptyListMessage = textViewEmptyListMessage;
    this.textViewTotal = textViewTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClinicalCasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClinicalCasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method gets the layout's root back; parent, if any, only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_clinical_cases, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClinicalCasesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block.
    int id;
    missingId: {
      // Each required lookup first stores its ID in id, which the exception path uses to name the
      // absent view.
      id = R.id.constraint_layout_progress;
      ConstraintLayout constraintLayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The same recycler_view ID constant is looked up by FragmentCategoryBinding; the search
      // here is limited to this rootView, so the two do not clash.
      id = R.id.recycler_view;
      NonScrolableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_empty_list_message;
      TextView textViewEmptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyListMessage == null) {
        break missingId;
      }

      id = R.id.text_view_total;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new FragmentClinicalCasesBinding((ConstraintLayout) rootView,
          constraintLayoutProgress, progressBar, recyclerView, textViewCount,
          textViewEmptyListMessage, textViewTotal);
    }
    // The ID left in id becomes a full resource name, such as one ending in id/text_view_total
    // when that label alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Report the absent view through NullPointerException, with its resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
