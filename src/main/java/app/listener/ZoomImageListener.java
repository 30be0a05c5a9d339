package app.listener;

/** The host of the zoomed image pager; ZoomImageAdapter's thumbnail clicks act on it. */
public interface ZoomImageListener {
}
