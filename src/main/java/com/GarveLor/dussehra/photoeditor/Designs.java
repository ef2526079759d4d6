/*
 * Hosts an editing screen that stacks a background image, a movable photo and any number of
 * sticker and text overlays in one layout, then captures that layout as a bitmap. onCreate reads
 * values handed over through the static Const holder (background, cropped image, pending sticker
 * bitmap, text request) and wires a horizontal toolbar. Each toolbar handler highlights its
 * button, scrolls to center it, and then launches another activity, opens the sticker picker
 * dialog or reveals one of three seek bars. Overlays are kept in the static mViews list, and
 * setCurrentEdit turns edit mode off on the previous sticker and text bubble before turning it on
 * for the new one. Blur always recomputes from Const.background_view, while saving writes the
 * captured layout out and publishes it through Const.bmp_view before finishing.
 */
package com.GarveLor.dussehra.photoeditor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.GarveLor.dussehra.photoeditor.view.BubbleInputDialog;
import com.GarveLor.dussehra.photoeditor.view.BubbleTextView;
import com.GarveLor.dussehra.photoeditor.view.StickerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

/**
 * The listener methods this class implements (onTouch, onClick, onAdsLoaded, onAdError) do nothing
 * or return false; the working handlers are the anonymous listeners set up in onCreate.
 */
public class Designs extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener,
        NativeAdsManager.Listener {


    /**
     * Rebuilt from mScaleFactor, mRotationDegrees and mFocusX/mFocusY by the gesture touch handler
     * in onCreate; the detector listeners only update those fields.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * ScaleListener keeps the scale within 0.1 to 10; the rotation accumulates in degrees without
     * wrapping.
     */
    private float mScaleFactor = 1.0f, mRotationDegrees = 0.0f;
    /**
     * Point where the photo's center is placed; onCreate sets it from the screen size and
     * MoveListener shifts it.
     */
    private float mFocusX = 0.0f, mFocusY = 0.0f;
    private int mImageWidth, mImageHeight;
    /**
     * Changed by ShoveListener and kept within 0 to 255.
     */
    private int mAlpha = 255;
    private int stcat;
    private MoveGestureDetector mMoveDetector;
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private ShoveGestureDetector mShoveDetector;
    int framelock = 0, lockked = 0,bglockked = 0;

    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private sts_ofline myPhotoAdapter;
    private List<Object> mRecyclerViewItemscat = new ArrayList<>();
    private sts_ofline1 stadapter;
    private newstickr menustck;

    private int currentBackgroundColor = 0xFFFFFFFF;
    private ViewGroup vg;
    private Bitmap mStickerBitmap,myBitmap,mDag_fr,setwall;
    private newitem menuItem;

    private Dialog dialog1,mStickerNames;
    public static Dialog mBgName_online,mBgName_online1;
    private boolean dialog;

    private CountDownTimer countDownTimer;
    public static final int StCat_OF_ADS = 6;
    private int offlineadinner = 1;
    private List<Object> moflineItems= new ArrayList<>();
    private List<Object> mownItems= new ArrayList<>();
    private List<Object> movies04=new ArrayList<>();
    private List<Object> movies2;
    private List<Object> bgcatList;
    private List<Object> mRecyclerViewownbg;

    ArrayList<String> offlist = new ArrayList<>(Arrays.asList("New Year", "New Year","New Year", "Photo Booth","Smiley","Women Hair"));

    private Animation mAnim;

    String[] strArr, strArr1;

    private static final int REQU_ACCOUNT = 112;
    private RecyclerView m_Recycler5;

    //layout
    private LinearLayout imgBack, cut, text,
            stickers, bgs, bgs1, save,
            setwal, adjust, close, first, flip, erase,
            stopa, phopa, help, stilock, colorbg, share;
    public static LinearLayout seek, bgslock;
    private LinearLayout st1, st2, st3, st4, st5, st6;

    //button define
    private RadioGroup radioGroup;
    private RadioButton radioButtonsticker, radioButtonphoto;

    //interface
    private TextView txtTitle;
    int mBarHeight, mStatusBarHeight;
    /**
     * Static, so the display size measured by the most recent onCreate is shared by every
     * instance.
     */
    static int mScreenWidth, mScreenHeight;

    //seekbar fade
    public static SeekBar blur, barOpacity,barimgOpacity;
    public static ScrollView mFadeBar,mImgFadeBar,mBlurBar;
    public static HorizontalScrollView bglist;
    private HorizontalScrollView startmenu;
    /**
     * Static list of every sticker and text overlay currently added. onTop reorders it, and the
     * sticker opacity bar refuses to act while it is empty.
     */
    public static ArrayList<View> mViews;
    public static ImageView mBackgroundImage,mPhotoImage;
    /**
     * Static reference to the sticker currently in edit mode; the sticker opacity bar changes its
     * alpha.
     */
    public static StickerView mCurrentView;
    private static final int mInt1 = 1;
    private Bitmap blurred;
    int alpha, blurimg,mNoOfColumns;//seek bar value
    public static boolean colorclick = false, alreadyuse = true;
    boolean imagesaved = false;
    private static final int REQUEST_TAKE_PHOTO = 1;
    private Bitmap mSaveBitmap;
    private WallpaperManager mWallpaperManager;
    public static ImageView mBgLock, mLock;
    int scrollX;
    private FrameLayout banerad;
    Uri uri;
    ImageView imageView;
    String title, stickertitle;

    String image;
    File file;
    private LinearLayout duplicate;
    /**
     * Delay in milliseconds before the interstitial check in offllinevent, so the loading dialog
     * stays up for 3 seconds.
     */
    private long timerMilliseconds1 = 3000;
    /**
     * Static reference to the text bubble currently in edit mode, the text counterpart of
     * mCurrentView.
     */
    public static BubbleTextView mCurrentEditTextView;
    private BubbleInputDialog mBubbleInputDialog;

    private LinearLayout nonet;
    public static RelativeLayout seekbarlayout;
    public static RelativeLayout seekbarlayout1;

    RecyclerView m_Recycler1,m_Recycler2;
    AlertDialog.Builder mAlert;


    private final String TAG = "MainActivity";
    private int mMode = 1;
    private Bitmap mextrasticker;
    private Bitmap stickbitmap;

    ProgressDialog progressDialog;
    ProgressDialog mRingProgress;
    private static String[] mCategoryNames = new String[]{"Animals", "Comic", "Carnival", "Photo Booth","Smiley","Women Hair"};
    private static int[] mStickerList = new int[]{R.drawable.stick01, R.drawable.stick11, R.drawable.stick21};
    private static int[] mStickerNumList = new int[]{71, 95, 91, 92, 93,94};
    FrameLayout adds1;
    String AD_UNIT_ID;

    private RecyclerView online_Recyclest;
    String[] FileNameStringsnames = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10","1", "2", "3", "4", "5", "6", "7", "8", "9", "10","1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Thirty drawable ids that the stickers button turns, in this order, into picker grid entries;
     * each id fills two slots of its entry.
     */
    int[] FileNameStick1 = new int[]
            {
                    R.drawable.stick01, R.drawable.stick02, R.drawable.stick03, R.drawable.stick04, R.drawable.stick05,
                    R.drawable.stick06, R.drawable.stick07, R.drawable.stick08, R.drawable.stick09, R.drawable.stick10,
                    R.drawable.stick11, R.drawable.stick12, R.drawable.stick13, R.drawable.stick14, R.drawable.stick15,
                    R.drawable.stick16, R.drawable.stick17, R.drawable.stick18, R.drawable.stick19, R.drawable.stick20,
                    R.drawable.stick21, R.drawable.stick22, R.drawable.stick23, R.drawable.stick24, R.drawable.stick25,
                    R.drawable.stick26, R.drawable.stick27, R.drawable.stick28, R.drawable.stick29, R.drawable.stick30
            };

    private int ColorAh1 = 0xFFFFFFFF;

    private List<Object> mRecyclerViewItems1=new ArrayList<>();
    private RelativeLayout bannerAdContainer, mRelImg;
    private boolean stickuse=true;
    private NativeAdsManager mNativeAdsManager;
    private int NUMBER_OF_ADS04 = 10;
    private int NUMBER_OF_ADS2 = 3,NUMBER_OF_ADSbg2=4;

    private Dialog mStickerDialog;
    AdView bannerAdView;

    private String ADMOB_AD_UNIT_ID;

    private String interstiaid;
    private InterstitialAd interstitialAd;

    /**
     * Runs once per creation: restores state handed over through Const, wires the toolbar and seek
     * bars, and builds the gesture detectors and the photo's initial matrix.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designs);

        ADMOB_AD_UNIT_ID = getString(R.string.nativeid);

        // Requests 8 native ads for the unit id from resources; offlinegallery1 hands this manager
        // to the sticker adapter.
        mNativeAdsManager = new NativeAdsManager(this, getString(R.string.nativeid), 8);
        mNativeAdsManager.loadAds();
        // The listener is cleared, so the manager does not call this activity's onAdsLoaded or
        // onAdError.
        mNativeAdsManager.setListener(null);

        // Runtime permissions exist only from API 23; below that, storage and camera are granted
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                Log.d("Permision granted","permissioon granted");
            } else {
                requestPermission();
            }
        }

         mStatusBarHeight = getStatusBarHeight();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;
        Log.d("mScreenWidth"+mScreenWidth,"mScreenHeight"+mScreenHeight);

        movies2 = new ArrayList<>();
        bgcatList = new ArrayList<>();
        mRecyclerViewownbg = new ArrayList<>();

        // Initial photo center is horizontally centered and vertically at height / 2.4. For
        // example, a 1080x1920 screen gives (540, 800).
        mFocusX = mScreenWidth / 2.0f;
        mFocusY = mScreenHeight / 2.4f;
        Log.d("mFocusX:value: "+mFocusX,"mFocusX: "+"mFocusY "+mFocusY);

        seekbarlayout1 = findViewById(R.id.seekbarlayout1);

        mFadeBar = findViewById(R.id.horizontalScrollView2);
        mBlurBar = findViewById(R.id.horizontalScrollView3);
        mImgFadeBar = findViewById(R.id.horizontalScrollView4);
        adjust = findViewById(R.id.adjust);
        startmenu = findViewById(R.id.startmenu);
        mBackgroundImage = findViewById(R.id.iv_effect_img);
        mBackgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
            }
        });
        // Const.photobg is a one-shot flag: a background bitmap handed over through Const is shown
        // and the flag cleared.
        if (Const.photobg == 1) {
            mBackgroundImage.setImageBitmap(Const.background_view);
            Const.photobg = 0;
        }

        /*****  toptab  *********/
        flip = findViewById(R.id.flip);
        save = findViewById(R.id.save);
        close = findViewById(R.id.close);
        text = findViewById(R.id.text);
        stickers = findViewById(R.id.stickers);
        seek = findViewById(R.id.seek);
        bgs1 = findViewById(R.id.backgroundsOwn);
        cut = findViewById(R.id.cut);
        erase = findViewById(R.id.erase);
        stopa = findViewById(R.id.stsop);
        phopa = findViewById(R.id.picopa);
        mPhotoImage = findViewById(R.id.iv_back_img);

        // MultiTouchListener lets the photo be dragged and pinched directly; addStickerofline
        // installs a new one when the last overlay is deleted.
        mPhotoImage.setOnTouchListener(new MultiTouchListener());
        // Const.stickval and Const.bgval are one-shot flags consumed here. The first unlocks
        // stickers; the second drops any pending sticker bitmap, so no sticker is added from it
        // further down.
        if (Const.stickval == 1) {
            StickerView.islock = false;
            Const.stickval = 0;
        }
        if (Const.bgval == 1) {
            Const.stickerbmp = null;
            Const.bgval = 0;
        }

        cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Centers the tapped button in the toolbar. With a 1080 px wide toolbar and a 120
                // px button whose left edge is at 600, scrollX = -540 + 600 + 60 = 120. Every
                // toolbar handler uses this formula.
                scrollX = -startmenu.getWidth() / 2 + cut.getLeft() + cut.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);
                // Each toolbar handler clears the backgrounds of the other buttons and sets its
                // own, so only the tapped button shows as selected.
                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                save.setBackgroundResource(0);
                cut.setBackgroundResource(R.drawable.bgstickers);
                stickers.setBackgroundResource(0);
                bgs1.setBackgroundResource(0);
                adjust.setBackgroundResource(0);
                text.setBackgroundResource(0);
                erase.setBackgroundResource(0);
                phopa.setBackgroundResource(0);
                stopa.setBackgroundResource(0);
                // Cutting and erasing run in separate activities; this screen only launches them.
                Intent i = new Intent(Designs.this,CutActivity.class);
                startActivity(i);
            }
        });

        erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollX = -startmenu.getWidth() / 2 + erase.getLeft() + erase.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);
                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                save.setBackgroundResource(0);
                erase.setBackgroundResource(R.drawable.bgstickers);
                stickers.setBackgroundResource(0);
                bgs1.setBackgroundResource(0);
                adjust.setBackgroundResource(0);
                text.setBackgroundResource(0);
                cut.setBackgroundResource(0);
                phopa.setBackgroundResource(0);
                stopa.setBackgroundResource(0);
                Intent i = new Intent(Designs.this,EraseActivity.class);
                startActivity(i);
            }
        });

        // add text
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollX = -startmenu.getWidth() / 2 + text.getLeft() + text.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);
                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                save.setBackgroundResource(0);
                text.setBackgroundResource(R.drawable.bgstickers);
                stickers.setBackgroundResource(0);
                bgs1.setBackgroundResource(0);
                adjust.setBackgroundResource(0);
                cut.setBackgroundResource(0);
                erase.setBackgroundResource(0);
                phopa.setBackgroundResource(0);
                stopa.setBackgroundResource(0);
                // Cache files are deleted and a garbage collection is requested before each new
                // overlay or panel, as most later handlers also do.
                deleteCache(Designs.this);
                freeMemory();
                scrollX = -startmenu.getWidth() / 2 + text.getLeft() + text.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                // Opens the text input dialog for a new bubble, which also becomes the current
                // overlay.
                addTextBubble();

            }
        });

        // add stickers
        stickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollX = -startmenu.getWidth() / 2 + stickers.getLeft() + stickers.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);
                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                save.setBackgroundResource(0);
                text.setBackgroundResource(0);
                stickers.setBackgroundResource(R.drawable.bgstickers);
                bgs1.setBackgroundResource(0);
                adjust.setBackgroundResource(0);
                cut.setBackgroundResource(0);
                erase.setBackgroundResource(0);
                phopa.setBackgroundResource(0);
                stopa.setBackgroundResource(0);
                deleteCache(Designs.this);
                freeMemory();
                // Hides any seek bar panel left open before the picker dialog appears.
                seekbarlayout1.setVisibility(View.GONE);
                scrollX = -startmenu.getWidth() / 2 + stickers.getLeft() + stickers.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                // The item list is rebuilt from scratch on every tap, so reopening the picker does
                // not duplicate the 30 entries.
                if(mRecyclerViewItems1 !=null){
                    mRecyclerViewItems1.clear();
                }

                for (int k = 0; k < FileNameStick1.length; k++)
                {
                    Log.d("contdada "+k,"k:asasas "+ FileNameStick1[k]);

                    // Each entry gets its index, the title and the drawable id in two slots.
                    menustck = new newstickr(k,"Stickers",FileNameStick1[k],FileNameStick1[k]);
                    mRecyclerViewItems1.add(menustck);
                }
                offlinegallery1(mRecyclerViewItems1);
                Log.d("start: "+stickuse,"start:; "+movies2.size());
            }

        });

        // blur
        adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollX = -startmenu.getWidth() / 2 + adjust.getLeft() + adjust.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);
                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                save.setBackgroundResource(0);
                text.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                bgs1.setBackgroundResource(0);
                adjust.setBackgroundResource(R.drawable.bgstickers);
                phopa.setBackgroundResource(0);
                stopa.setBackgroundResource(0);
                cut.setBackgroundResource(0);
                erase.setBackgroundResource(0);
                deleteCache(Designs.this);
                freeMemory();
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                // The three bars share seekbarlayout1. Each panel handler shows the container and
                // exactly one of the blur, sticker-opacity and photo-opacity bars.
                seekbarlayout1.setVisibility(View.VISIBLE);
                mBlurBar.setVisibility(View.VISIBLE);
                mFadeBar.setVisibility(View.GONE);
                mImgFadeBar.setVisibility(View.GONE);
            }
        });

        //sticker opacity
        stopa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollX = -startmenu.getWidth() / 2 + stopa.getLeft() + stopa.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);
                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                save.setBackgroundResource(0);
                text.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                bgs1.setBackgroundResource(0);
                stopa.setBackgroundResource(R.drawable.bgstickers);
                adjust.setBackgroundResource(0);
                phopa.setBackgroundResource(0);
                cut.setBackgroundResource(0);
                erase.setBackgroundResource(0);
                deleteCache(Designs.this);
                freeMemory();
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                seekbarlayout1.setVisibility(View.VISIBLE);
                mBlurBar.setVisibility(View.GONE);
                mFadeBar.setVisibility(View.VISIBLE);
                mImgFadeBar.setVisibility(View.GONE);
            }
        });
        //photo opacity
        phopa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollX = -startmenu.getWidth() / 2 + phopa.getLeft() + phopa.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);
                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                save.setBackgroundResource(0);
                text.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                bgs1.setBackgroundResource(0);
                phopa.setBackgroundResource(R.drawable.bgstickers);
                adjust.setBackgroundResource(0);
                stopa.setBackgroundResource(0);
                cut.setBackgroundResource(0);
                erase.setBackgroundResource(0);
                deleteCache(Designs.this);
                freeMemory();
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                seekbarlayout1.setVisibility(View.VISIBLE);
                mBlurBar.setVisibility(View.GONE);
                mFadeBar.setVisibility(View.GONE);
                mImgFadeBar.setVisibility(View.VISIBLE);
            }
        });

        //choose bg
        bgs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollX = -startmenu.getWidth() / 2 + bgs1.getLeft() + bgs1.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);
                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                save.setBackgroundResource(0);
                text.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                bgs1.setBackgroundResource(R.drawable.bgstickers);
                adjust.setBackgroundResource(0);
                phopa.setBackgroundResource(0);
                stopa.setBackgroundResource(0);
                cut.setBackgroundResource(0);
                erase.setBackgroundResource(0);
                deleteCache(Designs.this);
                freeMemory();
                colorclick = false;

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }

                // These Const values are set just before innerFrames is launched, which is where
                // backgrounds are chosen from this screen.
                Const.bgs1val = 1;
                Const.position = 2;
                Const.tab1position = 2;

                Intent i = new Intent(Designs.this, innerFrames.class);
                startActivity(i);
            }

        });

        //exit
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.setBackgroundResource(R.drawable.bgstickers);
                flip.setBackgroundResource(0);
                save.setBackgroundResource(0);
                text.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                bgs1.setBackgroundResource(0);
                adjust.setBackgroundResource(0);
                phopa.setBackgroundResource(0);
                stopa.setBackgroundResource(0);
                cut.setBackgroundResource(0);
                erase.setBackgroundResource(0);
                deleteCache(Designs.this);
                freeMemory();
                Const.viewstop = true;
                Const.stop = true;
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);

                }
                // The exit dialog appears only while imagesaved is false; otherwise tapping close
                // has no further effect beyond the flags and edit-mode changes above.
                if (imagesaved == false) {
                    final Dialog dialog = new Dialog(Designs.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.exit);
                    TextView text = dialog.findViewById(R.id.textView);
                    text.setText("Do you want to save this file?");
                    text.setGravity(Gravity.CENTER);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Button b=dialog.findViewById(R.id.button);//save
                    Button b1=dialog.findViewById(R.id.button1);//discard
                    Button b2=dialog.findViewById(R.id.button2);//cancel
                    // Discard clears every value this screen takes from Const, so the next editor
                    // starts empty, then closes without saving.
                    b1.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            Const.background_view = null;
                            Const.bglock = 0;
                            Const.stlock = 0;
                            Const.stickerbmp = null;
                            imagesaved = false;
                            dialog.cancel();
                            finish();
                        }
                    });
                    b.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            // imgsave returns null when the folder cannot be created or the write
                            // fails; the dialog then stays open.
                            if (imgsave() == null) {
                                return;
                            }
                            Const.stickerbmp=null;
                            // Captures the composed layout through the drawing cache. The copy
                            // made with createBitmap keeps the pixels after destroyDrawingCache
                            // releases the cache.
                            first.setDrawingCacheEnabled(true);
                            first.buildDrawingCache();
                            // select the drawing cache
                            Bitmap b = first.getDrawingCache();
                            Const.bmp_view = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight());
                            first.destroyDrawingCache();

                            dialog.cancel();
                            finish();
                        }
                    });
                    b2.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }
            }
        });

        //save
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollX = -startmenu.getWidth() / 2 + save.getLeft() + save.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);
                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                save.setBackgroundResource(R.drawable.bgstickers);
                text.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                bgs1.setBackgroundResource(0);
                adjust.setBackgroundResource(0);
                phopa.setBackgroundResource(0);
                stopa.setBackgroundResource(0);
                cut.setBackgroundResource(0);
                erase.setBackgroundResource(0);

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                // As in the exit dialog, a failed save leaves the screen open and nothing is
                // published.
                if (imgsave() == null) {
                    return;
                }
                first.setDrawingCacheEnabled(true);
                first.buildDrawingCache();
                // select the drawing cache
                Bitmap b = first.getDrawingCache();
                Const.bmp_view = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight());
                freeMemory();
                first.destroyDrawingCache();
                Const.background_view = null;
                Const.bgval = 0;
                // Photos.img is a static image view that is given the new result before this
                // screen finishes.
                Photos.img.setImageBitmap(Const.bmp_view);
                finish();

            }
        });

        //flip
        flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollX = -startmenu.getWidth() / 2 + flip.getLeft() + flip.getWidth() / 2;
                startmenu.smoothScrollTo(scrollX, 0);
                close.setBackgroundResource(0);
                flip.setBackgroundResource(R.drawable.bgstickers);
                save.setBackgroundResource(0);
                text.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                bgs1.setBackgroundResource(0);
                adjust.setBackgroundResource(0);
                phopa.setBackgroundResource(0);
                stopa.setBackgroundResource(0);
                cut.setBackgroundResource(0);
                erase.setBackgroundResource(0);
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }

                // The bitmap mirrored is whatever mBackgroundImage currently shows. After a blur, the
                // blurred image therefore becomes the new Const.background_view, and later blurs
                // start from it. Flipping twice restores the orientation.
                if (Const.background_view != null) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(-1, 1);
                    Bitmap currBitmap = ((BitmapDrawable) mBackgroundImage.getDrawable()).getBitmap();
                    currBitmap = Bitmap.createBitmap(currBitmap, 0, 0, currBitmap.getWidth(), currBitmap.getHeight(), matrix, true);
                    mBackgroundImage.setImageBitmap(currBitmap);
                    Const.background_view = currBitmap;
                }
            }
        });



        // 50 dp converted to pixels, for example 150 px at density 3.
        mBarHeight = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, getResources().getDisplayMetrics()));
        // Column count for a 100 dp grid; see Utility.calculateNoOfColumns.
        mNoOfColumns = Utility.calculateNoOfColumns(Designs.this);
        // A background handed over through Const is shown at normal scale and takes the place of
        // whatever photobg set above.
        if (Const.background_view != null) {
            Log.d("Const.background_view: "+Const.background_view.getWidth(),"Const.background_view: "+Const.background_view.getHeight());
            mBackgroundImage.setScaleX(1.0f);
            mBackgroundImage.setScaleY(1.0f);
            mBackgroundImage.setImageBitmap(Const.background_view);
        }

        //sticker and text layoutparams
        mBubbleInputDialog = new BubbleInputDialog(Designs.this);
        mViews = new ArrayList<>();
        // Every overlay is added to the photo's parent, so stickers and bubbles sit over the photo
        // in the same layout.
        vg = (ViewGroup) mPhotoImage.getParent();

        if (Const.textsticker == 1) {
            addTextBubble();
            Const.textsticker = 0;
        }

        if (Const.cropimg != null) {
            showImage(Const.cropimg);
        }

        mAlert = new AlertDialog.Builder(this);
        System.out.println("Const.bmp_view" + Const.bmp_view);
        // Const.bmp_view is the photo being edited; the getDrawable call below needs it non-null
        // to read the image size.
        mPhotoImage.setImageBitmap(Const.bmp_view);

        barOpacity = findViewById(R.id.opacity);
        blur = findViewById(R.id.blur);
        barimgOpacity = findViewById(R.id.imgopacity);

        alpha = barOpacity.getProgress();
        blurimg = blur.getProgress();
        // first is the layout that save and exit capture. The click handlers above read it only
        // when tapped, which happens after this assignment.
        first = findViewById(R.id.first);
        mStickerBitmap = Const.stickerbmp;

        if (Const.bgtouch) {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentEditTextView != null) {
                mCurrentEditTextView.setInEdit(false);
            }
        }
        // A sticker bitmap handed over in Const.stickerbmp is added as an overlay and made
        // current.
        if (mStickerBitmap != null) {
            addStickerbitmsp(mStickerBitmap);
        }


        barOpacity.setOnSeekBarChangeListener(barOpacityOnSeekBarChangeListener);
        barimgOpacity.setOnSeekBarChangeListener(barimgOpacityOnSeekBarChangeListener);
        blur.setOnSeekBarChangeListener(blurOnSeekBarChangeListener);

        Drawable drawable = mPhotoImage.getDrawable();

        // The photo's intrinsic size drives the centering below. A 400x300 image at scale 1 with
        // focus (540, 800) gets origin (340, 650).
        mImageHeight = drawable.getIntrinsicHeight();
        mImageWidth = drawable.getIntrinsicWidth();

        float originX = mFocusX - mImageWidth * mScaleFactor / 2f;
        float originY = mFocusY - mImageHeight * mScaleFactor / 2f;

        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postTranslate(originX, originY);

        mScaleDetector = new ScaleGestureDetector(this, new ScaleListener());
        mRotateDetector = new RotateGestureDetector(this, new RotateListener());
        mMoveDetector = new MoveGestureDetector(this, new MoveListener());
        mShoveDetector = new ShoveGestureDetector(this, new ShoveListener());

        // Runs when the text input dialog completes. An empty entry becomes "Welcome", and the
        // dialog's color, font and size are copied onto the bubble.
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View v, String str) {
                if (BubbleInputDialog.getText().equals("")) {
                    ((BubbleTextView) v).setText("Welcome");
                } else {
                    ((BubbleTextView) v).setText(str);
                }
                int textcolor = BubbleInputDialog.getTextColor();
                Typeface font = BubbleInputDialog.getTextfont();
                float fontsize = BubbleInputDialog.getTextSize();
                ((BubbleTextView) v).setTextcolor(textcolor);
                ((BubbleTextView) v).setTextFont(font);
                ((BubbleTextView) v).Fontsize(fontsize);
            }
        });

        // Feeds each event to all four detectors, whose listeners update scale, rotation, focus
        // and mAlpha. It then rebuilds mMatrix: scale, rotate about the scaled image center, then
        // move that center onto the focus point. For a 400x300 image at scale 2, cx=400 and
        // cy=300, so the translation is (focusX-400, focusY-300). Returning false lets the event
        // reach other handlers.
        View.OnTouchListener onTouchListener1 = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Only touches on the photo view end edit mode on overlays and drive the gestures.
                if (view.getId() == R.id.iv_back_img) {
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                    }
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                    mScaleDetector.onTouchEvent(event);
                    mRotateDetector.onTouchEvent(event);
                    mMoveDetector.onTouchEvent(event);
                    mShoveDetector.onTouchEvent(event);

                    float cx = mImageWidth * mScaleFactor / 2f;
                    float cy = mImageHeight * mScaleFactor / 2f;

                    mMatrix.reset();
                    mMatrix.postScale(mScaleFactor, mScaleFactor);
                    mMatrix.postRotate(mRotationDegrees, cx, cy);
                    mMatrix.postTranslate(mFocusX - cx, mFocusY - cy);
                }
                return false;
            }
        };
        mFadeBar = findViewById(R.id.horizontalScrollView2);
        mBlurBar = findViewById(R.id.horizontalScrollView3);
        mImgFadeBar = findViewById(R.id.horizontalScrollView4);
        // Pulses between full size and 90% around the view center. Each leg takes 150 ms and
        // repeats 3 times in reverse, so four legs and 600 ms in all.
        mAnim = new ScaleAnimation(
                1f, 0.9f, // Start and end values for the X axis scaling
                1f, 0.9f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        mAnim.setDuration(150);
        mAnim.setInterpolator(new LinearInterpolator());
        mAnim.setRepeatCount(3);
        mAnim.setRepeatMode(Animation.REVERSE);
    }



    //translucency seek bar opacity
    SeekBar.OnSeekBarChangeListener barimgOpacityOnSeekBarChangeListener =
            new SeekBar.OnSeekBarChangeListener() {

                // Progress maps inversely to opacity: with a max of 100, progress 0 gives alpha 1
                // and progress 25 gives 0.75. At full progress alp is 0, so the update is skipped
                // and the photo keeps its previous alpha.
                public void onProgressChanged(SeekBar seekBar,
                                              int progress, boolean fromUser) {
                    alpha = barimgOpacity.getProgress();
                    float alp = 1.0f - (float) alpha / barimgOpacity.getMax();
                    System.out.println("alpha" + alp);
                    if (alp != 0.0f) {
                        mPhotoImage.setAlpha(alp);
                    }
                    System.out.println("aaaimg" + mPhotoImage.getAlpha());
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };

    SeekBar.OnSeekBarChangeListener barOpacityOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        // Applies the same inverse mapping to the current sticker only. With no overlays the bar
        // snaps back to 0; that setProgress call re-enters this method while mViews is still
        // empty.
        public void onProgressChanged(SeekBar seekBar,
                                      int progress, boolean fromUser) {
            alpha = barOpacity.getProgress();
            float alp = 1.0f - (float) alpha / barOpacity.getMax();
            if (mViews.size() != 0) {
                // only text views may have been added, so there may be no current sticker
                if (alp != 0.0f && mCurrentView != null) {
                    System.out.println("alpha" + alp);
                    mCurrentView.setAlpha(alp);
                    System.out.println("aaa" + mCurrentView.getAlpha());
                }
            } else {
                barOpacity.setProgress(0);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // Explains to the user why the bar returned to 0.
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mViews.size() == 0) {
                barOpacity.setProgress(0);
                Toast.makeText(Designs.this, "Add Stickers", Toast.LENGTH_SHORT).show();
            }
        }
    };

    SeekBar.OnSeekBarChangeListener blurOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        // Each change blurs Const.background_view rather than the displayed image, so moving the
        // bar back down lessens the blur. The progress value is the radius. From API 17
        // RenderScript is used, which clamps the radius to 25. Without a background, the bar
        // resets to 0 and a toast asks for one.
        public void onProgressChanged(SeekBar seekBar,
                                      int progress, boolean fromUser) {

            if (Const.background_view != null) {

                int blurRadius = blur.getProgress();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    blurred = createBitmap_ScriptIntrinsicBlur(Const.background_view, blurRadius);
                } else {
                    blurred = fastblur(Const.background_view, blurRadius);
                }
                Log.e("seek......", "" + blurRadius);
                mBackgroundImage.setImageBitmap(blurred);
            } else {
                blur.setProgress(0);
                Toast.makeText(Designs.this, "Add background", Toast.LENGTH_SHORT).show();
            }

        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };


    //gesture listeners
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Multiplies in each event's scale change, then clamps. For example, 8 × 1.5 = 12 becomes
         * 10, and 0.2 × 0.4 = 0.08 becomes 0.1.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));

            return true;
        }
    }

    private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {

        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // Accumulates the negated per-event rotation delta reported by the detector.
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {

        @Override
        public boolean onMove(MoveGestureDetector detector) {
            // Adds the per-event focus movement, so the photo's center follows the fingers.
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;
            return true;
        }
    }


    private class ShoveListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {

        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            // Changes mAlpha by the detector's pixel delta, then clamps it: 250 + 20 stops at 255,
            // and 10 - 30 stops at 0.
            mAlpha += detector.getShovePixelsDelta();
            if (mAlpha > 255)
                mAlpha = 255;
            else if (mAlpha < 0)
                mAlpha = 0;

            return true;
        }
    }


    /* multi sticker layout */
    public void addStickerbitmsp(Bitmap bmp) {
        // Wraps a bitmap in a new StickerView, registers delete, edit and top callbacks, adds the
        // view over the photo, records it in mViews and makes it current. Unlike addStickerofline,
        // deleting this sticker leaves the photo's touch listener and the lock flag as they are.
        final StickerView stickeriView = new StickerView(this);
        stickeriView.setOnTouchListener(null);
        stickeriView.setBitmap(bmp);
        Log.d("mViews: "+mViews,"mViews: "+mViews);
        stickeriView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes the view from both the list and the layout, so the opacity checks
                // and what is drawn stay in step.
                mViews.remove(stickeriView);
                ((ViewGroup) mPhotoImage.getParent()).removeView(stickeriView);

            }

            @Override
            public void onEdit(StickerView stickeriView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                mCurrentView.setInEdit(false);
                mCurrentView = stickeriView;
                mCurrentView.setInEdit(true);

            }

            @Override
            public void onTop(StickerView stickeriView) {
                // Moves the sticker to the end of mViews; its place among the layout's children is
                // not changed here. A sticker that is already last needs nothing done.
                int position = mViews.indexOf(stickeriView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerView = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerView);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The sticker view fills the photo's parent.
        vg.addView(stickeriView, layoutParams);
        mViews.add(stickeriView);
        setCurrentEdit(stickeriView);
    }

    /**
     * Turns edit mode off on both the previous sticker and the text bubble before the new sticker
     * takes it, so these two fields never both point at an overlay in edit mode.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
		if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);
    }

    private void showImage(Bitmap bitmap) {
        // Also stores the bitmap as Const.background_view, so blur and flip start from it.
        BitmapDrawable ob = new BitmapDrawable(getResources(), bitmap);
        Const.background_view = bitmap;
        mBackgroundImage.setImageDrawable(ob);
    }

    // blur engine
    public Bitmap fastblur(Bitmap sentBitmap, int radius) {

        // Blur for devices below API 17. Each pass replaces every pixel with the mean of its eight
        // neighbours at distance radius, and the radius halves after each pass: radius 8 runs
        // passes at 8, 4, 2 and 1. A radius of 0 returns an unblurred copy.
        int w = sentBitmap.getWidth();
        int h = sentBitmap.getHeight();
        int[] pix = new int[w * h];
        sentBitmap.getPixels(pix, 0, w, 0, 0, w, h);

        while (radius >= 1) {

            // Rows and columns within radius of an edge are skipped, so a border of that width
            // keeps its original pixels and neighbour indexes stay inside the array.
            for (int i = radius; i < h - radius; i++) {
                for (int j = radius; j < w - radius; j++) {
                    int tl = pix[(i - radius) * w + j - radius];
                    int tr = pix[(i - radius) * w + j + radius];
                    int tc = pix[(i - radius) * w + j];
                    int bl = pix[(i + radius) * w + j - radius];
                    int br = pix[(i + radius) * w + j + radius];
                    int bc = pix[(i + radius) * w + j];
                    int cl = pix[(i) * w + j - radius];
                    int cr = pix[(i) * w + j + radius];

                    // Each channel is summed over the eight samples at its own bit position, and
                    // the shift right by 3 divides by 8. For example, eight red values of 0x80 sum
                    // to 0x400 and average back to 0x80. The mask drops bits shifted in from
                    // above, and alpha is forced opaque. Results are written back into pix, so
                    // neighbours above and to the left already hold this pass's averages.
                    pix[(i * w) + j] = 0xFF000000
                            | (((tl & 0xFF0000) + (tr & 0xFF0000) + (tc & 0xFF0000) + (bl & 0xFF0000) + (br & 0xFF0000) + (bc & 0xFF0000) + (cl & 0xFF0000) + (cr & 0xFF0000)) >> 3) & 0xFF0000
                            | (((tl & 0xFF) + (tr & 0xFF) + (tc & 0xFF) + (bl & 0xFF) + (br & 0xFF) + (bc & 0xFF) + (cl & 0xFF) + (cr & 0xFF)) >> 3) & 0xFF
                            | (((tl & 0xFF00) + (tr & 0xFF00) + (tc & 0xFF00) + (bl & 0xFF00) + (br & 0xFF00) + (bc & 0xFF00) + (cl & 0xFF00) + (cr & 0xFF00)) >> 3) & 0xFF00;
                }
            }
            radius = radius / 2;
        }

        // The result uses the source's config; the source bitmap is only read.
        Bitmap result = Bitmap.createBitmap(w, h, sentBitmap.getConfig());
        result.setPixels(pix, 0, w, 0, 0, w, h);
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private Bitmap createBitmap_ScriptIntrinsicBlur(Bitmap src, float r) {

        Bitmap bitmap;
        // ScriptIntrinsicBlur accepts radii above 0 up to 25, so 0 becomes 0.1 and 40 becomes 25.
        if (r <= 0) {
            r = 0.1f;
        } else if (r > 25) {
            r = 25.0f;
        }

        // The output is ARGB_8888, matching the U8_4 element the script is created with.
        bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript renderScript = RenderScript.create(this);

        Allocation blurInput = Allocation.createFromBitmap(renderScript, src);
        Allocation blurOutput = Allocation.createFromBitmap(renderScript, bitmap);

        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setInput(blurInput);
        blur.setRadius(r);
        blur.forEach(blurOutput);

        blurOutput.copyTo(bitmap);

        // The RenderScript context is created and destroyed on every call, so each blur bar change
        // pays that setup cost.
        renderScript.destroy();
        return bitmap;
    }

    /**
     * Captures first through its drawing cache, inserts the bitmap into the media store, and
     * writes it as a quality-100 JPEG to the path Const.selectedItems holds at Const.imgposition.
     * It then scans a timestamped path under the app's photo folder and returns that path. If the
     * folder cannot be made or the write fails, it shows a toast and returns null.
     */
    public String imgsave() {
        first.setDrawingCacheEnabled(true);

        String extr = Environment.getExternalStorageDirectory().toString();
        File mFolder = new File(extr, AppUtility.photodir);
        if (!mFolder.exists()) {
            if (!mFolder.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        // The name is IMG_ followed by the yyyyMMdd_HHmmss time of the call, so two saves within
        // one second produce the same name.
        File newFile = new File(mFolder.getPath() + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        Log.e("PATH", newFile.getAbsolutePath());
        first.setDrawingCacheEnabled(true);
        mSaveBitmap = first.getDrawingCache();
        try {
            String fileName = "img";
            String dirName = "img";

            // The media store copy is inserted before the JPEG file is opened.
            MediaStore.Images.Media.insertImage(this.getContentResolver(),
                    mSaveBitmap, fileName, dirName);

            FileOutputStream fOut = new FileOutputStream(Const.selectedItems.get(Const.imgposition));

            mSaveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            first.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show();
            fOut.flush();
            fOut.close();

        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
            return null;
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Scanning runs asynchronously; the path is returned without waiting for the callback.
        MediaScannerConnection.scanFile(Designs.this,
                new String[]{newFile.getAbsolutePath()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
        return newFile.getAbsolutePath();
    }




    //textview
    @SuppressLint("NewApi")
    private void addTextBubble() {

        System.out.println("textview sticker");
        // Creates a black bubble with the tr drawable and wires its delete, edit, click and top
        // callbacks. It opens the input dialog for the bubble, then adds the bubble to mViews and
        // the layout and makes it current.
        final BubbleTextView bubble = new BubbleTextView(Designs.this, Color.BLACK,0);
        bubble.setImageResource(R.drawable.tr);
        bubble.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(bubble);
                ((ViewGroup) mPhotoImage.getParent()).removeView(bubble);

            }

            @Override
            public void onEdit(BubbleTextView bubbleTextView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mCurrentEditTextView.setInEdit(false);
                mCurrentEditTextView = bubbleTextView;
                mCurrentEditTextView.setInEdit(true);
            }

            @Override
            public void onClick(BubbleTextView mCurrentTextView) {
                // Tapping a bubble reopens the input dialog bound to it; the completion callback
                // set in onCreate writes the new text and style.
                mBubbleInputDialog.setBubbleTextView(mCurrentTextView);
                mBubbleInputDialog.show();
            }

            @Override
            public void onTop(BubbleTextView bubbleTextView) {
                // As for stickers, only mViews is reordered, and a bubble already last is left
                // alone.
                int position = mViews.indexOf(bubbleTextView);
                if (position == mViews.size() - 1) {
                    return;
                }
                BubbleTextView bubbleTextView1 = (BubbleTextView) mViews.remove(position);
                mViews.add(mViews.size(), bubbleTextView1);
            }

        });

        Const.taxtval = 0;
        // The dialog is shown before the bubble joins the layout; the bubble's text is applied
        // only when the user completes the dialog.
        mBubbleInputDialog.setBubbleTextView(bubble);
        mBubbleInputDialog.show();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mViews.add(bubble);
        vg.addView(bubble, layoutParams);

        setCurrentEdit(bubble);

    }


    /**
     * Text counterpart of the sticker setCurrentEdit; both versions also clear edit mode on the
     * other kind of overlay.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentEditTextView = bubbleTextView;
        mCurrentEditTextView.setInEdit(true);
    }



    /**
     * The activity-level touch listener does nothing and returns false, so it consumes no events.
     */
    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        return false;
    }

    /**
     * Only asks the runtime to run finalizers and collect garbage; it does not guarantee that
     * memory is freed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Deletes the app's cache directory and its contents. Any exception is ignored, so a failed
     * delete does not stop the toolbar handler that called it.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first: children first, returning false at the first child that cannot be
     * deleted, then the directory itself. A null path, or one that is neither a file nor a
     * directory, returns false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }



    /**
     * Builds a full-screen, cancelable dialog with a two-column staggered grid over the given
     * items, backed by the sts_ofline adapter and the native ads manager. Item taps are hooked up
     * through offllinevent, and an interstitial starts loading as the dialog opens.
     */
    private void offlinegallery1(List<Object> code){
        Log.d("First click "+code,"String item:  "+code.size());
        mStickerDialog = new Dialog(this, R.style.dialog_style);
        mStickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mStickerDialog.setContentView(R.layout.recycle);
        loadIntAdd();
        mStickerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mStickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mStickerDialog.setCancelable(true);
        mStickerDialog.setCanceledOnTouchOutside(true);
        mStickerDialog.show();

        bannerAdContainer = mStickerDialog.findViewById(R.id.bannerAdContainer);
        TextView txtTitle = mStickerDialog.findViewById(R.id.txtTitle);
        LinearLayout imgBack = mStickerDialog.findViewById(R.id.imgBack);

        txtTitle.setText("Stickers");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStickerDialog.cancel();
            }
        });

        m_Recycler1 = mStickerDialog.findViewById(R.id.recycler_view);
        m_Recycler1.setVisibility(View.VISIBLE);

        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(staggeredGridLayoutManager2);

        m_Recycler1.setHasFixedSize(true);

        myPhotoAdapter = new sts_ofline(this, code, mNativeAdsManager);
        m_Recycler1.setAdapter(myPhotoAdapter);

        offllinevent();


        mStickerDialog.show();

    }
    /**
     * Creates a new interstitial and starts loading it. Each call replaces the previous instance,
     * so the timer in offllinevent checks whichever load started last.
     */
    private void loadIntAdd(){
        AdSettings.addTestDevice("vivo-vivo_1714-SKVGAERKMFWOVGEY");

        interstitialAd = new InterstitialAd(this, getString(R.string.interstial));
        System.out.println("sssssssssggggg");
        interstitialAd.loadAd();
    }
    private void offllinevent() {
        // A tap either adds the sticker at once or, for values divisible by 5 while online, first
        // shows a loading dialog, waits timerMilliseconds1 and then shows the interstitial if it
        // has loaded. The value is passed on to addStickerofline as a drawable id.
        myPhotoAdapter.setOnItemClickListener(new sts_ofline.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int catgory, int position) {

                Log.d("Sticker catagiry: " + catgory, "Sticker catagiry:" + catgory);
                loadIntAdd();
                // A value of 10 takes the ad path; 12 does not.
                if (catgory % 5 == 0) {
                    if (inneroffbgActivity.InternetConnection.checkConnection(Designs.this)) {
                        final Dialog addialog = new Dialog(Designs.this);
                        addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        addialog.setContentView(R.layout.adsloading);
                        addialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        addialog.setCanceledOnTouchOutside(false);

                        // Only one countdown runs at a time; any previous one is cancelled before
                        // the new one starts.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }

                        countDownTimer = new CountDownTimer(timerMilliseconds1, 50) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                // When the ad has loaded, the sticker is added only after the ad
                                // is dismissed. Otherwise the loading dialog closes and the
                                // sticker is added right away.
                                if (interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                    interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                            // Interstitial displayed callback
                                            Log.e("MainActivity", "Interstitial ad displayed.");
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // Interstitial dismissed callback
                                            Log.e("MainActivity", "Interstitial ad dismissed.");
                                            addialog.cancel();
                                            addStickerofline(catgory);
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            // Ad error callback
                                            Log.e("MainActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            // Interstitial ad is loaded and ready to be displayed
                                            Log.d("MainActivity", "Interstitial ad is loaded and ready to be displayed!");
                                            // Show the ad
                                            interstitialAd.show();
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {
                                            // Ad clicked callback
                                            Log.d("MainActivity", "Interstitial ad clicked!");
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {
                                            // Ad impression logged callback
                                            Log.d("MainActivity", "Interstitial ad impression logged!");
                                        }
                                    });
                                }
                                else {
                                    addialog.cancel();
                                    addStickerofline(catgory);
                                }

                            }

                        };
                        countDownTimer.start();
                        addialog.show();
                    } else
                        addStickerofline(catgory);
                } else
                    addStickerofline(catgory);

            }
        });
    }

    /**
     * Adds a drawable sticker by resource id as the new current overlay, unlocks stickers, resets
     * the sticker opacity bar and closes the picker. Setting the progress to 0 runs the opacity
     * listener, which gives the new current sticker alpha 1 if the bar was not already at 0.
     */
    private void addStickerofline(int resId){
        final StickerView stickeriView = new StickerView(this);
        stickeriView.setOnTouchListener(null);
        stickeriView.setImageResource(resId);
        Log.d("mViews: "+mViews,"mViews: "+mViews);
        stickeriView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickeriView);
                ((ViewGroup) mPhotoImage.getParent()).removeView(stickeriView);
                // When the last overlay goes, stickers lock again and the photo gets a new
                // MultiTouchListener so it can be moved directly.
                if(mViews.size()==0) {
                    StickerView.islock = true;
                    mPhotoImage.setOnTouchListener(new MultiTouchListener());
                }
            }

            @Override
            public void onEdit(StickerView stickeriView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                mCurrentView.setInEdit(false);
                mCurrentView = stickeriView;
                mCurrentView.setInEdit(true);

            }

            @Override
            public void onTop(StickerView stickeriView) {
                int position = mViews.indexOf(stickeriView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerView = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerView);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        vg.addView(stickeriView, layoutParams);
        mViews.add(stickeriView);
        setCurrentEdit(stickeriView);
        StickerView.islock=false;


        barOpacity.setProgress(0);
        mStickerDialog.cancel();

    }

    private void requestPermission () {
        // Both permissions are requested together under the REQU_ACCOUNT request code.
        ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE,CAMERA}, REQU_ACCOUNT);
    }
    private boolean checkPermission () {
        int result = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, CAMERA);

        // True only when both storage read and camera are granted.
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's status_bar_height dimension; the result stays 0 if that resource is
        // not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onAdsLoaded() {

    }

    @Override
    public void onAdError(AdError adError) {

    }

    public static class Utility {

        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Counts the whole 100 dp columns that fit the screen width. For example, 1080 px at
            // density 2.625 is about 411 dp, which gives 4.
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            int columnWidth = 100;
            return (int) ((dpWidth / columnWidth));
        }
    }



}
