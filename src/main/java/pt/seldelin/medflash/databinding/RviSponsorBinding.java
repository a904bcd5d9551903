/*
 * Binds the single sponsor image of the rvi_sponsor layout under a ConstraintLayout root. Either
 * inflate overload passes the new view to bind, which fails with the resource name if
 * image_view_sponsor is absent.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class RviSponsorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewSponsor;

  private RviSponsorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewSponsor) {
    this.rootView = rootView;
    this.imageViewSponsor = imageViewSponsor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is unattached and has default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is always what gets bound. A true attachToParent adds it by hand and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.rvi_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static RviSponsorBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.image_view_sponsor;
      ImageView imageViewSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSponsor == null) {
        break missingId;
      }

      return new RviSponsorBinding((ConstraintLayout) rootView, imageViewSponsor);
    }
    // On a miss, id can only be R.id.image_view_sponsor, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
