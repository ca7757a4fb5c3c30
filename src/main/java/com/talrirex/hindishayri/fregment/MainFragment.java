/*
 * Serves as the home screen: a grid of image tiles that all route their clicks through this
 * fragment, with artwork for some tiles read from the app's assets through Universal Image Loader
 * and an interstitial ad loaded in the background. onViewCreated runs initObjects, setImage and
 * setAds in that order, so views exist before images are displayed and the ad exists before any
 * click. Every click first shows the interstitial if it has finished loading, then passes the
 * tapped view's id and the host activity to CheckNetMainFrag. Closing an ad triggers a new load
 * with the same stored request, and each resume sets the activity title to "Home".
 */
package com.talrirex.hindishayri.fregment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.labo.kaji.fragmentanimations.PushPullAnimation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talrirex.hindishayri.MyApplication;
import com.talrirex.hindishayri.R;
import com.talrirex.hindishayri.Utility.Prefs;
import com.talrirex.hindishayri.handler.CheckNetMainFrag;
import com.talrirex.hindishayri.utill;

public class MainFragment extends Fragment implements View.OnClickListener {
    /**
     * Tile views, assigned only in initObjects; onClick tells them apart by view id alone, so each
     * id here is what CheckNetMainFrag receives.
     */
    ImageView ivCurrentAffair, ivGk, ivInvHindi, ivInvEng, ivMotivation,
            ivPlayer, ivIPC, ivCurrentAffairNote, ivGkNote, ivInv1Note, ivInv2Note, ivEngNote,
            ivAptitude, ivReaso, ivComputer, ivBanking, ivGkTrick, ivMathsTricks, ivEnglishTips, ivCurrentAffairDailyV, ivCurrentAffDailyN, ivEditorial, ivNews, ivJobs, ivImpNotes, ivPreviousExam, ivPdfSection;
    /**
     * Both views are clickable like the tiles, but setImage loads artwork only into imgAds1.
     */
    ImageView imgAds1, imgAds2;
    /**
     * Set in setImage and shared by each displayImage call there.
     */
    DisplayImageOptions options;
    ImageLoader imageLoader;

    ProgressDialog pDialog;
    Prefs prefs;
    utill prefUtil;
    String packLink1, packLink2;
    Context mContext;
    /**
     * Created in setAds and read in onClick; a click before setAds has run would dereference null.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Kept as a field so onAdClosed can reload with the same request that setAds built.
     */
    AdRequest adRequest;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public MainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so prefs is ready when setAds reads the ad unit id and
        // mContext is ready for setImage.
        mContext = getActivity();
        prefs = new Prefs(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mainframent, container, false);
    }

    @Override
    public Animation onCreateAnimation(int transitionId, boolean enter, int nextAnim) {
        // Every enter and exit transition uses the library's push/pull animation for 500 ms,
        // whatever transition or animation the caller requested; the first argument is passed as
        // is.
        return PushPullAnimation.create(4, enter, 500L);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order is required: setImage draws into views that initObjects assigns, and onClick
        // uses the ad object that setAds creates.
        initObjects(view);
        setImage();
        setAds();
    }

    void setAds() {
        mInterstitialAd = new InterstitialAd(getActivity());
        // The unit id is the stored prefs.getAds1() value passed through MyApplication.decValues,
        // and it must be set before the first loadAd.
        mInterstitialAd.setAdUnitId(MyApplication.decValues(prefs.getAds1()));
        // Built once; the three registered devices receive test ads from this request.
        adRequest = new AdRequest.Builder().addTestDevice("C3092B1E3B43039C8267700A2C1CA950")
                .addTestDevice("96ABAA5F63F67726ADB2E71709A93708").addTestDevice("28E10FA0329598434A99CC028FFBFB3E").build();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Preload the next interstitial once the current one is dismissed
                mInterstitialAd.loadAd(adRequest);
            }

            // A failed load is only passed to the superclass, so isLoaded() stays false and
            // onClick navigates without showing an ad.
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        // Loading is asynchronous; clicks made before it completes skip the ad and go straight to
        // navigation.
        mInterstitialAd.loadAd(adRequest);

    }

    void initObjects(View v) {
        prefUtil = new utill(getActivity());
        // Each id must exist in the mainframent layout, otherwise findViewById returns null and
        // the setOnClickListener calls below throw.
        ivCurrentAffair = v.findViewById(R.id.ivCurrentAffair);
        ivGk = v.findViewById(R.id.ivGk);
        ivInvHindi = v.findViewById(R.id.ivInvHindi);
        ivInvEng = v.findViewById(R.id.ivInvEng);
        ivMotivation = v.findViewById(R.id.ivMotivation);
        ivPlayer = v.findViewById(R.id.ivPlayer);
        ivIPC = v.findViewById(R.id.ivIPC);

        ivCurrentAffairNote = v.findViewById(R.id.ivCurrentAffairNote);
        ivGkNote = v.findViewById(R.id.ivGkNote);
        ivInv1Note = v.findViewById(R.id.ivInv1Note);
        ivInv2Note = v.findViewById(R.id.ivInv2Note);
        ivEngNote = v.findViewById(R.id.ivEngNote);
        ivAptitude = v.findViewById(R.id.ivAptitude);
        ivReaso = v.findViewById(R.id.ivReaso);
        ivComputer = v.findViewById(R.id.ivComputer);
        ivBanking = v.findViewById(R.id.ivBanking);
        ivGkTrick = v.findViewById(R.id.ivGkTrick);
        ivMathsTricks = v.findViewById(R.id.ivMathsTricks);
        ivEnglishTips = v.findViewById(R.id.ivEnglishTips);
        ivCurrentAffairDailyV = v.findViewById(R.id.ivCurrentAffairDailyV);
        ivCurrentAffDailyN = v.findViewById(R.id.ivCurrentAffDailyN);
        ivEditorial = v.findViewById(R.id.ivEditorial);
        ivNews = v.findViewById(R.id.ivNews);
        ivJobs = v.findViewById(R.id.ivJobs);
        ivImpNotes = v.findViewById(R.id.ivImpNotes);
        ivPreviousExam = v.findViewById(R.id.ivPreviousExam);
        ivPdfSection = v.findViewById(R.id.ivPdfSection);
        imgAds1 = v.findViewById(R.id.imgAds1);
        imgAds2 = v.findViewById(R.id.imgAds2);

        // One shared listener for all tiles keeps the routing in onClick.
        ivCurrentAffair.setOnClickListener(this);
        ivGk.setOnClickListener(this);
        ivInvHindi.setOnClickListener(this);
        ivInvEng.setOnClickListener(this);
        ivMotivation.setOnClickListener(this);
        ivPlayer.setOnClickListener(this);
        ivIPC.setOnClickListener(this);

        ivCurrentAffairNote.setOnClickListener(this);
        ivGkNote.setOnClickListener(this);
        ivInv1Note.setOnClickListener(this);
        ivInv2Note.setOnClickListener(this);
        ivEngNote.setOnClickListener(this);
        ivAptitude.setOnClickListener(this);
        ivReaso.setOnClickListener(this);
        ivComputer.setOnClickListener(this);
        ivBanking.setOnClickListener(this);
        ivGkTrick.setOnClickListener(this);
        ivMathsTricks.setOnClickListener(this);
        ivEnglishTips.setOnClickListener(this);
        ivCurrentAffairDailyV.setOnClickListener(this);
        ivCurrentAffDailyN.setOnClickListener(this);
        ivEditorial.setOnClickListener(this);
        ivNews.setOnClickListener(this);
        ivJobs.setOnClickListener(this);
        ivImpNotes.setOnClickListener(this);
        ivPreviousExam.setOnClickListener(this);
        ivPdfSection.setOnClickListener(this);
        imgAds1.setOnClickListener(this);
        imgAds2.setOnClickListener(this);


    }


    void setImage() {
        // Configures the process-wide ImageLoader singleton with default settings built from
        // mContext.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext).build();
        ImageLoader.getInstance().init(config);
        // Shows the loading image while decoding and the noimage image for an empty URI or a
        // failure, caches in memory and on disk, and decodes with an integer sample-size
        // reduction.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.loading).showImageForEmptyUri(R.mipmap.noimage)
                .showImageOnFail(R.mipmap.noimage).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage("assets://a7.jpg", ivCurrentAffair, options);
        imageLoader.displayImage("assets://a5.jpg", ivGk, options);
        imageLoader.displayImage("assets://a13.jpg", ivInvHindi, options);
        imageLoader.displayImage("assets://a10.jpg", ivInvEng, options);
        imageLoader.displayImage("assets://a9.jpg", ivMotivation, options);
        imageLoader.displayImage("assets://a12.jpg", ivCurrentAffairDailyV, options);
        imageLoader.displayImage("assets://a11.jpg", ivCurrentAffDailyN, options);
        imageLoader.displayImage("assets://a15.jpg", ivNews, options);
        imageLoader.displayImage("assets://a6.jpg", ivJobs, options);
        imageLoader.displayImage("assets://addictionary.jpg", imgAds1, options);
    }

    @Override
    public void onClick(View v) {
        // show() does not wait for the ad to close, so navigation below starts at once whether or
        // not an ad appears.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // The cast requires the host activity to be an AppCompatActivity, otherwise it throws
        // ClassCastException.
        new CheckNetMainFrag(v.getId(), ((AppCompatActivity) getActivity())).execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume so returning from another screen restores the title.
        getActivity().setTitle("Home");
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
