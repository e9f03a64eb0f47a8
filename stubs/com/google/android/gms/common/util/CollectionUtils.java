// Stand-in for play-services-basement's com.google.android.gms.common.util.CollectionUtils (Google's Maven
// repository, not reachable here): collection helpers.
package com.google.android.gms.common.util;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
