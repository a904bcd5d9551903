/*
 * Binds the views of the fragment_tab_settings layout to typed final fields, so callers reach each
 * widget without their own lookups. The inflate methods turn the layout resource into a view tree,
 * optionally add it to a parent, and pass its root to bind. bind looks up every id beneath that
 * root and builds the binding through the private constructor. It throws if any required view is
 * absent. The flashcards button and texts and the subscription button and text are taken as found,
 * possibly null. getRoot hands back the ScrollView that bind received.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps the views it found when
 * it was built and never looks them up again; a view added to the tree later is not reflected
 * here.
 */
public final class FragmentTabSettingsBinding implements ViewBinding {
  /**
   * The root that bind received, narrowed to ScrollView; getRoot is its only reader.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonDefaultLearningModule;

  /**
   * May be null: bind stores whatever the lookup for button_flashcards returned, without checking
   * it.
   */
  @Nullable
  public final Button buttonFlashcards;

  @NonNull
  public final Button buttonFunction;

  @NonNull
  public final Button buttonNotification;

  @NonNull
  public final ImageButton imageButtonAbout;

  @NonNull
  public final ImageButton imageButtonLogOut;

  @NonNull
  public final ImageButton imageButtonMinus;

  @NonNull
  public final ImageButton imageButtonPlus;

  @NonNull
  public final ImageButton imageButtonPrivacyPolicy;

  @NonNull
  public final ImageButton imageButtonRate;

  @NonNull
  public final ImageButton imageButtonRestartFlashcardStatistics;

  @NonNull
  public final ImageButton imageButtonSendFeedback;

  /**
   * May be null, like the other subscription and flashcards views: its lookup is not checked.
   */
  @Nullable
  public final ImageButton imageButtonSubscriptionInformation;

  @NonNull
  public final ImageButton imageButtonTermsAndConditions;

  @NonNull
  public final ImageButton imageButtonUser;

  @NonNull
  public final ImageView imageViewUser;

  @NonNull
  public final LinearLayout linearLayoutClinicalCases;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView textViewAbout;

  @NonNull
  public final TextView textViewAccount;

  @NonNull
  public final TextView textViewAppInformation;

  @NonNull
  public final TextView textViewClinicalCases;

  @NonNull
  public final TextView textViewClinicalCasesDescription;

  @NonNull
  public final TextView textViewClinicalCasesValue;

  @NonNull
  public final TextView textViewDefaultLearningModule;

  /**
   * May be null when text_view_flashcards is absent from the inflated tree; bind does not reject
   * that case.
   */
  @Nullable
  public final TextView textViewFlashcards;

  /**
   * May be null for the same reason as textViewFlashcards, and independently of it, since each
   * optional lookup stands alone.
   */
  @Nullable
  public final TextView textViewFlashcardsDescription;

  @NonNull
  public final TextView textViewFunction;

  @NonNull
  public final TextView textViewLogOut;

  @NonNull
  public final TextView textViewNotification;

  @NonNull
  public final TextView textViewNotificationDescription;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final TextView textViewRate;

  @NonNull
  public final TextView textViewRestartFlashcardStatistics;

  @NonNull
  public final TextView textViewSendFeedback;

  @NonNull
  public final TextView textViewStudySettings;

  /**
   * May be null; if a subscription section is shown, callers should test this and
   * imageButtonSubscriptionInformation separately.
   */
  @Nullable
  public final TextView textViewSubscriptionInformation;

  @NonNull
  public final TextView textViewTermsAndConditions;

  @NonNull
  public final TextView textViewUser;

  /**
   * All eight separators are required, so removing any of them from the layout makes bind throw
   * for that id.
   */
  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  @NonNull
  public final View viewSeparator3;

  @NonNull
  public final View viewSeparator4;

  @NonNull
  public final View viewSeparator5;

  @NonNull
  public final View viewSeparator6;

  @NonNull
  public final View viewSeparator7;

  @NonNull
  public final View viewSeparator8;

  /**
   * Private, and only bind calls it, after every required view has been found. Parameters follow
   * field order, so a new view must be added in the same place in the field list, this signature,
   * the assignments and the call in bind.
   */
  private FragmentTabSettingsBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonDefaultLearningModule, @Nullable Button buttonFlashcards,
      @NonNull Button buttonFunction, @NonNull Button buttonNotification,
      @NonNull ImageButton imageButtonAbout, @NonNull ImageButton imageButtonLogOut,
      @NonNull ImageButton imageButtonMinus, @NonNull ImageButton imageButtonPlus,
      @NonNull ImageButton imageButtonPrivacyPolicy, @NonNull ImageButton imageButtonRate,
      @NonNull ImageButton imageButtonRestartFlashcardStatistics,
      @NonNull ImageButton imageButtonSendFeedback,
      @Nullable ImageButton imageButtonSubscriptionInformation,
      @NonNull ImageButton imageButtonTermsAndConditions, @NonNull ImageButton imageButtonUser,
      @NonNull ImageView imageViewUser, @NonNull LinearLayout linearLayoutClinicalCases,
      @NonNull SwitchCompat switchNotification, @NonNull TextView textViewAbout,
      @NonNull TextView textViewAccount, @NonNull TextView textViewAppInformation,
      @NonNull TextView textViewClinicalCases, @NonNull TextView textViewClinicalCasesDescription,
      @NonNull TextView textViewClinicalCasesValue,
      @NonNull TextView textViewDefaultLearningModule, @Nullable TextView textViewFlashcards,
      @Nullable TextView textViewFlashcardsDescription, @NonNull TextView textViewFunction,
      @NonNull TextView textViewLogOut, @NonNull TextView textViewNotification,
      @NonNull TextView textViewNotificationDescription, @NonNull TextView textViewPrivacyPolicy,
      @NonNull TextView textViewRate, @NonNull TextView textViewRestartFlashcardStatistics,
      @NonNull TextView textViewSendFeedback, @NonNull TextView textViewStudySettings,
      @Nullable TextView textViewSubscriptionInformation,
      @NonNull TextView textViewTermsAndConditions, @NonNull TextView textViewUser,
      @NonNull View viewSeparator1, @NonNull View viewSeparator2, @NonNull View viewSeparator3,
      @NonNull View viewSeparator4, @NonNull View viewSeparator5, @NonNull View viewSeparator6,
      @NonNull View viewSeparator7, @NonNull View viewSeparator8) {
    this.rootView = rootView;
    this.buttonDefaultLearningModule = buttonDefaultLearningModule;
    this.buttonFlashcards = buttonFlashcards;
    this.buttonFunction = buttonFunction;
    this.buttonNotification = buttonNotification;
    this.imageButtonAbout = imageButtonAbout;
    this.imageButtonLogOut = imageButtonLogOut;
    this.imageButtonMinus = imageButtonMinus;
    this.imageButtonPlus = imageButtonPlus;
    this.imageButtonPrivacyPolicy = imageButtonPrivacyPolicy;
    this.imageButtonRate = imageButtonRate;
    this.imageButtonRestartFlashcardStatistics = imageButtonRestartFlashcardStatistics;
    this.imageButtonSendFeedback = imageButtonSendFeedback;
    this.imageButtonSubscriptionInformation = imageButtonSubscriptionInformation;
    this.imageButtonTermsAndConditions = imageButtonTermsAndConditions;
    this.imageButtonUser = imageButtonUser;
    this.imageViewUser = imageViewUser;
    this.linearLayoutClinicalCases = linearLayoutClinicalCases;
    this.switchNotification = switchNotification;
    this.textViewAbout = textViewAbout;
    this.textViewAccount = textViewAccount;
    this.textViewAppInformation = textViewAppInformation;
    this.textViewClinicalCases = textViewClinicalCases;
    this.textViewClinicalCasesDescription = textViewClinicalCasesDescription;
    this.textViewClinicalCasesValue = textViewClinicalCasesValue;
    this.textViewDefaultLearningModule = textViewDefaultLearningModule;
    this.textViewFlashcards = textViewFlashcards;
    this.textViewFlashcardsDescription = textViewFlashcardsDescription;
    this.textViewFunction = textViewFunction;
    this.textViewLogOut = textViewLogOut;
    this.textViewNotification = textViewNotification;
    this.textViewNotificationDescription = textViewNotificationDescription;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.textViewRate = textViewRate;
    this.textViewRestartFlashcardStatistics = textViewRestartFlashcardStatistics;
    this.textViewSendFeedback = textViewSendFeedback;
    this.textViewStudySettings = textViewStudySettings;
    this.textViewSubscriptionInformation = textViewSubscriptionInformation;
    this.textViewTermsAndConditions = textViewTermsAndConditions;
    this.textViewUser = textViewUser;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
    this.viewSeparator3 = viewSeparator3;
    this.viewSeparator4 = viewSeparator4;
    this.viewSeparator5 = viewSeparator5;
    this.viewSeparator6 = viewSeparator6;
    this.viewSeparator7 = viewSeparator7;
    this.viewSeparator8 = viewSeparator8;
  }

  /**
   * Returns the same ScrollView instance on every call: the view that was passed to bind, not a
   * copy.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentTabSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentTabSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent is used only to build layout
    // params. Passing true would make inflate return the parent instead of the layout root, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_tab_settings, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind (missing required view, wrong view type) reaches the caller of inflate
    // unchanged.
    return bind(root);
  }

  /**
   * Works on a tree built elsewhere, for example a view a fragment already inflated. rootView must
   * itself be a ScrollView, and every required id must exist beneath it.
   */
  @NonNull
  public static FragmentTabSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each required lookup so that a break leaves it naming the view that
      // failed; a required check without this assignment would report the previous view's id
      // instead.
      id = R.id.button_default_learning_module;
      Button buttonDefaultLearningModule = ViewBindings.findChildViewById(rootView, id);
      if (buttonDefaultLearningModule == null) {
        break missingId;
      }

      // Optional lookup: it does not touch id and has no null check, so a missing
      // button_flashcards just stores null and the walk continues.
      Button buttonFlashcards = ViewBindings.findChildViewById(rootView, R.id.button_flashcards);

      // Checks run in field order and stop at the first miss. If button_function and
      // text_view_user were both absent, the exception would name only button_function, because
      // the break happens before text_view_user is looked up.
      id = R.id.button_function;
      Button buttonFunction = ViewBindings.findChildViewById(rootView, id);
      if (buttonFunction == null) {
        break missingId;
      }

      id = R.id.button_notification;
      Button buttonNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = R.id.image_button_about;
      ImageButton imageButtonAbout = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAbout == null) {
        break missingId;
      }

      id = R.id.image_button_log_out;
      ImageButton imageButtonLogOut = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLogOut == null) {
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

      id = R.id.image_button_privacy_policy;
      ImageButton imageButtonPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.image_button_rate;
      ImageButton imageButtonRate = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRate == null) {
        break missingId;
      }

      id = R.id.image_button_restart_flashcard_statistics;
      ImageButton imageButtonRestartFlashcardStatistics = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRestartFlashcardStatistics == null) {
        break missingId;
      }

      id = R.id.image_button_send_feedback;
      ImageButton imageButtonSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSendFeedback == null) {
        break missingId;
      }

      // Optional like buttonFlashcards: a missing subscription button does not stop the binding
      // from being built.
      ImageButton imageButtonSubscriptionInformation = ViewBindings.findChildViewById(rootView,
          R.id.image_button_subscription_information);

      id = R.id.image_button_terms_and_conditions;
      ImageButton imageButtonTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.image_button_user;
      ImageButton imageButtonUser = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonUser == null) {
        break missingId;
      }

      id = R.id.image_view_user;
      ImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.linear_layout_clinical_cases;
      LinearLayout linearLayoutClinicalCases = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutClinicalCases == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      // findChildViewById is generic, so the result is cast to SwitchCompat here; a view with this
      // id of another class fails with ClassCastException rather than the missing-view exception.
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.text_view_about;
      TextView textViewAbout = ViewBindings.findChildViewById(rootView, id);
      if (textViewAbout == null) {
        break missingId;
      }

      id = R.id.text_view_account;
      TextView textViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccount == null) {
        break missingId;
      }

      id = R.id.text_view_app_information;
      TextView textViewAppInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppInformation == null) {
        break missingId;
      }

      // The three clinical-cases texts and their layout are each required separately; any one
      // missing ends the walk.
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

      id = R.id.text_view_default_learning_module;
      TextView textViewDefaultLearningModule = ViewBindings.findChildViewById(rootView, id);
      if (textViewDefaultLearningModule == null) {
        break missingId;
      }

      // Both flashcards text lookups are optional and unchecked, matching buttonFlashcards.
      TextView textViewFlashcards = ViewBindings.findChildViewById(rootView,
          R.id.text_view_flashcards);

      TextView textViewFlashcardsDescription = ViewBindings.findChildViewById(rootView,
          R.id.text_view_flashcards_description);

      id = R.id.text_view_function;
      TextView textViewFunction = ViewBindings.findChildViewById(rootView, id);
      if (textViewFunction == null) {
        break missingId;
      }

      id = R.id.text_view_log_out;
      TextView textViewLogOut = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogOut == null) {
        break missingId;
      }

      id = R.id.text_view_notification;
      TextView textViewNotification = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotification == null) {
        break missingId;
      }

      id = R.id.text_view_notification_description;
      TextView textViewNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationDescription == null) {
        break missingId;
      }

      id = R.id.text_view_privacy_policy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_view_rate;
      TextView textViewRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewRate == null) {
        break missingId;
      }

      id = R.id.text_view_restart_flashcard_statistics;
      TextView textViewRestartFlashcardStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestartFlashcardStatistics == null) {
        break missingId;
      }

      id = R.id.text_view_send_feedback;
      TextView textViewSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textViewSendFeedback == null) {
        break missingId;
      }

      id = R.id.text_view_study_settings;
      TextView textViewStudySettings = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudySettings == null) {
        break missingId;
      }

      // Last optional lookup; from here on every lookup is required again.
      TextView textViewSubscriptionInformation = ViewBindings.findChildViewById(rootView,
          R.id.text_view_subscription_information);

      id = R.id.text_view_terms_and_conditions;
      TextView textViewTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.text_view_user;
      TextView textViewUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewUser == null) {
        break missingId;
      }

      // The separators are checked from 1 to 8, so the lowest-numbered missing one is reported.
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

      id = R.id.view_separator_4;
      View viewSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator4 == null) {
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

      id = R.id.view_separator_7;
      View viewSeparator7 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator7 == null) {
        break missingId;
      }

      id = R.id.view_separator_8;
      View viewSeparator8 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator8 == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast throws ClassCastException if
      // rootView is not a ScrollView, which bind checks only here, after all the lookups.
      return new FragmentTabSettingsBinding((ScrollView) rootView, buttonDefaultLearningModule,
          buttonFlashcards, buttonFunction, buttonNotification, imageButtonAbout, imageButtonLogOut,
          imageButtonMinus, imageButtonPlus, imageButtonPrivacyPolicy, imageButtonRate,
          imageButtonRestartFlashcardStatistics, imageButtonSendFeedback,
          imageButtonSubscriptionInformation, imageButtonTermsAndConditions, imageButtonUser,
          imageViewUser, linearLayoutClinicalCases, switchNotification, textViewAbout,
          textViewAccount, textViewAppInformation, textViewClinicalCases,
          textViewClinicalCasesDescription, textViewClinicalCasesValue,
          textViewDefaultLearningModule, textViewFlashcards, textViewFlashcardsDescription,
          textViewFunction, textViewLogOut, textViewNotification, textViewNotificationDescription,
          textViewPrivacyPolicy, textViewRate, textViewRestartFlashcardStatistics,
          textViewSendFeedback, textViewStudySettings, textViewSubscriptionInformation,
          textViewTermsAndConditions, textViewUser, viewSeparator1, viewSeparator2, viewSeparator3,
          viewSeparator4, viewSeparator5, viewSeparator6, viewSeparator7, viewSeparator8);
    }
    // id always holds a resource id from R here, so getResourceName gives the package-qualified
    // name, e.g. pt.seldelin.medflash:id/button_function.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing required view always ends in this exception, which
    // carries the resource name resolved from id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
