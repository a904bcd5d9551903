/*
 * Binds the two views of the fragment_tab_statistics layout, a NonScrolableRecyclerView and a
 * TabLayout, both required, under a ConstraintLayout root. inflate builds the tree and passes its
 * root to bind. bind returns a binding only when both lookups succeed and otherwise throws with
 * the missing id.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import pt.seldelin.medflash.R;
import pt.seldelin.medflash.views.NonScrolableRecyclerView;

public final class FragmentTabStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's NonScrolableRecyclerView: the lookup result is cast to it, so a plain
   * RecyclerView with this id would fail with ClassCastException.
   */
  @NonNull
  public final NonScrolableRecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentTabStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NonScrolableRecyclerView recyclerView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step so that bind gets the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_tab_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabStatisticsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // recycler_view is checked before tab_layout, so it is the one reported when both are
      // absent.
      id = R.id.recycler_view;
      NonScrolableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new FragmentTabStatisticsBinding((ConstraintLayout) rootView, recyclerView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
