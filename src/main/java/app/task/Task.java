/*
 * Both the argument and the result are plain Objects, so each implementation fixes its own types.
 */
package app.task;

import android.content.Context;

/**
 * A job that a provider runs for a caller.
 */
public interface Task {
    Object compute(Context context, Object args);
}
