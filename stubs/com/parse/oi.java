package com.parse;

/** Stand-in for an obfuscated Parse save state (the Parse SDK is not served): a chain to the user. */
class oi {
    oi a;
    oe b;
}
