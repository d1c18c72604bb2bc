/*
 * Describes one audio volume channel for display: a ChannelType paired with the string and
 * drawable resource ids looked up for it. It can be passed between components as a Parcelable. The
 * constructor indexes two parallel static lists by the enum ordinal. The parcel constructor
 * restores the same three fields in the order writeToParcel wrote them.
 */
package com.melvotro.volumecontrol.speakerboost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotro.volumecontrol.speakerboost.R;

import java.util.ArrayList;
import java.util.List;

public class Channel implements Parcelable {
    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
    /**
     * Parallel to channelIcons and to ChannelType's declaration order: index i holds the entry for
     * the constant with ordinal i. For example, TYPE_NOTIFICATION (ordinal 2) gets
     * R.string.notification and R.drawable.ic_sellect_notify, so reordering the enum or either
     * list mismatches names and icons.
     */
    static final List<Integer> channelNames = new ArrayList<Integer>() {{
        add(R.string.ringtone);
        add(R.string.media);
        add(R.string.notification);
        add(R.string.system);
        add(R.string.alarm);
    }};
    static final List<Integer> channelIcons = new ArrayList<Integer>() {{
        add(R.drawable.ic_sellect_phone);
        add(R.drawable.ic_sellect_media);
        add(R.drawable.ic_sellect_notify);
        add(R.drawable.ic_sellect_system);
        add(R.drawable.ic_sellect_alarm);
    }};
    ChannelType type;
    int nameRes;
    int iconRes;

    public Channel(ChannelType type) {
        this.type = type;
        // A ChannelType with no entry at its ordinal in both lists makes get throw
        // IndexOutOfBoundsException, and a null type throws NullPointerException on ordinal().
        nameRes = channelNames.get(type.ordinal());
        iconRes = channelIcons.get(type.ordinal());
    }

    public ChannelType getType() {
        return type;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String toString() {
        return "Channel{" +
                "type=" + type +
                ", nameRes='" + nameRes + '\'' +
                ", iconRes=" + iconRes +
                '}';
    }

    protected Channel(Parcel in) {
        // Reads must follow the write order in writeToParcel: type name, then nameRes, then
        // iconRes. valueOf throws if the stored name matches no constant, and the resource ids are
        // restored as written rather than looked up again.
        this.type = ChannelType.valueOf(in.readString());
        this.nameRes = in.readInt();
        this.iconRes = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ChannelType does not override toString, so this writes the constant's name, which is
        // exactly what valueOf in the parcel constructor expects.
        dest.writeString(this.type.toString());
        dest.writeInt(this.nameRes);
        dest.writeInt(this.iconRes);
    }

    public enum ChannelType {
        TYPE_RINGTONE, TYPE_MEDIA, TYPE_NOTIFICATION, TYPE_SYSTEM, TYPE_ALARM
    }
}
