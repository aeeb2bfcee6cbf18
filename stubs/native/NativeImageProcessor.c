/* Stand-in for the photo filter library's native image processor (its Android build carries
   native code for Android devices only): the pixel work of the sub-filters in stubs/n3. Pixels
   are packed ARGB ints; alpha is left as it is. */
#include <jni.h>

JNIEXPORT void JNICALL Java_n3_SubFilter_applyLookup(JNIEnv *env, jclass cls, jintArray pixels,
        jintArray red, jintArray green, jintArray blue)
{
    jsize n = (*env)->GetArrayLength(env, pixels);
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    jint *r = (*env)->GetIntArrayElements(env, red, NULL);
    jint *g = (*env)->GetIntArrayElements(env, green, NULL);
    jint *b = (*env)->GetIntArrayElements(env, blue, NULL);
    for (jsize i = 0; i < n; i++) {
        unsigned int c = (unsigned int) p[i];
        p[i] = (jint) ((c & 0xff000000u) | ((unsigned int) r[(c >> 16) & 0xff] << 16)
                | ((unsigned int) g[(c >> 8) & 0xff] << 8) | (unsigned int) b[c & 0xff]);
    }
    (*env)->ReleaseIntArrayElements(env, blue, b, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, green, g, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, red, r, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}

static unsigned int clamp(float v)
{
    return v <= 0 ? 0 : v >= 255 ? 255 : (unsigned int) (v + 0.5f);
}

JNIEXPORT void JNICALL Java_n3_SubFilter_applySaturation(JNIEnv *env, jclass cls, jintArray pixels,
        jfloat level)
{
    jsize n = (*env)->GetArrayLength(env, pixels);
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (jsize i = 0; i < n; i++) {
        unsigned int c = (unsigned int) p[i];
        float r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
        float grey = 0.299f * r + 0.587f * g + 0.114f * b;
        p[i] = (jint) ((c & 0xff000000u) | (clamp(grey + (r - grey) * level) << 16)
                | (clamp(grey + (g - grey) * level) << 8) | clamp(grey + (b - grey) * level));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}
