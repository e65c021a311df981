/*
 * Immutable configuration record: minimum versions, three silent-operation schedules, allowed
 * networks, a power value, device filtering lists and custom fields. All 27 values are set once by
 * the constructor and read back through getters, with nothing checked or derived here. The lists
 * and the map are stored by reference, so the getters return the very objects passed in, and later
 * changes to those objects show through.
 */
package com.hikvision.appupdate.api.bean;

import java.util.List;
import java.util.Map;

public class ConfigureInfo2 {
    /**
     * The same three minimums as ConfigureInfo, in the same order.
     */
    private final int minSupportedAppVersionCode;
    private final int minSupportedDevVersion;
    private final int minSupportedSdkVersion;

    /**
     * Silent check schedule: a flag, start and end times kept as unparsed strings, and an int
     * interval whose unit is not set here.
     */
    private final boolean isSilentCheckUpdate;
    private final String silentCheckUpdateStartTime;
    private final String silentCheckUpdateEndTime;
    private final int silentCheckUpdateIntervalTime;

    /**
     * Download schedule with the same four-field shape as the check schedule.
     */
    private final boolean isSilentDownload;
    private final String silentDownloadStartTime;
    private final String silentDownloadEndTime;
    private final int silentDownloadIntervalTime;

    /**
     * Upgrade schedule, again as flag, start, end and interval.
     */
    private final boolean isSilentUpgrade;
    private final String silentUpgradeStartTime;
    private final String silentUpgradeEndTime;
    private final int silentUpgradeIntervalTime;

    /**
     * Separate flags, one per network type; more than one can be true at once.
     */
    private final boolean isSupportedNetworkEthernet;
    private final boolean isSupportedNetworkWifi;
    private final boolean isSupportedNetworkMobile;

    /**
     * Stored as a bare int; this class gives its values no meaning.
     */
    private final int supportedPower;

    /**
     * Stored unchecked; FilterType declares int codes named after the six lists below.
     */
    private final int filterType;
    /**
     * Each list is kept exactly as passed, whether null, empty or shared; nothing here copies or
     * filters it.
     */
    private final List<String> includeDeviceIdList;
    private final List<String> excludeDeviceIdList;
    private final List<String> includeDeviceTypeList;
    private final List<String> excludeDeviceTypeList;
    private final List<String> includeAreaList;
    private final List<String> excludeAreaList;


    /**
     * Free-form string pairs, held by reference.
     */
    private final Map<String, String> customFields;

    /**
     * Argument order follows the field declarations: minimums, the three schedules, network flags,
     * power, filter type, the six lists in include/exclude pairs, then customFields. Many
     * neighbours share a type, so swapped arguments still compile.
     */
    public ConfigureInfo2(final int minSupportedAppVersionCode, final int minSupportedDevVersion, final int minSupportedSdkVersion, final boolean isSilentCheckUpdate, final String silentCheckUpdateStartTime, final String silentCheckUpdateEndTime, final int silentCheckUpdateIntervalTime, final boolean isSilentDownload, final String silentDownloadStartTime, final String silentDownloadEndTime, final int silentDownloadIntervalTime, final boolean isSilentUpgrade, final String silentUpgradeStartTime, final String silentUpgradeEndTime, final int silentUpgradeIntervalTime, final boolean isSupportedNetworkEthernet, final boolean isSupportedNetworkWifi, final boolean isSupportedNetworkMobile, final int supportedPower, final int filterType, final List<String> includeDeviceIdList, final List<String> excludeDeviceIdList, final List<String> includeDeviceTypeList, final List<String> excludeDeviceTypeList, final List<String> includeAreaList, final List<String> excludeAreaList, final Map<String, String> customFields) {
        this.minSupportedAppVersionCode = minSupportedAppVersionCode;
        this.minSupportedDevVersion = minSupportedDevVersion;
        this.minSupportedSdkVersion = minSupportedSdkVersion;
        this.isSilentCheckUpdate = isSilentCheckUpdate;
        this.silentCheckUpdateStartTime = silentCheckUpdateStartTime;
        this.silentCheckUpdateEndTime = silentCheckUpdateEndTime;
        this.silentCheckUpdateIntervalTime = silentCheckUpdateIntervalTime;
        this.isSilentDownload = isSilentDownload;
        this.silentDownloadStartTime = silentDownloadStartTime;
        this.silentDownloadEndTime = silentDownloadEndTime;
        this.silentDownloadIntervalTime = silentDownloadIntervalTime;
        this.isSilentUpgrade = isSilentUpgrade;
        this.silentUpgradeStartTime = silentUpgradeStartTime;
        this.silentUpgradeEndTime = silentUpgradeEndTime;
        this.silentUpgradeIntervalTime = silentUpgradeIntervalTime;
        this.isSupportedNetworkEthernet = isSupportedNetworkEthernet;
        this.isSupportedNetworkWifi = isSupportedNetworkWifi;
        this.isSupportedNetworkMobile = isSupportedNetworkMobile;
        this.supportedPower = supportedPower;
        this.filterType = filterType;
        this.includeDeviceIdList = includeDeviceIdList;
        this.excludeDeviceIdList = excludeDeviceIdList;
        this.includeDeviceTypeList = includeDeviceTypeList;
        this.excludeDeviceTypeList = excludeDeviceTypeList;
        this.includeAreaList = includeAreaList;
        this.excludeAreaList = excludeAreaList;
        this.customFields = customFields;
    }

    /**
     * Returns the stored map itself, so a caller that changes it changes what this object reports.
     */
    public Map<String, String> getCustomFields() {
        return customFields;
    }

    /**
     * The list getters also return the stored references, not copies.
     */
    public List<String> getExcludeAreaList() {
        return excludeAreaList;
    }

    public List<String> getExcludeDeviceIdList() {
        return excludeDeviceIdList;
    }

    public List<String> getExcludeDeviceTypeList() {
        return excludeDeviceTypeList;
    }

    public int getFilterType() {
        return filterType;
    }

    public List<String> getIncludeAreaList() {
        return includeAreaList;
    }

    public List<String> getIncludeDeviceIdList() {
        return includeDeviceIdList;
    }

    public List<String> getIncludeDeviceTypeList() {
        return includeDeviceTypeList;
    }

    public int getMinSupportedAppVersionCode() {
        return minSupportedAppVersionCode;
    }

    public int getMinSupportedDevVersion() {
        return minSupportedDevVersion;
    }

    public int getMinSupportedSdkVersion() {
        return minSupportedSdkVersion;
    }

    /**
     * Times come back as the strings passed in; any parsing of their format is left to the caller.
     */
    public String getSilentCheckUpdateEndTime() {
        return silentCheckUpdateEndTime;
    }

    /**
     * Intervals are returned raw, with no conversion.
     */
    public int getSilentCheckUpdateIntervalTime() {
        return silentCheckUpdateIntervalTime;
    }

    public String getSilentCheckUpdateStartTime() {
        return silentCheckUpdateStartTime;
    }

    public String getSilentDownloadEndTime() {
        return silentDownloadEndTime;
    }

    public int getSilentDownloadIntervalTime() {
        return silentDownloadIntervalTime;
    }

    public String getSilentDownloadStartTime() {
        return silentDownloadStartTime;
    }

    public String getSilentUpgradeEndTime() {
        return silentUpgradeEndTime;
    }

    public int getSilentUpgradeIntervalTime() {
        return silentUpgradeIntervalTime;
    }

    public String getSilentUpgradeStartTime() {
        return silentUpgradeStartTime;
    }

    public int getSupportedPower() {
        return supportedPower;
    }

    public boolean isSilentCheckUpdate() {
        return isSilentCheckUpdate;
    }

    public boolean isSilentDownload() {
        return isSilentDownload;
    }

    public boolean isSilentUpgrade() {
        return isSilentUpgrade;
    }

    /**
     * The three network flags are read separately; nothing here combines them.
     */
    public boolean isSupportedNetworkEthernet() {
        return isSupportedNetworkEthernet;
    }

    public boolean isSupportedNetworkMobile() {
        return isSupportedNetworkMobile;
    }

    public boolean isSupportedNetworkWifi() {
        return isSupportedNetworkWifi;
    }
}
