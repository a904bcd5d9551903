/*
 * Maps the recover-password dialog layout onto typed fields so callers reach its views without
 * repeated lookups. Either inflate overload builds the tree from
 * R.layout.dialog_fragment_recover_password and passes its root to bind. bind finds every required
 * child by ID and fails on the first one absent; it can also be called on a view inflated
 * elsewhere. The resulting object is immutable and exposes the root through getRoot.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class DialogFragmentRecoverPasswordBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; the public root field holds this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Same instance as rootView, cast once in bind and published as a field next to getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTopBackground;

  /**
   * Private, so an instance exists only after bind has found every view it needs.
   */
  private DialogFragmentRecoverPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSend, @NonNull CardView cardView,
      @NonNull EditText editTextDescription, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull ConstraintLayout root,
      @NonNull TextView textViewTitle, @NonNull View viewTopBackground) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.cardView = cardView;
    this.editTextDescription = editTextDescription;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.root = root;
    this.textViewTitle = textViewTitle;
    this.viewTopBackground = viewTopBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout parameters for the new root, and the inflater
    // returns that root itself rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_fragment_recover_password, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws NullPointerException, so
      // attaching needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRecoverPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on leaving the block it holds the ID of the view
      // that was not found.
      id = R.id.button_send;
      // A view with this ID but a different type fails with ClassCastException at this assignment
      // rather than with the missing-view error.
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit_text_description;
      EditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // The root is the view itself, so no lookup is needed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_top_background;
      View viewTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBackground == null) {
        break missingId;
      }

      // Reached only when all nine child lookups returned a view.
      return new DialogFragmentRecoverPasswordBinding((ConstraintLayout) rootView, buttonSend,
          cardView, editTextDescription, guidelineBottom, guidelineEnd, guidelineStart,
          guidelineTop, root, textViewTitle, viewTopBackground);
    }
    // Turns the numeric ID into its full resource name; a missing button_send, for example, gives
    // a name ending in id/button_send.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing required view is reported through this one exception type, with the resource
    // name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
