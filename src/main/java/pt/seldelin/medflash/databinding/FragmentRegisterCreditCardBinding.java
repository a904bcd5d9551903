/*
 * Binds the views of the credit card registration layout to typed, non-null fields, so calling
 * code can reach each widget without doing its own lookups. Both inflate overloads inflate the
 * layout resource and pass its root to bind. bind looks up every required child by id in a fixed
 * order, then either builds the binding or throws with the name of the first id it could not find.
 * The constructor is private, so bind is the only way to get an instance, and every field is set
 * once there and never reassigned.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class FragmentRegisterCreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button buttonFinish;

  @NonNull
  public final Button buttonSpinnerMonth;

  @NonNull
  public final Button buttonSpinnerName;

  @NonNull
  public final Button buttonSpinnerYear;

  @NonNull
  public final EditText editTextCardNumber;

  @NonNull
  public final EditText editTextCvv;

  @NonNull
  public final EditText editTextNameInCard;

  @NonNull
  public final ImageView imageViewIcCreditCard;

  /**
   * Public handle on the root layout. bind fills it with the local rootView_ cast, which is the
   * same object stored in the private rootView_ field, so both fields refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCardName;

  @NonNull
  public final TextView textViewCardNumber;

  @NonNull
  public final TextView textViewCvv;

  @NonNull
  public final TextView textViewExpirationDate;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewGuideline;

  private FragmentRegisterCreditCardBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button buttonFinish, @NonNull Button buttonSpinnerMonth,
      @NonNull Button buttonSpinnerName, @NonNull Button buttonSpinnerYear,
      @NonNull EditText editTextCardNumber, @NonNull EditText editTextCvv,
      @NonNull EditText editTextNameInCard, @NonNull ImageView imageViewIcCreditCard,
      @NonNull ConstraintLayout rootView, @NonNull TextView textViewCardName,
      @NonNull TextView textViewCardNumber, @NonNull TextView textViewCvv,
      @NonNull TextView textViewExpirationDate, @NonNull TextView textViewName,
      @NonNull TextView textViewTitle, @NonNull View viewGuideline) {
    this.rootView_ = rootView_;
    this.buttonFinish = buttonFinish;
    this.buttonSpinnerMonth = buttonSpinnerMonth;
    this.buttonSpinnerName = buttonSpinnerName;
    this.buttonSpinnerYear = buttonSpinnerYear;
    this.editTextCardNumber = editTextCardNumber;
    this.editTextCvv = editTextCvv;
    this.editTextNameInCard = editTextNameInCard;
    this.imageViewIcCreditCard = imageViewIcCreditCard;
    this.rootView = rootView;
    this.textViewCardName = textViewCardName;
    this.textViewCardNumber = textViewCardNumber;
    this.textViewCvv = textViewCvv;
    this.textViewExpirationDate = textViewExpirationDate;
    this.textViewName = textViewName;
    this.textViewTitle = textViewTitle;
    this.viewGuideline = viewGuideline;
  }

  /**
   * Returns the private root, which is the same object as the public rootView field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes a null parent, so the inflated root is not attached anywhere, and LayoutInflater builds
   * no layout params for it from a parent.
   */
  @NonNull
  public static FragmentRegisterCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent shape the root's layout
    // params, while this method decides whether to add the view. When attachToParent is true, the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all fifteen required children, and whose own type is
   * ConstraintLayout, because it is cast without a check. For example, if both button_finish and
   * text_view_title are absent, only button_finish is reported, since it is checked first.
   */
  @NonNull
  public static FragmentRegisterCreditCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_finish;
      Button buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.button_spinner_month;
      Button buttonSpinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinnerMonth == null) {
        break missingId;
      }

      id = R.id.button_spinner_name;
      Button buttonSpinnerName = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinnerName == null) {
        break missingId;
      }

      id = R.id.button_spinner_year;
      Button buttonSpinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinnerYear == null) {
        break missingId;
      }

      id = R.id.edit_text_card_number;
      EditText editTextCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextCardNumber == null) {
        break missingId;
      }

      id = R.id.edit_text_cvv;
      EditText editTextCvv = ViewBindings.findChildViewById(rootView, id);
      if (editTextCvv == null) {
        break missingId;
      }

      id = R.id.edit_text_name_in_card;
      EditText editTextNameInCard = ViewBindings.findChildViewById(rootView, id);
      if (editTextNameInCard == null) {
        break missingId;
      }

      id = R.id.image_view_ic_credit_card;
      ImageView imageViewIcCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcCreditCard == null) {
        break missingId;
      }

      // The cast runs after the first eight lookups and before the rest. A root of another type
      // therefore fails here with ClassCastException only when those eight views were all found;
      // if one of them is missing, the NullPointerException for its id comes first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.text_view_card_name;
      TextView textViewCardName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardName == null) {
        break missingId;
      }

      id = R.id.text_view_card_number;
      TextView textViewCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardNumber == null) {
        break missingId;
      }

      id = R.id.text_view_cvv;
      TextView textViewCvv = ViewBindings.findChildViewById(rootView, id);
      if (textViewCvv == null) {
        break missingId;
      }

      id = R.id.text_view_expiration_date;
      TextView textViewExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpirationDate == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_guideline;
      View viewGuideline = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideline == null) {
        break missingId;
      }

      // The first argument recasts the parameter for the private root, and the local rootView_
      // fills the public rootView field, so both point at the same view.
      return new FragmentRegisterCreditCardBinding((ConstraintLayout) rootView, buttonFinish,
          buttonSpinnerMonth, buttonSpinnerName, buttonSpinnerYear, editTextCardNumber,
          editTextCvv, editTextNameInCard, imageViewIcCreditCard, rootView_, textViewCardName,
          textViewCardNumber, textViewCvv, textViewExpirationDate, textViewName, textViewTitle,
          viewGuideline);
    }
    // getResourceName turns the int id kept from the failed lookup into its full resource name, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
