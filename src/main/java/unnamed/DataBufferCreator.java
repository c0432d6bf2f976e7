/*
 * Parcelable creator that rebuilds a DataBuffer through its Parcel constructor and allocates typed
 * DataBuffer arrays when Android unmarshals parcels.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import cn.asus.push.DataBuffer;

// DataBuffer 的 Parcelable 创建者
public final class DataBufferCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        DataBuffer b = new DataBuffer(parcel);
        return b;
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new DataBuffer[size];
    }
}
