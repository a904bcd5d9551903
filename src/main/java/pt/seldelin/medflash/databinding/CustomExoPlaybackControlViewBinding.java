/*
 * Binds the playback control layout: inflate builds R.layout.custom_exo_playback_control_view, and
 * bind resolves twenty child views, every one of them required, into final fields. The lookups run
 * in a fixed order and stop at the first absent ID, whose resource name is thrown in a
 * NullPointerException. A binding therefore either holds all twenty views or is never created.
 * Several fields use ExoPlayer and ConstraintLayout types such as DefaultTimeBar, Group and
 * Guideline, so the layout must declare compatible classes under the matching IDs.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import pt.seldelin.medflash.R;

public final class CustomExoPlaybackControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the view under R.id.button_expand must be an ImageView or a subclass
   * of it; the same type rule applies to every field.
   */
  @NonNull
  public final ImageView buttonExpand;

  @NonNull
  public final TextView exoDuration;

  /**
   * exoNext and exoPrev are plain ImageViews while exoPlay and exoPause are ImageButtons, so
   * changing a control's tag in the layout means changing its field type here too.
   */
  @NonNull
  public final ImageView exoNext;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageView exoPrev;

  /**
   * The time bar widget from ExoPlayer's UI module; a layout using an unrelated bar class under
   * exo_progress fails the typed lookup with ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  /**
   * A ConstraintLayout found beneath rootView under its own ID, held separately from the private
   * rootView that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout exoRootView;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation to the views it references
   * and draws nothing itself.
   */
  @NonNull
  public final Group groupFullscreen;

  /**
   * An invisible positioning helper that other views constrain against; it is bound like any other
   * view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final ImageView imageViewBookmark;

  @NonNull
  public final ImageView imageViewFavorite;

  @NonNull
  public final ImageView imageViewStartStop;

  @NonNull
  public final TextView separatorTime;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as plain View, so any view class in the layout satisfies these four lookups.
   */
  @NonNull
  public final View viewBottomPadding;

  @NonNull
  public final View viewGradientBottom;

  @NonNull
  public final View viewGradientBottomFullscreen;

  @NonNull
  public final View viewGradientTop;

  /**
   * Assigns each argument as given without checks; only bind calls it, after all twenty lookups
   * have succeeded.
   */
  private CustomExoPlaybackControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonExpand, @NonNull TextView exoDuration, @NonNull ImageView exoNext,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull ImageView exoPrev, @NonNull DefaultTimeBar exoProgress,
      @NonNull ConstraintLayout exoRootView, @NonNull Group groupFullscreen,
      @NonNull Guideline guidelineCenterHorizontal, @NonNull ImageView imageViewBookmark,
      @NonNull ImageView imageViewFavorite, @NonNull ImageView imageViewStartStop,
      @NonNull TextView separatorTime, @NonNull TextView textViewTitle,
      @NonNull View viewBottomPadding, @NonNull View viewGradientBottom,
      @NonNull View viewGradientBottomFullscreen, @NonNull View viewGradientTop) {
    this.rootView = rootView;
    this.buttonExpand = buttonExpand;
    this.exoDuration = exoDuration;
    this.exoNext = exoNext;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgress = exoProgress;
    this.exoRootView = exoRootView;
    this.groupFullscreen = groupFullscreen;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.imageViewBookmark = imageViewBookmark;
    this.imageViewFavorite = imageViewFavorite;
    this.imageViewStartStop = imageViewStartStop;
    this.separatorTime = separatorTime;
    this.textViewTitle = textViewTitle;
    this.viewBottomPadding = viewBottomPadding;
    this.viewGradientBottom = viewGradientBottom;
    this.viewGradientBottomFullscreen = viewGradientBottomFullscreen;
    this.viewGradientTop = viewGradientTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return this layout's root, which bind needs,
    // while a non-null parent still supplies layout parameters; attachToParent true then requires
    // that parent.
    View root = inflater.inflate(R.layout.custom_exo_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Each break jumps past the return to the throw, and id is set before each lookup, so after a
    // break it names the absent view. For instance, if exo_play is missing, the four lookups
    // before it succeed, id is R.id.exo_play at the break, and the later lookups never run.
    missingId: {
      id = R.id.button_expand;
      ImageView buttonExpand = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpand == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageView exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageView exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      // IDs mix underscore and camel-case spellings, as in exo_progress and exoRootView; each
      // constant must match the layout's ID spelling exactly.
      id = R.id.exoRootView;
      ConstraintLayout exoRootView = ViewBindings.findChildViewById(rootView, id);
      if (exoRootView == null) {
        break missingId;
      }

      id = R.id.groupFullscreen;
      Group groupFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (groupFullscreen == null) {
        break missingId;
      }

      id = R.id.guidelineCenterHorizontal;
      Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.imageViewBookmark;
      ImageView imageViewBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookmark == null) {
        break missingId;
      }

      id = R.id.imageViewFavorite;
      ImageView imageViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavorite == null) {
        break missingId;
      }

      id = R.id.imageViewStartStop;
      ImageView imageViewStartStop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStartStop == null) {
        break missingId;
      }

      id = R.id.separator_time;
      TextView separatorTime = ViewBindings.findChildViewById(rootView, id);
      if (separatorTime == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_padding;
      View viewBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPadding == null) {
        break missingId;
      }

      id = R.id.viewGradientBottom;
      View viewGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientBottom == null) {
        break missingId;
      }

      id = R.id.viewGradientBottomFullscreen;
      View viewGradientBottomFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientBottomFullscreen == null) {
        break missingId;
      }

      id = R.id.viewGradientTop;
      View viewGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientTop == null) {
        break missingId;
      }

      // Reached only when all twenty views were found; rootView is cast here, so a layout whose
      // top view is not a ConstraintLayout fails at this point.
      return new CustomExoPlaybackControlViewBinding((ConstraintLayout) rootView, buttonExpand,
          exoDuration, exoNext, exoPause, exoPlay, exoPosition, exoPrev, exoProgress, exoRootView,
          groupFullscreen, guidelineCenterHorizontal, imageViewBookmark, imageViewFavorite,
          imageViewStartStop, separatorTime, textViewTitle, viewBottomPadding, viewGradientBottom,
          viewGradientBottomFullscreen, viewGradientTop);
    }
    // Converts the recorded ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
