/*
 * Custom view that inflates the launch_search layout into itself, sizes itself to fill its parent,
 * and exposes two hooks: bind writes a LaunchSearchParam's text into the searchStrategyText label,
 * and setOnLaunchClick wires a callback to launchButton. All three constructors run the same
 * inflate-then-size steps, so the child views already exist when bind or setOnLaunchClick looks
 * them up by id.
 */
package fr.rallato.scfinder.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.rallato.scfinder.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchSearchView extends ConstraintLayout {

  public LaunchSearchView(Context context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    View.inflate(this.getContext(), R.layout.launch_search, this);
    this.applyMatchParentLayout();
  }

  private final void applyMatchParentLayout() {
    // Width and height are both MATCH_PARENT; plain ViewGroup.LayoutParams carry no margins.
    this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /**
   * Called by the click listener; it hands the clicked View to the callback and discards whatever
   * the callback returns.
   */
  private static final void invokeOnClick(Function1 onClick, View view) {
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    onClick.invoke(view);
  }

  /**
   * The label is looked up on every call, and calling bind again replaces the previous text.
   */
  public final void bind(LaunchSearchParam launchSearchParam) {
    Intrinsics.checkNotNullParameter(launchSearchParam, "launchSearchParam");
    ((TextView)this.findViewById(R.id.searchStrategyText)).setText(launchSearchParam.getSearchStrategyText());
  }

  /**
   * A View holds a single OnClickListener, so each call replaces the callback set by the previous
   * one.
   */
  public final void setOnLaunchClick(Function1 onClick) {
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    ((Button)this.findViewById(R.id.launchButton)).setOnClickListener(view -> invokeOnClick(onClick, view));
  }

  /**
   * Value passed to bind: equals, hashCode and toString all derive from the one text field, so two
   * params with the same text are equal and hash alike.
   */
  public static final class LaunchSearchParam {

    private final String searchStrategyText;

    public LaunchSearchParam(String searchStrategyText) {
      Intrinsics.checkNotNullParameter(searchStrategyText, "searchStrategyText");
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
        return Intrinsics.areEqual(this.searchStrategyText, that.searchStrategyText);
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
   * Same steps as the one-argument constructor; attrs and defStyleAttr are used by the superclass
   * alone.
   */
  public LaunchSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    View.inflate(this.getContext(), R.layout.launch_search, this);
    this.applyMatchParentLayout();
  }

  public LaunchSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    View.inflate(this.getContext(), R.layout.launch_search, this);
    this.applyMatchParentLayout();
  }
}
