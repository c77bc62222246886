package com.renmera.jigsaw.puzzle.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the picker screen is asked for. Without min/max it picks exactly one picture; the request
 * code comes back in the result so one launcher can serve several buttons.
 */
public class PickerMediaParameter implements Parcelable {

    private int min = 1;
    private int max = 1;
    private int requestCode;

    public PickerMediaParameter() {
    }

    protected PickerMediaParameter(Parcel in) {
        min = in.readInt();
        max = in.readInt();
        requestCode = in.readInt();
    }

    /** Pictures: the only kind the picker lists. */
    public PickerMediaParameter picture() {
        return this;
    }

    public PickerMediaParameter min(int min) {
        this.min = min;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeInt(requestCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };
}
