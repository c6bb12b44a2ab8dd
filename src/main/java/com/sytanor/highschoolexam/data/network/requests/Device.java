package com.sytanor.highschoolexam.data.network.requests;

import c.f.c.u.b;

import k.p.c.g_2;

public final class Device {

    @b("phoneSerial")
    public final String phoneSerial;

    @b("deviceId")
    public final String deviceId;

    @b("guid")
    public final String guid;

    public Device(String phoneSerial, String deviceId, String guid) {
        this.phoneSerial = phoneSerial;
        this.deviceId = deviceId;
        this.guid = guid;
    }

    @Override
    public String toString() {
        return "{phoneSerial: " + phoneSerial + ", deviceId: " + deviceId + ",guid: " + guid + '}';
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof Device) {
            Device device = (Device) obj;
            return g_2.a((Object) phoneSerial, (Object) device.phoneSerial) && g_2.a((Object) deviceId, (Object) device.deviceId) && g_2.a((Object) guid, (Object) device.guid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = phoneSerial != null ? phoneSerial.hashCode() : 0;
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (guid != null ? guid.hashCode() : 0);
        return result;
    }
}
