/*
 * Row view for one user: it inflates cell_user_preview into itself, takes the full parent width
 * and a fixed height from the cell_user_preview_height dimension, and bind fills the position and
 * username labels from a UserPreview. UserPreview is an immutable value of user id, position and
 * username whose equality and hash use all three fields; bind shows position and username but not
 * the id.
 */
package fr.rallato.scfinder.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.rallato.scfinder.R;

import kotlin.jvm.internal.Intrinsics;

public final class UserPreviewView extends ConstraintLayout {

  public UserPreviewView(Context context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    View.inflate(this.getContext(), R.layout.cell_user_preview, this);
    this.applyDimensions();
  }

  private final void applyDimensions() {
    // getDimensionPixelOffset converts the dimension to whole pixels by truncation, so 56.6 px
    // gives a height of 56.
    int height = this.getContext().getResources().getDimensionPixelOffset(R.dimen.cell_user_preview_height);
    this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
  }

  /**
   * The position is shown as its decimal string, for example 3 becomes "3".
   */
  public final void bind(UserPreview userPreview) {
    Intrinsics.checkNotNullParameter(userPreview, "userPreview");
    ((TextView)this.findViewById(R.id.userPosition)).setText(String.valueOf(userPreview.getPosition()));
    ((TextView)this.findViewById(R.id.userName)).setText(userPreview.getUsername());
  }

  public static final class UserPreview {

    private final String userId;
    private final int position;
    private final String username;

    public UserPreview(String userId, int position, String username) {
      // The null check reports the parameter under the name "id".
      Intrinsics.checkNotNullParameter(userId, "id");
      Intrinsics.checkNotNullParameter(username, "username");
      this.userId = userId;
      this.position = position;
      this.username = username;
    }

    public final String getUserId() {
      return this.userId;
    }

    public final int getPosition() {
      return this.position;
    }

    public final String getUsername() {
      return this.username;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof UserPreview)) {
        return false;
      } else {
        UserPreview that = (UserPreview)other;
        if (!Intrinsics.areEqual(this.userId, that.userId)) {
          return false;
        } else if (this.position != that.position) {
          return false;
        } else {
          return Intrinsics.areEqual(this.username, that.username);
        }
      }
    }

    @Override
    public int hashCode() {
      // Combines the fields equals compares, so equal previews hash alike: for an id hash of 1,
      // position 2 and username hash 3, (1*31+2)*31+3 = 1026; int overflow wraps without error.
      int result = this.userId.hashCode();
      result = result * 31 + this.position;
      return result * 31 + this.username.hashCode();
    }

    @Override
    public String toString() {
      return "UserPreview(id=" + this.userId + ", position=" + this.position + ", username=" + this.username + ")";
    }
  }

  /**
   * Same steps as the one-argument constructor, including the fixed row height.
   */
  public UserPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    View.inflate(this.getContext(), R.layout.cell_user_preview, this);
    this.applyDimensions();
  }

  public UserPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    View.inflate(this.getContext(), R.layout.cell_user_preview, this);
    this.applyDimensions();
  }
}
