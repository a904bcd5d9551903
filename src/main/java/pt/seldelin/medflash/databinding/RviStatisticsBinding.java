/*
 * Wraps an inflated rvi_statistics layout and exposes its child views as final fields. Either
 * inflate method inflates the layout, optionally adds it to a parent, and hands the root to bind.
 * bind looks up each child by id and passes them all to the private constructor. A required id
 * that cannot be found makes bind throw a NullPointerException naming it. guideline1,
 * nestedScrollView2 and viewGuideline2 are fetched without a check and may be null. The root must
 * be a ConstraintLayout because bind casts it, and once built the object holds only these final
 * references.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import pt.seldelin.medflash.R;

public final class RviStatisticsBinding implements ViewBinding {
  /**
   * The view handed to bind, kept after its cast to ConstraintLayout; getRoot returns this same
   * object, so it is the view a caller adds to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Legend groups 1 to 4 line up with the image, title and value fields of the same number; all
   * four groups are required, so bind fails if any is absent.
   */
  @NonNull
  public final Group groupLegend1;

  @NonNull
  public final Group groupLegend2;

  @NonNull
  public final Group groupLegend3;

  @NonNull
  public final Group groupLegend4;

  /**
   * Nullable because bind fetches guideline_1 without a check: a layout lacking that id leaves
   * this null instead of failing, so code reading it must test for null first.
   */
  @Nullable
  public final Guideline guideline1;

  @NonNull
  public final ImageButton imageButtonNext;

  @NonNull
  public final ImageButton imageButtonPrevious;

  @NonNull
  public final ImageView imageViewLegend1;

  @NonNull
  public final ImageView imageViewLegend2;

  @NonNull
  public final ImageView imageViewLegend3;

  @NonNull
  public final ImageView imageViewLegend4;

  /**
   * The three pie value panels are each required; bind stops at the first of them it cannot find.
   */
  @NonNull
  public final ConstraintLayout layoutPieValuesClinicalCases;

  @NonNull
  public final ConstraintLayout layoutPieValuesFlashcards;

  @NonNull
  public final ConstraintLayout layoutPieValuesReading;

  @NonNull
  public final LineChart lineChart;

  /**
   * Same rule as guideline1: if the layout has no nestedScrollView2 id this is null, not an error.
   */
  @Nullable
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewCategoryName;

  @NonNull
  public final TextView textViewGraphDate;

  @NonNull
  public final TextView textViewGraphTitle;

  @NonNull
  public final TextView textViewLegend1Title;

  @NonNull
  public final TextView textViewLegend1Value;

  @NonNull
  public final TextView textViewLegend2Title;

  @NonNull
  public final TextView textViewLegend2Value;

  @NonNull
  public final TextView textViewLegend3Title;

  @NonNull
  public final TextView textViewLegend3Value;

  @NonNull
  public final TextView textViewLegend4Title;

  @NonNull
  public final TextView textViewLegend4Value;

  @NonNull
  public final TextView textViewLineChartLabel;

  @NonNull
  public final TextView textViewPieCorrect;

  @NonNull
  public final TextView textViewPieReadingValuesAverageTime;

  @NonNull
  public final TextView textViewPieReadingValuesTime;

  @NonNull
  public final TextView textViewPieRepeat;

  @NonNull
  public final TextView textViewPieTotal;

  @NonNull
  public final TextView textViewPieValuesClinicalCasesCorrect;

  @NonNull
  public final TextView textViewPieValuesClinicalCasesTotal;

  @NonNull
  public final TextView textViewPieValuesClinicalCasesWrong;

  @NonNull
  public final TextView textViewPieWrong;

  @NonNull
  public final View viewClickableAreaNext;

  @NonNull
  public final View viewClickableAreaPrevious;

  /**
   * Optional like guideline1 and typed as a plain View, so whatever view carries view_guideline_2
   * binds here without a type check beyond View.
   */
  @Nullable
  public final View viewGuideline2;

  @NonNull
  public final View viewPieReadingValuesSeparator;

  @NonNull
  public final View viewPieValuesClinicalCasesSeparator;

  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  @NonNull
  public final View viewSeparator3;

  @NonNull
  public final View viewSeparator4;

  @NonNull
  public final View viewSeparator5;

  private RviStatisticsBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupLegend1,
      @NonNull Group groupLegend2, @NonNull Group groupLegend3, @NonNull Group groupLegend4,
      @Nullable Guideline guideline1, @NonNull ImageButton imageButtonNext,
      @NonNull ImageButton imageButtonPrevious, @NonNull ImageView imageViewLegend1,
      @NonNull ImageView imageViewLegend2, @NonNull ImageView imageViewLegend3,
      @NonNull ImageView imageViewLegend4, @NonNull ConstraintLayout layoutPieValuesClinicalCases,
      @NonNull ConstraintLayout layoutPieValuesFlashcards,
      @NonNull ConstraintLayout layoutPieValuesReading, @NonNull LineChart lineChart,
      @Nullable NestedScrollView nestedScrollView2, @NonNull PieChart pieChart,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewCategoryName,
      @NonNull TextView textViewGraphDate, @NonNull TextView textViewGraphTitle,
      @NonNull TextView textViewLegend1Title, @NonNull TextView textViewLegend1Value,
      @NonNull TextView textViewLegend2Title, @NonNull TextView textViewLegend2Value,
      @NonNull TextView textViewLegend3Title, @NonNull TextView textViewLegend3Value,
      @NonNull TextView textViewLegend4Title, @NonNull TextView textViewLegend4Value,
      @NonNull TextView textViewLineChartLabel, @NonNull TextView textViewPieCorrect,
      @NonNull TextView textViewPieReadingValuesAverageTime,
      @NonNull TextView textViewPieReadingValuesTime, @NonNull TextView textViewPieRepeat,
      @NonNull TextView textViewPieTotal, @NonNull TextView textViewPieValuesClinicalCasesCorrect,
      @NonNull TextView textViewPieValuesClinicalCasesTotal,
      @NonNull TextView textViewPieValuesClinicalCasesWrong, @NonNull TextView textViewPieWrong,
      @NonNull View viewClickableAreaNext, @NonNull View viewClickableAreaPrevious,
      @Nullable View viewGuideline2, @NonNull View viewPieReadingValuesSeparator,
      @NonNull View viewPieValuesClinicalCasesSeparator, @NonNull View viewSeparator1,
      @NonNull View viewSeparator2, @NonNull View viewSeparator3, @NonNull View viewSeparator4,
      @NonNull View viewSeparator5) {
    this.rootView = rootView;
    this.groupLegend1 = groupLegend1;
    this.groupLegend2 = groupLegend2;
    this.groupLegend3 = groupLegend3;
    this.groupLegend4 = groupLegend4;
    this.guideline1 = guideline1;
    this.imageButtonNext = imageButtonNext;
    this.imageButtonPrevious = imageButtonPrevious;
    this.imageViewLegend1 = imageViewLegend1;
    this.imageViewLegend2 = imageViewLegend2;
    this.imageViewLegend3 = imageViewLegend3;
    this.imageViewLegend4 = imageViewLegend4;
    this.layoutPieValuesClinicalCases = layoutPieValuesClinicalCases;
    this.layoutPieValuesFlashcards = layoutPieValuesFlashcards;
    this.layoutPieValuesReading = layoutPieValuesReading;
    this.lineChart = lineChart;
    this.nestedScrollView2 = nestedScrollView2;
    this.pieChart = pieChart;
    this.recyclerView = recyclerView;
    this.textViewCategoryName = textViewCategoryName;
    this.textViewGraphDate = textViewGraphDate;
    this.textViewGraphTitle = textViewGraphTitle;
    this.textViewLegend1Title = textViewLegend1Title;
    this.textViewLegend1Value = textViewLegend1Value;
    this.textViewLegend2Title = textViewLegend2Title;
    this.textViewLegend2Value = textViewLegend2Value;
    this.textViewLegend3Title = textViewLegend3Title;
    this.textViewLegend3Value = textViewLegend3Value;
    this.textViewLegend4Title = textViewLegend4Title;
    this.textViewLegend4Value = textViewLegend4Value;
    this.textViewLineChartLabel = textViewLineChartLabel;
    this.textViewPieCorrect = textViewPieCorrect;
    this.textViewPieReadingValuesAverageTime = textViewPieReadingValuesAverageTime;
    this.textViewPieReadingValuesTime = textViewPieReadingValuesTime;
    this.textViewPieRepeat = textViewPieRepeat;
    this.textViewPieTotal = textViewPieTotal;
    this.textViewPieValuesClinicalCasesCorrect = textViewPieValuesClinicalCasesCorrect;
    this.textViewPieValuesClinicalCasesTotal = textViewPieValuesClinicalCasesTotal;
    this.textViewPieValuesClinicalCasesWrong = textViewPieValuesClinicalCasesWrong;
    this.textViewPieWrong = textViewPieWrong;
    this.viewClickableAreaNext = viewClickableAreaNext;
    this.viewClickableAreaPrevious = viewClickableAreaPrevious;
    this.viewGuideline2 = viewGuideline2;
    this.viewPieReadingValuesSeparator = viewPieReadingValuesSeparator;
    this.viewPieValuesClinicalCasesSeparator = viewPieValuesClinicalCasesSeparator;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
    this.viewSeparator3 = viewSeparator3;
    this.viewSeparator4 = viewSeparator4;
    this.viewSeparator5 = viewSeparator5;
  }

  /**
   * Returns the ConstraintLayout given to bind, the same object on every call; after the
   * one-argument inflate it has no parent until the caller adds it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root's layout_ attributes in the XML are not
   * turned into LayoutParams and the view comes back detached.
   */
  @NonNull
  public static RviStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static RviStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the inflater can build LayoutParams for that parent
    // type while still returning the layout root; inflating with attach true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.rvi_statistics, parent, false);
    // Adding the view here, after inflation, keeps root pointing at the inflated layout, so bind
    // receives it rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout holding the listed ids; a different root type
   * throws ClassCastException at the constructor call, only after every lookup has succeeded.
   */
  @NonNull
  public static RviStatisticsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each required lookup writes id before searching, so a break leaves id naming the view that
    // failed; lookups run in field order, so when several ids are absent only the first is
    // reported.
    missingId: {
      // For a root that has group_legend_1 but lacks group_legend_2, the second check breaks with
      // id still R.id.group_legend_2, and the message names that id.
      id = R.id.group_legend_1;
      // findChildViewById's result is taken as the declared type, so a view with this id but
      // another class throws ClassCastException here instead of counting as missing.
      Group groupLegend1 = ViewBindings.findChildViewById(rootView, id);
      if (groupLegend1 == null) {
        break missingId;
      }

      id = R.id.group_legend_2;
      Group groupLegend2 = ViewBindings.findChildViewById(rootView, id);
      if (groupLegend2 == null) {
        break missingId;
      }

      id = R.id.group_legend_3;
      Group groupLegend3 = ViewBindings.findChildViewById(rootView, id);
      if (groupLegend3 == null) {
        break missingId;
      }

      id = R.id.group_legend_4;
      Group groupLegend4 = ViewBindings.findChildViewById(rootView, id);
      if (groupLegend4 == null) {
        break missingId;
      }

      // Optional lookup that passes the id directly and never writes it to id, so a missing
      // guideline_1 cannot change which id an error names. If guideline_1 and image_button_next
      // are both absent, id goes from group_legend_4 straight to image_button_next, and that is
      // the one reported.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, R.id.guideline_1);

      id = R.id.image_button_next;
      ImageButton imageButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNext == null) {
        break missingId;
      }

      id = R.id.image_button_previous;
      ImageButton imageButtonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPrevious == null) {
        break missingId;
      }

      id = R.id.image_view_legend_1;
      ImageView imageViewLegend1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLegend1 == null) {
        break missingId;
      }

      id = R.id.image_view_legend_2;
      ImageView imageViewLegend2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLegend2 == null) {
        break missingId;
      }

      id = R.id.image_view_legend_3;
      ImageView imageViewLegend3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLegend3 == null) {
        break missingId;
      }

      id = R.id.image_view_legend_4;
      ImageView imageViewLegend4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLegend4 == null) {
        break missingId;
      }

      id = R.id.layout_pie_values_clinical_cases;
      ConstraintLayout layoutPieValuesClinicalCases = ViewBindings.findChildViewById(rootView, id);
      if (layoutPieValuesClinicalCases == null) {
        break missingId;
      }

      id = R.id.layout_pie_values_flashcards;
      ConstraintLayout layoutPieValuesFlashcards = ViewBindings.findChildViewById(rootView, id);
      if (layoutPieValuesFlashcards == null) {
        break missingId;
      }

      id = R.id.layout_pie_values_reading;
      ConstraintLayout layoutPieValuesReading = ViewBindings.findChildViewById(rootView, id);
      if (layoutPieValuesReading == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // Optional like guideline_1 and also kept out of id, so its absence is silent and the field
      // stays null.
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, R.id.nestedScrollView2);

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_category_name;
      TextView textViewCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryName == null) {
        break missingId;
      }

      id = R.id.text_view_graph_date;
      TextView textViewGraphDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewGraphDate == null) {
        break missingId;
      }

      id = R.id.text_view_graph_title;
      TextView textViewGraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGraphTitle == null) {
        break missingId;
      }

      id = R.id.text_view_legend_1_title;
      TextView textViewLegend1Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend1Title == null) {
        break missingId;
      }

      id = R.id.text_view_legend_1_value;
      TextView textViewLegend1Value = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend1Value == null) {
        break missingId;
      }

      id = R.id.text_view_legend_2_title;
      TextView textViewLegend2Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend2Title == null) {
        break missingId;
      }

      id = R.id.text_view_legend_2_value;
      TextView textViewLegend2Value = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend2Value == null) {
        break missingId;
      }

      id = R.id.text_view_legend_3_title;
      TextView textViewLegend3Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend3Title == null) {
        break missingId;
      }

      id = R.id.text_view_legend_3_value;
      TextView textViewLegend3Value = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend3Value == null) {
        break missingId;
      }

      id = R.id.text_view_legend_4_title;
      TextView textViewLegend4Title = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend4Title == null) {
        break missingId;
      }

      id = R.id.text_view_legend_4_value;
      TextView textViewLegend4Value = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegend4Value == null) {
        break missingId;
      }

      id = R.id.text_view_line_chart_label;
      TextView textViewLineChartLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLineChartLabel == null) {
        break missingId;
      }

      id = R.id.text_view_pie_correct;
      TextView textViewPieCorrect = ViewBindings.findChildViewById(rootView, id);
      if (textViewPieCorrect == null) {
        break missingId;
      }

      id = R.id.text_view_pie_reading_values_average_time;
      TextView textViewPieReadingValuesAverageTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPieReadingValuesAverageTime == null) {
        break missingId;
      }

      id = R.id.text_view_pie_reading_values_time;
      TextView textViewPieReadingValuesTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPieReadingValuesTime == null) {
        break missingId;
      }

      id = R.id.text_view_pie_repeat;
      TextView textViewPieRepeat = ViewBindings.findChildViewById(rootView, id);
      if (textViewPieRepeat == null) {
        break missingId;
      }

      id = R.id.text_view_pie_total;
      TextView textViewPieTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewPieTotal == null) {
        break missingId;
      }

      id = R.id.text_view_pie_values_clinical_cases_correct;
      TextView textViewPieValuesClinicalCasesCorrect = ViewBindings.findChildViewById(rootView, id);
      if (textViewPieValuesClinicalCasesCorrect == null) {
        break missingId;
      }

      id = R.id.text_view_pie_values_clinical_cases_total;
      TextView textViewPieValuesClinicalCasesTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewPieValuesClinicalCasesTotal == null) {
        break missingId;
      }

      id = R.id.text_view_pie_values_clinical_cases_wrong;
      TextView textViewPieValuesClinicalCasesWrong = ViewBindings.findChildViewById(rootView, id);
      if (textViewPieValuesClinicalCasesWrong == null) {
        break missingId;
      }

      id = R.id.text_view_pie_wrong;
      TextView textViewPieWrong = ViewBindings.findChildViewById(rootView, id);
      if (textViewPieWrong == null) {
        break missingId;
      }

      id = R.id.view_clickable_area_next;
      View viewClickableAreaNext = ViewBindings.findChildViewById(rootView, id);
      if (viewClickableAreaNext == null) {
        break missingId;
      }

      id = R.id.view_clickable_area_previous;
      View viewClickableAreaPrevious = ViewBindings.findChildViewById(rootView, id);
      if (viewClickableAreaPrevious == null) {
        break missingId;
      }

      // The last of the three optional lookups; every lookup after it is required again.
      View viewGuideline2 = ViewBindings.findChildViewById(rootView, R.id.view_guideline_2);

      id = R.id.view_pie_reading_values_separator;
      View viewPieReadingValuesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewPieReadingValuesSeparator == null) {
        break missingId;
      }

      id = R.id.view_pie_values_clinical_cases_separator;
      View viewPieValuesClinicalCasesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewPieValuesClinicalCasesSeparator == null) {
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

      id = R.id.view_separator_3;
      View viewSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator3 == null) {
        break missingId;
      }

      id = R.id.view_separator_4;
      View viewSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator4 == null) {
        break missingId;
      }

      // view_separator_5 is the final required id, so reaching this check means every earlier
      // required view was found.
      id = R.id.view_separator_5;
      View viewSeparator5 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator5 == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the three optional views are passed on
      // as found, possibly null.
      return new RviStatisticsBinding((ConstraintLayout) rootView, groupLegend1, groupLegend2,
          groupLegend3, groupLegend4, guideline1, imageButtonNext, imageButtonPrevious,
          imageViewLegend1, imageViewLegend2, imageViewLegend3, imageViewLegend4,
          layoutPieValuesClinicalCases, layoutPieValuesFlashcards, layoutPieValuesReading, lineChart,
          nestedScrollView2, pieChart, recyclerView, textViewCategoryName, textViewGraphDate,
          textViewGraphTitle, textViewLegend1Title, textViewLegend1Value, textViewLegend2Title,
          textViewLegend2Value, textViewLegend3Title, textViewLegend3Value, textViewLegend4Title,
          textViewLegend4Value, textViewLineChartLabel, textViewPieCorrect,
          textViewPieReadingValuesAverageTime, textViewPieReadingValuesTime, textViewPieRepeat,
          textViewPieTotal, textViewPieValuesClinicalCasesCorrect,
          textViewPieValuesClinicalCasesTotal, textViewPieValuesClinicalCasesWrong,
          textViewPieWrong, viewClickableAreaNext, viewClickableAreaPrevious, viewGuideline2,
          viewPieReadingValuesSeparator, viewPieValuesClinicalCasesSeparator, viewSeparator1,
          viewSeparator2, viewSeparator3, viewSeparator4, viewSeparator5);
    }
    // id still holds the last id tried, which is the one that came back null. getResourceName
    // gives the full form, for example "pt.seldelin.medflash:id/line_chart" when line_chart is the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a layout without a required id fail as soon as
    // it is bound, not later on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
