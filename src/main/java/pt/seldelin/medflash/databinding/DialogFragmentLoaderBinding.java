/*
 * Binds a loader dialog layout whose child views are not looked up individually, so the binding
 * exposes only its ConstraintLayout root.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pt.seldelin.medflash.R;

public final class DialogFragmentLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogFragmentLoaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLoaderBinding bind(@NonNull View rootView) {
    // With no child views to resolve, this null check is the only validation; it throws with the
    // parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the remaining requirement: the dialog layout's top view must be a
    // ConstraintLayout, or this throws ClassCastException.
    return new DialogFragmentLoaderBinding((ConstraintLayout) rootView);
  }
}
