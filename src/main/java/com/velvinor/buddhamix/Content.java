/*
 * Carries one track's description, URL and file name as three public strings, and flattens them to
 * a Parcel so an Intent can pass a whole Content to another screen.
 */
package com.velvinor.buddhamix;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One track of the catalogue, handed between screens as an intent extra.
 */
public class Content implements Parcelable {
	public String mDesc;
	public String mUrl;
	public String mFileName;

	public Content(String desc, String url, String fileName) {
		mDesc = desc;
		mUrl = url;
		mFileName = fileName;
	}

	public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
		public Content createFromParcel(Parcel in) {
			// Reads the three strings in the same order writeToParcel writes them; reordering
			// either side would swap fields on the receiving screen.
			return new Content(in.readString(), in.readString(), in.readString());
		}

		public Content[] newArray(int size) {
			return new Content[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mDesc);
		dest.writeString(mUrl);
		dest.writeString(mFileName);
	}
}
