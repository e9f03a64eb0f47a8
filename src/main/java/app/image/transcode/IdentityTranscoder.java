/*
 * Transcoder that returns its input resource unchanged, shared as one instance for every type.
 */
package app.image.transcode;

import com.bumptech.glide.load.engine.Resource;

public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    private static final IdentityTranscoder<?> IDENTITY = new IdentityTranscoder<>();

    public static <Z> ResourceTranscoder<Z, Z> getIdentity() {
        // The unchecked cast holds because transcode never touches the resource's type.
        return (ResourceTranscoder<Z, Z>) IDENTITY;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode) {
        return toTranscode;
    }

    @Override
    public String getId() {
        return "";
    }
}
