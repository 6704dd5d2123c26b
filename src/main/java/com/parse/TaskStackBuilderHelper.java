/*
 * Launches nextIntent on top of the parent activities declared for cls, as one back stack.
 */
package com.parse;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts an activity together with its parent stack; needs API 16+.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class TaskStackBuilderHelper {

    public static void startActivities(Context context, Class<? extends Activity> cls, Intent nextIntent) {
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);

        // Parents come from cls's parent-activity declarations in the manifest and are added
        // before nextIntent, so nextIntent ends up on top.
        taskStackBuilder.addParentStack(cls);
        taskStackBuilder.addNextIntent(nextIntent);
        taskStackBuilder.startActivities();
    }
}
