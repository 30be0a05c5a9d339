/*
 * Offers one interface over committed input content across API levels: on 25 and up, calls go to a
 * platform InputContentInfo, and below 25 a plain holder keeps the URIs and the description. The
 * first constructor picks the implementation from Build.VERSION.SDK_INT; the second takes a ready
 * implementation, such as one wrapping a platform object received from an input method.
 */
package app.inputconnection;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class InputContentCompat {
    public final ContentInfoImpl impl;

    public InputContentCompat(@NonNull Uri contentUri,
                              @NonNull ClipDescription description,
                              @Nullable Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new Api25Impl(contentUri, description, linkUri);
        } else {
            impl = new LegacyImpl(contentUri, description, linkUri);
        }
    }

    public InputContentCompat(@NonNull ContentInfoImpl impl) {
        this.impl = impl;
    }

    @RequiresApi(25)
    public static final class Api25Impl implements ContentInfoImpl {
        @NonNull
        public final InputContentInfo info;

        /**
         * Takes Object so callers need not name the platform type; anything other than an
         * InputContentInfo fails the cast with ClassCastException.
         */
        public Api25Impl(@NonNull Object inputContentInfo) {
            info = (InputContentInfo) inputContentInfo;
        }

        public Api25Impl(@NonNull Uri contentUri,
                  @NonNull ClipDescription description, @Nullable Uri linkUri) {
            info = new InputContentInfo(contentUri, description, linkUri);
        }

        @NonNull
        @Override
        public Uri getContentUri() {
            return info.getContentUri();
        }

        @NonNull
        @Override
        public ClipDescription getDescription() {
            return info.getDescription();
        }

        @Nullable
        @Override
        public Uri getLinkUri() {
            return info.getLinkUri();
        }

        @Override
        public void requestPermission() {
            info.requestPermission();
        }

        @NonNull
        @Override
        public Object getContentInfo() {
            // Returns the wrapped platform object, so it can be passed on to platform calls that
            // expect an InputContentInfo.
            return info;
        }
    }

    /**
     * Used below API 25, where no platform object exists: the getters return the stored values,
     * requestPermission does nothing and getContentInfo returns null.
     */
    public static final class LegacyImpl implements ContentInfoImpl {
        @NonNull
        public final Uri contentUri;
        @NonNull
        public final ClipDescription description;
        @Nullable
        public final Uri linkUri;

        public LegacyImpl(@NonNull Uri contentUri,
                   @NonNull ClipDescription description, @Nullable Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @NonNull
        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @NonNull
        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Nullable
        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public void requestPermission() {
            // No-op in pre API level 25
        }

        @Nullable
        @Override
        public Object getContentInfo() {
            return null;
        }
    }

    public interface ContentInfoImpl {
        @NonNull
        Uri getContentUri();

        @NonNull
        ClipDescription getDescription();

        @Nullable
        Uri getLinkUri();

        void requestPermission();

        /**
         * Returns the platform InputContentInfo when one backs the implementation, and null
         * otherwise.
         */
        @Nullable
        Object getContentInfo();
    }
}
