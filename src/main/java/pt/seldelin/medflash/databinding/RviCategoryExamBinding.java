/*
 * Binds the rvi_category_exam layout: a module image and a module name inside a ConstraintLayout
 * root. bind finds the two children and takes the root itself as rviRoot. It throws a
 * NullPointerException naming whichever child id is absent, checking the image first. inflate only
 * builds the tree and delegates to bind.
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

public final class RviCategoryExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewModule;

  /**
   * Refers to the same object as rootView, taken from the root by cast in bind.
   */
  @NonNull
  public final ConstraintLayout rviRoot;

  @NonNull
  public final TextView textViewModuleName;

  private RviCategoryExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewModule, @NonNull ConstraintLayout rviRoot,
      @NonNull TextView textViewModuleName) {
    this.rootView = rootView;
    this.imageViewModule = imageViewModule;
    this.rviRoot = rviRoot;
    this.textViewModuleName = textViewModuleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviCategoryExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviCategoryExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rvi_category_exam, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RviCategoryExamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If the image is missing, the name is never looked up, so only the first absent id is
      // reported.
      id = R.id.image_view_module;
      ImageView imageViewModule = ViewBindings.findChildViewById(rootView, id);
      if (imageViewModule == null) {
        break missingId;
      }

      // Assigned between the two lookups without touching id, so a failure in the next lookup
      // still reports text_view_module_name.
      ConstraintLayout rviRoot = (ConstraintLayout) rootView;

      id = R.id.text_view_module_name;
      TextView textViewModuleName = ViewBindings.findChildViewById(rootView, id);
      if (textViewModuleName == null) {
        break missingId;
      }

      return new RviCategoryExamBinding((ConstraintLayout) rootView, imageViewModule, rviRoot,
          textViewModuleName);
    }
    // Reached only after a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
