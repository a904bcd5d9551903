/*
 * Gives typed, final references to the views of the exam preparation layout: a title, study topic
 * texts, a clinical-cases row with minus and plus image buttons and a value text, a RecyclerView,
 * a start button and five separators. The constructor is private, so instances come only from the
 * static factories. Both inflate overloads inflate the layout fragment_exam_preparation and pass
 * its root to bind. bind looks up every required id under that root before building the object,
 * and if any id is absent it throws NullPointerException naming it rather than returning a partly
 * filled binding.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class FragmentExamPreparationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonStartExam;

  @NonNull
  public final ImageButton imageButtonMinus;

  @NonNull
  public final ImageButton imageButtonPlus;

  @NonNull
  public final LinearLayout linearLayoutClinicalCases;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewClinicalCases;

  @NonNull
  public final TextView textViewClinicalCasesDescription;

  @NonNull
  public final TextView textViewClinicalCasesValue;

  @NonNull
  public final TextView textViewStudyTopics;

  @NonNull
  public final TextView textViewStudyTopicsDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as plain View because the separators need no widget methods. bind still requires each
   * one to be present.
   */
  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  @NonNull
  public final View viewSeparator3;

  @NonNull
  public final View viewSeparator5;

  @NonNull
  public final View viewSeparator6;

  /**
   * Private so that every instance passes through bind, which has already checked that each
   * argument was found. The constructor only stores the references.
   */
  private FragmentExamPreparationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonStartExam, @NonNull ImageButton imageButtonMinus,
      @NonNull ImageButton imageButtonPlus, @NonNull LinearLayout linearLayoutClinicalCases,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewClinicalCases,
      @NonNull TextView textViewClinicalCasesDescription,
      @NonNull TextView textViewClinicalCasesValue, @NonNull TextView textViewStudyTopics,
      @NonNull TextView textViewStudyTopicsDescription, @NonNull TextView textViewTitle,
      @NonNull View viewSeparator1, @NonNull View viewSeparator2, @NonNull View viewSeparator3,
      @NonNull View viewSeparator5, @NonNull View viewSeparator6) {
    this.rootView = rootView;
    this.buttonStartExam = buttonStartExam;
    this.imageButtonMinus = imageButtonMinus;
    this.imageButtonPlus = imageButtonPlus;
    this.linearLayoutClinicalCases = linearLayoutClinicalCases;
    this.recyclerView = recyclerView;
    this.textViewClinicalCases = textViewClinicalCases;
    this.textViewClinicalCasesDescription = textViewClinicalCasesDescription;
    this.textViewClinicalCasesValue = textViewClinicalCasesValue;
    this.textViewStudyTopics = textViewStudyTopics;
    this.textViewStudyTopicsDescription = textViewStudyTopicsDescription;
    this.textViewTitle = textViewTitle;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
    this.viewSeparator3 = viewSeparator3;
    this.viewSeparator5 = viewSeparator5;
    this.viewSeparator6 = viewSeparator6;
  }

  /**
   * Returns the root given to bind, already typed as ConstraintLayout because bind cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root is left detached and gets no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentExamPreparationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params for the root, and attach is
   * always false there. The root is then added by hand when attachToParent is true, and that call
   * dereferences parent, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentExamPreparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exam_preparation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Looks each id up under rootView in a fixed order inside the labeled block missingId. The first
   * lookup that returns null breaks out with id still holding that id, so only the first missing
   * view is reported. The generic lookup casts to the typed local, so a view of the wrong class
   * under an id throws ClassCastException instead of reaching the break.
   */
  @NonNull
  public static FragmentExamPreparationBinding bind(@NonNull View rootView) {
    // Declared outside the block so that the code after it can still read the id that failed.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id pointing at the view that was
      // not found.
      id = R.id.button_start_exam;
      Button buttonStartExam = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartExam == null) {
        break missingId;
      }

      id = R.id.image_button_minus;
      ImageButton imageButtonMinus = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMinus == null) {
        break missingId;
      }

      id = R.id.image_button_plus;
      ImageButton imageButtonPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPlus == null) {
        break missingId;
      }

      id = R.id.linear_layout_clinical_cases;
      LinearLayout linearLayoutClinicalCases = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutClinicalCases == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_clinical_cases;
      TextView textViewClinicalCases = ViewBindings.findChildViewById(rootView, id);
      if (textViewClinicalCases == null) {
        break missingId;
      }

      id = R.id.text_view_clinical_cases_description;
      TextView textViewClinicalCasesDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewClinicalCasesDescription == null) {
        break missingId;
      }

      id = R.id.text_view_clinical_cases_value;
      TextView textViewClinicalCasesValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewClinicalCasesValue == null) {
        break missingId;
      }

      id = R.id.text_view_study_topics;
      TextView textViewStudyTopics = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudyTopics == null) {
        break missingId;
      }

      id = R.id.text_view_study_topics_description;
      TextView textViewStudyTopicsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudyTopicsDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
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

      id = R.id.view_separator_3;
      View viewSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator3 == null) {
        break missingId;
      }

      id = R.id.view_separator_5;
      View viewSeparator5 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator5 == null) {
        break missingId;
      }

      id = R.id.view_separator_6;
      View viewSeparator6 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator6 == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout. Any other root type fails here with
      // ClassCastException, but only after every lookup has succeeded.
      return new FragmentExamPreparationBinding((ConstraintLayout) rootView, buttonStartExam,
          imageButtonMinus, imageButtonPlus, linearLayoutClinicalCases, recyclerView,
          textViewClinicalCases, textViewClinicalCasesDescription, textViewClinicalCasesValue,
          textViewStudyTopics, textViewStudyTopicsDescription, textViewTitle, viewSeparator1,
          viewSeparator2, viewSeparator3, viewSeparator5, viewSeparator6);
    }
    // Reached only through a break. The message carries the full resource name of the missing id,
    // e.g. "pt.seldelin.medflash:id/text_view_title".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no throws clause. The
    // local String can share the label's name because Java keeps labels in their own namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
