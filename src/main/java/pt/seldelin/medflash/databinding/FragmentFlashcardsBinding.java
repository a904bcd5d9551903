/*
 * Binds the flashcards layout: a background image, a title, a progress bar, a count text, a
 * NonScrolableRecyclerView, an empty-list message, a CardView, and texts for the total, correct
 * answers, wrong answers and retries. The constructor is private, so a binding exists only after
 * bind has found all eleven views. Both inflate overloads inflate fragment_flashcards and pass the
 * root to bind. A missing id ends in NullPointerException naming it, and a root that is not a
 * ConstraintLayout ends in ClassCastException.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;
import pt.seldelin.medflash.views.NonScrolableRecyclerView;

public final class FragmentFlashcardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewTotals;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the app's NonScrolableRecyclerView rather than RecyclerView. If the view under
   * recycler_view in this layout is a plain RecyclerView, bind throws ClassCastException.
   */
  @NonNull
  public final NonScrolableRecyclerView recyclerView;

  @NonNull
  public final TextView textViewCorrectAnswers;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewEmptyListMessage;

  @NonNull
  public final TextView textViewRetries;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final TextView textViewWrongAnswers;

  private FragmentFlashcardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewTotals, @NonNull ImageView imageViewBackground,
      @NonNull ProgressBar progressBar, @NonNull NonScrolableRecyclerView recyclerView,
      @NonNull TextView textViewCorrectAnswers, @NonNull TextView textViewCount,
      @NonNull TextView textViewEmptyListMessage, @NonNull TextView textViewRetries,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTotal,
      @NonNull TextView textViewWrongAnswers) {
    this.rootView = rootView;
    this.cardViewTotals = cardViewTotals;
    this.imageViewBackground = imageViewBackground;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textViewCorrectAnswers = textViewCorrectAnswers;
    this.textViewCount = textViewCount;
    this.textViewEmptyListMessage = textViewEmptyListMessage;
    this.textViewRetries = textViewRetries;
    this.textViewTitle = textViewTitle;
    this.textViewTotal = textViewTotal;
    this.textViewWrongAnswers = textViewWrongAnswers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlashcardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same contract as the other bindings' parent overload: the inflater gets parent only for layout
   * params. The root is added by hand when attachToParent is true, and parent must then be
   * non-null.
   */
  @NonNull
  public static FragmentFlashcardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flashcards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eleven ids in field order and stops at the first null, which is the one reported. For
   * example, with both progress_bar and text_view_title missing, the message names progress_bar
   * because it is looked up third and the title ninth.
   */
  @NonNull
  public static FragmentFlashcardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view_totals;
      CardView cardViewTotals = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTotals == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Unlike the other lookups, the target type here is the app's own class. The generic lookup
      // casts at this assignment, so a view of another class surfaces as ClassCastException, not
      // as a break.
      id = R.id.recycler_view;
      NonScrolableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_correct_answers;
      TextView textViewCorrectAnswers = ViewBindings.findChildViewById(rootView, id);
      if (textViewCorrectAnswers == null) {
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

      id = R.id.text_view_retries;
      TextView textViewRetries = ViewBindings.findChildViewById(rootView, id);
      if (textViewRetries == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_total;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      id = R.id.text_view_wrong_answers;
      TextView textViewWrongAnswers = ViewBindings.findChildViewById(rootView, id);
      if (textViewWrongAnswers == null) {
        break missingId;
      }

      // The root is cast only after all eleven children were found, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentFlashcardsBinding((ConstraintLayout) rootView, cardViewTotals,
          imageViewBackground, progressBar, recyclerView, textViewCorrectAnswers, textViewCount,
          textViewEmptyListMessage, textViewRetries, textViewTitle, textViewTotal,
          textViewWrongAnswers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Neither failure path returns a binding. Callers get either a binding with every field set or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
