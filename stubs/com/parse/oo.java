package com.parse;

/** Stand-in for an obfuscated Parse save operation (the Parse SDK is not served): a chain to the user. */
class oo {
    oo a;
    oe c;
}
