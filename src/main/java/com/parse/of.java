/*
 * Ignores the prior task's outcome. When user.i() is true, it calls user.h() and chains
 * oe.access$3900(user). Otherwise it completes with null.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

class of implements Continuation<Void, Task<Void>> {
    final oe user;

    of(oe user) {
        this.user = user;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        Task<Void> t1;
        if (user.i()) {
            user.h();
            t1 = oe.access$3900(user);
        } else {
            t1 = Task.forResult(null);
        }
        return t1;
    }
}
