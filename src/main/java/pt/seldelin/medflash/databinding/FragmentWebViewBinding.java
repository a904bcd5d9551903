/*
 * Binds the views of the fragment_web_view layout to typed fields, so callers reach the finish
 * button and the web view without repeated lookups. A caller either calls inflate, which builds
 * the view tree and passes its root to bind, or calls bind on a tree it already has. bind checks
 * each required child and returns a filled binding, or throws with the name of the first id it
 * could not find.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.seldelin.medflash.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFinish;

  @NonNull
  public final WebView webView;

  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonFinish,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller adds the returned root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand below. LayoutInflater
    // returns the parent rather than the layout root when it attaches, and bind needs the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so on a break id names the absent view. For
    // example, if button_finish is found but web_view is not, id holds R.id.web_view when the
    // block exits.
    missingId: {
      id = R.id.button_finish;
      Button buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebViewBinding((ConstraintLayout) rootView, buttonFinish, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when a required child is missing. The message carries the full resource name
    // from getResourceName rather than the bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
