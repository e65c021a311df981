/*
 * Describes a discovered server by MAC, type, name, IP, port and serial number, and carries it
 * across Parcel. writeToParcel and CREATOR must handle the same fields in the same order, or
 * values land in the wrong properties.
 */
package com.hikvision.cast.user.bean

import android.os.Parcel
import android.os.Parcelable

data class DiscoveryServerData(
    val mac: String,
    val serverType: Int,
    val deviceName: String,
    val ip: String,
    val port: Short,
    val serialNo: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mac)
        parcel.writeInt(serverType)
        parcel.writeString(deviceName)
        parcel.writeString(ip)
        // Widened to Int for writing and narrowed back on read, so the Short value comes back
        // unchanged; ports above 32767 are held negative, for example 50000 becomes -15536.
        parcel.writeInt(port.toInt())
        parcel.writeString(serialNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryServerData> {
        override fun createFromParcel(`in`: Parcel): DiscoveryServerData {
            // The `!!` throws if a string reads back as null, which only a parcel written by other
            // code would hold.
            return DiscoveryServerData(
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt().toShort(),
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DiscoveryServerData?> {
            return arrayOfNulls(size)
        }
    }

}
