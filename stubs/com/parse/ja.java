package com.parse;

/** Stand-in for an obfuscated Parse helper (no served Parse SDK has these shrunk classes): the object a result is about. */
class ja {
    static Object a(or result) {
        return result.target;
    }
}
