/*
 * Binds the sponsor TextView of the rvi_sponsor_header layout under a ConstraintLayout root. The
 * inflate overloads create the view and hand it to bind. bind throws a NullPointerException naming
 * text_view_sponsor if that child cannot be found.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class RviSponsorHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewSponsor;

  private RviSponsorHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewSponsor) {
    this.rootView = rootView;
    this.textViewSponsor = textViewSponsor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviSponsorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits the parent, leaving the header unattached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviSponsorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the header root itself. The manual addView below runs only when
    // attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.rvi_sponsor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root, or the cast throws ClassCastException after the lookup
   * succeeds.
   */
  @NonNull
  public static RviSponsorHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.text_view_sponsor;
      TextView textViewSponsor = ViewBindings.findChildViewById(rootView, id);
      if (textViewSponsor == null) {
        break missingId;
      }

      return new RviSponsorHeaderBinding((ConstraintLayout) rootView, textViewSponsor);
    }
    // The only id that can reach this point is text_view_sponsor; its resource name builds the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
