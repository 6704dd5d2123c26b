package com.nordetix.rcfcmlibrary.data;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Registers this device with the push server: POST {@link #HOST}/push/register with a JSON body of the
 * token, account and the device's fields.
 */
public class PushRegistrar {
    /** Scheme and host of the push server. */
    public static String HOST = "http://push.example";
    static final String REGISTER_PATH = "/push/register";

    /**
     * Waits delayMillis, then sends the registration, retrying every intervalMillis until the server accepts
     * it; an interrupt cuts a wait short. Blocks the calling thread.
     */
    public static void register(Context context, String token, String account, int delayMillis, int intervalMillis) {
        // The body is built once, so every retry sends the device fields as they were at the
        // start.
        String body = registration(context, token, account).toString();
        long wait = delayMillis;
        // The loop ends only when the server accepts; it never gives up.
        while (true) {
            try {
                // The first wait is delayMillis and later waits are intervalMillis. A negative
                // value makes sleep throw IllegalArgumentException, which is not caught here.
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // woken early (connectivity came back): try now
            }
            // Catching the interrupt clears the thread's interrupt status, so the loop carries on.
            if (send(body)) return;
            wait = intervalMillis;
        }
    }

    static JSONObject registration(Context context, String token, String account) {
        try {
            return new JSONObject()
                    .put("token", token)
                    .put("account", account)
                    .put("deviceId", DeviceUtils.getDeviceId(context))
                    .put("packageName", DeviceUtils.getPackageName(context))
                    .put("language", DeviceUtils.getLanguage(context))
                    .put("country", DeviceUtils.getCountryCode())
                    .put("timezone", DeviceUtils.getTimezoneOffsetHours(context));
        } catch (JSONException e) {
            // The exception is unchecked, so callers need no handler.
            throw new IllegalStateException(e);
        }
    }

    private static boolean send(String body) {
        HttpURLConnection conn = null;
        try {
            // HOST is read on every attempt, so a change to it applies from the next try.
            conn = (HttpURLConnection) new URL(HOST + REGISTER_PATH).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = conn.getResponseCode();
            // Any 2xx code counts as accepted. Every other code leads to a retry after
            // intervalMillis.
            if (code / 100 == 2) return true;
            Log.w("PushRegistrar", "push server refused the registration: " + code);
        } catch (IOException e) {
            Log.w("PushRegistrar", "push registration failed", e);
        } finally {
            if (conn != null) conn.disconnect();
        }
        return false;
    }
}
