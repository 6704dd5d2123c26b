/*
 * When saveResult.k() is false, it casts ja.a(saveResult) to oe, passes it to oe.access$3900 and
 * continues with ol. Otherwise it returns saveState.a.b.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

class ok implements Continuation<or, Task<oe>> {
    final oi saveState;

    ok(oi saveState) {
        this.saveState = saveState;
    }

    @Override
    public Task<oe> then(Task<or> task) {
        final or saveResult = task.getResult();
        if (!saveResult.k()) {
            oe rejectedUser = (oe) ja.a(saveResult);
            return oe.access$3900(rejectedUser).continueWithTask(new ol(this, rejectedUser));
        }

        // Flag g is cleared while the lock on that object's b field is held.
        synchronized (this.saveState.a.b.b) {
            saveState.a.b.g = false;
        }
        return Task.forResult(this.saveState.a.b);
    }
}
