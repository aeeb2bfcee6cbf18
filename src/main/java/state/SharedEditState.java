package state;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Values handed between the screens: the crop result and its slot, the text sticker's text,
 * colour and font, the picked background and the saved picture's path.
 */
public class SharedEditState {

    // "1" is the man's slot, "2" the girl's.
    public static String selectedSlot;
    public static boolean hasResult;
    public static Bitmap resultBitmap;

    public static String stickerText = "";
    public static int stickerColor = Color.WHITE;
    public static Typeface stickerTypeface;

    public static String savedImagePath;
    public static int selectedBgIndex;
}
