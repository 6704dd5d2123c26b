package com.parse;

class of implements bolts.k {
    final oe a;

    of(oe user) {
        this.a = user;
    }

    @Override
    public Object a(bolts.l task) {
        return b(task);
    }

    public bolts.l<Void> b(bolts.l<Void> task) {
        bolts.l t1;
        if (a.i()) {
            a.h();
            t1 = oe.access$3900(a);
        } else {
            t1 = bolts.l.a((Object) null);
        }
        return t1;
    }
}
