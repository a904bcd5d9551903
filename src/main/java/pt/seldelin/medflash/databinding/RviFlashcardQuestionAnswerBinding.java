/*
 * Holds typed references to the views of the rvi_flashcard_question_answer layout: a question card
 * and an answer card, each with its own title and text. Around them are two separators, a
 * show-answer control, a report image button, four floating action buttons and a ConstraintLayout
 * Group. Both inflate overloads end in bind. bind walks the required IDs in field order and throws
 * a NullPointerException naming the first one absent, so a partial binding is never returned. The
 * one optional lookup, text_view_show_answer, is stored as found, possibly null. getRoot exposes
 * the ConstraintLayout root that every lookup searched beneath.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pt.seldelin.medflash.R;

/**
 * Binds rvi_flashcard_question_answer. Fifteen child views are required, including a separate
 * answer card with its own title and text. Only textViewShowAnswer may be null.
 */
public final class RviFlashcardQuestionAnswerBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; it is the same object every child lookup in bind
   * searched beneath.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonShowAnswer;

  @NonNull
  public final CardView cardView;

  /**
   * A second card, separate from cardView; the two are found by different IDs, so each can be
   * styled or shown on its own.
   */
  @NonNull
  public final CardView cardViewAnswer;

  @NonNull
  public final FloatingActionButton fabCorrect;

  @NonNull
  public final FloatingActionButton fabFavorite;

  @NonNull
  public final FloatingActionButton fabRetry;

  @NonNull
  public final FloatingActionButton fabWrong;

  @NonNull
  public final Group groupFabButtons;

  @NonNull
  public final ImageButton imageButtonReport;

  @NonNull
  public final TextView textViewAnswer;

  @NonNull
  public final TextView textViewAnswerTitle;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Null when the inflated layout lacks text_view_show_answer; bind does not reject that case, so
   * callers must check before use.
   */
  @Nullable
  public final TextView textViewShowAnswer;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewSeparator1;

  /**
   * The last required lookup in bind; a layout that has everything but view_separator_2 still
   * fails.
   */
  @NonNull
  public final View viewSeparator2;

  /**
   * Private, so instances come only from bind, after every non-optional argument has been checked.
   */
  private RviFlashcardQuestionAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonShowAnswer, @NonNull CardView cardView,
      @NonNull CardView cardViewAnswer, @NonNull FloatingActionButton fabCorrect,
      @NonNull FloatingActionButton fabFavorite, @NonNull FloatingActionButton fabRetry,
      @NonNull FloatingActionButton fabWrong, @NonNull Group groupFabButtons,
      @NonNull ImageButton imageButtonReport, @NonNull TextView textViewAnswer,
      @NonNull TextView textViewAnswerTitle, @NonNull TextView textViewDescription,
      @Nullable TextView textViewShowAnswer, @NonNull TextView textViewTitle,
      @NonNull View viewSeparator1, @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.buttonShowAnswer = buttonShowAnswer;
    this.cardView = cardView;
    this.cardViewAnswer = cardViewAnswer;
    this.fabCorrect = fabCorrect;
    this.fabFavorite = fabFavorite;
    this.fabRetry = fabRetry;
    this.fabWrong = fabWrong;
    this.groupFabButtons = groupFabButtons;
    this.imageButtonReport = imageButtonReport;
    this.textViewAnswer = textViewAnswer;
    this.textViewAnswerTitle = textViewAnswerTitle;
    this.textViewDescription = textViewDescription;
    this.textViewShowAnswer = textViewShowAnswer;
    this.textViewTitle = textViewTitle;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviFlashcardQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML root's layout params are not applied; prefer the three-argument
    // form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviFlashcardQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not parent. Passing
    // parent still lets that root get fitting layout params.
    View root = inflater.inflate(R.layout.rvi_flashcard_question_answer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RviFlashcardQuestionAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup searches beneath rootView by ID, and the casts to CardView, TextView and so on
      // follow from the declared local types.
      View buttonShowAnswer = ViewBindings.findChildViewById(rootView, R.id.button_show_answer);
      if (buttonShowAnswer == null) {
        id = R.id.button_show_answer;
        break missingId;
      }

      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        id = R.id.card_view;
        break missingId;
      }

      // Checked right after cardView, so a layout missing both cards reports card_view, not
      // card_view_answer.
      CardView cardViewAnswer = ViewBindings.findChildViewById(rootView, R.id.card_view_answer);
      if (cardViewAnswer == null) {
        id = R.id.card_view_answer;
        break missingId;
      }

      FloatingActionButton fabCorrect = ViewBindings.findChildViewById(rootView, R.id.fab_correct);
      if (fabCorrect == null) {
        id = R.id.fab_correct;
        break missingId;
      }

      FloatingActionButton fabFavorite = ViewBindings.findChildViewById(rootView, R.id.fab_favorite);
      if (fabFavorite == null) {
        id = R.id.fab_favorite;
        break missingId;
      }

      FloatingActionButton fabRetry = ViewBindings.findChildViewById(rootView, R.id.fab_retry);
      if (fabRetry == null) {
        id = R.id.fab_retry;
        break missingId;
      }

      FloatingActionButton fabWrong = ViewBindings.findChildViewById(rootView, R.id.fab_wrong);
      if (fabWrong == null) {
        id = R.id.fab_wrong;
        break missingId;
      }

      Group groupFabButtons = ViewBindings.findChildViewById(rootView, R.id.group_fab_buttons);
      if (groupFabButtons == null) {
        id = R.id.group_fab_buttons;
        break missingId;
      }

      ImageButton imageButtonReport = ViewBindings.findChildViewById(rootView, R.id.image_button_report);
      if (imageButtonReport == null) {
        id = R.id.image_button_report;
        break missingId;
      }

      // The answer title and text are both required; either one missing aborts the bind with its
      // own ID.
      TextView textViewAnswer = ViewBindings.findChildViewById(rootView, R.id.text_view_answer);
      if (textViewAnswer == null) {
        id = R.id.text_view_answer;
        break missingId;
      }

      TextView textViewAnswerTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_answer_title);
      if (textViewAnswerTitle == null) {
        id = R.id.text_view_answer_title;
        break missingId;
      }

      TextView textViewDescription = ViewBindings.findChildViewById(rootView, R.id.text_view_description);
      if (textViewDescription == null) {
        id = R.id.text_view_description;
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      TextView textViewShowAnswer = ViewBindings.findChildViewById(rootView, R.id.text_view_show_answer);

      // Required again after the optional show-answer lookup. For example, a layout missing
      // text_view_show_answer and text_view_title reports text_view_title, because the optional
      // lookup cannot break out.
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);
      if (textViewTitle == null) {
        id = R.id.text_view_title;
        break missingId;
      }

      View viewSeparator1 = ViewBindings.findChildViewById(rootView, R.id.view_separator_1);
      if (viewSeparator1 == null) {
        id = R.id.view_separator_1;
        break missingId;
      }

      View viewSeparator2 = ViewBindings.findChildViewById(rootView, R.id.view_separator_2);
      if (viewSeparator2 == null) {
        id = R.id.view_separator_2;
        break missingId;
      }

      // Reached only after all fifteen required lookups succeed. The cast requires a
      // ConstraintLayout root, and textViewShowAnswer is passed through possibly null.
      return new RviFlashcardQuestionAnswerBinding((ConstraintLayout) rootView, buttonShowAnswer,
          cardView, cardViewAnswer, fabCorrect, fabFavorite, fabRetry, fabWrong, groupFabButtons,
          imageButtonReport, textViewAnswer, textViewAnswerTitle, textViewDescription,
          textViewShowAnswer, textViewTitle, viewSeparator1, viewSeparator2);
    }
    // getResourceName gives the full name, e.g. "pt.seldelin.medflash:id/view_separator_2", so the
    // message names the missing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when any required ID is missing; the cast on rootView and the returned binding are
    // never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
