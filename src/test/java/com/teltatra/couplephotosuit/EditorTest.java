/*
 * Each test launches the app afresh through AppFlow.openEditor, with a red photo in the man slot
 * and a blue one in the girl slot, then drives the photo editor by taps and touches: background
 * and effect panels, stickers, text from TextActivity, saving and sharing, and leaving. Results
 * are read from the editor's public fields and views, from pixels of the bitmaps they show, and
 * from static state on SharedEditState and SuitActivity. Sticker checks use the sticker's own
 * 64-unit square coordinates, mapped to view points through its matrix and toSticker.
 */
package com.teltatra.couplephotosuit;

import static com.teltatra.couplephotosuit.AppFlow.drag;
import static com.teltatra.couplephotosuit.AppFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatra.couplephotosuit.activity.PhotoEditActivity;
import com.teltatra.couplephotosuit.activity.ShareActivity;
import com.teltatra.couplephotosuit.activity.SuitActivity;
import com.teltatra.couplephotosuit.activity.TextActivity;
import com.teltatra.couplephotosuit.stickerview.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import g1.StickerBase;
import state.SharedEditState;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * The cast throws ClassCastException if the view shows any drawable other than a
     * BitmapDrawable; callers then compare single pixels of the returned bitmap.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static View item(RecyclerView list, int position) {
        // A RecyclerView binds holders only for rows it has laid out, so
        // findViewHolderForAdapterPosition returns null for a position off screen; scrolling first
        // and idling 100 ms lets the layout pass run before the lookup.
        list.scrollToPosition(position);
        AppFlow.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean grey(int color) {
        // Alpha is ignored; any fully desaturated pixel passes, whatever its level.
        return Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color);
    }

    private static void tapItem(RecyclerView list, int position) {
        // performClick calls the item's click listener directly, with no touch events, unlike
        // addSticker below.
        item(list, position).performClick();
        AppFlow.idle(0);
    }

    /** Taps the sticker list's item at a position, as a finger does. */
    private static void addSticker(PhotoEditActivity editor, int position) {
        tap(editor, R.id.lyt_stickerbtn);
        // The sticker panel is opened first so its list is shown and laid out before the item is
        // looked up.
        View item = item(editor.stickerListView, position);
        // A down and up at one point, the item's centre in the list's own coordinates (getLeft and
        // getTop are relative to the list), so the tap goes through the list's touch dispatch
        // rather than a click listener.
        drag(editor.stickerListView, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    @Test
    public void pickedBackgroundIsShown() throws Exception {
        PhotoEditActivity editor = AppFlow.openEditor(Color.RED, Color.BLUE);
        tap(editor, R.id.lyt_bgbtn);
        assertEquals(View.VISIBLE, editor.backgroundPanel.getVisibility());
        // Position 3 must show drawable bg_2, so list positions and drawable numbers differ; only
        // the top-left pixel is compared.
        tapItem(editor.bgListView, 3);
        assertEquals(3, SharedEditState.selectedBgIndex);
        Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg_2);
        assertEquals(expected.getPixel(0, 0), shown(editor.bgImage).getPixel(0, 0));
    }

    @Test
    public void pickedEffectIsAppliedAndNoneRestores() throws Exception {
        PhotoEditActivity editor = AppFlow.openEditor(Color.RED, Color.BLUE);
        tap(editor, R.id.lyt_effectbtn);
        assertEquals(View.VISIBLE, editor.effectPanel.getVisibility());
        // Position 9 is Adele, saturation -100: the red photo turns grey, and so does its thumbnail.
        tapItem(editor.effectListView, 9);
        Bitmap collage = SuitActivity.collageBitmap;
        // A quarter of the collage's width across and 60 down is where the red man photo sits in
        // the collage, as SuitScreenTest checks; 76 grey is what FilterTest expects for pure red
        // at saturation -100.
        int grey = shown(editor.frameImage).getPixel(collage.getWidth() / 4, 60);
        assertEquals(Color.rgb(76, 76, 76), grey);
        // The effect reaches the background too, and the list's own thumbnail at position 9 is
        // greyed as well.
        assertTrue(grey(shown(editor.bgImage).getPixel(5, 5)));
        assertTrue(grey(editor.effectItems.get(9).a.getPixel(5, 5)));
        // Position 0 gives back the very collage instance, and that collage still holds pure red,
        // so the effect never wrote into it.
        tapItem(editor.effectListView, 0);
        assertSame(collage, shown(editor.frameImage));
        assertEquals(Color.RED, collage.getPixel(collage.getWidth() / 4, 60));
    }

    @Test
    public void tappedStickerIsAddedAndDrawn() throws Exception {
        PhotoEditActivity editor = AppFlow.openEditor(Color.RED, Color.BLUE);
        addSticker(editor, 0);
        assertEquals(View.GONE, editor.stickerListLayout.getVisibility());
        assertFalse(editor.stickerPanelShown);
        assertEquals(1, editor.stickerView.stickers.size());
        // The sticker is 64 units square in its own coordinates (the delete corner below is at 64,
        // 0), so pixel (32, 32) of love1 is its centre, expected at the centre of the whole frame.
        Bitmap picture = AppFlow.snapshot(editor.mainFrame);
        int love = BitmapFactory.decodeResource(editor.getResources(), R.drawable.love1).getPixel(32, 32);
        assertEquals(love, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    @Test
    public void stickerTouches() throws Exception {
        PhotoEditActivity editor = AppFlow.openEditor(Color.RED, Color.BLUE);
        addSticker(editor, 0);
        StickerView view = editor.stickerView;
        StickerBase sticker = view.stickers.get(0);
        // toSticker maps a view point into sticker coordinates; with no scale or turn, the view
        // origin maps to minus the sticker's offset, so 32 - origin is the view point over the
        // sticker's centre. For a sticker at view (100, 200): origin is (-100, -200), giving x =
        // 132, y = 232.
        float[] origin = sticker.toSticker(0, 0);
        float x = 32 - origin[0], y = 32 - origin[1];
        // One finger on the sticker moves it.
        assertTrue(drag(view, x, y, x + 10, y + 5));
        float[] moved = sticker.toSticker(0, 0);
        assertEquals(origin[0] - 10, moved[0], 0.01f);
        assertEquals(origin[1] - 5, moved[1], 0.01f);
        // A touch beside every sticker is not taken: it reaches the frame, which hides the controls.
        assertFalse(drag(view, 2, 2));
        // Sent to the frame itself, the same touch is what hides the controls; the sticker view
        // only declines it.
        drag(editor.mainFrame, 2, 2);
        assertFalse(view.controlsVisible);
        // Locked, the view takes nothing.
        view.locked = true;
        assertFalse(drag(view, x + 10, y + 5));
        view.locked = false;
        // A tap on a sticker shows its controls and closes the open panel.
        tap(editor, R.id.lyt_bgbtn);
        // After the move the sticker's centre is 10 right and 5 down of where it began.
        drag(view, x + 10, y + 5);
        assertTrue(view.controlsVisible);
        assertEquals(View.GONE, editor.backgroundPanel.getVisibility());
        // Two fingers scale and turn it: twice as far apart, a quarter turn.
        AppFlow.pinch(view, x - 10, y, x + 30, y, x + 10, y - 40, x + 10, y + 40);
        float[] unit = {1, 0};
        // mapVectors leaves out translation, so (1, 0) shows only scale and turn: (0, 2) has
        // length 2 and points down the y axis, a 90 degree turn.
        sticker.matrix.mapVectors(unit);
        assertEquals(0, unit[0], 0.01f);
        assertEquals(2, unit[1], 0.01f);
        // The delete control sits at the sticker's top right corner.
        float[] corner = {64, 0};
        sticker.matrix.mapPoints(corner);
        // A touch on that corner removes the only sticker, and drag reports the down as taken.
        assertTrue(drag(view, corner[0], corner[1]));
        assertTrue(view.stickers.isEmpty());
    }

    @Test
    public void writtenTextBecomesAStickerWithItsColourAndFont() throws Exception {
        PhotoEditActivity editor = AppFlow.openEditor(Color.RED, Color.BLUE);
        tap(editor, R.id.lyt_textbtn);
        // AppFlow.next builds TextActivity from the intent the editor's text button sent.
        TextActivity text = AppFlow.next(TextActivity.class);
        text.editText.setText("Hello");
        // Colour position 15 must be #CD4A4A and font position 1 must set a typeface.
        tapItem((RecyclerView) text.findViewById(R.id.colorlistview), 15);
        tapItem((RecyclerView) text.findViewById(R.id.fontlistview), 1);
        tap(text, R.id.iv_done);
        assertTrue(text.isFinishing());
        // AppFlow.back hands the finished text screen's result to the editor and resumes it,
        // returning that same editor instance.
        assertSame(editor, AppFlow.back());
        assertEquals("Hello", editor.textSticker.text.toString());
        assertEquals(Color.parseColor("#CD4A4A"), editor.textSticker.paint.getColor());
        assertNotEquals(null, editor.textSticker.paint.getTypeface());
        assertTrue(editor.stickerView.stickers.contains(editor.textSticker));
        // The shared text ends empty once the sticker is made, so it is not carried into the next
        // text screen.
        assertEquals("", SharedEditState.stickerText);
    }

    @Test
    public void emptyTextGivesNoResult() throws Exception {
        PhotoEditActivity editor = AppFlow.openEditor(Color.RED, Color.BLUE);
        tap(editor, R.id.lyt_textbtn);
        TextActivity text = AppFlow.next(TextActivity.class);
        tap(text, R.id.iv_done);
        // Done with no text only shows a toast and keeps the screen open; back then finishes it
        // with RESULT_CANCELED.
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        tap(text, R.id.iv_back);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
    }

    @Test
    public void longTextShrinksToFitAndTooLongEndsInAnEllipsis() throws Exception {
        PhotoEditActivity editor = AppFlow.openEditor(Color.RED, Color.BLUE);
        SharedEditState.stickerText = "Happy anniversary to the two of you, with all our love";
        // Request 101 with a null intent still yields a sticker, so the editor reads the text from
        // SharedEditState, not from the intent; this skips TextActivity entirely.
        editor.onActivityResult(101, Activity.RESULT_OK, null);
        float start = editor.textSticker.textSize;
        float size = editor.textSticker.paint.getTextSize();
        // textSize is the starting size and the paint's size is the fitted one: this dozen-word
        // text must shrink, stay above minTextSize, fit its laid-out height inside textArea and
        // keep every word.
        assertTrue(size < start && size > editor.textSticker.minTextSize);
        assertTrue(editor.textSticker.layout.getHeight() <= editor.textSticker.textArea.height());
        assertFalse(editor.textSticker.text.toString().endsWith("\u2026"));

        // 400 copies of "love you " make 3600 characters, the 400 * 9 of the last check; even at
        // minTextSize this must be cut short and end in an ellipsis.
        SharedEditState.stickerText = new String(new char[400]).replace("\0", "love you ");
        editor.onActivityResult(101, Activity.RESULT_OK, null);
        assertEquals(editor.textSticker.minTextSize, editor.textSticker.paint.getTextSize(), 0);
        assertTrue(editor.textSticker.text.toString().endsWith("\u2026"));
        assertTrue(editor.textSticker.text.length() < 400 * 9);
    }

    @Test
    public void doneSavesTheCroppedPictureAndTheShareScreenSendsIt() throws Exception {
        PhotoEditActivity editor = AppFlow.openEditor(Color.RED, Color.BLUE);
        // Only a 48 x 48 square sticker is drawn, so the picture is cropped to it.
        editor.bgImage.setVisibility(View.GONE);
        editor.frameImage.setVisibility(View.GONE);
        // Position 50 must be that 48 x 48 square sticker.
        addSticker(editor, 50);
        tap(editor, R.id.iv_done);
        assertTrue(editor.isFinishing());
        // The save leaves its path on SharedEditState: a folder named Couple Photo Suit and a name
        // of eight digits, an underscore and six digits, with a .jpeg extension.
        File saved = new File(SharedEditState.savedImagePath);
        assertEquals("Couple Photo Suit", saved.getParentFile().getName());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // Width and height may be off by one pixel either way.
        assertEquals(48, picture.getWidth(), 1);
        assertEquals(48, picture.getHeight(), 1);

        ShareActivity share = AppFlow.next(ShareActivity.class);
        assertEquals(picture.getWidth(), shown((ImageView) share.findViewById(R.id.iv_saved)).getWidth());
        tap(share, R.id.lyt_share);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The share button starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT, as
        // Intent.createChooser builds it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri uses the app's FileProvider authority and ends in the saved file's name.
        assertEquals("com.teltatra.couplephotosuit.fileprovider", stream.getAuthority());
        assertEquals(saved.getName(), stream.getLastPathSegment());
        tap(share, R.id.iv_back);
        assertTrue(share.isFinishing());
    }

    @Test
    public void aFailedSaveStaysInTheEditor() throws Exception {
        PhotoEditActivity editor = AppFlow.openEditor(Color.RED, Color.BLUE);
        // A file where the folder should be leaves no place to write the picture.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Couple Photo Suit").createNewFile());
        tap(editor, R.id.iv_done);
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // After the failed save no share screen is started.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backLeavesTheEditor() throws Exception {
        PhotoEditActivity editor = AppFlow.openEditor(Color.RED, Color.BLUE);
        tap(editor, R.id.iv_back);
        assertTrue(editor.isFinishing());
        // Back also drops the collage held statically on SuitActivity.
        assertNull(SuitActivity.collageBitmap);
    }
}
