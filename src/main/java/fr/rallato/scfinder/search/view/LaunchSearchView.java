package fr.rallato.scfinder.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c8.Ids;
import c8.Layouts;

import ya.Function1;

import za.Intrinsics;

/**
 * Inflates its layout into itself, so the layout's children become direct children of this
 * ConstraintLayout.
 */
public final class LaunchSearchView extends ConstraintLayout {

  public LaunchSearchView(Context context) {
    super(context);
    Intrinsics.f(context, "context");
    View.inflate(this.getContext(), Layouts.launchSearch, this);
    this.applyMatchParentLayout();
  }

  private final void applyMatchParentLayout() {
    // -1 is MATCH_PARENT, so width and height both fill the parent.
    this.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
  }

  /**
   * Lets a Function1 serve as a click listener; its return value is discarded.
   */
  private static final void invokeOnClick(Function1 onClick, View view) {
    Intrinsics.f(onClick, "$tmp0");
    onClick.l(view);
  }

  /**
   * Only the strategy text is bound; calling again replaces the previous text.
   */
  public final void bind(LaunchSearchParam launchSearchParam) {
    Intrinsics.f(launchSearchParam, "launchSearchParam");
    ((TextView)this.findViewById(Ids.searchStrategyText)).setText(launchSearchParam.getSearchStrategyText());
  }

  /**
   * Each call replaces the launch button's previous listener, so only one callback is active.
   */
  public final void setOnLaunchClick(Function1 onClick) {
    Intrinsics.f(onClick, "onClick");
    ((Button)this.findViewById(Ids.launchButton)).setOnClickListener(view -> invokeOnClick(onClick, view));
  }

  /**
   * Value holder compared by its text alone: params with equal text are equal and hash alike.
   */
  public static final class LaunchSearchParam {

    private final String searchStrategyText;

    public LaunchSearchParam(String searchStrategyText) {
      Intrinsics.f(searchStrategyText, "searchStrategyText");
      this.searchStrategyText = searchStrategyText;
    }

    public final String getSearchStrategyText() {
      return this.searchStrategyText;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof LaunchSearchParam)) {
        return false;
      } else {
        LaunchSearchParam that = (LaunchSearchParam)other;
        return Intrinsics.a(this.searchStrategyText, that.searchStrategyText);
      }
    }

    @Override
    public int hashCode() {
      return this.searchStrategyText.hashCode();
    }

    @Override
    public String toString() {
      return "LaunchSearchParam(searchStrategyText=" + this.searchStrategyText + ")";
    }
  }

  /**
   * All three constructors repeat the same inflate and layout steps, so views built in code or
   * from XML match.
   */
  public LaunchSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.f(context, "context");
    View.inflate(this.getContext(), Layouts.launchSearch, this);
    this.applyMatchParentLayout();
  }

  public LaunchSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.f(context, "context");
    View.inflate(this.getContext(), Layouts.launchSearch, this);
    this.applyMatchParentLayout();
  }
}
