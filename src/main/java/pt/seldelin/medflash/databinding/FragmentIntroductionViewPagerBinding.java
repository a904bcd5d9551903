/*
 * Binds the layout holding the introduction pager: a ViewPager, a DotsIndicator from the
 * viewpagerdotsindicator library, and a next button. inflate creates the view tree from
 * fragment_introduction_view_pager and calls bind. bind finds the three views or throws
 * NullPointerException naming the first missing id.
 */
package pt.seldelin.medflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import pt.seldelin.medflash.R;

public final class FragmentIntroductionViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * A library view class. If the layout declares a different view class under dots_indicator, bind
   * throws ClassCastException at that lookup.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * A ViewPager from androidx.viewpager, not ViewPager2, so the layout must use that class for
   * this field to bind.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentIntroductionViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull DotsIndicator dotsIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.dotsIndicator = dotsIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductionViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroductionViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_introduction_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroductionViewPagerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block can name it in the
    // exception.
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentIntroductionViewPagerBinding((ConstraintLayout) rootView, buttonNext,
          dotsIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
