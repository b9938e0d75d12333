/*
 * Defines the three bottom-menu destinations as a sealed hierarchy, each Parcelable so it can be
 * saved in a Parcel. Settings and Archive are singletons that write only a marker int, while
 * Search writes its startSearch flag as 1 or 0.
 */
package fr.rallato.scfinder.home.ui

import android.os.Parcel
import android.os.Parcelable

sealed class HomeBottomMenuItem {
    object Settings: HomeBottomMenuItem(), Parcelable {
        /**
         * Exposed as a static field so the Android Parcelable machinery can find the creator on
         * this object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Settings> = object : Parcelable.Creator<Settings> {

            override fun createFromParcel(parcel: Parcel): Settings? {
                // A zero marker gives null instead of the singleton; writeToParcel always writes
                // 1.
                return parcel.readInt().takeIf { it != 0 }?.let { Settings }
            }

            override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
    class Search(val startSearch: Boolean = false): HomeBottomMenuItem(), Parcelable {
        companion object CREATOR: Parcelable.Creator<Search> {
            override fun createFromParcel(parcel: Parcel): Search {
                // Any nonzero int decodes as true, matching the 1 or 0 written below.
                return Search((parcel.readInt() != 0))
            }

            override fun newArray(size: Int): Array<Search?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt((if (startSearch) 1 else 0))
        }
    }

    object Archive: HomeBottomMenuItem(), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<Archive> = object : Parcelable.Creator<Archive> {

            override fun createFromParcel(parcel: Parcel): Archive? {
                return parcel.readInt().takeIf { it != 0 }?.let { Archive }
            }

            override fun newArray(size: Int): Array<Archive?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
