// Stand-in for play-services-tasks (Google's Maven repository, not reachable): told when a task fails.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
