/*
 * Tests the captured task, not the saveTask argument. On cancel or fault, it returns that task
 * made void. Otherwise it clears g on saveOperation.a.c under the lock on its b field and chains
 * oe.access$3900 on it.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

class op implements Continuation<Void, Task<Void>> {
    final oo saveOperation;
    final Task<Void> task;

    op(oo saveOperation, Task<Void> task) {
        this.saveOperation = saveOperation;
        this.task = task;
    }

    @Override
    public Task<Void> then(Task<Void> saveTask) {
        if (task.isCancelled() || task.isFaulted()) {
            return task.makeVoid();
        }

        synchronized (this.saveOperation.a.c.b) {
            saveOperation.a.c.g = false;
        }
        return oe.access$3900(this.saveOperation.a.c);
    }
}
