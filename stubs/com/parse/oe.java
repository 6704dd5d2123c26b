package com.parse;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the obfuscated Parse user class (no served Parse SDK has these shrunk classes): a map of fields
 * with a lock, only the members the leftover com.parse classes call.
 */
class oe {
    final Object b = new Object();
    boolean g;
    private final Map<String, Object> fields = new HashMap<String, Object>();
    private boolean dirty;

    boolean i() {
        return dirty;
    }

    void h() {
        dirty = false;
    }

    void x(String username) {
        fields.put("username", username);
        dirty = true;
    }

    void y(String password) {
        fields.put("password", password);
        dirty = true;
    }

    void e(String key) {
        fields.remove(key);
    }

    void b(oe other) {
        fields.putAll(other.fields);
    }

    static void access$3800(oe user, Map changes) {
        if (changes != null) {
            user.fields.putAll(changes);
        }
    }

    static Task<Void> access$3900(oe user) {
        return Task.forResult(null);
    }
}
