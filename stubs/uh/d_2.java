// Stand-in for EasyImage's MediaSource (served by JitPack only), under the scrambled name the app uses.
package uh;

public enum d_2 {
    GALLERY, DOCUMENTS
}
