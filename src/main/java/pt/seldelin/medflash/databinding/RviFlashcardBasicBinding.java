/*
 * Holds typed references to the views of the rvi_flashcard_basic layout: a card, title and
 * description text views, a separator, a report image button, four floating action buttons and a
 * ConstraintLayout Group. Both inflate overloads end in bind. bind looks up all ten child views
 * beneath the root in a fixed order. It either returns a binding in which every field is non-null
 * or throws a NullPointerException naming the first ID it could not find. getRoot returns the
 * ConstraintLayout root; the field holding it is private and reachable only through that method.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pt.seldelin.medflash.R;

public final class RviFlashcardBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FloatingActionButton fabCorrect;

  @NonNull
  public final FloatingActionButton fabFavorite;

  @NonNull
  public final FloatingActionButton fabRetry;

  @NonNull
  public final FloatingActionButton fabWrong;

  /**
   * A ConstraintLayout Group: setting its visibility or elevation applies to every view it
   * references, so a set of views can be shown or hidden with one call.
   */
  @NonNull
  public final Group groupFabButtons;

  @NonNull
  public final ImageButton imageButtonReport;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as plain View, so only View methods are available on the separator without a cast.
   */
  @NonNull
  public final View viewSeparator1;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private RviFlashcardBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull FloatingActionButton fabCorrect,
      @NonNull FloatingActionButton fabFavorite, @NonNull FloatingActionButton fabRetry,
      @NonNull FloatingActionButton fabWrong, @NonNull Group groupFabButtons,
      @NonNull ImageButton imageButtonReport, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle, @NonNull View viewSeparator1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.fabCorrect = fabCorrect;
    this.fabFavorite = fabFavorite;
    this.fabRetry = fabRetry;
    this.fabWrong = fabWrong;
    this.groupFabButtons = groupFabButtons;
    this.imageButtonReport = imageButtonReport;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.viewSeparator1 = viewSeparator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviFlashcardBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_* attributes on the XML root have no parent to resolve
    // against and are not applied. Use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviFlashcardBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root instead of parent,
    // while parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.rvi_flashcard_basic, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RviFlashcardBasicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. For example, if both fab_retry and text_view_title are
      // missing, fab_retry is reported, because its check breaks out first and the later lookups
      // never run.
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        id = R.id.card_view;
        break missingId;
      }

      FloatingActionButton fabCorrect = ViewBindings.findChildViewById(rootView, R.id.fab_correct);
      if (fabCorrect == null) {
        id = R.id.fab_correct;
        break missingId;
      }

      FloatingActionButton fabFavorite = ViewBindings.findChildViewById(rootView, R.id.fab_favorite);
      if (fabFavorite == null) {
        id = R.id.fab_favorite;
        break missingId;
      }

      FloatingActionButton fabRetry = ViewBindings.findChildViewById(rootView, R.id.fab_retry);
      if (fabRetry == null) {
        id = R.id.fab_retry;
        break missingId;
      }

      FloatingActionButton fabWrong = ViewBindings.findChildViewById(rootView, R.id.fab_wrong);
      if (fabWrong == null) {
        id = R.id.fab_wrong;
        break missingId;
      }

      Group groupFabButtons = ViewBindings.findChildViewById(rootView, R.id.group_fab_buttons);
      if (groupFabButtons == null) {
        id = R.id.group_fab_buttons;
        break missingId;
      }

      ImageButton imageButtonReport = ViewBindings.findChildViewById(rootView, R.id.image_button_report);
      if (imageButtonReport == null) {
        id = R.id.image_button_report;
        break missingId;
      }

      TextView textViewDescription = ViewBindings.findChildViewById(rootView, R.id.text_view_description);
      if (textViewDescription == null) {
        id = R.id.text_view_description;
        break missingId;
      }

      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);
      if (textViewTitle == null) {
        id = R.id.text_view_title;
        break missingId;
      }

      View viewSeparator1 = ViewBindings.findChildViewById(rootView, R.id.view_separator_1);
      if (viewSeparator1 == null) {
        id = R.id.view_separator_1;
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new RviFlashcardBasicBinding((ConstraintLayout) rootView, cardView, fabCorrect,
          fabFavorite, fabRetry, fabWrong, groupFabButtons, imageButtonReport, textViewDescription,
          textViewTitle, viewSeparator1);
    }
    // getResourceName gives the full name, e.g. "pt.seldelin.medflash:id/fab_retry", so the message
    // names the missing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
