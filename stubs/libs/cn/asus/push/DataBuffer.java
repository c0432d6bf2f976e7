// Stand-in for the push SDK's cn.asus.push.DataBuffer (not served by any registry): a parcelled byte buffer.
package cn.asus.push;

import android.os.Parcel;

public class DataBuffer {
    private final byte[] data;

    public DataBuffer(Parcel parcel) {
        this.data = parcel.createByteArray();
    }
}
