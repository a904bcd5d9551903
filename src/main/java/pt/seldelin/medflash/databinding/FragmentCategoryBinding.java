/*
 * Maps the category screen layout onto typed fields, with two kinds of views. Most children are
 * required and make bind throw if absent. Four lookups accept null without failing, so callers
 * must test those fields before use. inflate builds the tree from R.layout.fragment_category and
 * passes its root to bind, which reads each child by ID in a fixed order and stops at the first
 * required one that is missing.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view type carrying button_clinical_cases satisfies this
   * lookup.
   */
  @NonNull
  public final View buttonClinicalCases;

  @NonNull
  public final View buttonStudyAll;

  /**
   * ConstraintLayout Group found among the children like any other view; it is required, so its
   * absence ends bind with an exception.
   */
  @NonNull
  public final Group groupSponsor;

  /**
   * May be null even though the required buttonClinicalCases is always present; check before
   * touching it.
   */
  @Nullable
  public final ImageView imageViewClinicalCases;

  @NonNull
  public final ImageView imageViewSponsor;

  @NonNull
  public final ImageView imageViewStudyAll;

  /**
   * Null when the layout has no nested_scroll_view; the other fields are still bound in that case.
   */
  @Nullable
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final TextView textViewClinicalCases;

  @NonNull
  public final TextView textViewSponsorText;

  @NonNull
  public final TextView textViewSponsorTitle;

  @Nullable
  public final TextView textViewStudyAll;

  @NonNull
  public final View viewSponsorBackground;

  /**
   * Private, so only bind builds instances, with required fields already checked and nullable ones
   * passed as found.
   */
  private FragmentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonClinicalCases, @NonNull View buttonStudyAll,
      @NonNull Group groupSponsor, @Nullable ImageView imageViewClinicalCases,
      @NonNull ImageView imageViewSponsor, @NonNull ImageView imageViewStudyAll,
      @Nullable NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @Nullable TextView textViewClinicalCases, @NonNull TextView textViewSponsorText,
      @NonNull TextView textViewSponsorTitle, @Nullable TextView textViewStudyAll,
      @NonNull View viewSponsorBackground) {
    this.rootView = rootView;
    this.buttonClinicalCases = buttonClinicalCases;
    this.buttonStudyAll = buttonStudyAll;
    this.groupSponsor = groupSponsor;
    this.imageViewClinicalCases = imageViewClinicalCases;
    this.imageViewSponsor = imageViewSponsor;
    this.imageViewStudyAll = imageViewStudyAll;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.textViewClinicalCases = textViewClinicalCases;
    this.textViewSponsorText = textViewSponsorText;
    this.textViewSponsorTitle = textViewSponsorTitle;
    this.textViewStudyAll = textViewStudyAll;
    this.viewSponsorBackground = viewSponsorBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the root's layout parameters; the view joins parent only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first one missing leaves the block.
    // Views present only in some layout variants may be null.
    int id;
    missingId: {
      // id is set before each required lookup so that the exception path can name the view that
      // was absent.
      id = R.id.button_clinical_cases;
      View buttonClinicalCases = ViewBindings.findChildViewById(rootView, id);
      if (buttonClinicalCases == null) {
        break missingId;
      }

      id = R.id.button_study_all;
      View buttonStudyAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonStudyAll == null) {
        break missingId;
      }

      id = R.id.group_sponsor;
      Group groupSponsor = ViewBindings.findChildViewById(rootView, id);
      if (groupSponsor == null) {
        break missingId;
      }

      // Looked up without assigning id, so a miss just leaves null and never reaches the
      // exception; id keeps naming the last required view checked.
      ImageView imageViewClinicalCases = ViewBindings.findChildViewById(rootView,
          R.id.image_view_clinical_cases);

      id = R.id.image_view_sponsor;
      ImageView imageViewSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSponsor == null) {
        break missingId;
      }

      id = R.id.image_view_study_all;
      ImageView imageViewStudyAll = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStudyAll == null) {
        break missingId;
      }

      // Same optional pattern: a null result here is kept rather than treated as an error.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView,
          R.id.nested_scroll_view);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Optional lookup; a null here does not stop the required lookups that follow.
      TextView textViewClinicalCases = ViewBindings.findChildViewById(rootView,
          R.id.text_view_clinical_cases);

      id = R.id.text_view_sponsor_text;
      TextView textViewSponsorText = ViewBindings.findChildViewById(rootView, id);
      if (textViewSponsorText == null) {
        break missingId;
      }

      id = R.id.text_view_sponsor_title;
      TextView textViewSponsorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSponsorTitle == null) {
        break missingId;
      }

      // Optional lookup; like the other three, its result goes to the constructor unchecked.
      TextView textViewStudyAll = ViewBindings.findChildViewById(rootView,
          R.id.text_view_study_all);

      id = R.id.view_sponsor_background;
      View viewSponsorBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewSponsorBackground == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, which happens only after
      // every required child was found.
      return new FragmentCategoryBinding((ConstraintLayout) rootView, buttonClinicalCases,
          buttonStudyAll, groupSponsor, imageViewClinicalCases, imageViewSponsor, imageViewStudyAll,
          nestedScrollView, recyclerView, textViewClinicalCases, textViewSponsorText,
          textViewSponsorTitle, textViewStudyAll, viewSponsorBackground);
    }
    // id holds the first missing required ID, for example one ending in id/group_sponsor if only
    // that group were absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends the lookup with this exception and the resource name in its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
