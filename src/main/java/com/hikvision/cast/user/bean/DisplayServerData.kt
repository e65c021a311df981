package com.hikvision.cast.user.bean

//显示设备
data class DisplayServerData(val type: Int, val data: DiscoveryServerData)
