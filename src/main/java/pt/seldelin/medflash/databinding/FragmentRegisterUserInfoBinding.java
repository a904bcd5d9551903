/*
 * Holds typed references to every view of the fragment_register_user_info layout, so callers can
 * reach its buttons, check boxes, text fields, labels and list without looking each one up. Either
 * inflate overload creates the view tree and hands it to bind. bind can also be called directly on
 * a tree that is already inflated. bind finds each required child by resource id and passes them
 * all to the private constructor. The resulting object never changes: every field is final and set
 * once, and a missing view makes bind throw rather than return a partial binding.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class FragmentRegisterUserInfoBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; it is the same object as the public root field, since bind
   * casts the one view it receives to fill both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFinish;

  @NonNull
  public final Button buttonSpinnerCollege;

  @NonNull
  public final Button buttonSpinnerDay;

  @NonNull
  public final Button buttonSpinnerGender;

  @NonNull
  public final Button buttonSpinnerMedicalSpecialization;

  @NonNull
  public final Button buttonSpinnerMonth;

  @NonNull
  public final Button buttonSpinnerYear;

  @NonNull
  public final CheckBox checkBoxPrivacyPolicy;

  @NonNull
  public final CheckBox checkBoxTerms;

  @NonNull
  public final EditText editTextConfirmPassword;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextGraduationYear;

  @NonNull
  public final EditText editTextInstitutionalEmail;

  @NonNull
  public final EditText editTextMedicalName;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextProfessionalCertificate;

  @NonNull
  public final ImageView imageViewAppIcon;

  @NonNull
  public final RecyclerView recyclerViewWorkPlace;

  /**
   * Same instance as rootView and getRoot(); bind does not look it up by id but reuses the view
   * passed in, so one view is exposed under two names.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textViewBirthDate;

  @NonNull
  public final TextView textViewCollege;

  @NonNull
  public final TextView textViewConfirmPassword;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewGender;

  @NonNull
  public final TextView textViewGraduationYear;

  @NonNull
  public final TextView textViewInformation;

  @NonNull
  public final TextView textViewInstitutionalEmail;

  @NonNull
  public final TextView textViewMedicalName;

  @NonNull
  public final TextView textViewMedicalSpecialization;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPassword;

  @NonNull
  public final TextView textViewProfessionalCertificate;

  @NonNull
  public final TextView textViewRegistration;

  @NonNull
  public final TextView textViewWorkPlace;

  /**
   * Private so that bind is the only way to build an instance, which means every field here has
   * already passed bind's null checks; the argument order must match the call at the end of bind
   * exactly, because many parameters share a type and a swapped pair would still compile.
   */
  private FragmentRegisterUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFinish, @NonNull Button buttonSpinnerCollege,
      @NonNull Button buttonSpinnerDay, @NonNull Button buttonSpinnerGender,
      @NonNull Button buttonSpinnerMedicalSpecialization, @NonNull Button buttonSpinnerMonth,
      @NonNull Button buttonSpinnerYear, @NonNull CheckBox checkBoxPrivacyPolicy,
      @NonNull CheckBox checkBoxTerms, @NonNull EditText editTextConfirmPassword,
      @NonNull EditText editTextEmail, @NonNull EditText editTextGraduationYear,
      @NonNull EditText editTextInstitutionalEmail, @NonNull EditText editTextMedicalName,
      @NonNull EditText editTextName, @NonNull EditText editTextPassword,
      @NonNull EditText editTextProfessionalCertificate, @NonNull ImageView imageViewAppIcon,
      @NonNull RecyclerView recyclerViewWorkPlace, @NonNull ConstraintLayout root,
      @NonNull TextView textViewBirthDate, @NonNull TextView textViewCollege,
      @NonNull TextView textViewConfirmPassword, @NonNull TextView textViewEmail,
      @NonNull TextView textViewGender, @NonNull TextView textViewGraduationYear,
      @NonNull TextView textViewInformation, @NonNull TextView textViewInstitutionalEmail,
      @NonNull TextView textViewMedicalName, @NonNull TextView textViewMedicalSpecialization,
      @NonNull TextView textViewName, @NonNull TextView textViewPassword,
      @NonNull TextView textViewProfessionalCertificate, @NonNull TextView textViewRegistration,
      @NonNull TextView textViewWorkPlace) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.buttonSpinnerCollege = buttonSpinnerCollege;
    this.buttonSpinnerDay = buttonSpinnerDay;
    this.buttonSpinnerGender = buttonSpinnerGender;
    this.buttonSpinnerMedicalSpecialization = buttonSpinnerMedicalSpecialization;
    this.buttonSpinnerMonth = buttonSpinnerMonth;
    this.buttonSpinnerYear = buttonSpinnerYear;
    this.checkBoxPrivacyPolicy = checkBoxPrivacyPolicy;
    this.checkBoxTerms = checkBoxTerms;
    this.editTextConfirmPassword = editTextConfirmPassword;
    this.editTextEmail = editTextEmail;
    this.editTextGraduationYear = editTextGraduationYear;
    this.editTextInstitutionalEmail = editTextInstitutionalEmail;
    this.editTextMedicalName = editTextMedicalName;
    this.editTextName = editTextName;
    this.editTextPassword = editTextPassword;
    this.editTextProfessionalCertificate = editTextProfessionalCertificate;
    this.imageViewAppIcon = imageViewAppIcon;
    this.recyclerViewWorkPlace = recyclerViewWorkPlace;
    this.root = root;
    this.textViewBirthDate = textViewBirthDate;
    this.textViewCollege = textViewCollege;
    this.textViewConfirmPassword = textViewConfirmPassword;
    this.textViewEmail = textViewEmail;
    this.textViewGender = textViewGender;
    this.textViewGraduationYear = textViewGraduationYear;
    this.textViewInformation = textViewInformation;
    this.textViewInstitutionalEmail = textViewInstitutionalEmail;
    this.textViewMedicalName = textViewMedicalName;
    this.textViewMedicalSpecialization = textViewMedicalSpecialization;
    this.textViewName = textViewName;
    this.textViewPassword = textViewPassword;
    this.textViewProfessionalCertificate = textViewProfessionalCertificate;
    this.textViewRegistration = textViewRegistration;
    this.textViewWorkPlace = textViewWorkPlace;
  }

  /**
   * Returns the view that bind received rather than doing a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and nothing is
   * attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentRegisterUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true: passing parent
    // still lets LayoutInflater build layout parameters of the parent's type, while attaching
    // separately below keeps the returned view the layout's own root, since inflating with
    // attachToRoot true would return parent instead and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.fragment_register_user_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by resource id in a fixed order and fails on the
   * first one that is absent; rootView must itself be a ConstraintLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentRegisterUserInfoBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Every break in this labeled block jumps past the return to the error path below, so the
    // lookups share one throw instead of each having its own.
    missingId: {
      id = R.id.button_finish;
      Button buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        // Stops at the first missing view, and later ids are not checked at all; for example, if
        // both edit_text_email and text_view_name are absent, the lookups halt at edit_text_email
        // and only that id appears in the message.
        break missingId;
      }

      id = R.id.button_spinner_college;
      Button buttonSpinnerCollege = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinnerCollege == null) {
        break missingId;
      }

      id = R.id.button_spinner_day;
      Button buttonSpinnerDay = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinnerDay == null) {
        break missingId;
      }

      id = R.id.button_spinner_gender;
      Button buttonSpinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinnerGender == null) {
        break missingId;
      }

      id = R.id.button_spinner_medical_specialization;
      Button buttonSpinnerMedicalSpecialization = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinnerMedicalSpecialization == null) {
        break missingId;
      }

      id = R.id.button_spinner_month;
      Button buttonSpinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinnerMonth == null) {
        break missingId;
      }

      id = R.id.button_spinner_year;
      Button buttonSpinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinnerYear == null) {
        break missingId;
      }

      id = R.id.check_box_privacy_policy;
      CheckBox checkBoxPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.check_box_terms;
      CheckBox checkBoxTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTerms == null) {
        break missingId;
      }

      id = R.id.edit_text_confirm_password;
      EditText editTextConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_graduation_year;
      EditText editTextGraduationYear = ViewBindings.findChildViewById(rootView, id);
      if (editTextGraduationYear == null) {
        break missingId;
      }

      id = R.id.edit_text_institutional_email;
      EditText editTextInstitutionalEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextInstitutionalEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_medical_name;
      EditText editTextMedicalName = ViewBindings.findChildViewById(rootView, id);
      if (editTextMedicalName == null) {
        break missingId;
      }

      id = R.id.edit_text_name;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_professional_certificate;
      EditText editTextProfessionalCertificate = ViewBindings.findChildViewById(rootView, id);
      if (editTextProfessionalCertificate == null) {
        break missingId;
      }

      id = R.id.image_view_app_icon;
      ImageView imageViewAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view_work_place;
      RecyclerView recyclerViewWorkPlace = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWorkPlace == null) {
        break missingId;
      }

      // This entry is not searched for by id; rootView is cast directly, so it can never be
      // reported missing and id keeps the value of the previous lookup.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_view_birth_date;
      TextView textViewBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewBirthDate == null) {
        break missingId;
      }

      id = R.id.text_view_college;
      TextView textViewCollege = ViewBindings.findChildViewById(rootView, id);
      if (textViewCollege == null) {
        break missingId;
      }

      id = R.id.text_view_confirm_password;
      TextView textViewConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmPassword == null) {
        break missingId;
      }

      id = R.id.text_view_email;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.text_view_gender;
      TextView textViewGender = ViewBindings.findChildViewById(rootView, id);
      if (textViewGender == null) {
        break missingId;
      }

      id = R.id.text_view_graduation_year;
      TextView textViewGraduationYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewGraduationYear == null) {
        break missingId;
      }

      id = R.id.text_view_information;
      TextView textViewInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformation == null) {
        break missingId;
      }

      id = R.id.text_view_institutional_email;
      TextView textViewInstitutionalEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstitutionalEmail == null) {
        break missingId;
      }

      id = R.id.text_view_medical_name;
      TextView textViewMedicalName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMedicalName == null) {
        break missingId;
      }

      id = R.id.text_view_medical_specialization;
      TextView textViewMedicalSpecialization = ViewBindings.findChildViewById(rootView, id);
      if (textViewMedicalSpecialization == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_password;
      TextView textViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewPassword == null) {
        break missingId;
      }

      id = R.id.text_view_professional_certificate;
      TextView textViewProfessionalCertificate = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfessionalCertificate == null) {
        break missingId;
      }

      id = R.id.text_view_registration;
      TextView textViewRegistration = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegistration == null) {
        break missingId;
      }

      id = R.id.text_view_work_place;
      TextView textViewWorkPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkPlace == null) {
        break missingId;
      }

      // Reached only when every one of the 34 id lookups found a view; the same rootView is passed
      // twice, once for the private rootView and once for the public root field.
      return new FragmentRegisterUserInfoBinding((ConstraintLayout) rootView, buttonFinish,
          buttonSpinnerCollege, buttonSpinnerDay, buttonSpinnerGender,
          buttonSpinnerMedicalSpecialization, buttonSpinnerMonth, buttonSpinnerYear,
          checkBoxPrivacyPolicy, checkBoxTerms, editTextConfirmPassword, editTextEmail,
          editTextGraduationYear, editTextInstitutionalEmail, editTextMedicalName, editTextName,
          editTextPassword, editTextProfessionalCertificate, imageViewAppIcon,
          recyclerViewWorkPlace, root, textViewBirthDate, textViewCollege, textViewConfirmPassword,
          textViewEmail, textViewGender, textViewGraduationYear, textViewInformation,
          textViewInstitutionalEmail, textViewMedicalName, textViewMedicalSpecialization,
          textViewName, textViewPassword, textViewProfessionalCertificate, textViewRegistration,
          textViewWorkPlace);
    }
    // Turns the numeric id into its full resource name, such as
    // pt.seldelin.medflash:id/button_finish, so the message identifies the view. getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the @NonNull contract that a missing required field
    // would have broken, so no binding is ever returned with a null required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
