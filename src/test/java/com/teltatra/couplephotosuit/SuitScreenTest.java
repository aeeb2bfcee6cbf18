/*
 * Each test launches the app afresh through AppFlow and drives the suit screen: choosing a frame
 * from the list, picking and cropping photos into the man and girl slots, dragging, flipping and
 * swapping them, leaving, and making the collage that opens the editor. Picked photos are plain
 * red or blue images, so slot contents are checked by pixel colour at sample points. The last test
 * calls the grid decoration directly with hand-worked offsets.
 */
package com.teltatra.couplephotosuit;

import static com.teltatra.couplephotosuit.AppFlow.drag;
import static com.teltatra.couplephotosuit.AppFlow.putPhoto;
import static com.teltatra.couplephotosuit.AppFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatra.couplephotosuit.activity.CropImgActivity;
import com.teltatra.couplephotosuit.activity.PhotoEditActivity;
import com.teltatra.couplephotosuit.activity.SuitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import state.SharedEditState;

@RunWith(RobolectricTestRunner.class)
public class SuitScreenTest {

    private static int pixel(ImageView view, int x, int y) {
        // The cast throws ClassCastException if the view shows any other drawable kind.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void tappedSuitBecomesTheFrameAndTheListCloses() {
        SuitActivity suit = AppFlow.start();
        tap(suit, R.id.lyt_suit);
        assertEquals(View.VISIBLE, suit.suitsListLayout.getVisibility());
        // Position 2 must show drawable suit_6; (5, 140) is the one pixel compared.
        suit.frameListView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Bitmap expected = BitmapFactory.decodeResource(suit.getResources(), R.drawable.suit_6);
        assertEquals(expected.getPixel(5, 140), pixel(suit.frameImg, 5, 140));
        // Choosing a suit closes the list, and the suit button opens it again.
        assertEquals(View.GONE, suit.suitsListLayout.getVisibility());
        tap(suit, R.id.lyt_suit);
        assertEquals(View.VISIBLE, suit.suitsListLayout.getVisibility());
    }

    @Test
    public void pickedPhotosAreCroppedIntoTheirSlots() throws Exception {
        SuitActivity suit = AppFlow.start();
        putPhoto(suit, R.id.lyt_man, Color.RED);
        putPhoto(suit, R.id.lyt_girl, Color.BLUE);
        ImageView img1 = suit.findViewById(R.id.img1), img2 = suit.findViewById(R.id.img2);
        Bitmap man = suit.manBitmap, girl = suit.girlBitmap;
        // putPhoto takes each crop unchanged, so the centre of each slot bitmap keeps the picked
        // colour, and the slot views show those very instances.
        assertEquals(Color.RED, man.getPixel(man.getWidth() / 2, man.getHeight() / 2));
        assertEquals(Color.BLUE, girl.getPixel(girl.getWidth() / 2, girl.getHeight() / 2));
        assertSame(man, ((BitmapDrawable) img1.getDrawable()).getBitmap());
        assertSame(girl, ((BitmapDrawable) img2.getDrawable()).getBitmap());
        assertFalse(SharedEditState.hasResult);
    }

    @Test
    public void twoFingersScaleThePhotoInTheCropFrame() throws Exception {
        CropImgActivity crop = AppFlow.pick(AppFlow.start(), R.id.lyt_man, Color.RED);
        ImageView photo = crop.findViewById(R.id.crop_img);
        // The fingers start 40 apart centred at x 70 and end 80 apart about the same centre, so
        // both scales double.
        AppFlow.pinch(photo, 50, 50, 90, 50, 30, 50, 110, 50);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
    }

    @Test
    public void cropBackLeavesTheSlotEmpty() throws Exception {
        SuitActivity suit = AppFlow.start();
        // Back from the crop screen, then AppFlow.back returns to the suit screen.
        tap(AppFlow.pick(suit, R.id.lyt_man, Color.RED), R.id.iv_back);
        AppFlow.back();
        assertFalse(SharedEditState.hasResult);
        assertNull(suit.manImg.getDrawable());
    }

    @Test
    public void aTappedPhotoIsTheOneThatMoves() throws Exception {
        SuitActivity suit = AppFlow.start();
        putPhoto(suit, R.id.lyt_girl, Color.BLUE);
        ImageView img1 = suit.findViewById(R.id.img1), img2 = suit.findViewById(R.id.img2);
        // A one-point drag on the man view selects it, though only the girl slot holds a photo.
        drag(img1, 10, 10, 10, 10);
        assertTrue(suit.manState);
        // Moving from (10, 10) to (30, 25) translates the selected view by 20 and 15.
        assertTrue(drag(img1, 10, 10, 30, 25));
        assertEquals(20f, img1.getTranslationX(), 0.01f);
        assertEquals(15f, img1.getTranslationY(), 0.01f);
        // The girl view stays still because the man view is the selected one.
        drag(img2, 10, 10, 30, 25);
        assertEquals(0f, img2.getTranslationX(), 0);
    }

    @Test
    public void flipSwapAndBack() throws Exception {
        SuitActivity suit = AppFlow.start();
        putPhoto(suit, R.id.lyt_man, Color.RED);
        putPhoto(suit, R.id.lyt_girl, Color.BLUE);
        tap(suit, R.id.lyt_flip1);
        // Flip turns the man view 180 degrees about the y axis.
        assertEquals(180f, suit.manImg.getRotationY(), 0);
        tap(suit, R.id.lyt_swap);
        // Swap exchanges the two bitmaps, and a second swap restores them.
        assertEquals(Color.BLUE, pixel(suit.manImg, 120, 120));
        assertEquals(Color.RED, pixel(suit.girlImg, 120, 120));
        tap(suit, R.id.lyt_swap);
        assertEquals(Color.RED, pixel(suit.manImg, 120, 120));
        tap(suit, R.id.iv_back);
        assertNull(suit.manBitmap);
        // After back the man view still holds a BitmapDrawable, but one with no bitmap.
        assertNull(((BitmapDrawable) suit.manImg.getDrawable()).getBitmap());
        assertTrue(suit.isFinishing());
    }

    @Test
    public void doneNeedsBothPhotos() throws Exception {
        SuitActivity suit = AppFlow.start();
        putPhoto(suit, R.id.lyt_man, Color.RED);
        tap(suit, R.id.iv_done);
        assertEquals("Please select image first", ShadowToast.getTextOfLatestToast());
        // Without both photos, done only shows the toast and starts nothing.
        assertNull(shadowOf(suit).getNextStartedActivity());
    }

    @Test
    public void doneMakesTheCollageOfBothPhotosAndOpensTheEditor() throws Exception {
        PhotoEditActivity editor = AppFlow.openEditor(Color.RED, Color.BLUE);
        // collageBitmap is static on SuitActivity and is the same instance the editor shows.
        Bitmap collage = SuitActivity.collageBitmap;
        int width = collage.getWidth();
        // The photos stand in the top corners of the suit's frame.
        assertEquals(Color.RED, collage.getPixel(width / 4, 60));
        assertEquals(Color.BLUE, collage.getPixel(width * 3 / 4, 60));
        assertSame(collage, ((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap());
    }

    @Test
    public void theCollageIsDrawnOnTheMainThread() throws Exception {
        SuitActivity suit = AppFlow.start();
        putPhoto(suit, R.id.lyt_man, Color.RED);
        putPhoto(suit, R.id.lyt_girl, Color.BLUE);
        Set<Thread> drawnOn = new HashSet<>();
        // The extra child records the thread of each draw; the set must equal exactly the main
        // thread, so it was drawn at least once and never on another thread while the collage was
        // made.
        suit.mainframlayout.addView(new View(suit) {
            @Override
            public void draw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        });
        tap(suit, R.id.iv_done);
        // settle lets background tasks finish and runs what they post before the check.
        AppFlow.settle();
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), drawnOn);
    }

    @Test
    public void gridSpacingSharesTheGapsBetweenColumns() {
        SuitActivity suit = AppFlow.start();
        tap(suit, R.id.lyt_suit);
        RecyclerView list = suit.frameListView;
        // With 2 columns and a spacing of 15, integer halves split the gap 7 and 8. With edges:
        // column 0 gets left 15 and right 7, column 1 gets left 8 and right 15, only the first row
        // gets a top of 15, and every bottom is 15. Without edges: column 0 gets left 0 and right
        // 8, column 1 gets left 7 and right 0, only later rows get a top of 15, and every bottom
        // is 0.
        int[][] expected = {
                // position: left, top, right, bottom with edges, then left, top, right without
                {15, 15, 7, 15, 0, 0, 8}, {8, 15, 15, 15, 7, 0, 0}, {15, 0, 7, 15, 0, 15, 8}};
        for (int position = 0; position < 3; position++) {
            View child = list.findViewHolderForAdapterPosition(position).itemView;
            Rect with = new Rect(), without = new Rect();
            // GridSpacingDecoration is an inner class, so it is built on the activity; the state
            // passed is null, so getItemOffsets must work without it.
            suit.new GridSpacingDecoration(2, 15, true).getItemOffsets(with, child, list, null);
            suit.new GridSpacingDecoration(2, 15, false).getItemOffsets(without, child, list, null);
            int[] e = expected[position];
            assertEquals(new Rect(e[0], e[1], e[2], e[3]), with);
            assertEquals(new Rect(e[4], e[5], e[6], 0), without);
        }
    }
}
