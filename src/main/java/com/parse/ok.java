package com.parse;

class ok implements bolts.k {
    final oi a;

    ok(oi saveState) {
        this.a = saveState;
    }

    @Override
    public Object a(bolts.l task) {
        return b(task);
    }

    public bolts.l<oe> b(bolts.l<or> task) {
        final or saveResult = task.e();
        if (!saveResult.k()) {
            oe rejectedUser = (oe) ja.a(saveResult);
            return oe.access$3900(rejectedUser).c(new ol(this, rejectedUser));
        }

        synchronized (this.a.a.b.b) {
            a.a.b.g = false;
        }
        return bolts.l.a(this.a.a.b);
    }
}
