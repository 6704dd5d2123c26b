package com.parse;

/** Stand-in for an obfuscated Parse save result (no served Parse SDK has these shrunk classes). */
class or {
    final Object target;
    final boolean success;

    or(Object target, boolean success) {
        this.target = target;
        this.success = success;
    }

    boolean k() {
        return success;
    }
}
