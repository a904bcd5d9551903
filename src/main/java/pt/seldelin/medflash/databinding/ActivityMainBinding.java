/*
 * Binds the main activity layout's views to typed fields: inflate builds the view tree from
 * R.layout.activity_main and passes its root to bind. bind looks up each child by ID and either
 * returns a binding holding them or throws, naming the first required view that is absent. Views
 * marked @NonNull must exist in every layout this binding is used with, while @Nullable ones may
 * be missing and are then stored as null. All fields are final and set once in the private
 * constructor, so a binding reflects the tree as it was at bind time.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import pt.seldelin.medflash.R;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated layout's top view, exposed through getRoot rather than as a public field; bind
   * casts it to ConstraintLayout, so a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @Nullable
  public final BottomNavigationView bottomNav;

  @Nullable
  public final FrameLayout cardViewNav;

  @Nullable
  public final ImageView imageViewItem1;

  @Nullable
  public final ImageView imageViewItem2;

  @Nullable
  public final ImageView imageViewItem3;

  @Nullable
  public final ImageView imageViewItem4;

  @NonNull
  public final ImageView imageViewSponsor;

  @NonNull
  public final ImageView imageViewToolbarTitle;

  @NonNull
  public final ImageView imageViewToolbarTitleModule;

  @Nullable
  public final LinearLayout layoutItem1;

  @Nullable
  public final LinearLayout layoutItem2;

  @Nullable
  public final LinearLayout layoutItem3;

  @Nullable
  public final LinearLayout layoutItem4;

  @NonNull
  public final ConstraintLayout layoutSponsor;

  @NonNull
  public final ConstraintLayout rootToolbarTitle;

  @Nullable
  public final TextView textViewItem1;

  @Nullable
  public final TextView textViewItem2;

  @Nullable
  public final TextView textViewItem3;

  @Nullable
  public final TextView textViewItem4;

  @NonNull
  public final TextView textViewSponsorLabel;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final TextView textViewToolbarTitleModule;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the looked-up views as given and performs no checks of its own, relying on bind to have
   * already rejected missing required views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @Nullable BottomNavigationView bottomNav, @Nullable FrameLayout cardViewNav,
      @Nullable ImageView imageViewItem1, @Nullable ImageView imageViewItem2,
      @Nullable ImageView imageViewItem3, @Nullable ImageView imageViewItem4,
      @NonNull ImageView imageViewSponsor, @NonNull ImageView imageViewToolbarTitle,
      @NonNull ImageView imageViewToolbarTitleModule, @Nullable LinearLayout layoutItem1,
      @Nullable LinearLayout layoutItem2, @Nullable LinearLayout layoutItem3,
      @Nullable LinearLayout layoutItem4, @NonNull ConstraintLayout layoutSponsor,
      @NonNull ConstraintLayout rootToolbarTitle, @Nullable TextView textViewItem1,
      @Nullable TextView textViewItem2, @Nullable TextView textViewItem3,
      @Nullable TextView textViewItem4, @NonNull TextView textViewSponsorLabel,
      @NonNull TextView textViewToolbarTitle, @NonNull TextView textViewToolbarTitleModule,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNav = bottomNav;
    this.cardViewNav = cardViewNav;
    this.imageViewItem1 = imageViewItem1;
    this.imageViewItem2 = imageViewItem2;
    this.imageViewItem3 = imageViewItem3;
    this.imageViewItem4 = imageViewItem4;
    this.imageViewSponsor = imageViewSponsor;
    this.imageViewToolbarTitle = imageViewToolbarTitle;
    this.imageViewToolbarTitleModule = imageViewToolbarTitleModule;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.layoutItem3 = layoutItem3;
    this.layoutItem4 = layoutItem4;
    this.layoutSponsor = layoutSponsor;
    this.rootToolbarTitle = rootToolbarTitle;
    this.textViewItem1 = textViewItem1;
    this.textViewItem2 = textViewItem2;
    this.textViewItem3 = textViewItem3;
    this.textViewItem4 = textViewItem4;
    this.textViewSponsorLabel = textViewSponsorLabel;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.textViewToolbarTitleModule = textViewToolbarTitleModule;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view that bind received, already cast to ConstraintLayout, for adding to a window
   * or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent only supplies
    // layout parameters, and the call then returns the new root instead of the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done by hand afterwards so the binding still wraps the inflated root; a caller
    // asking to attach must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view beneath rootView in declaration order; a ClassCastException arises if a
   * found view has a different type than its field, or if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Required views record their ID before lookup so a missing one can be reported;
    // views absent from some layout variants are left null.
    int id;
    // Every break leaves this labeled block straight for the throw below, and the block's only
    // normal exit is the return, so reaching the code after it always means a required view was
    // missing.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Optional lookups overwrite id but never break, so when a break happens id still holds the
      // required view that failed; for example, with app_bar found and image_view_sponsor absent,
      // id is R.id.image_view_sponsor at the break even though the optional item lookups ran in
      // between.
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);

      id = R.id.card_view_nav;
      FrameLayout cardViewNav = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_view_item_1;
      ImageView imageViewItem1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_view_item_2;
      ImageView imageViewItem2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_view_item_3;
      ImageView imageViewItem3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_view_item_4;
      ImageView imageViewItem4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_view_sponsor;
      ImageView imageViewSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSponsor == null) {
        break missingId;
      }

      id = R.id.image_view_toolbar_title;
      ImageView imageViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.image_view_toolbar_title_module;
      ImageView imageViewToolbarTitleModule = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolbarTitleModule == null) {
        break missingId;
      }

      id = R.id.layout_item_1;
      LinearLayout layoutItem1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_item_2;
      LinearLayout layoutItem2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_item_3;
      LinearLayout layoutItem3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_item_4;
      LinearLayout layoutItem4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_sponsor;
      ConstraintLayout layoutSponsor = ViewBindings.findChildViewById(rootView, id);
      if (layoutSponsor == null) {
        break missingId;
      }

      id = R.id.root_toolbar_title;
      ConstraintLayout rootToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (rootToolbarTitle == null) {
        break missingId;
      }

      id = R.id.text_view_item_1;
      TextView textViewItem1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_view_item_2;
      TextView textViewItem2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_view_item_3;
      TextView textViewItem3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_view_item_4;
      TextView textViewItem4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_view_sponsor_label;
      TextView textViewSponsorLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSponsorLabel == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title_module;
      TextView textViewToolbarTitleModule = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitleModule == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten required views were found; the fourteen optional ones are passed
      // through whether null or not.
      return new ActivityMainBinding((ConstraintLayout) rootView, appBar, bottomNav, cardViewNav,
          imageViewItem1, imageViewItem2, imageViewItem3, imageViewItem4, imageViewSponsor,
          imageViewToolbarTitle, imageViewToolbarTitleModule, layoutItem1, layoutItem2, layoutItem3,
          layoutItem4, layoutSponsor, rootToolbarTitle, textViewItem1, textViewItem2, textViewItem3,
          textViewItem4, textViewSponsorLabel, textViewToolbarTitle, textViewToolbarTitleModule,
          toolbar);
    }
    // Turns the failing ID into its full package:type/entry resource name so the message
    // identifies the view; the local shares the block label's spelling, which Java allows because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException carrying that name, so bind never returns a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
