/*
 * Branches on the previous task. On cancel or fault, it passes the captured username, password and
 * changes to currentUser and returns that same task, so the failure continues down the chain. On
 * success, it calls e("password") and b(currentUser) on user, then chains oe.access$3900(user).
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

import java.util.Map;

class om implements Continuation<Void, Task<Void>> {
    final oe user;
    final oe currentUser;
    final String username;
    final String password;
    final Map changes;

    om(oe user, oe currentUser, String username, String password, Map changes) {
        this.user = user;
        this.currentUser = currentUser;
        this.username = username;
        this.password = password;
        this.changes = changes;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        if (task.isCancelled() || task.isFaulted()) {
            synchronized (this.currentUser.b) {
                // A null username or password skips that call. All three calls run under the lock
                // on currentUser.b.
                if (username != null) {
                    this.currentUser.x(username);
                }
                if (password != null) {
                    this.currentUser.y(password);
                }
                oe.access$3800(this.currentUser, changes);
            }
            return task;
        } else {
            user.e("password");
            user.b(currentUser);
            return oe.access$3900(user);
        }
    }
}
