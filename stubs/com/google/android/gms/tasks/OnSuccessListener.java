// Stand-in for play-services-tasks (Google's Maven repository, not reachable): told when a task succeeds.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
