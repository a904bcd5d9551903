/*
 * Binds one answer row of the rvi_clinical_case_answer layout. The row has a progress indicator,
 * four text views for the answer, explanation, letter and percentage, and an overlay view. inflate
 * builds the tree and hands its root to bind. bind looks up the six children in declaration order,
 * and the first one not found ends the search with a NullPointerException naming its resource id.
 * Because all six are required, any binding that bind returns has every field non-null.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import pt.seldelin.medflash.R;

public final class RviClinicalCaseAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view found under linear_progress_indicator must be a Material LinearProgressIndicator.
   * Otherwise the assignment from the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView textViewAnswer;

  @NonNull
  public final TextView textViewExplanation;

  @NonNull
  public final TextView textViewLetter;

  @NonNull
  public final TextView textViewPercentage;

  /**
   * Plain View field, so only View members are available without a cast.
   */
  @NonNull
  public final View viewOverlay;

  private RviClinicalCaseAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull TextView textViewAnswer, @NonNull TextView textViewExplanation,
      @NonNull TextView textViewLetter, @NonNull TextView textViewPercentage,
      @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.linearProgressIndicator = linearProgressIndicator;
    this.textViewAnswer = textViewAnswer;
    this.textViewExplanation = textViewExplanation;
    this.textViewLetter = textViewLetter;
    this.textViewPercentage = textViewPercentage;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviClinicalCaseAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviClinicalCaseAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below, so the returned binding's root is always the row's
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.rvi_clinical_case_answer, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RviClinicalCaseAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six lookups share one id variable. If, say, the indicator, answer and explanation are
    // found but text_view_letter is not, the break leaves id at R.id.text_view_letter, and
    // text_view_percentage and view_overlay are never searched.
    missingId: {
      id = R.id.linear_progress_indicator;
      LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.text_view_answer;
      TextView textViewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnswer == null) {
        break missingId;
      }

      id = R.id.text_view_explanation;
      TextView textViewExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplanation == null) {
        break missingId;
      }

      id = R.id.text_view_letter;
      TextView textViewLetter = ViewBindings.findChildViewById(rootView, id);
      if (textViewLetter == null) {
        break missingId;
      }

      id = R.id.text_view_percentage;
      TextView textViewPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPercentage == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new RviClinicalCaseAnswerBinding((ConstraintLayout) rootView,
          linearProgressIndicator, textViewAnswer, textViewExplanation, textViewLetter,
          textViewPercentage, viewOverlay);
    }
    // Converts the integer id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
