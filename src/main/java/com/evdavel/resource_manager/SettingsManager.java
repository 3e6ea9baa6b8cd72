package com.evdavel.resource_manager;

import unnamed.RecordStoreUtil;

/**
 * Sound and vibration settings, kept in the record store as "ON"/"OFF". Anything but "OFF",
 * including an absent key ("0") or a failed read (null), reads as on.
 */
public class SettingsManager {

    private static boolean soundOn = !"OFF".equals(RecordStoreUtil.readValue("sound"));
    private static boolean vibrateOn = !"OFF".equals(RecordStoreUtil.readValue("vibrate"));

    public static boolean isSoundOn() {
        return soundOn;
    }

    public static boolean isVibrateOn() {
        return vibrateOn;
    }

    public static void setSoundOn(boolean on) {
        soundOn = on;
        RecordStoreUtil.writeValue("sound", on ? "ON" : "OFF");
    }

    public static void setVibrateOn(boolean on) {
        vibrateOn = on;
        RecordStoreUtil.writeValue("vibrate", on ? "ON" : "OFF");
    }
}
