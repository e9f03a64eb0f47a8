// Stand-in for play-services-tasks (Google's Maven repository, not reachable): tasks that are already complete.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        Task<TResult> task = new Task<TResult>() {
        };
        task.complete(result, null);
        return task;
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        Task<TResult> task = new Task<TResult>() {
        };
        task.complete(null, e);
        return task;
    }
}
