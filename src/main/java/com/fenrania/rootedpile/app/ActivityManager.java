/*
 * Keeps one process-wide stack of the app's open screens so that code without a Context can find
 * the top screen and exit can close them all. Screens push themselves in onCreate and leave
 * through endActivity. Every method is synchronized on the single instance, so pushes, removals
 * and lookups from different threads never interleave.
 */
package com.fenrania.rootedpile.app;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, newest last.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> stack = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public synchronized void pushStack(Activity activity) {
        stack.add(activity);
    }

    public synchronized void endActivity(Activity activity) {
        stack.remove(activity);
        activity.finish();
    }

    /**
     * The screen on top, for dialogs built without a Context.
     */
    public synchronized Activity currentActivity() {
        // Walks from the newest entry down and skips screens already finishing. A screen closed
        // without endActivity stays in the list but is passed over here. Null comes back only when
        // every entry is finishing or the stack is empty.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing()) {
                return stack.get(i);
            }
        }
        return null;
    }

    /**
     * Closes every screen and ends the process.
     */
    public synchronized void AppExit(Context context) {
        // Every screen is finished before the list is cleared and the process is killed, so none
        // is left without its finish call.
        for (Activity activity : stack) {
            activity.finish();
        }
        stack.clear();
        Process.killProcess(Process.myPid());
    }
}
