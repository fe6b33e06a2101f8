/*
 * Holds a title and a subtitle and carries them through an Android Parcel, so the pair can pass
 * between components. writeToParcel and the Parcel constructor must use the same field order.
 */
package com.obvelix.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.BaseComponent;

public class SlideDeleteEntityBean extends BaseComponent implements Parcelable {

    public String title;
    public String subtitle;

    /**
     * Parcelable.Creator that rebuilds instances through the Parcel constructor below.
     */
    public static final Creator<SlideDeleteEntityBean> CREATOR = new Creator<SlideDeleteEntityBean>() {
        @Override
        public SlideDeleteEntityBean createFromParcel(Parcel in) {
            return new SlideDeleteEntityBean(in);
        }

        @Override
        public SlideDeleteEntityBean[] newArray(int size) {
            return new SlideDeleteEntityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
    }

    public SlideDeleteEntityBean() {
    }

    /**
     * Reads in the order writeToParcel writes: title first, then subtitle. Swapping either side
     * would swap the two values.
     */
    public SlideDeleteEntityBean(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
    }
}
