/*
 * Parcelable record of a sticker's name, tags and timestamp. writeToParcel writes name, tags and
 * timestamp, and the Parcel constructor reads them back in that same order, so the two must change
 * together; CREATOR is what Android uses to rebuild instances and arrays.
 */
package com.talberia.texteditphoto.touch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Sticker implements Parcelable {
    public String name;
    public List<String> tags;
    public long timestamp;

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    public Sticker(Parcel in) {
        name = in.readString();
        tags = in.createStringArrayList();
        timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(tags);
        dest.writeLong(timestamp);
    }
}
