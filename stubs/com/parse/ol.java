package com.parse;

/** Stand-in for an obfuscated Parse continuation (the Parse SDK is not served): ends with the rejected user. */
class ol implements bolts.k {
    final ok a;
    final oe b;

    ol(ok owner, oe user) {
        this.a = owner;
        this.b = user;
    }

    @Override
    public Object a(bolts.l task) {
        return bolts.l.a(b);
    }
}
