package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.seldelin.medflash.R;

/** 
 * This class holds references to the views in a layout file (XML). With this
 * binding class, we can access all views defined in the layout file as
 * properties of this class.
 */
public final class FragmentRegisterCompleteBinding implements ViewBinding {
  // The root view of this layout is FrameLayout.
  @NonNull
  private final FrameLayout rootView;

  /**
   * This layout binds no child views, so only the root is kept.
   */
  private FragmentRegisterCompleteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterCompleteBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is reported here by name.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentRegisterCompleteBinding((FrameLayout) rootView);
  }
}
