/*
 * Gives callers typed references to the views of R.layout.fragment_module, split into views every
 * variant of the layout must contain (non-null fields) and views that may be absent (nullable
 * fields). Both inflate overloads inflate that layout and pass it to bind, and bind also works on
 * a view the caller already has. bind looks up each child by ID in a fixed order, throws at the
 * first missing required view, and otherwise passes every result, nulls included, to the private
 * constructor. Because all fields are final, what bind established about nullability holds for the
 * instance's whole life. Callers must null-check the nullable fields before use.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class FragmentModuleBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; the same object as topConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable fields hold whatever findChildViewById returned, possibly null, and bind never
   * rejects them, so every use needs a null check.
   */
  @Nullable
  public final CardView cardViewBottom;

  @Nullable
  public final CardView cardViewList;

  /**
   * Required, but typed as plain View rather than CardView, so bind accepts any view class with
   * this ID. Code that needs CardView methods must cast.
   */
  @NonNull
  public final View cardViewTop;

  @Nullable
  public final Guideline guidelineCenterHorizontal;

  /**
   * Required views like this one are always non-null once bind returns, because bind throws before
   * constructing an instance otherwise.
   */
  @NonNull
  public final ImageView imageViewModule;

  @NonNull
  public final ImageView imageViewReadIcon;

  /**
   * The Top-suffixed tab views are all nullable, unlike their required counterparts such as
   * imageViewReadIcon. A layout can carry this second tab set or omit it, and bind accepts either.
   */
  @Nullable
  public final ImageView imageViewReadIconTop;

  @NonNull
  public final ImageView imageViewSponsor;

  @NonNull
  public final ImageView imageViewVideoIcon;

  @Nullable
  public final ImageView imageViewVideoIconTop;

  @Nullable
  public final ConstraintLayout layoutImageModule;

  @NonNull
  public final ConstraintLayout layoutSponsor;

  @Nullable
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout readTabLayout;

  @Nullable
  public final ConstraintLayout readTabLayoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout tabLayout;

  @Nullable
  public final CardView tabLayoutTop;

  @NonNull
  public final TextView textViewModuleName;

  @NonNull
  public final TextView textViewRead;

  @Nullable
  public final TextView textViewReadTop;

  @NonNull
  public final TextView textViewSponsorLabel;

  @NonNull
  public final TextView textViewVideo;

  @Nullable
  public final TextView textViewVideoTop;

  /**
   * Same object as rootView, obtained by a cast in bind instead of an ID lookup.
   */
  @NonNull
  public final ConstraintLayout topConstraintLayout;

  @NonNull
  public final ConstraintLayout videoTabLayout;

  @Nullable
  public final ConstraintLayout videoTabLayoutTop;

  @NonNull
  public final View viewSelectedTabRead;

  @Nullable
  public final View viewSelectedTabReadTop;

  @NonNull
  public final View viewSelectedTabVideo;

  @Nullable
  public final View viewSelectedTabVideoTop;

  /**
   * Private; only bind calls it, after checking the required arguments. Nullable arguments are
   * stored exactly as given.
   */
  private FragmentModuleBinding(@NonNull ConstraintLayout rootView, @Nullable CardView cardViewBottom,
      @Nullable CardView cardViewList, @NonNull View cardViewTop,
      @Nullable Guideline guidelineCenterHorizontal, @NonNull ImageView imageViewModule,
      @NonNull ImageView imageViewReadIcon, @Nullable ImageView imageViewReadIconTop,
      @NonNull ImageView imageViewSponsor, @NonNull ImageView imageViewVideoIcon,
      @Nullable ImageView imageViewVideoIconTop, @Nullable ConstraintLayout layoutImageModule,
      @NonNull ConstraintLayout layoutSponsor, @Nullable NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout readTabLayout, @Nullable ConstraintLayout readTabLayoutTop,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout tabLayout,
      @Nullable CardView tabLayoutTop, @NonNull TextView textViewModuleName,
      @NonNull TextView textViewRead, @Nullable TextView textViewReadTop,
      @NonNull TextView textViewSponsorLabel, @NonNull TextView textViewVideo,
      @Nullable TextView textViewVideoTop, @NonNull ConstraintLayout topConstraintLayout,
      @NonNull ConstraintLayout videoTabLayout, @Nullable ConstraintLayout videoTabLayoutTop,
      @NonNull View viewSelectedTabRead, @Nullable View viewSelectedTabReadTop,
      @NonNull View viewSelectedTabVideo, @Nullable View viewSelectedTabVideoTop) {
    this.rootView = rootView;
    this.cardViewBottom = cardViewBottom;
    this.cardViewList = cardViewList;
    this.cardViewTop = cardViewTop;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.imageViewModule = imageViewModule;
    this.imageViewReadIcon = imageViewReadIcon;
    this.imageViewReadIconTop = imageViewReadIconTop;
    this.imageViewSponsor = imageViewSponsor;
    this.imageViewVideoIcon = imageViewVideoIcon;
    this.imageViewVideoIconTop = imageViewVideoIconTop;
    this.layoutImageModule = layoutImageModule;
    this.layoutSponsor = layoutSponsor;
    this.nestedScrollView = nestedScrollView;
    this.readTabLayout = readTabLayout;
    this.readTabLayoutTop = readTabLayoutTop;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tabLayoutTop = tabLayoutTop;
    this.textViewModuleName = textViewModuleName;
    this.textViewRead = textViewRead;
    this.textViewReadTop = textViewReadTop;
    this.textViewSponsorLabel = textViewSponsorLabel;
    this.textViewVideo = textViewVideo;
    this.textViewVideoTop = textViewVideoTop;
    this.topConstraintLayout = topConstraintLayout;
    this.videoTabLayout = videoTabLayout;
    this.videoTabLayoutTop = videoTabLayoutTop;
    this.viewSelectedTabRead = viewSelectedTabRead;
    this.viewSelectedTabReadTop = viewSelectedTabReadTop;
    this.viewSelectedTabVideo = viewSelectedTabVideo;
    this.viewSelectedTabVideoTop = viewSelectedTabVideoTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns a ConstraintLayout, narrowing the View return type of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static FragmentModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done explicitly below, so the same bind call
    // follows either way. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout variant that lacks a required view fails here with the NullPointerException thrown
    // by bind.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing required view, as in "Missing required
   * view with ID: pt.seldelin.medflash:id/card_view_top". Optional views never cause it. A root that
   * is not a ConstraintLayout throws ClassCastException once all required views are found.
   */
  @NonNull
  public static FragmentModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view;
    // views that only exist in some layout variants may be null.
    int id;
    // Required lookups break out of the block; optional ones just keep their result, possibly
    // null. An optional lookup also overwrites id, but every break directly follows the lookup
    // that set id, so the message still names the right view. Example: with card_view_bottom and
    // image_view_module both missing, card_view_bottom is skipped and the exception names
    // image_view_module.
    missingId: {
      id = R.id.card_view_bottom;
      // No null check here, so a missing card_view_bottom just leaves the field null.
      CardView cardViewBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.card_view_list;
      CardView cardViewList = ViewBindings.findChildViewById(rootView, id);

      id = R.id.card_view_top;
      // First required view in lookup order: a layout missing it along with others is reported as
      // missing card_view_top.
      View cardViewTop = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTop == null) {
        break missingId;
      }

      id = R.id.guideline_center_horizontal;
      Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_view_module;
      ImageView imageViewModule = ViewBindings.findChildViewById(rootView, id);
      if (imageViewModule == null) {
        break missingId;
      }

      id = R.id.image_view_read_icon;
      ImageView imageViewReadIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReadIcon == null) {
        break missingId;
      }

      id = R.id.image_view_read_icon_top;
      ImageView imageViewReadIconTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_view_sponsor;
      ImageView imageViewSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSponsor == null) {
        break missingId;
      }

      id = R.id.image_view_video_icon;
      ImageView imageViewVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoIcon == null) {
        break missingId;
      }

      id = R.id.image_view_video_icon_top;
      ImageView imageViewVideoIconTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_image_module;
      ConstraintLayout layoutImageModule = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_sponsor;
      ConstraintLayout layoutSponsor = ViewBindings.findChildViewById(rootView, id);
      if (layoutSponsor == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      // Optional: a variant without nested_scroll_view binds normally and leaves this field null.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.read_tab_layout;
      ConstraintLayout readTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (readTabLayout == null) {
        break missingId;
      }

      id = R.id.read_tab_layout_top;
      ConstraintLayout readTabLayoutTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_top;
      CardView tabLayoutTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_view_module_name;
      TextView textViewModuleName = ViewBindings.findChildViewById(rootView, id);
      if (textViewModuleName == null) {
        break missingId;
      }

      id = R.id.text_view_read;
      TextView textViewRead = ViewBindings.findChildViewById(rootView, id);
      if (textViewRead == null) {
        break missingId;
      }

      id = R.id.text_view_read_top;
      TextView textViewReadTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_view_sponsor_label;
      TextView textViewSponsorLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSponsorLabel == null) {
        break missingId;
      }

      id = R.id.text_view_video;
      TextView textViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideo == null) {
        break missingId;
      }

      id = R.id.text_view_video_top;
      TextView textViewVideoTop = ViewBindings.findChildViewById(rootView, id);

      // The cast runs after text_view_video_top and before video_tab_layout is looked up. A root
      // of another type therefore throws ClassCastException even when a view later in the order is
      // also missing.
      ConstraintLayout topConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.video_tab_layout;
      ConstraintLayout videoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoTabLayout == null) {
        break missingId;
      }

      id = R.id.video_tab_layout_top;
      ConstraintLayout videoTabLayoutTop = ViewBindings.findChildViewById(rootView, id);

      // viewSelectedTabRead is required, while viewSelectedTabReadTop below is optional, the same
      // split as the other Top-suffixed pairs.
      id = R.id.view_selected_tab_read;
      View viewSelectedTabRead = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedTabRead == null) {
        break missingId;
      }

      id = R.id.view_selected_tab_read_top;
      View viewSelectedTabReadTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_selected_tab_video;
      View viewSelectedTabVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedTabVideo == null) {
        break missingId;
      }

      id = R.id.view_selected_tab_video_top;
      // This last lookup is optional and cannot trigger the exception, so a layout whose only gap
      // is this view still binds.
      View viewSelectedTabVideoTop = ViewBindings.findChildViewById(rootView, id);

      // rootView is cast again for the private field. By this point every lookup, required and
      // optional, has run.
      return new FragmentModuleBinding((ConstraintLayout) rootView, cardViewBottom, cardViewList,
          cardViewTop, guidelineCenterHorizontal, imageViewModule, imageViewReadIcon,
          imageViewReadIconTop, imageViewSponsor, imageViewVideoIcon, imageViewVideoIconTop,
          layoutImageModule, layoutSponsor, nestedScrollView, readTabLayout, readTabLayoutTop,
          recyclerView, tabLayout, tabLayoutTop, textViewModuleName, textViewRead, textViewReadTop,
          textViewSponsorLabel, textViewVideo, textViewVideoTop, topConstraintLayout, videoTabLayout,
          videoTabLayoutTop, viewSelectedTabRead, viewSelectedTabReadTop, viewSelectedTabVideo,
          viewSelectedTabVideoTop);
    }
    // getResourceName gives the full package:type/name form of the failing ID, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
