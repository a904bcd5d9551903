/*
 * Binds the thirteen required views of the fragment_register_bank_reference layout to public final
 * fields under a ConstraintLayout root. inflate creates the tree and passes its root to bind,
 * which finds each child by id, from button_finish to view_separator_2, and builds the instance
 * only when none is missing. The first absent view ends binding with a NullPointerException
 * carrying its resource name. Unlike the reading binding, no view here is optional, so every field
 * is non-null.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

/** 
 * This class holds references to the views in a layout file (XML). With this
 * binding class, we can access all views defined in the layout file as
 * properties of this class.
 */
public final class FragmentRegisterBankReferenceBinding implements ViewBinding {
  // The root view of this layout is ConstraintLayout.
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field here is non-null once constructed, since bind checks each lookup before
   * calling the constructor.
   */
  @NonNull
  public final Button buttonFinish;

  @NonNull
  public final ImageView imageViewIcMultibank;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewEntity;

  @NonNull
  public final TextView textViewEntityValue;

  @NonNull
  public final TextView textViewInformation;

  @NonNull
  public final TextView textViewReference;

  @NonNull
  public final TextView textViewReferenceValue;

  @NonNull
  public final TextView textViewReferenceValue2;

  @NonNull
  public final TextView textViewTitle1;

  @NonNull
  public final TextView textViewTitle2;

  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  /**
   * Only bind calls this, and it stores the root and the thirteen views in the order given. That
   * order must mirror bind's argument list, because most parameters are TextViews and a swapped
   * pair would compile silently.
   */
  private FragmentRegisterBankReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFinish, @NonNull ImageView imageViewIcMultibank,
      @NonNull TextView textViewAmount, @NonNull TextView textViewEntity,
      @NonNull TextView textViewEntityValue, @NonNull TextView textViewInformation,
      @NonNull TextView textViewReference, @NonNull TextView textViewReferenceValue,
      @NonNull TextView textViewReferenceValue2, @NonNull TextView textViewTitle1,
      @NonNull TextView textViewTitle2, @NonNull View viewSeparator1,
      @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.imageViewIcMultibank = imageViewIcMultibank;
    this.textViewAmount = textViewAmount;
    this.textViewEntity = textViewEntity;
    this.textViewEntityValue = textViewEntityValue;
    this.textViewInformation = textViewInformation;
    this.textViewReference = textViewReference;
    this.textViewReferenceValue = textViewReferenceValue;
    this.textViewReferenceValue2 = textViewReferenceValue2;
    this.textViewTitle1 = textViewTitle1;
    this.textViewTitle2 = textViewTitle2;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is the view handed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBankReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBankReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root rather than the parent.
    // parent, if given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_register_bank_reference, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes addView throw NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing the root is already in the
    // parent when bind throws.
    return bind(root);
  }

  /**
   * Expects a root holding all thirteen ids. Each lookup that fails stops the method at once, so
   * later ids are never checked.
   */
  @NonNull
  public static FragmentRegisterBankReferenceBinding bind(@NonNull View rootView) {
    // Carries the id last assigned, which is the one whose lookup failed when the block is left by
    // break.
    int id;
    missingId: {
      id = R.id.button_finish;
      Button buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.image_view_ic_multibank;
      ImageView imageViewIcMultibank = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcMultibank == null) {
        break missingId;
      }

      id = R.id.text_view_amount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.text_view_entity;
      TextView textViewEntity = ViewBindings.findChildViewById(rootView, id);
      if (textViewEntity == null) {
        break missingId;
      }

      id = R.id.text_view_entity_value;
      TextView textViewEntityValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewEntityValue == null) {
        break missingId;
      }

      id = R.id.text_view_information;
      TextView textViewInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformation == null) {
        break missingId;
      }

      id = R.id.text_view_reference;
      TextView textViewReference = ViewBindings.findChildViewById(rootView, id);
      if (textViewReference == null) {
        break missingId;
      }

      id = R.id.text_view_reference_value;
      TextView textViewReferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewReferenceValue == null) {
        break missingId;
      }

      id = R.id.text_view_reference_value2;
      TextView textViewReferenceValue2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewReferenceValue2 == null) {
        break missingId;
      }

      id = R.id.text_view_title_1;
      TextView textViewTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle1 == null) {
        break missingId;
      }

      id = R.id.text_view_title_2;
      TextView textViewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle2 == null) {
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

      // Only reached when no lookup broke out. The root is cast here, so a root that is not a
      // ConstraintLayout fails with ClassCastException only after all ids were found.
      return new FragmentRegisterBankReferenceBinding((ConstraintLayout) rootView, buttonFinish,
          imageViewIcMultibank, textViewAmount, textViewEntity, textViewEntityValue,
          textViewInformation, textViewReference, textViewReferenceValue, textViewReferenceValue2,
          textViewTitle1, textViewTitle2, viewSeparator1, viewSeparator2);
    }
    // Converts the numeric id to its resource name. For a missing text_view_reference_value2 the
    // message ends with id/text_view_reference_value2, which also tells it apart from
    // text_view_reference_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
