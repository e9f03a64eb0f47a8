/*
 * Contract for a sync step: fetch data, optionally from cache only, then receive the result or a
 * ServerException.
 */
package app.core;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import callback.ApiCallback;

public interface SyncCallback<T> {
    public void onSuccess(T result);
    public void fetch(boolean cachedOnly, ApiCallback<T> callback);
    public void onError(ServerException exception);
}
