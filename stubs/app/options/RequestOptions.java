// Stand-in for Glide's load Options as its transcoders receive them; hands on to Glide's Options.
package app.options;

import com.bumptech.glide.load.Options;

public final class RequestOptions {
    public final Options options;

    public RequestOptions(Options options) { this.options = options; }
}
