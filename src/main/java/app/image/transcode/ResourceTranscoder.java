/*
 * Converts a resource of one type into a resource of another, with an id.
 */
package app.image.transcode;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {
    String getId();

    Resource<R> transcode(Resource<Z> resource);
}
