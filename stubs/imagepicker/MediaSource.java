// Stand-in for EasyImage's MediaSource (served by JitPack only): where a picked image came from.
package imagepicker;

public enum MediaSource {
    GALLERY, DOCUMENTS
}
