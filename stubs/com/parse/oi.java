package com.parse;

/** Stand-in for an obfuscated Parse save state (no served Parse SDK has these shrunk classes): a chain to the user. */
class oi {
    oi a;
    oe b;
}
