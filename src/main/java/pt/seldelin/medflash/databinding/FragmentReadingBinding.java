/*
 * Binds the views of the fragment_reading layout to typed, final fields so callers can reach them
 * without their own id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one that
 * is absent, throwing a NullPointerException that names it. Two views, playerViewDummy and
 * rootLayout, are looked up without that check and may be null. The private constructor only
 * stores what bind found, so bind is the single path to an instance.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import pt.seldelin.medflash.R;

/** 
 * This class holds references to the views in a layout file (XML). With this
 * binding class, we can access all views defined in the layout file as
 * properties of this class.
 */
public final class FragmentReadingBinding implements ViewBinding {
  // The root view of this layout is ConstraintLayout with id root_view.
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * All required fields are set once by the constructor from bind's lookups. bind only reaches the
   * constructor after each of them came back non-null, so their NonNull marks hold for every
   * instance.
   */
  @NonNull
  public final ProgressBar bufferProgressBar;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references and
   * one call can show or hide a whole set of controls.
   */
  @NonNull
  public final Group groupReadingOptions;

  @NonNull
  public final Group groupTextOptions;

  @NonNull
  public final ImageButton imageButtonBookmark;

  @NonNull
  public final ImageButton imageButtonFavorite;

  @NonNull
  public final ImageButton imageButtonLight;

  @NonNull
  public final ImageButton imageButtonTextOptions;

  @NonNull
  public final ImageView imageViewTextBig;

  @NonNull
  public final ImageView imageViewTextNormal;

  @NonNull
  public final ImageView imageViewTextSmall;

  @NonNull
  public final View indicatorNoSerif;

  @NonNull
  public final View indicatorSerif;

  @NonNull
  public final View indicatorTextBig;

  @NonNull
  public final View indicatorTextNormal;

  @NonNull
  public final View indicatorTextSmall;

  @NonNull
  public final ConstraintLayout layoutTextBig;

  @NonNull
  public final ConstraintLayout layoutTextNormal;

  @NonNull
  public final ConstraintLayout layoutTextSmall;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final PlayerView playerView;

  /**
   * May be null: bind fetches it without the missing-id check, so code using it has to test for
   * null first.
   */
  @Nullable
  public final FrameLayout playerViewDummy;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Also optional: bind looks it up without the check and stores null when it is absent.
   */
  @Nullable
  public final ConstraintLayout rootLayout;

  /**
   * Set by bind to the root view itself, cast to ConstraintLayout, so it refers to the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewEmptyListMessage;

  @NonNull
  public final TextView textViewNoSerif;

  @NonNull
  public final TextView textViewRelevance;

  @NonNull
  public final TextView textViewSerif;

  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  /**
   * Stores the references exactly as bind passes them. Argument order must match the call in bind,
   * because many parameters share a type and a swapped pair would still compile.
   */
  private FragmentReadingBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ProgressBar bufferProgressBar, @NonNull Group groupReadingOptions,
      @NonNull Group groupTextOptions, @NonNull ImageButton imageButtonBookmark,
      @NonNull ImageButton imageButtonFavorite, @NonNull ImageButton imageButtonLight,
      @NonNull ImageButton imageButtonTextOptions, @NonNull ImageView imageViewTextBig,
      @NonNull ImageView imageViewTextNormal, @NonNull ImageView imageViewTextSmall,
      @NonNull View indicatorNoSerif, @NonNull View indicatorSerif, @NonNull View indicatorTextBig,
      @NonNull View indicatorTextNormal, @NonNull View indicatorTextSmall,
      @NonNull ConstraintLayout layoutTextBig, @NonNull ConstraintLayout layoutTextNormal,
      @NonNull ConstraintLayout layoutTextSmall, @NonNull NestedScrollView nestedScrollView,
      @NonNull PlayerView playerView, @Nullable FrameLayout playerViewDummy,
      @NonNull RecyclerView recyclerView, @Nullable ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rootView, @NonNull TextView textViewEmptyListMessage,
      @NonNull TextView textViewNoSerif, @NonNull TextView textViewRelevance,
      @NonNull TextView textViewSerif, @NonNull View viewSeparator1, @NonNull View viewSeparator2) {
    this.rootView_ = rootView_;
    this.bufferProgressBar = bufferProgressBar;
    this.groupReadingOptions = groupReadingOptions;
    this.groupTextOptions = groupTextOptions;
    this.imageButtonBookmark = imageButtonBookmark;
    this.imageButtonFavorite = imageButtonFavorite;
    this.imageButtonLight = imageButtonLight;
    this.imageButtonTextOptions = imageButtonTextOptions;
    this.imageViewTextBig = imageViewTextBig;
    this.imageViewTextNormal = imageViewTextNormal;
    this.imageViewTextSmall = imageViewTextSmall;
    this.indicatorNoSerif = indicatorNoSerif;
    this.indicatorSerif = indicatorSerif;
    this.indicatorTextBig = indicatorTextBig;
    this.indicatorTextNormal = indicatorTextNormal;
    this.indicatorTextSmall = indicatorTextSmall;
    this.layoutTextBig = layoutTextBig;
    this.layoutTextNormal = layoutTextNormal;
    this.layoutTextSmall = layoutTextSmall;
    this.nestedScrollView = nestedScrollView;
    this.playerView = playerView;
    this.playerViewDummy = playerViewDummy;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.textViewEmptyListMessage = textViewEmptyListMessage;
    this.textViewNoSerif = textViewNoSerif;
    this.textViewRelevance = textViewRelevance;
    this.textViewSerif = textViewSerif;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was given to bind, cast to ConstraintLayout.
    return rootView_;
  }

  @NonNull
  public static FragmentReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters that need a
    // parent are not applied and the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. The parent is used only to
    // build the root's layout parameters, and returning the inflated root rather than the parent
    // is what lets bind receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_reading, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw, so a layout that lacks one fails here, at
    // inflation time.
    return bind(root);
  }

  /**
   * Validates and wraps an already inflated view tree. rootView must be a ConstraintLayout, or the
   * casts further down throw ClassCastException.
   */
  @NonNull
  public static FragmentReadingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is assigned before each required lookup,
    // it still names the failing view after a break.
    int id;
    // Leaving this labeled block with break skips the return and falls through to the error path
    // below. The block ends in return, so it can never complete normally.
    missingId: {
      // Lookups run in field-name order, so when several views are absent the error names the
      // first in this order. For example, if image_button_bookmark and text_view_serif are both
      // missing, the block breaks at the bookmark with id set to R.id.image_button_bookmark.
      id = R.id.bufferProgressBar;
      ProgressBar bufferProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bufferProgressBar == null) {
        break missingId;
      }

      id = R.id.group_reading_options;
      Group groupReadingOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupReadingOptions == null) {
        break missingId;
      }

      id = R.id.group_text_options;
      Group groupTextOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupTextOptions == null) {
        break missingId;
      }

      id = R.id.image_button_bookmark;
      ImageButton imageButtonBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBookmark == null) {
        break missingId;
      }

      id = R.id.image_button_favorite;
      ImageButton imageButtonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFavorite == null) {
        break missingId;
      }

      id = R.id.image_button_light;
      ImageButton imageButtonLight = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLight == null) {
        break missingId;
      }

      id = R.id.image_button_text_options;
      ImageButton imageButtonTextOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonTextOptions == null) {
        break missingId;
      }

      id = R.id.image_view_text_big;
      ImageView imageViewTextBig = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTextBig == null) {
        break missingId;
      }

      id = R.id.image_view_text_normal;
      ImageView imageViewTextNormal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTextNormal == null) {
        break missingId;
      }

      id = R.id.image_view_text_small;
      ImageView imageViewTextSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTextSmall == null) {
        break missingId;
      }

      id = R.id.indicator_no_serif;
      View indicatorNoSerif = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNoSerif == null) {
        break missingId;
      }

      id = R.id.indicator_serif;
      View indicatorSerif = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSerif == null) {
        break missingId;
      }

      id = R.id.indicator_text_big;
      View indicatorTextBig = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTextBig == null) {
        break missingId;
      }

      id = R.id.indicator_text_normal;
      View indicatorTextNormal = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTextNormal == null) {
        break missingId;
      }

      id = R.id.indicator_text_small;
      View indicatorTextSmall = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTextSmall == null) {
        break missingId;
      }

      id = R.id.layout_text_big;
      ConstraintLayout layoutTextBig = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextBig == null) {
        break missingId;
      }

      id = R.id.layout_text_normal;
      ConstraintLayout layoutTextNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextNormal == null) {
        break missingId;
      }

      id = R.id.layout_text_small;
      ConstraintLayout layoutTextSmall = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextSmall == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      FrameLayout playerViewDummy = ViewBindings.findChildViewById(rootView, R.id.playerViewDummy);

      // The two optional lookups around this one pass their id directly and leave id untouched.
      // That is harmless, since only a required lookup can break and each of those sets id first.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.root_layout);

      // The root is cast here, ahead of the remaining lookups, and passed as the rootView field.
      // The constructor's first argument is the same object cast again, so both root fields hold
      // one reference.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.text_view_empty_list_message;
      TextView textViewEmptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyListMessage == null) {
        break missingId;
      }

      id = R.id.text_view_no_serif;
      TextView textViewNoSerif = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoSerif == null) {
        break missingId;
      }

      id = R.id.text_view_relevance;
      TextView textViewRelevance = ViewBindings.findChildViewById(rootView, id);
      if (textViewRelevance == null) {
        break missingId;
      }

      id = R.id.text_view_serif;
      TextView textViewSerif = ViewBindings.findChildViewById(rootView, id);
      if (textViewSerif == null) {
        break missingId;
      }

      id = R.id.view_separator_1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      id = R.id.view_separator_2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      // Reached only when all required views were found; the arguments follow the constructor's
      // parameter order.
      return new FragmentReadingBinding((ConstraintLayout) rootView, bufferProgressBar,
          groupReadingOptions, groupTextOptions, imageButtonBookmark, imageButtonFavorite,
          imageButtonLight, imageButtonTextOptions, imageViewTextBig, imageViewTextNormal,
          imageViewTextSmall, indicatorNoSerif, indicatorSerif, indicatorTextBig,
          indicatorTextNormal, indicatorTextSmall, layoutTextBig, layoutTextNormal, layoutTextSmall,
          nestedScrollView, playerView, playerViewDummy, recyclerView, rootLayout, rootView_,
          textViewEmptyListMessage, textViewNoSerif, textViewRelevance, textViewSerif,
          viewSeparator1, viewSeparator2);
    }
    // getResourceName turns the numeric id into the package:type/entry form. For example, an
    // absent R.id.view_separator_2 yields a name ending in id/view_separator_2.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never get a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
