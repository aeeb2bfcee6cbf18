/*
 * Runs the photo editing screen: it shows the collage bitmap from SuitActivity.collageBitmap over
 * a chosen background, lets the user apply a filter, add picture stickers and text stickers, and
 * finally exports the result. The adapters for the background and effect strips receive this
 * activity and report choices back through onBackgroundSelected and onEffectSelected. Text comes
 * back from TextActivity through onActivityResult, which reads the text, colour and typeface left
 * in SharedEditState and then resets them. The done button renders the main frame to a bitmap,
 * crops it to its non-transparent pixels, writes it as a JPEG under external storage and opens
 * ShareActivity. State crosses screens through static fields: SuitActivity.collageBitmap,
 * SharedEditState and croppedBitmap.
 */
package com.teltatra.couplephotosuit.activity;

import a1.StickerClickListener;
import a1.StickerEventListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b1.BackgroundAdapter;
import b1.EffectAdapter;
import b1.StickerAdapter;

import com.teltatra.couplephotosuit.R;
import com.teltatra.couplephotosuit.stickerview.StickerView;
import com.google.android.gms.ads.AdView;

import e1.BackgroundSelectListener;
import e1.ColorSelectListener;
import e1.EffectSelectListener;
import e1.FontSelectListener;

import androidx.appcompat.app.AppCompatActivity;

import touch.ImageDragListener;

import androidx.core.view.ViewCompat;

import g1.StickerBase;
import g1.StickerPostRunnable;
import g1.TextStickerDrawable;

import h1.RecyclerItemClickListener;
import state.SharedEditState;

import com.google.android.gms.ads.AdRequest;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.content.ContextCompat;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
Description:This activity contains activity screen for edit image .
Features:Add background and effect and text and sticker to user selected frame for make perfect photo.
 */
public class PhotoEditActivity extends AppCompatActivity implements  EffectSelectListener,ColorSelectListener,BackgroundSelectListener,FontSelectListener,View.OnClickListener{


    public ImageView backButton,doneButton;
    public static int canvasWidth,canvasHeight;
    public ImageView frameImage,bgImage;
    public ArrayList<Integer> bgIds;
    public RelativeLayout rootLayout,childLayout;
    public LinearLayout bgButtonLayout,effectButtonLayout,stickerButtonLayout,textButtonLayout,effectPanel,backgroundPanel,stickerListLayout;
    public RecyclerView effectListView,bgListView;
    public EffectAdapter effectAdapter;
    public BackgroundAdapter bgAdapter;
    public ArrayList<Integer> miniBgIds;
    /**
     * Static, so the last exported crop stays reachable through the class name after this activity
     * finishes; it is set to null when the captured frame has no pixel with alpha above zero.
     */
    public static Bitmap croppedBitmap;
    public TextView bgLabel, effectLabel,stickerLabel,textLabel;
    public ImageView bgIcon, effectIcon,stickerIcon,textIcon;
    public Animation jumpAnimation;
    public TextView titleView;
    public FrameLayout mainFrame;
    public ProgressBar progressBar;
    public ArrayList<Integer> stickerIds;
    public RecyclerView stickerListView;
    public StickerAdapter stickerAdapter;
    /**
     * Filled once in onCreate from o3.b_2.b and handed to EffectAdapter, so a position in the
     * effect strip is the pos later passed to onEffectSelected.
     */
    public List<o3.a_2> effectItems;
    /**
     * Toggle flag for the sticker list: the sticker tab flips it, and every other tab, back, done
     * and a sticker pick set it to false, so the next sticker tap always opens the list.
     */
    public Boolean stickerPanelShown=false;

    public StickerView stickerView;
    public StickerBase stickerItem;
    public TextStickerDrawable textSticker;

    /**
     * Hex colour strings indexed by the position passed to onColorSelected; the index must stay
     * below the array length.
     */
    public static String[] colorHexes = new String[] { "#FFFFFF", "#000000", "#EFDECD",
                                                "#87A96B", "#FFB653", "#8A795D",
                                                "#A8E4A0", "#78DBE2", "#1CA9C9",
                                                "#FF6E4A", "#FFA089", "#1F75FE",
                                                "#9FE2BF", "#C5D0E6", "#979AAA",
                                                "#CD4A4A", "#BAB86C", "#FF7F49",
                                                "#DD9475", "#FFA474", "#7366BD",
                                                "#FFA343", "#FFBCD9", "#EFDBC5",
                                                "#B0B7C6", "#A2ADD0", "#6DAE81",
                                                "#3BB08F", "#DE5D83", "#C5E384",
                                                "#DE5D83", "#B2EC5D", "#D68A59",
                                                "#17806D", "#FCD975", "#8E4585",
                                                "#FCE883", "#FF1DCE",
                                                "#FFCFAB", "#FF48D0", "#FD5E53",
                                                "#EA7E5D", "#B4674D", "#A5694F",
                                                "#DD4492", "#FCB4D5", "#C0448F",
                                                "#1DACD6", "#FFCF48", "#C8385A",
                                                "#CD9575", "#EF98AA", "#FC6C85",
                                                "#FC2847"};




    /**
     * Font file names under the assets folder fonts/, indexed by the position passed to
     * onFontSelected; index 0 is handled in that method before any lookup.
     */
    public static String[] fontFiles = new String[] {
            "",
            "font1.ttf",
            "font3.TTF",
                        "font4.ttf",
            "font5.otf",
            "font7.ttf",
            "font8.ttf",
            "font9.otf",
            "font10.ttf",
             "font12.TTF",
            "font13.ttf",
            "font14.ttf",
            "font15.otf",
            "font16.ttf",
            "font17.ttf",

            "font18.otf",
            "font19.ttf",
            "font20.otf",
            "font21.ttf",
            "font22.ttf",
            "font23.otf",
            "font24.otf",
            "font25.ttf",
            "font29.otf",
            "font30.otf",


    };


    /**
     * Builds the whole screen synchronously: views, sticker grid, background strip and every
     * effect thumbnail are prepared before onCreate returns, so the filter work for all thumbnails
     * runs on the main thread at start-up.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoedit);

        // Loads the native library named NativeImageProcessor into the process before any effect
        // objects are built below; if the library is absent this call throws UnsatisfiedLinkError
        // and the activity does not start.
        System.loadLibrary("NativeImageProcessor");

        // Only the jump animation is kept; it is reused by the done button, which attaches its
        // listener each time it is tapped.
        jumpAnimation = AnimationUtils.loadAnimation(this, R.anim.jump);
        AnimationUtils.loadAnimation(this, R.anim.slide_down);
        AnimationUtils.loadAnimation(this, R.anim.slide_up);


        //load Banner Ad
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adsview);
        // The banner container is made visible and a fresh request is issued once per creation of
        // the activity.
        AdView mAdView = (AdView) findViewById(R.id.ads_banner);
        linearLayout.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //init views
        rootLayout =(RelativeLayout)findViewById(R.id.rootview);
        mainFrame =(FrameLayout)findViewById(R.id.mainframlayout);
        backButton=(ImageView)findViewById(R.id.iv_back);
        doneButton=(ImageView)findViewById(R.id.iv_done);
        frameImage=(ImageView)findViewById(R.id.img_frame);
        bgImage=(ImageView)findViewById(R.id.img_bg);
        progressBar=(ProgressBar)findViewById(R.id.progress_effect);
        bgButtonLayout=(LinearLayout)findViewById(R.id.lyt_bgbtn);
        effectButtonLayout=(LinearLayout)findViewById(R.id.lyt_effectbtn);
        stickerButtonLayout=(LinearLayout)findViewById(R.id.lyt_stickerbtn);
        textButtonLayout=(LinearLayout)findViewById(R.id.lyt_textbtn);
        childLayout=(RelativeLayout)findViewById(R.id.lytchild);
        effectPanel=(LinearLayout)findViewById(R.id.lyt_effect);
        backgroundPanel=(LinearLayout)findViewById(R.id.lyt_background);
        effectListView=(RecyclerView)findViewById(R.id.effctlistview);
        bgListView=(RecyclerView)findViewById(R.id.bglistview);

        bgLabel =(TextView)findViewById(R.id.tv_bg);
        effectLabel =(TextView)findViewById(R.id.tv_effect);
        stickerLabel =(TextView)findViewById(R.id.tv_sticker);
        textLabel =(TextView)findViewById(R.id.tv_text);


        bgIcon =(ImageView)findViewById(R.id.iv_bg);
        effectIcon =(ImageView)findViewById(R.id.iv_effect);
        stickerIcon =(ImageView)findViewById(R.id.iv_sticker);
        textIcon =(ImageView)findViewById(R.id.iv_text);
        stickerListLayout=(LinearLayout)findViewById(R.id.lyt_stickerlist);
        stickerListView=(RecyclerView)findViewById(R.id.stickeristview);

        //add sticker
        stickerIds = new ArrayList<>();
        stickerIds.clear();
        // Entries are shown in this order, so a grid position maps directly to an index here when
        // a sticker is tapped.
        stickerIds.add(R.drawable.love1);
        stickerIds.add(R.drawable.love2);
        stickerIds.add(R.drawable.love3);
        stickerIds.add(R.drawable.love5);
        stickerIds.add(R.drawable.love6);
        stickerIds.add(R.drawable.love7);
        stickerIds.add(R.drawable.love8);
        stickerIds.add(R.drawable.love9);
        stickerIds.add(R.drawable.love10);
        stickerIds.add(R.drawable.love11);
        stickerIds.add(R.drawable.love12);
        stickerIds.add(R.drawable.love13);
        stickerIds.add(R.drawable.love14);
        stickerIds.add(R.drawable.love15);
        stickerIds.add(R.drawable.love16);
        stickerIds.add(R.drawable.love17);
        stickerIds.add(R.drawable.sticker_11);
        stickerIds.add(R.drawable.sticker_12);
        stickerIds.add(R.drawable.sticker_13);
        stickerIds.add(R.drawable.sticker_14);
        stickerIds.add(R.drawable.sticker_15);
        stickerIds.add(R.drawable.sticker_16);
        stickerIds.add(R.drawable.sticker_17);
        stickerIds.add(R.drawable.sticker_18);
        stickerIds.add(R.drawable.sticker_19);
        stickerIds.add(R.drawable.sticker_20);
        stickerIds.add(R.drawable.sticker_21);
        stickerIds.add(R.drawable.sticker_22);
        stickerIds.add(R.drawable.sticker_23);
        stickerIds.add(R.drawable.sticker_24);
        stickerIds.add(R.drawable.sticker_25);
        stickerIds.add(R.drawable.sticker_26);
        stickerIds.add(R.drawable.sticker_27);
        stickerIds.add(R.drawable.sticker_28);
        stickerIds.add(R.drawable.sticker_29);
        stickerIds.add(R.drawable.sticker_30);
        stickerIds.add(R.drawable.sticker_31);
        stickerIds.add(R.drawable.sticker_32);
        stickerIds.add(R.drawable.sticker_33);
        stickerIds.add(R.drawable.sticker_34);
        stickerIds.add(R.drawable.sticker_35);
        stickerIds.add(R.drawable.sticker_36);
        stickerIds.add(R.drawable.sticker_37);
        stickerIds.add(R.drawable.sticker_38);
        stickerIds.add(R.drawable.sticker_39);
        stickerIds.add(R.drawable.sticker_40);
        stickerIds.add(R.drawable.sticker_41);
        stickerIds.add(R.drawable.sticker_42);
        stickerIds.add(R.drawable.sticker_43);
        stickerIds.add(R.drawable.sticker_44);
        stickerIds.add(R.drawable.other1);
        stickerIds.add(R.drawable.other2);
        stickerIds.add(R.drawable.other3);
        stickerIds.add(R.drawable.other4);
        stickerIds.add(R.drawable.other5);
        stickerIds.add(R.drawable.other6);
        stickerIds.add(R.drawable.other7);
        stickerIds.add(R.drawable.other8);
        stickerIds.add(R.drawable.other9);
        stickerIds.add(R.drawable.other10);
        stickerIds.add(R.drawable.other11);
        stickerIds.add(R.drawable.other12);
        stickerIds.add(R.drawable.other13);
        stickerIds.add(R.drawable.other14);
        stickerIds.add(R.drawable.other15);
        stickerIds.add(R.drawable.other16);
        stickerIds.add(R.drawable.other17);
        stickerIds.add(R.drawable.other19);
        stickerIds.add(R.drawable.other20);
        stickerIds.add(R.drawable.other21);
        stickerIds.add(R.drawable.other22);
        stickerIds.add(R.drawable.other23);
        stickerIds.add(R.drawable.other24);
        stickerIds.add(R.drawable.other25);
        stickerIds.add(R.drawable.other26);
        stickerIds.add(R.drawable.other27);
        stickerIds.add(R.drawable.other28);
        stickerIds.add(R.drawable.other29);
        stickerIds.add(R.drawable.other30);
        stickerIds.add(R.drawable.other31);


        //provide three column for sticker list
        GridLayoutManager mLayoutManager = new GridLayoutManager(PhotoEditActivity.this, 3);
        stickerListView.setLayoutManager(mLayoutManager);
        int spacing =  5;
        // Converts 5 dp to whole pixels for the current screen; at density 2.0 this gives 10 px
        // and at 3.0 it gives 15 px.
        spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics()));
        // The span count of 3 must match the GridLayoutManager above, since the decoration
        // computes columns from the adapter position on its own.
        stickerListView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));
        stickerListView.setItemAnimator(new DefaultItemAnimator());

        // The adapter gets the same list whose index the item click listener later reads, so both
        // must keep one order.
        stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerListView.setAdapter(stickerAdapter);

        //set click listener
        bgButtonLayout.setOnClickListener(this);
        // All six controls share this activity as their listener and are told apart by view id in
        // onClick.
        effectButtonLayout.setOnClickListener(this);
        stickerButtonLayout.setOnClickListener(this);
        textButtonLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);


        //set sticker view
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        // init runs before the flags are set, so the settings that follow are not overwritten by
        // it.
        stickerView.init();
        stickerView.setBackgroundColor(this.getResources().getColor(R.color.transparent));
        // Sticker handles start hidden and the view starts locked; invalidate and postInvalidate
        // request a redraw with these settings from this thread and from the message queue.
        stickerView.controlsVisible=false;
        stickerView.invalidate();
        stickerView.locked=true;
        stickerView.postInvalidate();
        // Both listeners receive this activity so taps and sticker events on the sticker layer can
        // reach its views and methods.
        stickerView.setOnClickListener(new StickerClickListener(this));
        stickerView.eventListener=new StickerEventListener(this);


        //load mini background thumb
        miniBgIds = new ArrayList<>();
        miniBgIds.clear();
        // Thumbnails in this list pair by index with the full backgrounds in bgIds; both hold 16
        // entries in matching order, and onBackgroundSelected relies on that pairing.
        miniBgIds.add(R.drawable.mini_bg3);
        miniBgIds.add(R.drawable.mini_bg_1);
        miniBgIds.add(R.drawable.mini_bg2);
        miniBgIds.add(R.drawable.mini_bg_2);
        miniBgIds.add(R.drawable.mini_bg1);
        miniBgIds.add(R.drawable.mini_bg_3);
        miniBgIds.add(R.drawable.mini_bg4);
        miniBgIds.add(R.drawable.mini_bg_4);
        miniBgIds.add(R.drawable.mini_bg5);
        miniBgIds.add(R.drawable.mini_bg_5);
        miniBgIds.add(R.drawable.mini_bg6);
        miniBgIds.add(R.drawable.mini_bg_6);
        miniBgIds.add(R.drawable.mini_bg13);
        miniBgIds.add(R.drawable.mini_bg7);
        miniBgIds.add(R.drawable.mini_bg8);
        miniBgIds.add(R.drawable.mini_bg12);

        //display background images
        bgListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        bgListView.setItemAnimator(new DefaultItemAnimator());
        // This activity is passed as the selection callback, so a tapped thumbnail index arrives
        // in onBackgroundSelected and is used as an index into bgIds.
        bgAdapter = new BackgroundAdapter(this, miniBgIds,this);
        bgListView.setAdapter(bgAdapter);


        //load background image
        bgIds = new ArrayList<>();
        bgIds.clear();
        // Same order as miniBgIds; adding or removing an entry here needs the matching change
        // there, or a tap would show the wrong background or index past the end.
        bgIds.add(R.drawable.bg3);
        bgIds.add(R.drawable.bg_1);
        bgIds.add(R.drawable.bg2);
        bgIds.add(R.drawable.bg_2);
        bgIds.add(R.drawable.bg1);
        bgIds.add(R.drawable.bg_3);
        bgIds.add(R.drawable.bg4);
        bgIds.add(R.drawable.bg_4);
        bgIds.add(R.drawable.bg5);
        bgIds.add(R.drawable.bg_5);
        bgIds.add(R.drawable.bg6);
        bgIds.add(R.drawable.bg_6);
        bgIds.add(R.drawable.bg13);
        bgIds.add(R.drawable.bg7);
        bgIds.add(R.drawable.bg8);
        bgIds.add(R.drawable.bg12);
        // The screen opens on the first background; onEffectSelected later reloads whichever index
        // SharedEditState.selectedBgIndex holds.
        bgImage.setImageResource(bgIds.get(0));


        // Source image for every filter thumbnail, first shrunk to 100 by 80 and later rescaled to
        // the square thumbnail size.
        Bitmap thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gallryimg), 100, 80, false);


        // Separate image used only for the entry placed before all filter entries.
        Bitmap none=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gallryimgnone), 100, 80, false);


        // Every effect-related list and the effect strip are set up only inside this block; if it
        // is skipped, effectAdapter and effectItems stay null.
        if (thumb != null) {


            o3.b_2.a();
            effectItems= new ArrayList<>();
            effectItems.clear();


            // Added before any filter item, so within the entries added here it is the one that
            // comes first in the strip.
            o3.a_2 noneItem = new o3.a_2();
            noneItem.a = none;
            o3.b_2.a.add(noneItem);


            // Collects the filters in display order; each is appended after the entry above, so
            // the order of the blocks below is the order of thumbnails in the strip.
            ArrayList<m3.a_2> filterEffects = new ArrayList<m3.a_2>();

            // STRUCK
            l3.a_2[] struck_cpMaster = {
                    new l3.a_2(0, 0), new l3.a_2(80, 43), new l3.a_2(149, 102),
                    new l3.a_2(201, 173), new l3.a_2(255, 255)
            };

            // In every point array in this method the first pair is (0, 0), the last is (255, 255)
            // and the first numbers rise from pair to pair.
            l3.a_2[] struck_cpRed = {
                    new l3.a_2(0, 0), new l3.a_2(125, 147), new l3.a_2(177, 199),
                    new l3.a_2(213, 228), new l3.a_2(255, 255)
            };

            l3.a_2[] struck_cpGreen = {
                    new l3.a_2(0, 0), new l3.a_2(57, 76), new l3.a_2(103, 130),
                    new l3.a_2(167, 192), new l3.a_2(211, 229), new l3.a_2(255, 255)
            };

            l3.a_2[] struck_cpBlue = {
                    new l3.a_2(0, 0), new l3.a_2(38, 62), new l3.a_2(75, 112), new l3.a_2(116, 158),
                    new l3.a_2(171, 204), new l3.a_2(212, 233), new l3.a_2(255, 255)
            };

            // Built without a name, unlike the clarendon object below, which gets its name string
            // through the constructor.
            m3.a_2 struck = new m3.a_2();
            this.getString(R.string.struck);
            // The four arrays go in the order master, red, green, blue, matching their variable
            // names.
            n3.d_2 struck_curve = new n3.d_2(struck_cpMaster, struck_cpRed, struck_cpGreen, struck_cpBlue);
            struck.a.add(struck_curve);
            filterEffects.add(struck);


            // CLARENDON
            l3.a_2[] clarendon_cpMaster = {
                    new l3.a_2(0, 0), new l3.a_2(56, 68), new l3.a_2(196, 206),
                    new l3.a_2(255, 255)
            };

            l3.a_2[] clarendon_cpRed = {
                    new l3.a_2(0, 0), new l3.a_2(46, 77), new l3.a_2(160, 200),
                    new l3.a_2(255, 255)
            };

            l3.a_2[] clarendon_cpGreen = {
                    new l3.a_2(0, 0), new l3.a_2(33, 86), new l3.a_2(126, 220), new l3.a_2(255, 255)
            };

            // Named filters take their label from string resources through the one-argument
            // constructor.
            String clarendon_name = this.getString(R.string.clarendon);
            m3.a_2 clarendon = new m3.a_2(clarendon_name);

            n3.b_2 clarendon_contrast = new n3.b_2(1.5f);
            clarendon.a.add(clarendon_contrast);

            n3.a_2 clarendon_exposure = new n3.a_2(-10);
            clarendon.a.add(clarendon_exposure);

            n3.d_2 clarendon_curve = new n3.d_2(null, clarendon_cpMaster, clarendon_cpRed, clarendon_cpGreen);
            clarendon.a.add(clarendon_curve);
            filterEffects.add(clarendon);

            // MARS
            String mars_name = this.getString(R.string.mars);
            // Holds two settings and no point arrays: the n3.b_2 object with 1.5f, then the n3.a_2
            // object with 10.
            m3.a_2 mars = new m3.a_2(mars_name);
            n3.b_2 mars_contrast = new n3.b_2(1.5f);
            mars.a.add(mars_contrast);
            n3.a_2 mars_exposure = new n3.a_2(10);
            mars.a.add(mars_exposure);
            filterEffects.add(mars);

            // AMAZON
            l3.a_2[] amazon_cp = {
                    new l3.a_2(0, 0), new l3.a_2(11, 40), new l3.a_2(36, 99),
                    new l3.a_2(86, 151), new l3.a_2(167, 209), new l3.a_2(255, 255)
            };

            String amazon_name = this.getString(R.string.amazon);
            m3.a_2 amazon = new m3.a_2(amazon_name);

            n3.b_2 amazon_contrast = new n3.b_2(1.2f);
            amazon.a.add(amazon_contrast);

            // Only the fourth place of the four-array constructor is given; the other three are
            // null.
            n3.d_2 amazon_curve = new n3.d_2(null, null, null, amazon_cp);
            amazon.a.add(amazon_curve);
            filterEffects.add(amazon);

            // STARLIT
            l3.a_2[] starlit_cpMaster = {
                    new l3.a_2(0, 0), new l3.a_2(34, 6), new l3.a_2(69, 23), new l3.a_2(100, 58),
                    new l3.a_2(150, 154), new l3.a_2(176, 196), new l3.a_2(207, 233), new l3.a_2(255, 255)
            };
            m3.a_2 starlit = new m3.a_2();
            this.getString(R.string.starlit);
            // Only the first place is given here; the red, green and blue places are null.
            n3.d_2 starlit_curve = new n3.d_2(starlit_cpMaster, null, null, null);
            starlit.a.add(starlit_curve);
            filterEffects.add(starlit);

            // WHISPER
            l3.a_2[] whisper_cpMaster = {
                    new l3.a_2(0, 0), new l3.a_2(174, 109), new l3.a_2(255, 255)
            };
            l3.a_2[] whisper_cpRed = {
                    new l3.a_2(0, 0), new l3.a_2(70, 114), new l3.a_2(157, 145), new l3.a_2(255, 255)
            };
            l3.a_2[] whisper_cpGreen = {
                    new l3.a_2(0, 0), new l3.a_2(109, 138), new l3.a_2(255, 255)
            };
            l3.a_2[] whisper_cpBlue = {
                    new l3.a_2(0, 0), new l3.a_2(113, 152), new l3.a_2(255, 255)
            };

            m3.a_2 whisper = new m3.a_2();
            this.getString(R.string.whisper);
            n3.b_2 whisper_contrast = new n3.b_2(1.5f);
            whisper.a.add(whisper_contrast);
            n3.d_2 whisper_curve = new n3.d_2(whisper_cpMaster, whisper_cpRed, whisper_cpGreen, whisper_cpBlue);
            whisper.a.add(whisper_curve);
            filterEffects.add(whisper);

            // LIME
            l3.a_2[] lime_cpBlue = { new l3.a_2(0, 0), new l3.a_2(165, 114), new l3.a_2(255, 255) };
            m3.a_2 lime = new m3.a_2();
            this.getString(R.string.lime);
            // As with amazon, only the fourth place of the constructor holds points.
            n3.d_2 lime_curve = new n3.d_2(null, null, null, lime_cpBlue);
            lime.a.add(lime_curve);
            filterEffects.add(lime);


            // BLUEMESS
            l3.a_2[] bluemess_cpMaster = {
                    new l3.a_2(0, 0), new l3.a_2(86, 34), new l3.a_2(117, 41), new l3.a_2(146, 80),
                    new l3.a_2(170, 151), new l3.a_2(200, 214), new l3.a_2(225, 242), new l3.a_2(255, 255)
            };
            m3.a_2 bluemess = new m3.a_2();
            this.getString(R.string.bluemess);
            n3.d_2 bluemess_curve = new n3.d_2(null, bluemess_cpMaster, null, null);
            bluemess.a.add(bluemess_curve);
            n3.a_2 bluemess_expo = new n3.a_2(30);
            bluemess.a.add(bluemess_expo);
            n3.b_2 bluemess_contrast = new n3.b_2(1.0f);
            bluemess.a.add(bluemess_contrast);
            filterEffects.add(bluemess);


            // ADELE
            String ADELE_name = this.getString(R.string.adele);
            m3.a_2 ADELE = new m3.a_2(ADELE_name);
            // The only setting on this filter is the n3.c_2 object with -100.
            n3.c_2 ADELE_saturation = new n3.c_2(-100);
            ADELE.a.add(ADELE_saturation);
            filterEffects.add(ADELE);


            // CRUZ
            String CRUZ_name = this.getString(R.string.cruz);
            m3.a_2 CRUZ = new m3.a_2(CRUZ_name);
            n3.c_2 CRUZ_saturation = new n3.c_2(-100);
            CRUZ.a.add(CRUZ_saturation);
            n3.b_2 CRUZ_contrast = new n3.b_2(1.3f);
            CRUZ.a.add(CRUZ_contrast);
            n3.a_2 CRUZ_exposure = new n3.a_2(20);
            CRUZ.a.add(CRUZ_exposure);
            filterEffects.add(CRUZ);


            // METROPOLIS
            String metropolis_name = this.getString(R.string.metropolis);
            m3.a_2 metropolis = new m3.a_2(metropolis_name);
            // Same three kinds of setting as CRUZ, but with -1, 1.7f and 70 in place of -100, 1.3f
            // and 20.
            n3.c_2 metropolis_saturation = new n3.c_2(-1);
            metropolis.a.add(metropolis_saturation);
            n3.b_2 metropolis_contrast = new n3.b_2(1.7f);
            metropolis.a.add(metropolis_contrast);
            n3.a_2 metropolis_exposure = new n3.a_2(70);
            metropolis.a.add(metropolis_exposure);
            filterEffects.add(metropolis);


            // AUDREY
            String audrey_name = this.getString(R.string.audrey);
            m3.a_2 audrey = new m3.a_2(audrey_name);
            l3.a_2[] audrey_cp = { new l3.a_2(0, 0), new l3.a_2(124, 138), new l3.a_2(255, 255) };

            n3.c_2 audrey_saturation = new n3.c_2(-100);
            audrey.a.add(audrey_saturation);
            n3.b_2 audrey_contrast = new n3.b_2(1.3f);
            audrey.a.add(audrey_contrast);
            n3.a_2 audrey_expo = new n3.a_2(20);
            audrey.a.add(audrey_expo);
            // The audrey point array goes in the second place of the constructor, with the other
            // three places null.
            n3.d_2 audrey_curve = new n3.d_2(null, audrey_cp, null, null);
            audrey.a.add(audrey_curve);

            filterEffects.add(audrey);


            // Every filter item is paired with the same thumb object; distinct bitmaps only appear
            // in the scaling loop below.
            for (m3.a_2 eff : filterEffects) {
                o3.a_2 fi = new o3.a_2();
                fi.a = thumb;
                fi.b = eff;
                o3.b_2.a.add(fi);
            }
            // scale every thumbnail and apply its effect to it
            for (o3.a_2 fi : o3.b_2.a) {
                // The dimension is read in pixels and truncated to int, so a value of 72.6 gives
                // 72 by 72 thumbnails.
                float thumbSize=getResources().getDimension(R.dimen.thumbnail_size);
                // The source is 100 by 80 and the target square, so this always returns a new
                // bitmap and items that shared thumb each get their own before the effect runs.
                fi.a = Bitmap.createScaledBitmap(fi.a, (int) thumbSize, (int)thumbSize, false);
                // The bitmap returned by the item's effect replaces the scaled one, and the item
                // is then appended to the list the strip is built from.
                fi.a = fi.b.a(fi.a);
                o3.b_2.b.add(fi);
            }
            // The strip reads this copy of the entries gathered in o3.b_2.b.
            effectItems.addAll(o3.b_2.b);


            //display effect thumbnails
            effectListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            effectListView.setItemAnimator(new DefaultItemAnimator());
            // This activity is the selection callback, so a tap reaches onEffectSelected with the
            // item's effect and its position.
            effectAdapter = new EffectAdapter(this,effectItems,this);
            effectListView.setAdapter(effectAdapter);


        }


        //set title
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        doneButton = (ImageView) findViewById(R.id.iv_done);
        // The title is a fixed English string rather than a resource.
        titleView.setText("Photo Edit");
        //init frame
        frameImage.setImageBitmap(SuitActivity.collageBitmap);
        // The drag listener handles moving the collage; the click listener below only closes
        // panels and sticker handles.
        frameImage.setOnTouchListener(new ImageDragListener());
        frameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideStickerControls();
                backgroundPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);

            }
        });

        // Returning true consumes every touch on the frame, so a touch on empty space closes the
        // background and effect panels and hides sticker handles; the sticker list is left as it
        // is.
        mainFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideStickerControls();
                backgroundPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                return true;
            }
        });

        // Same handling as the frame touch: touching the background closes the panels and consumes
        // the event.
        bgImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideStickerControls();
                backgroundPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                return true;
            }
        });

        // Handles taps in the sticker grid; position indexes stickerIds, which is in the same
        // order as the adapter's list.
        stickerListView.addOnItemTouchListener(new RecyclerItemClickListener(this, stickerListView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped sticker is added centred, as the text sticker is, and the list closes.
                stickerItem = new StickerBase(ContextCompat.getDrawable(PhotoEditActivity.this, stickerIds.get(position)));
                // Sticker handles are shown right after adding so the new sticker can be moved at
                // once.
                stickerView.addSticker(stickerItem, 1);
                stickerView.setControlsVisible(true);
                stickerListLayout.setVisibility(View.GONE);
                stickerPanelShown = false;
            }
        }));
    }




        /**
         * Receives the result of TextActivity, started with request code 101 from the text tab; on
         * any other result code nothing here runs, so SharedEditState keeps what TextActivity left
         * and the text tab stays highlighted.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 101:
                        textSticker = new TextStickerDrawable(this);
                        textSticker.backgroundDrawable = ContextCompat.getDrawable(this.getApplicationContext(),R.drawable.sticker_transparent_background);
                        // Bounds and text area both cover the sticker's own full size, so the
                        // fitting below measures against that whole box.
                        textSticker.bounds.set(0, 0, textSticker.getWidth(), textSticker.getHeight());
                        textSticker.textArea.set(0, 0, textSticker.getWidth(), textSticker.getHeight());


                        // Text, colour and typeface are read from SharedEditState, where
                        // TextActivity left them before returning.
                        textSticker.text = SharedEditState.stickerText;

                        textSticker.paint.setColor(SharedEditState.stickerColor);

                        textSticker.paint.setTypeface(SharedEditState.stickerTypeface);

                        textSticker.alignment = Layout.Alignment.ALIGN_CENTER;

                        int textHeight, textWidth;
                        textHeight = textSticker.textArea.height();
                        textWidth = textSticker.textArea.width();
                        CharSequence text = textSticker.text;

                        // shrink the text size until it fits, ellipsizing at the minimum size
                        if (text != null && text.length() > 0 && textHeight > 0 && textWidth > 0) {
                            // Shrinks in 2-unit steps clamped to minTextSize: from 40 with a
                            // minimum of 15 it tries 38, 36 and so on to 16, then 15, stopping
                            // early as soon as the measured height fits the text area.
                            float size = textSticker.textSize;
                            if (size > 0) {
                                int h = textSticker.measureHeight(text, textWidth, size);
                                while (h > textHeight && size > textSticker.minTextSize) {
                                    size = Math.max(size - 2.0f, textSticker.minTextSize);
                                    h = textSticker.measureHeight(text, textWidth, size);
                                }
                                // Reached only when even the minimum size is too tall; the text is
                                // then cut to the lines that fit and ends with an ellipsis.
                                if (size == textSticker.minTextSize && h > textHeight) {
                                    TextPaint p = new TextPaint(textSticker.paint);
                                    p.setTextSize(size);
                                    StaticLayout layout = new StaticLayout(text, p, textWidth, Layout.Alignment.ALIGN_NORMAL, textSticker.lineSpacingMult, textSticker.lineSpacingAdd, false);
                                    if (layout.getLineCount() > 0) {
                                        int lastLine = layout.getLineForVertical(textHeight) - 1;
                                        if (lastLine >= 0) {
                                            int start = layout.getLineStart(lastLine);
                                            int end = layout.getLineEnd(lastLine);
                                            float lineWidth = layout.getLineWidth(lastLine);
                                            float ellipseWidth = p.measureText("\u2026");
                                            // Drops one character at a time from the end of that
                                            // line until the line plus the ellipsis width fits in
                                            // textWidth.
                                            while (textWidth < lineWidth + ellipseWidth) {
                                                end--;
                                                lineWidth = p.measureText(text.subSequence(start, end).toString());
                                            }
                                            // Everything up to the trimmed end of the last kept
                                            // line is kept, followed by the ellipsis character.
                                            textSticker.text = text.subSequence(0, end) + "\u2026";
                                        }
                                    }
                                }
                                // The final layout uses the fitted size and the centre alignment
                                // set above; it is built only when the text is non-empty, the area
                                // has size and textSize is positive.
                                textSticker.paint.setTextSize(size);
                                textSticker.layout = new StaticLayout(textSticker.text, textSticker.paint, textSticker.textArea.width(), textSticker.alignment, textSticker.lineSpacingMult, textSticker.lineSpacingAdd, true);
                            }
                        }
                        // Handles are hidden while the sticker is being added and shown again
                        // below.
                        stickerView.controlsVisible=false;
                        stickerView.invalidate();
                        // add right away once laid out, otherwise after layout
                        if (ViewCompat.isLaidOut(stickerView)) {
                            stickerView.addSticker(textSticker, 1);
                        } else {
                            // Before layout the view has no size to place the sticker in, so
                            // adding is posted to run after the current message queue work.
                            stickerView.post(new StickerPostRunnable(stickerView, textSticker, 1));
                        }
                        stickerView.setControlsVisible(true);
                        // Clears the shared state so the next text entry starts from empty text,
                        // white colour and no typeface.
                        SharedEditState.stickerText = "";
                        SharedEditState.stickerColor = Color.WHITE;
                        SharedEditState.stickerTypeface =null;
                        // Removes the highlight the text tab set before TextActivity opened.
                        resetToolbarColors();

                        break;

                }
            }
        }




    /**
     * Each tab first hides sticker handles and resets every tab colour, then highlights only
     * itself, so at most one tab is highlighted after a tap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            // Opens the background strip and closes the effect panel and sticker list.
            case R.id.lyt_bgbtn:
                hideStickerControls();
                resetToolbarColors();
                bgLabel.setTextColor( getResources().getColor(R.color.seleted1));
                bgIcon.setColorFilter(ContextCompat.getColor(this, R.color.seleted1));
                stickerPanelShown=false;
                backgroundPanel.setVisibility(View.VISIBLE);
                effectPanel.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                break;

            case R.id.lyt_stickerbtn:
                hideStickerControls();
                resetToolbarColors();
                stickerLabel.setTextColor( getResources().getColor(R.color.seleted1));
                stickerIcon.setColorFilter(ContextCompat.getColor(this, R.color.seleted1));
                // Second tap on the sticker tab closes the list; other tabs reset the flag, so
                // after them the next tap opens it again.
                if(stickerPanelShown)
                {
                    stickerListLayout.setVisibility(View.GONE);
                    stickerPanelShown=false;
                    backgroundPanel.setVisibility(View.GONE);
                    effectPanel.setVisibility(View.GONE);
                }
                else{
                    backgroundPanel.setVisibility(View.GONE);
                    effectPanel.setVisibility(View.GONE);
                    stickerListLayout.setVisibility(View.VISIBLE);
                    stickerPanelShown=true;
                }


                break;

            // Opens the effect strip and closes the other two panels.
            case R.id.lyt_effectbtn:
                hideStickerControls();
                resetToolbarColors();
                effectLabel.setTextColor( getResources().getColor(R.color.seleted1));
                effectIcon.setColorFilter(ContextCompat.getColor(this, R.color.seleted1));
                stickerPanelShown=false;
                backgroundPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.VISIBLE);
                stickerListLayout.setVisibility(View.GONE);
                break;

        case R.id.lyt_textbtn:
                hideStickerControls();
                resetToolbarColors();
                textLabel.setTextColor( getResources().getColor(R.color.seleted1));
                textIcon.setColorFilter(ContextCompat.getColor(this, R.color.seleted1));
                stickerPanelShown=false;
                backgroundPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                // Request code 101 is the one onActivityResult checks for.
                startActivityForResult(new Intent(this, TextActivity.class), 101);
                break;

            case R.id.iv_back:
                stickerPanelShown=false;
                resetToolbarColors();
                // Clears cached data through CacheCleaner before leaving without saving.
                CacheCleaner.clear();
                finish();
                break;

            case R.id.iv_done:
                stickerPanelShown=false;
                // Export waits for the jump animation to end; the listener is attached right after
                // starting, before any animation frame runs, and each tap replaces it.
                doneButton.startAnimation(jumpAnimation);


                jumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        hideStickerControls();
                        resetToolbarColors();
                        backgroundPanel.setVisibility(View.GONE);
                        effectPanel.setVisibility(View.GONE);


                        // With the frame background made transparent, only pixels drawn by the
                        // background, collage and stickers carry alpha above zero, which the crop
                        // scan below depends on.
                        mainFrame.setBackgroundColor(PhotoEditActivity.this.getResources().getColor(R.color.transparent));
                        // Renders the current frame at its laid-out size into a bitmap that keeps
                        // an alpha channel.
                        Bitmap b = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(b);
                        mainFrame.draw(c);

                        // iterate on bitmap
                        int x0 = b.getWidth();
                        // x0 and y0 start past the largest valid column and row, x1 and y1 at -1,
                        // so the first pixel found sets all four.
                        int y0=b.getHeight();
                        int x1 = -1;
                        int y1 = -1;

                        // Here x walks rows and y walks columns, and getPixel takes (column, row);
                        // x0 and x1 end up as the first and last columns, y0 and y1 as the first
                        // and last rows.
                        for (int x=0; x<b.getHeight(); x++) {
                            for (int y=0; y<b.getWidth(); y++) {

                                // Alpha sits in the top byte of the ARGB int. Example: if the
                                // drawn pixels span columns 10 to 89 and rows 5 to 54, the crop
                                // starts at (10, 5) and measures 80 by 50; if none has alpha, x1
                                // stays -1 and croppedBitmap becomes null.
                                int alpha = (b.getPixel(y, x)>>24)&0xff;

                                // find area with alpha greater than zero
                                if (alpha>0) {

                                    // calculate crop rectangle
                                    if (y < x0)
                                        x0 = y;
                                    if (y > x1)
                                        x1 = y;
                                    if (x < y0)
                                        y0 = x;
                                    if (x > y1)
                                        y1 = x;
                                }
                            }
                        }

                        // crop image
                        if (x1>=x0 && y1>=y0)
                            croppedBitmap = Bitmap.createBitmap(b, x0, y0, x1-x0+1, y1-y0+1);
                        else
                            croppedBitmap = null;


                        Log.v("TAG","saveImageInCache is called");
                        // The export folder is fixed under the external storage root; mkdirs has
                        // no effect if it already exists.
                        File exDirectory = Environment.getExternalStorageDirectory();
                        String pathDirectory=exDirectory.getAbsolutePath();

                        File outDirectory  =new File(pathDirectory+"/Couple Photo Suit");
                        outDirectory.mkdirs();


                        // Names are time stamps to the second, so two exports within one second
                        // get the same name and the second write replaces the first file.
                        String currentDateTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        String imageName= currentDateTime+".jpeg";
                        File outFile = new File(outDirectory, imageName);

                        // This file URI string is only logged.
                        String path =new StringBuilder("file://")
                        .append(exDirectory.getAbsolutePath())
                                .append("/")
                                .append("Couple Photo Suit")
                                .append("/")
                                .append(imageName).toString();


                        // The saved path is stored before writing, so it is already set if the
                        // write below throws.
                        SharedEditState.savedImagePath=exDirectory.getAbsolutePath()+"/Couple Photo Suit/"+imageName;




                        Log.d("cache uri=",path);

                        try {

                            OutputStream fOut = new FileOutputStream(outFile);
                            // JPEG at quality 100; the stream is flushed and closed only on the
                            // success path.
                            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                            fOut.flush();
                            fOut.close();
                            // The media scanner broadcast asks the system to index the new file so
                            // other apps can list it.
                            PhotoEditActivity.this.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Nothing was saved, so the share screen does not open and the
                            // editor stays.
                            Toast.makeText(PhotoEditActivity.this, "Could not save the image", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // CLEAR_TOP removes activities above an existing ShareActivity in the
                        // task; this editor then finishes itself.
                        Intent sendIntent = new Intent(PhotoEditActivity.this, ShareActivity.class);
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PhotoEditActivity.this.startActivity(sendIntent);



                        finish();

                        // Runs after finish is requested; the interstitial call goes through a
                        // static method on SplashActivity.
                        SplashActivity.showInterstitial();


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });



                break;
        }

    }

    /**
     * Applies a filter to both the collage and the background; pos 0 instead restores both
     * unfiltered images.
     */
    @Override
    public void onEffectSelected(m3.a_2 effect, int pos) {
        try {

            if(pos == 0) {

                progressBar.setVisibility(View.VISIBLE);
                frameImage.setImageBitmap(SuitActivity.collageBitmap);
                // The background is reloaded from the stored index rather than taken from the
                // view, so earlier filters are dropped.
                bgImage.setImageResource(bgIds.get(SharedEditState.selectedBgIndex));
                progressBar.setVisibility(View.GONE);
            }
            else{

                progressBar.setVisibility(View.VISIBLE);
                // A mutable copy of the static collage is filtered, so effects never stack and the
                // original stays untouched for later choices.
                Bitmap copy = SuitActivity.collageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                frameImage.setImageBitmap(effect.a(copy));

                // The background resource is reset before capturing, so the capture is the plain
                // background and not the result of an earlier filter.
                bgImage.setImageResource(bgIds.get(SharedEditState.selectedBgIndex));
                bgImage.buildDrawingCache();
                // The drawing cache holds the view as rendered at its current size, so the
                // filtered background matches what was on screen.
                Bitmap bgbitmap = bgImage.getDrawingCache();
                bgImage.setImageBitmap(effect.a(bgbitmap));
                progressBar.setVisibility(View.GONE);
            }
        }
        catch(Exception e){
            // Any exception leaves the images as they were at that moment and hides the progress
            // bar.
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onColorSelected(int colorCode) {
        Color.parseColor(colorHexes[colorCode]);
        throw new NullPointerException();
    }

    /**
     * Shows the chosen background and stores its index so onEffectSelected reloads the same one;
     * bgIndex must be below the 16 entries of bgIds.
     */
    @Override
    public void onBackgroundSelected(int bgIndex) {
        bgImage.setImageResource(bgIds.get(bgIndex));
        SharedEditState.selectedBgIndex=bgIndex;
    }

    @Override
    public void onFontSelected(int fontIndex) {
        if (fontIndex == 0) {
            throw new NullPointerException();
        }
        Typeface.createFromAsset(getAssets(), new StringBuilder("fonts/")
                .append(fontFiles[fontIndex])
                .toString());
        throw new NullPointerException();
    }

    /**
     * Used by every tab, touch and click handler so the handles around a sticker never stay
     * visible while another tool is in use or during export.
     */
    public void hideStickerControls(){
        stickerView.setControlsVisible(false);
    }

    /**
     * Sets every tab label and icon back to white; callers then highlight the tab they opened.
     */
    public void resetToolbarColors(){

        bgLabel.setTextColor( getResources().getColor(R.color.white));
        effectLabel.setTextColor( getResources().getColor(R.color.white));
        stickerLabel.setTextColor( getResources().getColor(R.color.white));
        textLabel.setTextColor( getResources().getColor(R.color.white));

        bgIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        effectIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        stickerIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        textIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Gives grid items equal spacing by splitting each gap between neighbouring columns into a
     * right part and a left part.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // column is the item's position modulo spanCount, so with 3 columns position 7 falls
            // in column 1.
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                // With spacing 15 and 3 columns: column 0 gets left 15, right 5; column 1 gets 10
                // and 10; column 2 gets 5 and 15, so outer edges are 15 and each gap is 5 + 10 =
                // 15. Integer division rounds down, so spacing 10 gives column 1 left 7 and right
                // 6.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // With edges included the first row also gets top spacing, and every row gets
                // bottom spacing.
                if (position < spanCount)
                    outRect.top = spacing;
                outRect.bottom = spacing;
            } else {
                // Without edges the outer sides get 0 and inner gaps still total spacing: with 15
                // and 3 columns, column 0 gets 0 and 10, column 1 gets 5 and 5, column 2 gets 10
                // and 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                // Without edges only rows after the first get top spacing, so no space sits above
                // the first row.
                if (position >= spanCount)
                    outRect.top = spacing;


            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {


        super.onResume();
    }
}
