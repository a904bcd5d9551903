/*
 * Gives callers typed references to the views of R.layout.fragment_login, so they are found once
 * instead of searched for on each use. Both inflate overloads inflate that layout and hand the
 * result to bind, and bind can also be called on a view the caller already has. bind either
 * returns an instance whose fields are all non-null or throws. Every field is final and set once
 * in the private constructor, so an instance never changes after bind returns.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view and the value of getRoot. It is the same object as the
   * public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonRecoverPassword;

  @NonNull
  public final Button buttonRegister;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final ImageButton imageButtonShowHidePassword;

  @NonNull
  public final ImageView imageViewAppIcon;

  @NonNull
  public final ConstraintLayout layoutEmailPassword;

  @NonNull
  public final ConstraintLayout layoutLogin;

  /**
   * Same object as rootView, obtained in bind by a cast rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textViewTermsAndPolicy;

  @NonNull
  public final TextView textViewWelcome;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogin,
      @NonNull Button buttonRecoverPassword, @NonNull Button buttonRegister,
      @NonNull EditText editTextEmail, @NonNull EditText editTextPassword,
      @NonNull ImageButton imageButtonShowHidePassword, @NonNull ImageView imageViewAppIcon,
      @NonNull ConstraintLayout layoutEmailPassword, @NonNull ConstraintLayout layoutLogin,
      @NonNull ConstraintLayout root, @NonNull TextView textViewTermsAndPolicy,
      @NonNull TextView textViewWelcome) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonRecoverPassword = buttonRecoverPassword;
    this.buttonRegister = buttonRegister;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.imageButtonShowHidePassword = imageButtonShowHidePassword;
    this.imageViewAppIcon = imageViewAppIcon;
    this.layoutEmailPassword = layoutEmailPassword;
    this.layoutLogin = layoutLogin;
    this.root = root;
    this.textViewTermsAndPolicy = textViewTermsAndPolicy;
    this.textViewWelcome = textViewWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens explicitly below. A non-null
    // parent still supplies layout params. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout missing a required view fails the same way whether it
    // was inflated or only bound.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view, as in "Missing required view with
   * ID: pt.seldelin.medflash:id/button_login". If every view is found but rootView is not a
   * ConstraintLayout, the cast throws ClassCastException instead.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    // Setting id before each lookup is what lets the throw below report the right view. The checks
    // run in a fixed order: with both button_login and text_view_welcome missing, only
    // button_login is named.
    missingId: {
      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_recover_password;
      Button buttonRecoverPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecoverPassword == null) {
        break missingId;
      }

      id = R.id.button_register;
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.image_button_show_hide_password;
      ImageButton imageButtonShowHidePassword = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonShowHidePassword == null) {
        break missingId;
      }

      id = R.id.image_view_app_icon;
      ImageView imageViewAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppIcon == null) {
        break missingId;
      }

      id = R.id.layout_email_password;
      ConstraintLayout layoutEmailPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailPassword == null) {
        break missingId;
      }

      id = R.id.layout_login;
      ConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      // The cast runs after the two layouts are found and before the two text views are looked up.
      // A root of another type therefore throws ClassCastException even when a text view is also
      // missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_view_terms_and_policy;
      TextView textViewTermsAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsAndPolicy == null) {
        break missingId;
      }

      id = R.id.text_view_welcome;
      TextView textViewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcome == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, buttonLogin, buttonRecoverPassword,
          buttonRegister, editTextEmail, editTextPassword, imageButtonShowHidePassword,
          imageViewAppIcon, layoutEmailPassword, layoutLogin, root, textViewTermsAndPolicy,
          textViewWelcome);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
