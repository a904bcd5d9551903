/*
 * Maps the report dialog layout onto typed fields, one per view the dialog needs, including a
 * close control and a send button. inflate builds the tree from R.layout.dialog_fragment_report,
 * optionally adds it to a parent, and hands the root to bind. bind resolves each child by ID and
 * returns a finished binding only when all ten are present. Otherwise it throws an exception
 * naming the first absent view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class DialogFragmentReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the close control is whatever image view carries button_close; a view
   * of another type with that ID fails the cast in bind.
   */
  @NonNull
  public final ImageView buttonClose;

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

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTopBackground;

  /**
   * Only bind calls this constructor, so a binding never holds a missing required view.
   */
  private DialogFragmentReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose, @NonNull Button buttonSend, @NonNull CardView cardView,
      @NonNull EditText editTextDescription, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull ConstraintLayout root,
      @NonNull TextView textViewTitle, @NonNull View viewTopBackground) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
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
  public static DialogFragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the new root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; it does not receive the view,
    // and the inflated root, not parent, is returned.
    View root = inflater.inflate(R.layout.dialog_fragment_report, parent, false);
    if (attachToParent) {
      // Adding happens after inflation, so bind always works on the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id tracks the current one, so the error names the
      // earliest missing view in this order.
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_send;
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

      // Same object as rootView; a root of any other class throws ClassCastException here, before
      // the last two lookups run.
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

      // Reached only when none of the ten lookups broke out of the block.
      return new DialogFragmentReportBinding((ConstraintLayout) rootView, buttonClose, buttonSend,
          cardView, editTextDescription, guidelineBottom, guidelineEnd, guidelineStart,
          guidelineTop, root, textViewTitle, viewTopBackground);
    }
    // The exit path resolves the last ID tried into a readable name such as one ending in
    // id/button_close.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported through NullPointerException with that resource name appended to
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
