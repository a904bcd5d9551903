/*
 * Holds typed references to the views of the fragment_subscription_information layout, whose root
 * is a NestedScrollView. inflate creates the tree and passes it to bind, which resolves each child
 * by id and builds a binding whose fields never change.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class FragmentSubscriptionInformationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nullable, unlike the other views: bind stores null instead of failing when the layout being
   * bound has no such view, so callers must check before use.
   */
  @Nullable
  public final ImageView imageViewAppIcon;

  @Nullable
  public final ImageView imageViewClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle1;

  private FragmentSubscriptionInformationBinding(@NonNull NestedScrollView rootView,
      @Nullable ImageView imageViewAppIcon, @Nullable ImageView imageViewClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle1) {
    this.rootView = rootView;
    this.imageViewAppIcon = imageViewAppIcon;
    this.imageViewClose = imageViewClose;
    this.recyclerView = recyclerView;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle1 = textViewTitle1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives this layout's own root rather than parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subscription_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionInformationBinding bind(@NonNull View rootView) {
    int id;
    // Only the three required views can break out to the error path; the optional lookups never
    // assign id, so a missing icon or close view is never reported.
    missingId: {
      // Optional views: left null when absent from the layout.
      ImageView imageViewAppIcon = ViewBindings.findChildViewById(rootView, R.id.image_view_app_icon);

      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, R.id.image_view_close);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_title_1;
      TextView textViewTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle1 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a NestedScrollView; otherwise ClassCastException is
      // thrown even after all required lookups succeeded.
      return new FragmentSubscriptionInformationBinding((NestedScrollView) rootView, imageViewAppIcon,
          imageViewClose, recyclerView, textViewSubtitle, textViewTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
