/*
 * Binds the splash layout, whose single required child is the launcher image:
 * R.layout.activity_splash is inflated, and the binding is returned only after that image is
 * confirmed to exist.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLauncher;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewLauncher) {
    this.rootView = rootView;
    this.imageViewLauncher = imageViewLauncher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent;
    // attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The ID of a missing required view is kept for the error message.
    int id;
    // With one lookup there is one break, so reaching the code after the block means
    // image_view_launcher was absent, and its resource name goes into the thrown message.
    missingId: {
      id = R.id.image_view_launcher;
      ImageView imageViewLauncher = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLauncher == null) {
        break missingId;
      }

      // Casts the root, so a splash layout whose top view is not a ConstraintLayout fails here
      // with ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imageViewLauncher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
