// Stand-in for Glide's ResourceTranscoder: turns a resource into another.
package app.transcode;

import app.options.RequestOptions;
import app.resource.Request;

public interface RequestTransformer {
    Request transformRequest(Request request, RequestOptions options);
}
