/*
 * Single-method callback interface that takes a PassResults in onResult.
 */
package app.passes;

import com.pelvivio.awo.mobile.ra.model.passes.PassResults;

/**
 * Receives the virtual passes once they are synced and stored.
 */
public interface Cookie {
    void onResult(PassResults result);
}
