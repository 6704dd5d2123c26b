package com.parse;

import java.util.Map;

class om implements bolts.k {
    final oe e;
    final oe a;
    final String b;
    final String c;
    final Map d;

    om(oe user, oe currentUser, String username, String password, Map changes) {
        this.e = user;
        this.a = currentUser;
        this.b = username;
        this.c = password;
        this.d = changes;
    }

    @Override
    public Object a(bolts.l task) {
        return b(task);
    }

    public bolts.l<Void> b(bolts.l<Void> task) {
        if (task.c() || task.d()) {
            synchronized (this.a.b) {
                if (b != null) {
                    this.a.x(b);
                }
                if (c != null) {
                    this.a.y(c);
                }
                oe.access$3800(this.a, d);
            }
            return task;
        } else {
            e.e("password");
            e.b(a);
            return oe.access$3900(e);
        }
    }
}
