package com.parse;

/** Stand-in for an obfuscated Parse helper (the Parse SDK is not served): the object a result is about. */
class ja {
    static Object a(or result) {
        return result.target;
    }
}
