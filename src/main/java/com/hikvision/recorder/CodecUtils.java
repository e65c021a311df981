package com.hikvision.recorder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the device's media codecs.
 */
public final class CodecUtils {

    private CodecUtils() {
    }

    public static boolean isKeyFrame(int flags) {
        // Tests the key-frame bit among the other buffer flags.
        return (flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
    }

    /**
     * "AVCProfileHigh-AVCLevel4" gives that profile and level; "Default" (or any other text) gives
     * null and leaves the choice to the encoder.
     */
    public static MediaCodecInfo.CodecProfileLevel getProfile(String name) {
        // "AVCProfileHigh-AVCLevel4" splits into two names, and more or fewer dashes give null.
        String[] parts = name.split("-");
        if (parts.length != 2) {
            return null;
        }
        try {
            MediaCodecInfo.CodecProfileLevel profileLevel = new MediaCodecInfo.CodecProfileLevel();
            // Reads the public static constant with that name; an unknown name throws
            // NoSuchFieldException and so gives null.
            profileLevel.profile = MediaCodecInfo.CodecProfileLevel.class.getField(parts[0]).getInt(null);
            profileLevel.level = MediaCodecInfo.CodecProfileLevel.class.getField(parts[1]).getInt(null);
            return profileLevel;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * The encoders for a MIME type, such as "video/avc".
     */
    public static MediaCodecInfo[] findEncoders(String mimeType) {
        List<MediaCodecInfo> infos = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            // Decoders contribute an empty type list and are skipped.
            for (String type : info.isEncoder() ? info.getSupportedTypes() : new String[0]) {
                // MIME types are compared ignoring case.
                if (type.equalsIgnoreCase(mimeType)) {
                    infos.add(info);
                }
            }
        }
        return infos.toArray(new MediaCodecInfo[0]);
    }

    /**
     * The codecs whose name starts with the given text (all of them for "").
     */
    public static MediaCodecInfo[] findCodecInfos(String codecName) {
        List<MediaCodecInfo> infos = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            // A case-sensitive prefix match; "" matches every codec.
            if (info.getName().startsWith(codecName)) {
                infos.add(info);
            }
        }
        return infos.toArray(new MediaCodecInfo[0]);
    }
}
