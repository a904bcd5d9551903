/*
 * Maps the sponsor dialog layout onto three typed fields: a close image, a sponsor image and a
 * sponsor text. inflate builds the tree from R.layout.fragment_dialog_sponsor and passes the root
 * to bind. bind finds each child by ID and throws on the first that is absent.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class FragmentDialogSponsorBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewSponsor;

  @NonNull
  public final TextView textViewSponsor;

  /**
   * Private, so bind is the only way in, after all three views are found.
   */
  private FragmentDialogSponsorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewSponsor,
      @NonNull TextView textViewSponsor) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.imageViewSponsor = imageViewSponsor;
    this.textViewSponsor = textViewSponsor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the dialog's own root; a given parent only supplies its layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_dialog_sponsor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSponsorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block.
    int id;
    missingId: {
      // id records which lookup is running, so a failure can name the missing view.
      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.image_view_sponsor;
      ImageView imageViewSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSponsor == null) {
        break missingId;
      }

      id = R.id.text_view_sponsor;
      TextView textViewSponsor = ViewBindings.findChildViewById(rootView, id);
      if (textViewSponsor == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDialogSponsorBinding((ConstraintLayout) rootView, imageViewClose,
          imageViewSponsor, textViewSponsor);
    }
    // For example, a missing close image gives a name ending in id/image_view_close in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
