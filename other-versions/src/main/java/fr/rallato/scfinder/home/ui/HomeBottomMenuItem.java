/*
 * Models the home screen's bottom-menu selection as three parcelable variants of one abstract
 * base: two stateless singletons and a library entry that carries an expanded flag. Every variant
 * writes exactly one int to a parcel. The singletons write a constant 1, and when read back they
 * discard it and return their shared INSTANCE, so identity checks against INSTANCE keep working
 * after a round trip. The library entry writes its flag as 1 or 0 and is rebuilt as a new object.
 */
package fr.rallato.scfinder.home.ui;

import android.os.Parcel;
import android.os.Parcelable;

import runtime.DefaultConstructorMarker;
import runtime.Intrinsics;

public abstract class HomeBottomMenuItem {

    /**
     * Only the nested variants call this, passing null; the marker only makes the signature differ
     * from the private constructor.
     */
    public HomeBottomMenuItem(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private HomeBottomMenuItem() {
    }

    public static final class SearchItem extends HomeBottomMenuItem implements Parcelable {

        public static final SearchItem INSTANCE = new SearchItem();
        public static final Parcelable.Creator<SearchItem> CREATOR = new Creator();

        private SearchItem() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The value carries no data; it keeps one int per variant in the parcel layout.
            out.writeInt(1);
        }

        public static final class Creator implements Parcelable.Creator {

            @Override
            public final SearchItem createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes the int written by writeToParcel so the parcel position stays in step
                // with what was written.
                parcel.readInt();
                return SearchItem.INSTANCE;
            }

            @Override
            public final SearchItem[] newArray(int size) {
                return new SearchItem[size];
            }
        }
    }

    public static final class LibraryItem extends HomeBottomMenuItem implements Parcelable {

        public static final Parcelable.Creator<LibraryItem> CREATOR = new Creator();
        private final boolean expanded;

        public LibraryItem() {
            // Mask 1 selects the default, so this yields expanded false.
            this(false, 1, null);
        }

        public LibraryItem(boolean expanded) {
            super(null);
            this.expanded = expanded;
        }

        public LibraryItem(boolean expanded, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 of the mask means the caller omitted expanded: (true, 1, null) gives false,
            // and (true, 0, null) gives true.
            this((mask & 1) != 0 ? false : expanded);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(this.expanded ? 1 : 0);
        }

        public static final class Creator implements Parcelable.Creator {

            @Override
            public final LibraryItem createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Any non-zero int reads as true, matching the 1 or 0 that writeToParcel writes.
                return new LibraryItem(parcel.readInt() != 0);
            }

            @Override
            public final LibraryItem[] newArray(int size) {
                return new LibraryItem[size];
            }
        }
    }

    public static final class ExploreItem extends HomeBottomMenuItem implements Parcelable {

        public static final ExploreItem INSTANCE = new ExploreItem();
        public static final Parcelable.Creator<ExploreItem> CREATOR = new Creator();

        private ExploreItem() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }

        public static final class Creator implements Parcelable.Creator {

            @Override
            public final ExploreItem createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return ExploreItem.INSTANCE;
            }

            @Override
            public final ExploreItem[] newArray(int size) {
                return new ExploreItem[size];
            }
        }
    }
}
