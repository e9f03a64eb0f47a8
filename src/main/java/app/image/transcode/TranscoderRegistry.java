/*
 * Maps pairs of resource class and target class to transcoders. Lookups return the identity
 * transcoder for equal classes and throw when no transcoder is registered for the pair.
 */
package app.image.transcode;

import com.bumptech.glide.util.MultiClassKey;

import java.util.HashMap;
import java.util.Map;

public class TranscoderRegistry {
    private static final MultiClassKey lookupKey = new MultiClassKey();
    private final Map<MultiClassKey, ResourceTranscoder<?, ?>> transcoders = new HashMap<>();

    public <Z, R> void register(Class<Z> resourceClass, Class<R> transcodeClass, ResourceTranscoder<Z, R> transcoder) {
        // Builds a new key on each call; registering the same pair again replaces the earlier
        // transcoder.
        this.transcoders.put(new MultiClassKey(resourceClass, transcodeClass), transcoder);
    }

    public <Z, R> ResourceTranscoder<Z, R> resourceTranscoder(Class<Z> resourceClass, Class<R> transcodedClass) {
        if (resourceClass.equals(transcodedClass)) {
            return (ResourceTranscoder<Z, R>) (ResourceTranscoder) IdentityTranscoder.getIdentity();
        }
        ResourceTranscoder<Z, R> result;
        // One static key is reused for every lookup to save allocations; the lock guards its
        // mutation across threads and across all registry instances.
        synchronized (lookupKey) {
            lookupKey.set(resourceClass, transcodedClass);
            result = (ResourceTranscoder<Z, R>) this.transcoders.get(lookupKey);
        }
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("No transcoder registered for " + resourceClass + " and " + transcodedClass);
    }
}
