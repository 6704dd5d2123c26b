package com.parse;

import bolts.Continuation;
import bolts.Task;

/** Stand-in for an obfuscated Parse continuation (no served Parse SDK has these shrunk classes): ends with the rejected user. */
class ol implements Continuation<Void, Task<oe>> {
    final ok a;
    final oe b;

    ol(ok owner, oe user) {
        this.a = owner;
        this.b = user;
    }

    @Override
    public Task<oe> then(Task<Void> task) {
        return Task.forResult(b);
    }
}
