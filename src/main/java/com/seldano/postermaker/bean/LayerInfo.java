package com.seldano.postermaker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo window of a template: its rotation in degrees and its four corner points in the
 * cover's pixels. Parsed by Gson from a template's pointsString and passed between screens as a
 * Parcelable.
 */
public class LayerInfo implements Parcelable {
    private int degree;
    private List<Point> points;

    public LayerInfo() {
    }

    protected LayerInfo(Parcel in) {
        degree = in.readInt();
        int size = in.readInt();
        if (size >= 0) {
            points = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                Point point = new Point();
                point.x = in.readInt();
                point.y = in.readInt();
                points.add(point);
            }
        }
    }

    public int getDegree() {
        return degree;
    }

    public List<Point> getPoints() {
        return points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(degree);
        if (points == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(points.size());
        for (Point point : points) {
            dest.writeInt(point.x);
            dest.writeInt(point.y);
        }
    }

    public static final Creator<LayerInfo> CREATOR = new Creator<LayerInfo>() {
        @Override
        public LayerInfo createFromParcel(Parcel in) {
            return new LayerInfo(in);
        }

        @Override
        public LayerInfo[] newArray(int size) {
            return new LayerInfo[size];
        }
    };

    /**
     * A corner of the window in the cover's pixels.
     */
    public static class Point {
        private int x;
        private int y;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
