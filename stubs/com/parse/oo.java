package com.parse;

/** Stand-in for an obfuscated Parse save operation (no served Parse SDK has these shrunk classes): a chain to the user. */
class oo {
    oo a;
    oe c;
}
