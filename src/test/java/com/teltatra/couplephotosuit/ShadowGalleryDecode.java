package com.teltatra.couplephotosuit;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Host configuration: Robolectric's own MediaStore shadow returns a blank bitmap for any Uri;
 * this one decodes the picked image as Android does.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowGalleryDecode {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
