// Stand-in for EasyImage's MediaSource (served by JitPack only), under the other name the app uses for it.
package imagepicker;

public enum PickSource {
    GALLERY, DOCUMENTS
}
