/*
 * Lets the user place two photos, slot "1" (the man image) and slot "2" (the girl image), over a
 * chosen suit frame and pass the composed picture on to an editor screen. Picking a photo decodes
 * it into the static pendingBitmap and opens CropImgActivity. The cropped result comes back
 * through SharedEditState's hasResult, selectedSlot and resultBitmap, which onResume copies into
 * manBitmap or girlBitmap. The suit grid, flip, swap and drag controls change only the views. The
 * done button snapshots mainframlayout into collageBitmap before PhotoEditActivity starts. Static
 * bitmaps carry images between these screens, so onBackPressed clears them.
 */
package com.teltatra.couplephotosuit.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SuitListAdapter;

import com.teltatra.couplephotosuit.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import listener.SuitSelectListener;

import base.BaseActivity;

import touch.ImageDragListener;

import state.SharedEditState;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

public class SuitActivity extends BaseActivity implements SuitSelectListener, View.OnClickListener {

    /**
     * Snapshot of mainframlayout taken by SaveCollageTask; being static, it stays set after this
     * activity ends until a later snapshot replaces it.
     */
    public static Bitmap collageBitmap;
    /**
     * manBitmap and girlBitmap hold the cropped result for each slot; only onResume sets them and
     * onBackPressed clears them, and both must be non-null before done goes on. pendingBitmap
     * holds the freshly decoded pick for the crop screen.
     */
    public static Bitmap manBitmap, girlBitmap, pendingBitmap;
    public static Uri pickedUri;
    public Animation anim_jump;
    public ImageView backBtn, doneBtn, frameImg;
    public FrameLayout frameLayout, mainframlayout;
    public InterstitialAd interstitialAd;
    /**
     * Drawable ids of the suit frames in grid order; a grid position indexes straight into this
     * list.
     */
    public ArrayList<Integer> items;
    public ImageView manImg, girlImg;
    public LinearLayout img1Btn, img2Btn, flipBtn1, flipBtn2, swapBtn, frameBtn, suitsListLayout;
    // fronthide tracks the swap state, ismirror and ismirror2 the flip state of each image
    public boolean manState = false, girlState = false, fronthide = false;
    /**
     * frameshow records whether lyt_suit last opened the suit list; onSuitSelected resets it to
     * false when it closes the list.
     */
    public boolean ismirror = true, ismirror2 = true, frameshow = false;
    public RecyclerView frameListView;
    public SuitListAdapter adapter;
    public ArrayList<String> imagepath;


    /**
     * Only logs ad events, except that a dismissal loads a fresh ad so one can be ready for the
     * next show.
     */
    public class InterstitialListener implements InterstitialAdListener {

        @Override
        public void onAdClicked(Ad ad) {
            Log.d("TAG", "Interstitial ad clicked!");
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Log.e("TAG", "Interstitial ad dismissed.");
            loadInterstitialAd();
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            Log.e("TAG", "Interstitial ad displayed.");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Log.d("TAG", "Interstitial ad impression logged!");
        }
    }

    /**
     * Any request code is handled. With RESULT_OK the picked image goes to whichever slot manState
     * or girlState marks; if neither is set, only pickedUri changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("----reeee", requestCode + "::" + resultCode);
        // A cancelled pick leaves all state untouched.
        if (resultCode == RESULT_OK) {
            pickedUri = data.getData();
            if (manState) {
                try {
                    // A pick that can't be decoded opens no crop screen; a toast says so.
                    pendingBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedUri);
                    Log.e("---uri", "" + pickedUri);
                    Intent cropIntent = new Intent(this, CropImgActivity.class);
                    // The extra "1" or "2" names the slot the crop is for, the same value the pick
                    // click stored in SharedEditState.selectedSlot.
                    cropIntent.putExtra("btnselected", "1");
                    startActivity(cropIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not open this image", Toast.LENGTH_SHORT).show();
                }
            } else if (girlState) {
                try {
                    pendingBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedUri);
                    Intent cropIntent = new Intent(this, CropImgActivity.class);
                    cropIntent.putExtra("btnselected", "2");
                    startActivity(cropIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not open this image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Does not call super, so the system back key only clears both slots and the shared result
     * while the screen stays open; the iv_back case calls finish itself after this.
     */
    @Override
    public void onBackPressed() {
        girlBitmap = null;
        manBitmap = null;
        SharedEditState.resultBitmap = null;
        manImg.setImageBitmap(null);
        girlImg.setImageBitmap(null);
        CacheCleaner.clear();
    }

    @Override
    public void onClick(View v) {
        ImageView imageView;

        Intent pickIntent;

        switch (v.getId()) {

            // Tapping a placed image marks its slot and makes it the only view with a drag
            // listener, without opening the picker.
            case R.id.img1:
                suitsListLayout.setVisibility(View.GONE);
                manState = true;
                girlState = false;
                manImg.setOnTouchListener(new ImageDragListener());
                girlImg.setOnTouchListener(null);
                return;

            case R.id.img2:
                suitsListLayout.setVisibility(View.GONE);
                manState = false;
                girlState = true;
                manImg.setOnTouchListener(null);
                girlImg.setOnTouchListener(new ImageDragListener());
                return;

            case R.id.iv_back:
                onBackPressed();
                finish();
                return;

            // The listener is attached right after the animation starts, before it can end, so the
            // check runs when the jump finishes; each tap replaces the previous listener.
            case R.id.iv_done:
                suitsListLayout.setVisibility(View.GONE);
                doneBtn.startAnimation(anim_jump);
                anim_jump.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // Both slots must hold a cropped photo; a swap changes only which view
                        // shows them, so it does not affect this check.
                        if (girlBitmap == null || manBitmap == null) {
                            Toast.makeText(getApplicationContext(), "Please select image first", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        new SaveCollageTask().execute();
                    }
                });
                return;

            // ismirror tracks the man image and ismirror2 the girl image, so each flip button
            // toggles its own image.
            case R.id.lyt_flip1:
                suitsListLayout.setVisibility(View.GONE);
                imageView = manImg;
                if (ismirror) {
                    // 180 degrees about the Y axis mirrors the view, and 360 is a full turn that
                    // looks the same as no rotation. Example: the first tap rotates to 180 and
                    // sets ismirror false, the next rotates to 360 and sets it true.
                    imageView.setRotationY(180.0f);
                    ismirror = false;
                    return;
                }
                imageView.setRotationY(360.0f);
                ismirror = true;
                return;

            case R.id.lyt_flip2:
                suitsListLayout.setVisibility(View.GONE);
                imageView = girlImg;
                if (ismirror2) {
                    imageView.setRotationY(180.0f);
                    ismirror2 = false;
                    return;
                }
                imageView.setRotationY(360.0f);
                ismirror2 = true;
                return;

            // Stores slot "2" in SharedEditState before the picker opens, so that onResume knows
            // where the crop result belongs.
            case R.id.lyt_girl:
                suitsListLayout.setVisibility(View.GONE);
                girlState = true;
                manState = false;
                SharedEditState.selectedSlot = "2";
                pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, 1);
                return;

            case R.id.lyt_man:
                suitsListLayout.setVisibility(View.GONE);
                manState = true;
                girlState = false;
                SharedEditState.selectedSlot = "1";
                pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, 1);
                return;

            // Toggles the suit list, and frameshow holds whether this toggle last showed it.
            case R.id.lyt_suit:
                if (frameshow) {
                    suitsListLayout.setVisibility(View.GONE);
                    frameshow = false;
                    return;
                } else {
                    suitsListLayout.setVisibility(View.VISIBLE);
                    frameshow = true;
                    return;
                }

            // Swaps only what the two views display: manBitmap and girlBitmap keep their slots,
            // and fronthide records the swap for onResume. A null bitmap just clears its view.
            case R.id.lyt_swap:
                if (fronthide) {
                    manImg.setImageBitmap(manBitmap);
                    girlImg.setImageBitmap(girlBitmap);
                    fronthide = false;
                } else {
                    manImg.setImageBitmap(girlBitmap);
                    girlImg.setImageBitmap(manBitmap);
                    fronthide = true;
                }
                return;

            default:
        }
    }

    /**
     * Finds the views, builds the suit grid and shows the first entry of items as the starting
     * frame.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suit);
        loadInterstitialAd();

        this.anim_jump = AnimationUtils.loadAnimation(this, R.anim.jump);
        AnimationUtils.loadAnimation(this, R.anim.slide_down);
        AnimationUtils.loadAnimation(this, R.anim.slide_up);
        this.frameImg = (ImageView) findViewById(R.id.img_frame);
        this.manImg = (ImageView) findViewById(R.id.img1);
        this.girlImg = (ImageView) findViewById(R.id.img2);
        this.img1Btn = (LinearLayout) findViewById(R.id.lyt_man);
        this.img2Btn = (LinearLayout) findViewById(R.id.lyt_girl);
        this.frameBtn = (LinearLayout) findViewById(R.id.lyt_suit);
        this.suitsListLayout = (LinearLayout) findViewById(R.id.lyt_suitslist);
        this.flipBtn1 = (LinearLayout) findViewById(R.id.lyt_flip1);
        this.flipBtn2 = (LinearLayout) findViewById(R.id.lyt_flip2);
        this.swapBtn = (LinearLayout) findViewById(R.id.lyt_swap);
        this.backBtn = (ImageView) findViewById(R.id.iv_back);
        this.doneBtn = (ImageView) findViewById(R.id.iv_done);
        this.frameLayout = (FrameLayout) findViewById(R.id.framelayout);
        // mainframlayout is the view SaveCollageTask draws, so whatever it shows is what
        // collageBitmap contains.
        this.mainframlayout = (FrameLayout) findViewById(R.id.mainframlayout);
        this.frameListView = (RecyclerView) findViewById(R.id.framelistview);

        imagepath = new ArrayList<>();
        imagepath.clear();

        items = new ArrayList<>();
        items.add(Integer.valueOf(R.drawable.suit_1));
        items.add(Integer.valueOf(R.drawable.suit_5));
        items.add(Integer.valueOf(R.drawable.suit_6));
        items.add(Integer.valueOf(R.drawable.suit_18));
        items.add(Integer.valueOf(R.drawable.suit_19));
        items.add(Integer.valueOf(R.drawable.suit_20));
        items.add(Integer.valueOf(R.drawable.suit_17));
        items.add(Integer.valueOf(R.drawable.suit_2));
        items.add(Integer.valueOf(R.drawable.suit_3));
        items.add(Integer.valueOf(R.drawable.suit_4));
        items.add(Integer.valueOf(R.drawable.suit_7));
        items.add(Integer.valueOf(R.drawable.suit_8));
        items.add(Integer.valueOf(R.drawable.suit_9));
        items.add(Integer.valueOf(R.drawable.suit_10));
        items.add(Integer.valueOf(R.drawable.suit_11));
        items.add(Integer.valueOf(R.drawable.suit_12));
        items.add(Integer.valueOf(R.drawable.suit_13));
        items.add(Integer.valueOf(R.drawable.suit_14));
        items.add(Integer.valueOf(R.drawable.suit_15));
        items.add(Integer.valueOf(R.drawable.suit_16));
        items.add(Integer.valueOf(R.drawable.suit_21));
        items.add(Integer.valueOf(R.drawable.suit_22));
        items.add(Integer.valueOf(R.drawable.suit_23));

        // Two columns, the same count passed to GridSpacingDecoration for its column math.
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 2);
        frameListView.setLayoutManager(manager);
        // Converts 5 dp to whole pixels for the grid gap; for example, at a density of 3.0 it
        // becomes 15 px.
        int spacingInPixels = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        frameListView.addItemDecoration(new GridSpacingDecoration(2, spacingInPixels, true));
        frameListView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SuitListAdapter(this, items, this);
        frameListView.setAdapter(adapter);
        frameImg.setImageResource(items.get(0));

        this.backBtn.setOnClickListener(this);
        this.doneBtn.setOnClickListener(this);
        this.img1Btn.setOnClickListener(this);
        this.img2Btn.setOnClickListener(this);
        this.frameBtn.setOnClickListener(this);
        this.frameBtn.setOnClickListener(this);
        this.flipBtn1.setOnClickListener(this);
        this.flipBtn2.setOnClickListener(this);
        this.swapBtn.setOnClickListener(this);
    }

    /**
     * Shows the suit at this index in items as the frame, then closes the list and resets
     * frameshow.
     */
    @Override
    public void onSuitSelected(int position) {
        suitsListLayout.setVisibility(View.GONE);
        frameshow = false;
        frameImg.setImageResource(items.get(position));
        SplashActivity.showInterstitial();
    }

    /**
     * Splits the gap across columns so the item widths stay equal while each gap between items is
     * one full spacing.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 10, column 0 gets left 10 and right 5, and column 1
                // gets left 5 and right 10, so the outer edges are 10 and the middle gap is 5+5.
                // Integer division rounds down: spacing 15 gives 15/7 and 8/15, still a 15 gap.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap while every row gets a bottom one, so rows are
                // one spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 2 and spacing 10 give column 0 left 0 and right 5, and
                // column 1 left 5 and right 0; only rows after the first get a top gap.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Each call replaces interstitialAd with a new instance for the placement id in
     * R.string.fb_interstitial1 and starts loading it; the listener reports the outcome later.
     */
    public void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial1));
        this.interstitialAd.setAdListener(new InterstitialListener());
        this.interstitialAd.loadAd();
    }

    public class SaveCollageTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPreExecute() {
            // Views may be drawn on the UI thread only, so the snapshot is taken here, before the
            // worker runs. It has the laid-out size of mainframlayout; createBitmap throws on a
            // zero width or height.
            FrameLayout view = SuitActivity.this.mainframlayout;
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(returnedBitmap));
            SuitActivity.collageBitmap = returnedBitmap;
            this.progressDialog = new ProgressDialog(SuitActivity.this);
            this.progressDialog.setMessage("Please wait..");
            // Not cancelable, so the dialog stays up until the editor opens.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public void onPostExecute(Void param) {
            // The dialog closes before the editor starts; the interstitial is shown only if its
            // load has already finished, otherwise the editor opens without it.
            this.progressDialog.dismiss();
            startActivity(new Intent(SuitActivity.this, PhotoEditActivity.class));
            if (SuitActivity.this.interstitialAd != null && SuitActivity.this.interstitialAd.isAdLoaded()) {
                SuitActivity.this.interstitialAd.show();
            }
        }
    }

    /**
     * Releases the current ad before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Log.e("----resintenterase", "" + SharedEditState.selectedSlot);
            // hasResult is cleared once its bitmap is applied, so later resumes, such as returning
            // from the editor, do not apply it again. A null selectedSlot throws in equals, and
            // the catch prints it while hasResult stays set.
            if (SharedEditState.hasResult) {
                if (SharedEditState.selectedSlot.equals("1")) {
                    // Stores the slot-1 result, then shows it in whichever view currently shows
                    // that slot: after a swap (fronthide true) that is girlImg, which also gets a
                    // fresh drag listener.
                    manBitmap = SharedEditState.resultBitmap;
                    (fronthide ? girlImg : manImg).setImageBitmap(manBitmap);
                    Log.e("----data", "photo set");
                    (fronthide ? girlImg : manImg).setOnTouchListener(new ImageDragListener());
                    SharedEditState.hasResult = false;
                } else if (SharedEditState.selectedSlot.equals("2")) {
                    // Same as slot 1, mirrored: after a swap the slot-2 result appears in manImg.
                    girlBitmap = SharedEditState.resultBitmap;
                    (fronthide ? manImg : girlImg).setImageBitmap(girlBitmap);
                    (fronthide ? manImg : girlImg).setOnTouchListener(new ImageDragListener());
                    SharedEditState.hasResult = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
