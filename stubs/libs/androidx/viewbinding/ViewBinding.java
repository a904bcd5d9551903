// Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding, not
// served here): the type every generated *Binding class implements.
package androidx.viewbinding;

import android.view.View;

/** A binding of one inflated layout, whose top view is the root. */
public interface ViewBinding {
    View getRoot();
}
