/*
 * Binds the rvi_clinical_case layout: a question card with a next button, favorite and report
 * buttons, two recycler views and the question text. Three children, focus and the two nested
 * scroll views, are optional. bind looks them up without checking them, so those fields may be
 * null. If any of the other seven is missing, bind throws a NullPointerException naming its id.
 * inflate builds the tree and delegates to bind.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pt.seldelin.medflash.R;

public final class RviClinicalCaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final CardView cardViewQuestion;

  @NonNull
  public final FloatingActionButton fabFavorite;

  /**
   * Null when the inflated layout has no focus view, so callers must check before using it.
   */
  @Nullable
  public final View focus;

  @NonNull
  public final ImageButton imageButtonReport;

  /**
   * May be null for the same reason; nestedScrollView2 below follows the same rule.
   */
  @Nullable
  public final NestedScrollView nestedScrollView1;

  @Nullable
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under its own id, recycler_view_slide_show, so it is a different view from recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerViewSlideShow;

  @NonNull
  public final TextView textViewQuestion;

  private RviClinicalCaseBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNext,
      @NonNull CardView cardViewQuestion, @NonNull FloatingActionButton fabFavorite,
      @Nullable View focus, @NonNull ImageButton imageButtonReport,
      @Nullable NestedScrollView nestedScrollView1, @Nullable NestedScrollView nestedScrollView2,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewSlideShow,
      @NonNull TextView textViewQuestion) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.cardViewQuestion = cardViewQuestion;
    this.fabFavorite = fabFavorite;
    this.focus = focus;
    this.imageButtonReport = imageButtonReport;
    this.nestedScrollView1 = nestedScrollView1;
    this.nestedScrollView2 = nestedScrollView2;
    this.recyclerView = recyclerView;
    this.recyclerViewSlideShow = recyclerViewSlideShow;
    this.textViewQuestion = textViewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviClinicalCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviClinicalCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own ConstraintLayout root.
    View root = inflater.inflate(R.layout.rvi_clinical_case, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RviClinicalCaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Required lookups break on null, while optional ones only overwrite id and carry on. For
    // example, with nested_scroll_view_2 absent and recycler_view present, the method continues
    // and id is reassigned at the next lookup.
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.card_view_question;
      CardView cardViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cardViewQuestion == null) {
        break missingId;
      }

      id = R.id.fab_favorite;
      FloatingActionButton fabFavorite = ViewBindings.findChildViewById(rootView, id);
      if (fabFavorite == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.focus;
      // No null check follows, so a missing focus view leaves the field null rather than failing
      // the bind.
      View focus = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_button_report;
      ImageButton imageButtonReport = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonReport == null) {
        break missingId;
      }

      // Optional views, may be absent in some layout variants
      id = R.id.nested_scroll_view_1;
      // Both scroll view lookups can return null without stopping the method.
      NestedScrollView nestedScrollView1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.nested_scroll_view_2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);

      // The optional lookups overwrote id, but it is reassigned here before the next required
      // search, so a failure still reports the right id.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_slide_show;
      RecyclerView recyclerViewSlideShow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSlideShow == null) {
        break missingId;
      }

      id = R.id.text_view_question;
      TextView textViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestion == null) {
        break missingId;
      }

      // The optional values pass through as found, possibly null. The seven required ones are
      // known to be non-null at this point.
      return new RviClinicalCaseBinding((ConstraintLayout) rootView, buttonNext, cardViewQuestion,
          fabFavorite, focus, imageButtonReport, nestedScrollView1, nestedScrollView2, recyclerView,
          recyclerViewSlideShow, textViewQuestion);
    }
    // Only required views can lead here, since optional lookups never break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
