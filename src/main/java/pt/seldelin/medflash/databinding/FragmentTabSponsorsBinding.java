/*
 * Binds the views of the fragment_tab_sponsors layout, whose root is a ConstraintLayout, to typed
 * fields. inflate builds the tree and passes its root to bind. bind requires the recycler and
 * empty-list views and takes the sponsor image as found, so that image may be null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class FragmentTabSponsorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null: bind stores the lookup for image_view_sponsor without checking it.
   */
  @Nullable
  public final ImageView imageViewSponsor;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewEmptyListMessage;

  private FragmentTabSponsorsBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView imageViewSponsor, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewEmptyListMessage) {
    this.rootView = rootView;
    this.imageViewSponsor = imageViewSponsor;
    this.recyclerView = recyclerView;
    this.textViewEmptyListMessage = textViewEmptyListMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabSponsorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabSponsorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; a parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_sponsors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSponsorsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Optional lookup before the required ones; it leaves id unset, which is fine because only
      // required checks break out.
      ImageView imageViewSponsor = ViewBindings.findChildViewById(rootView,
          R.id.image_view_sponsor);

      // Checked before the empty-list text, so if both views are missing the exception names
      // recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_empty_list_message;
      TextView textViewEmptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyListMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTabSponsorsBinding((ConstraintLayout) rootView, imageViewSponsor,
          recyclerView, textViewEmptyListMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
