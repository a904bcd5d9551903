/*
 * Binds the seven required views of the fragment_register_course layout, two buttons, two images
 * and three text views, to public final fields. inflate creates the tree and passes its root to
 * bind, which looks up each id in turn and builds the instance only after every lookup returned a
 * view. The first missing id stops binding with a NullPointerException naming it.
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
public final class FragmentRegisterCourseBinding implements ViewBinding {
  // The root view of this layout is ConstraintLayout.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonSpinnerCourse;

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

  /**
   * Stores bind's results in parameter order. buttonNext and buttonSpinnerCourse share the Button
   * type, as do the two images and the three text views, so argument order matters beyond what the
   * compiler checks.
   */
  private FragmentRegisterCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull Button buttonSpinnerCourse,
      @NonNull ImageView imageViewAppIcon, @NonNull ImageView imageViewIcBook,
      @NonNull TextView textViewRegistration, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle1) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonSpinnerCourse = buttonSpinnerCourse;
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
  public static FragmentRegisterCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's XML layout parameters are not applied until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_register_course, parent, false);
    // Needs a non-null parent when true. The root is then added before bind runs, and it stays
    // attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order button_next, button_spinner_course, image_view_app_icon,
   * image_view_ic_book, text_view_registration, text_view_subtitle, text_view_title_1. If both
   * button_next and text_view_subtitle are absent, only button_next is reported.
   */
  @NonNull
  public static FragmentRegisterCourseBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls to the error path, with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_spinner_course;
      Button buttonSpinnerCourse = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinnerCourse == null) {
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

      // The ConstraintLayout cast runs only here, so a root of another type passes every lookup
      // and then throws ClassCastException.
      return new FragmentRegisterCourseBinding((ConstraintLayout) rootView, buttonNext,
          buttonSpinnerCourse, imageViewAppIcon, imageViewIcBook, textViewRegistration,
          textViewSubtitle, textViewTitle1);
    }
    // Turns the stored id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
