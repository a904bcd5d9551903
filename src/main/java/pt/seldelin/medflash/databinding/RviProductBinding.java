/*
 * Holds typed references to the price and title TextViews of the rvi_product layout, whose root is
 * a CardView. The inflate overloads build the view and pass it to bind. bind looks up price first,
 * then title, and fails on the first one absent.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class RviProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  private RviProductBinding(@NonNull CardView rootView, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RviProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the returned card has default layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always returns the layout root itself. Attaching happens just below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.rvi_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView or the cast throws ClassCastException. Because price is checked
   * first, a layout lacking both ids reports only text_view_price.
   */
  @NonNull
  public static RviProductBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new RviProductBinding((CardView) rootView, textViewPrice, textViewTitle);
    }
    // The resource name of the id left by the break makes up the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
