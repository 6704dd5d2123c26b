package com.parse;

class op implements bolts.k {
    final oo b;
    final bolts.l a;

    op(oo saveOperation, bolts.l task) {
        this.b = saveOperation;
        this.a = task;
    }

    @Override
    public Object a(bolts.l saveTask) {
        return b(saveTask);
    }

    public bolts.l<Void> b(bolts.l<Void> saveTask) {
        if (a.c() || a.d()) {
            return a.j();
        }

        synchronized (this.b.a.c.b) {
            b.a.c.g = false;
        }
        return oe.access$3900(this.b.a.c);
    }
}
