/*
 * Binds the two children of the rvi_work_place layout, an EditText and an ImageButton, under a
 * ConstraintLayout root. inflate creates the layout and delegates to bind. bind returns a binding
 * only when both children are found, and otherwise throws a NullPointerException naming the
 * missing id.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class RviWorkPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextWorkPlace;

  @NonNull
  public final ImageButton imageButton;

  private RviWorkPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextWorkPlace, @NonNull ImageButton imageButton) {
    this.rootView = rootView;
    this.editTextWorkPlace = editTextWorkPlace;
    this.imageButton = imageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviWorkPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviWorkPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the row itself is returned. addView below
    // attaches it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.rvi_work_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RviWorkPlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // edit_text_work_place is checked before image_button, so when both are missing, the error
    // names edit_text_work_place.
    missingId: {
      id = R.id.edit_text_work_place;
      EditText editTextWorkPlace = ViewBindings.findChildViewById(rootView, id);
      if (editTextWorkPlace == null) {
        break missingId;
      }

      id = R.id.image_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new RviWorkPlaceBinding((ConstraintLayout) rootView, editTextWorkPlace, imageButton);
    }
    // Reached only by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
