// Stand-in for a library content holder: getContent() gives the held content.
package app.content;

public class ContentItem {
    private final Object content;

    public ContentItem(Object content) { this.content = content; }

    public Object getContent() { return content; }
}
