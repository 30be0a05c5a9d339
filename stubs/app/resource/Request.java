// Stand-in for Glide's Resource as its transcoders pass it: the value and its size; hands on to
// Glide's Resource.
package app.resource;

import com.bumptech.glide.load.engine.Resource;

public interface Request<Z> extends Resource<Z> {
    /** Wraps a Glide resource. */
    static <Z> Request<Z> of(Resource<Z> resource) {
        if (resource instanceof Request) return (Request<Z>) resource;
        return new Request<Z>() {
            @Override public Class<Z> getResourceClass() { return resource.getResourceClass(); }
            @Override public Z get() { return resource.get(); }
            @Override public int getSize() { return resource.getSize(); }
            @Override public void recycle() { resource.recycle(); }
        };
    }
}
