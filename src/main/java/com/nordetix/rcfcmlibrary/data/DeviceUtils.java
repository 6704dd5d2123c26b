/*
 * Static helpers that gather identity, locale and manifest values from the Android context.
 * getDeviceId chains several fallbacks. It first tries a MAC address, built by getLocalIpAddress,
 * getMacAddress and toHex from the interface that owns the first non-loopback, non-link-local IP.
 * It then tries the SIM subscriber ID, then the ANDROID_ID setting, then a per-install UUID. That
 * UUID is written once to a file in the app's files directory and cached in a static field under
 * the class lock.
 */
package com.nordetix.rcfcmlibrary.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceUtils {

    /**
     * Holds the installation UUID after its first read. It is only touched inside the synchronized
     * getInstallationId and is never reset.
     */
    private static String cachedInstallationId = null;

    /**
     * Returns the SIM subscriber ID right-padded with zeros to 15 characters, so a 14-character ID
     * gains one trailing 0 and longer IDs are left as they are. A null ID or any exception yields
     * a fresh random UUID, so that result differs on each call.
     */
    public static String getSubscriberKey(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        StringBuffer result = new StringBuffer();
        try {
            String subscriberId = tm.getSubscriberId();
            if (subscriberId != null) {
                result.append(subscriberId == null ? "" : tm.getSubscriberId());
                // pad to the length of an IMSI
                while (result.length() < 15) {
                    result.append("0");
                }
            } else
                result.append(UUID.randomUUID().toString());
        } catch (Exception e) {
            e.printStackTrace();
            result.append(UUID.randomUUID().toString());
        }
        return result.toString();
    }

    /**
     * Uses the raw offset, which ignores daylight saving, and integer division truncates toward
     * zero: +5:30 (19,800,000 ms) gives 5 and -3:30 gives -3.
     */
    public static int getTimezoneOffsetHours(Context context) {
        Calendar currentDate = Calendar.getInstance(context.getResources().getConfiguration().locale);
        TimeZone tz = currentDate.getTimeZone();
        if (tz == null) tz = TimeZone.getDefault();
        tz.getID();
        int offset = tz.getRawOffset();
        return offset / (60 * 60 * 1000);
    }

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language == null)
            language = Locale.getDefault().getDisplayLanguage();
        return language;
    }

    public static String getPackageName(Context c) {
        PackageInfo pi = null;
        try {
            pi = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi.packageName;
    }

    /**
     * Returns 0 when the package can't be found, the manifest has no meta-data or the key is
     * absent, since Bundle.getInt defaults to 0.
     */
    public static int getMetaDataInt(Context context, String key) {
        int value = 0;
        try {
            // metaData is null when the manifest declares no meta-data.
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                value = bundle.getInt(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static int getRcadId(Context c) {
        return getMetaDataInt(c, "rcad_id");
    }


    /**
     * Looks up the interface that owns the address from getLocalIpAddress and hex-encodes its
     * hardware address. Any exception along the way leaves the empty string.
     */
    public static String getMacAddress(Context c) {
        String macAddress = "";
        try {
            macAddress = DeviceUtils.toHex(
                    NetworkInterface.getByInetAddress(
                            InetAddress.getByName(getLocalIpAddress())).getHardwareAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * Each byte is masked to 0..255 and written as two lowercase hex digits with no separators, so
     * {0x0A, -1} gives "0aff".
     */
    public static String toHex(byte[] bytes) {
        StringBuffer macStr = new StringBuffer(bytes.length);
        for (byte b : bytes) {
            String temp = Integer.toHexString(b & 0xff);
            macStr = temp.length() == 1 ? macStr.append("0").append(temp) : macStr.append(temp);
        }
        return String.valueOf(macStr);
    }

    /**
     * Returns the first address that is neither loopback nor link-local, in interface enumeration
     * order, so it may be IPv4 or IPv6. Returns null if none is found or the enumeration throws.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }

    /**
     * Moves to the next source only while the result is empty: MAC address, then SIM subscriber
     * ID, then the ANDROID_ID setting, then the installation UUID.
     */
    public static String getDeviceId(Context context) {
        String result = null;
        try {
            result = getMacAddress(context);
            if (TextUtils.isEmpty(result)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                result = tm.getSubscriberId();
            } else {
                // A bare 12-digit hex MAC such as "001a2b3c4d5e" becomes "00:1a:2b:3c:4d:5e". A
                // shorter string throws inside the substring calls and is kept unformatted.
                if (!result.contains(":")) {
                    try {
                        result = result.substring(0, 2) + ":" + result.substring(2, 4) + ":" + result.substring(4, 6) + ":" + result.substring(6, 8) + ":" + result.substring(8, 10) + ":" + result.substring(10, 12);
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(result)) {
            try {
                result = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(result)) {
            result = getInstallationId(context);
        }
        return result;
    }

    /**
     * Synchronized so concurrent first callers create and read the file only once. I/O failures
     * surface as a RuntimeException rather than a null ID.
     */
    public synchronized static String getInstallationId(Context context) {
        if (cachedInstallationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists())
                    createInstallationFile(installation);
                cachedInstallationId = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cachedInstallationId;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The whole file is decoded with the platform default charset, the same charset
        // createInstallationFile used for getBytes.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void createInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // A random UUID, so the ID persists across restarts but is regenerated by a later process
        // if the file is removed.
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
