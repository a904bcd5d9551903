/*
 * Binds the views of the role registration layout, whose root is a ConstraintLayout, to seven
 * public fields: two buttons, two images and three text views. Callers either inflate the layout
 * through an inflate overload or pass an existing root to bind. Both paths end in bind, which
 * checks each required child in order and then either returns a binding with all fields set or
 * throws, naming the first id it did not find.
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

public final class FragmentRegisterRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonSpinnerRole;

  @NonNull
  public final ImageView imageViewAppIcon;

  @NonNull
  public final ImageView imageViewIcBook;

  @NonNull
  public final TextView textViewRegistration;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle1;

  private FragmentRegisterRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull Button buttonSpinnerRole,
      @NonNull ImageView imageViewAppIcon, @NonNull ImageView imageViewIcBook,
      @NonNull TextView textViewRegistration, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle1) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonSpinnerRole = buttonSpinnerRole;
    this.imageViewAppIcon = imageViewAppIcon;
    this.imageViewIcBook = imageViewIcBook;
    this.textViewRegistration = textViewRegistration;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle1 = textViewTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params built for any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets layout params be made for that parent. The
    // view is added afterwards only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_register_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterRoleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_spinner_role;
      Button buttonSpinnerRole = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinnerRole == null) {
        break missingId;
      }

      id = R.id.image_view_app_icon;
      ImageView imageViewAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppIcon == null) {
        break missingId;
      }

      id = R.id.image_view_ic_book;
      ImageView imageViewIcBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcBook == null) {
        break missingId;
      }

      id = R.id.text_view_registration;
      TextView textViewRegistration = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegistration == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_title_1;
      TextView textViewTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle1 == null) {
        break missingId;
      }

      return new FragmentRegisterRoleBinding((ConstraintLayout) rootView, buttonNext,
          buttonSpinnerRole, imageViewAppIcon, imageViewIcBook, textViewRegistration,
          textViewSubtitle, textViewTitle1);
    }
    // getResourceName turns the numeric id left by the failed lookup into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
