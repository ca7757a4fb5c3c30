/*
 * Shows a paged, pull-to-refresh list of joke images fetched by POST from a server, and lets the
 * user save an image, share it through a chooser, or send it to one named app. onViewCreated
 * builds the Volley queue, image loader, interstitial ad and list, then callGetImageData loads the
 * first page. Scrolling to the last fully visible row appends a FooterImages placeholder and
 * requests the next page, and the response callback swaps that footer for the new images. The
 * scroll listener and the Volley callbacks share imageList, offset, size and hasMore, and Volley
 * delivers its callbacks on the main thread. The save and share callbacks ask for write-storage
 * permission when hasPermission is false, then resume in onRequestPermissionsResult with the
 * ImageView kept in imgView.
 */
package com.talrirex.hindishayri.fregment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talrirex.hindishayri.MyApplication;
import com.talrirex.hindishayri.R;
import com.talrirex.hindishayri.Utility.Prefs;
import com.talrirex.hindishayri.Utility.Utility;
import com.talrirex.hindishayri.adapter.LoadImageMoreMyNewAdapterJokes;
import com.talrirex.hindishayri.handler.CryptoProvider;
import com.talrirex.hindishayri.handler.DownloadShareCopyListner;
import com.talrirex.hindishayri.handler.FooterImages;
import com.talrirex.hindishayri.handler.ImagesData;
import com.talrirex.hindishayri.model.ItemImages;
import com.talrirex.hindishayri.utill;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the swipe layout's refresh listener and handed to the adapter as its last
 * constructor argument, alongside the shared image list.
 */
public class LatestJokesPictureFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener, DownloadShareCopyListner {
    SwipeRefreshLayout swipeRefreshLayout;
    SpinKitView spinKitView;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    RequestQueue requestQueue;
    HurlStack stack;

    /**
     * Holds ImagesData entries plus, while a further page is loading, one trailing FooterImages.
     * The adapter is built on this same list, so each change here must be followed by a matching
     * notify call.
     */
    ArrayList<ItemImages> imageList;
    /**
     * The ImageView from the most recent click, kept so the action can resume after the permission
     * dialog returns.
     */
    ImageView imgView;

    /**
     * List size captured when a request starts. On later pages the footer is already in the list,
     * so size - 1 is its position: with 30 images plus the footer, size is 31 and the footer sits
     * at index 30.
     */
    int size;

    LoadImageMoreMyNewAdapterJokes loadImageAdapter;
    /**
     * Sent as the "offset" POST value. A value of 0 marks a first load, each successful page adds
     * 30, and onRefresh resets it to 0.
     */
    int offset = 0;
    /**
     * Set true after each successful page and false when the server's status is not "true". The
     * scroll listener only fetches more while this is true.
     */
    private boolean hasMore;

    Prefs prefs;

    /**
     * Appended to the app's data directory to locate the picture.text file that linkDcrypt reads.
     */
    String DB_PATH_SUFFIX = "/databases/";
    /**
     * Filled by linkDcrypt from the decrypted file. It stays null if any step of that method
     * throws.
     */
    String REGISTER_URL1;

    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    /**
     * MessageText is sent as the "Cat" value. callUrl is the page endpoint, and it is reloaded
     * before a request whenever it is null or empty.
     */
    String MessageText, callUrl = "";
    Utility utility;


    RecyclerView recyclerView;
    Random rand;


    /**
     * These codes pair each requestPermissions call with its branch in onRequestPermissionsResult.
     */
    private static final int REQUEST_DOWNLOAD = 112;
    private static final int REQUEST_SHARE = 113;
    private static final int REQUEST_WHATS = 114;

    /**
     * Read once in onViewCreated and set true on each granted request. It is not checked again
     * afterwards.
     */
    boolean hasPermission;
    /**
     * Screen width divided by 1.2 and rounded, passed to the adapter: a 1080-pixel-wide screen
     * gives 900.
     */
    int imageWidth;
    int offsetTemp;


    public LatestJokesPictureFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.latestjokesfrag, container, false);
    }

    /**
     * The order matters here. prefs must exist before setAds reads the ad id, and the queue, list,
     * arguments and views must all be ready before the first callGetImageData.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs=new Prefs(getActivity());
        // The endpoint comes from MyApplication.decValues applied to utill's stored value.
        callUrl = MyApplication.decValues(new utill(getActivity()).getImageU());
        imageList = new ArrayList<>();
        // The Volley stack uses the TLS socket factory built below.
        stack = new HurlStack(null, createSslSocketFactory());
        requestQueue = Volley.newRequestQueue(getActivity(), stack);
        utility = new Utility(getActivity());

        setAds();
        Circle circle = new Circle();
        circle.setColor(Color.parseColor("#065E52"));

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity()).build();
        // Initialises the shared ImageLoader singleton. The options below are passed to the
        // adapter for every image.
        ImageLoader.getInstance().init(config);
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.load_icon) //
                .showImageForEmptyUri(R.mipmap.noimage) //
                .showImageOnFail(R.mipmap.noimage) //
                .cacheInMemory(true) //
                .cacheOnDisk(true) //
                .bitmapConfig(Bitmap.Config.ARGB_8888) //
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT) //
                .build();
        imageLoader = ImageLoader.getInstance();

        // With newInstance the Bundle has no "MessageText" key, so this is null, and the "Cat"
        // parameter is then sent as the text "null".
        MessageText = getArguments().getString("MessageText");
        // Decrypt the stored link file
        linkDcrypt();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        imageWidth = (int) Math.round(screenSize.x / 1.2);


        recyclerView = view.findViewById(R.id.recycle_list);
        spinKitView = view.findViewById(R.id.spin_kit);

        swipeRefreshLayout = view.findViewById(R.id.swipeMostDown);
        swipeRefreshLayout.setOnRefreshListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fetches only when more pages may exist and no footer is pending, so a fling
                // across the end fires one request, not many. The fetch starts when the last fully
                // visible row is the last item: with 30 items, that is position 29.
                if (hasMore && !hasFooter()) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int pos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int numItems = linearLayoutManager.getItemCount();

                    if (pos == numItems - 1) {
                        imageList.add(new FooterImages());
                        // The insert notification is posted to the next main-loop turn because
                        // RecyclerView rejects adapter changes made while it is inside a scroll
                        // callback.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                LatestJokesPictureFrag.this.recyclerView.getAdapter().notifyItemInserted(imageList.size() - 1);
                            }
                        });
                        // The footer is added first, so the size captured by callGetImageData
                        // already counts it.
                        callGetImageData();
                    }

                }
            }
        });

        // Until the first page arrives, only the spinner is shown.
        hasPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        recyclerView.setVisibility(View.GONE);
        spinKitView.setVisibility(View.VISIBLE);
        callGetImageData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Builds a TLS context with the default key and trust managers. It returns null if the
     * algorithm is missing or init fails, and only the first failure is printed.
     */
    private static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory socketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Default trust managers, so server certificates are verified
            sslContext.init(null, null, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
        }

        return socketFactory;
    }


    /**
     * True only when the last element is a FooterImages. An empty list gives false.
     */
    private boolean hasFooter() {
        if (imageList.size() > 0) {
            return imageList.get(imageList.size() - 1) instanceof FooterImages;
        }
        return false;
    }

    /**
     * Attaches an empty Bundle, so getArguments is non-null but carries no values.
     */
    public static LatestJokesPictureFrag newInstance() {
        Bundle args = new Bundle();
        LatestJokesPictureFrag fragment = new LatestJokesPictureFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads picture.text from the app's databases folder and derives an AES key from
     * MyApplication.mainV0 with all spaces removed. It then decrypts the file and strips U+FEFF
     * byte-order marks into REGISTER_URL1. Any failure, such as a missing file or a wrong key, is
     * only printed.
     */
    public void linkDcrypt() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = new File(sd + File.separator + "GroupD", "encgdata31.text");
            String FReadKey = MyApplication.mainV0.replace(" ", "").trim();
            byte[] pswd = generateKey(FReadKey);

            byte[] imgFromStream = readFile(getActivity().getApplicationInfo().dataDir + DB_PATH_SUFFIX + "picture.text");
            byte[] fileBytes = decodeFile(pswd, imgFromStream);

            REGISTER_URL1 = new String(fileBytes).replace("\ufeff", "");

        } catch (Exception f) {
            f.printStackTrace();
        }
    }

    /**
     * Seeds a SHA1PRNG from CryptoProvider with the password's UTF-8 bytes before its first use,
     * then lets the AES KeyGenerator draw a 128-bit key from it. The result is 16 bytes, and it is
     * repeatable only as far as that generator is deterministic for a given seed.
     */
    public static byte[] generateKey(String password) throws Exception {
        byte[] keyStart = password.getBytes("UTF-8");

        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
        sr.setSeed(keyStart);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    /**
     * Plain "AES" leaves the mode and padding to the provider's default. It throws on an invalid
     * key length or on bad padding, which happens when the key does not match.
     */
    public static byte[] decodeFile(byte[] keyData, byte[] ciphered) throws Exception {

        SecretKeySpec skeySpec = new SecretKeySpec(keyData, "AES");

        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.DECRYPT_MODE, skeySpec);

        return cipher.doFinal(ciphered);
    }


    /**
     * Delegates to the File overload.
     */
    public static byte[] readFile(String file) throws IOException {
        return readFile(new File(file));
    }

    /**
     * Reads the whole file into one array and closes it in the finally block even when the read
     * fails.
     */
    public static byte[] readFile(File file) throws IOException {
        // Open file
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            // Get and check length
            long longlength = f.length();
            // The narrowing cast detects files too large for an array: a 3,000,000,000-byte length
            // becomes a negative int, the two values differ, and the method throws.
            int length = (int) longlength;
            if (length != longlength)
                throw new IOException("File size >= 2 GB");
            // Read file and return data
            byte[] data = new byte[length];
            f.readFully(data);
            return data;
        } finally {
            f.close();
        }
    }

    /**
     * Shows the spinner on a first load or a toast on a later one, then posts "Cat" and "offset"
     * and handles the reply asynchronously.
     */
    public void callGetImageData() {
        if (offset == 0) {
            recyclerView.setVisibility(View.GONE);
            spinKitView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            spinKitView.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Wait Loading More Images", Toast.LENGTH_SHORT).show();
        }


        // Captured before the request, so the callbacks compare against the list as it stood when
        // the page was asked for.
        size = imageList.size();

        if (callUrl == null || callUrl.equalsIgnoreCase("")) {
            callUrl = MyApplication.decValues(new utill(getActivity()).getImageU());
        }

        // A POST, so the values come from getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, callUrl.trim(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Non-JSON or missing keys throw into the catch below, which only prints.
                    JSONObject jsonObject = new JSONObject(response);
                    if (response != null) {
                        // The status is compared as text, ignoring case.
                        if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray images = data.getJSONArray("images");
                            // Each entry must have msgId and imgUrl, and imgUrl fills both the
                            // image and the thumbnail fields.
                            for (int i = 0; i < images.length(); i++) {
                                JSONObject image = images.getJSONObject(i);
                                String id = image.getString("msgId");
                                String imgurl = image.getString("imgUrl");
                                String thumb = image.getString("imgUrl");
                                ImagesData imagesData = new ImagesData(id, imgurl, thumb);
                                imageList.add(imagesData);
                            }

                            recyclerView.setVisibility(View.VISIBLE);
                            spinKitView.setVisibility(View.GONE);
                            // The first page creates the adapter on imageList. Later pages reuse
                            // it and only notify changes.
                            if (offset == 0) {

                                loadImageAdapter = new LoadImageMoreMyNewAdapterJokes(imageList, imageLoader, options, getActivity(), imageWidth, LatestJokesPictureFrag.this);

                                recyclerView.setAdapter(loadImageAdapter);

                                // The offset advances by 30 however many images arrived: after two
                                // pages it is 60.
                                offset += 30;
                                hasMore = true;
                                recyclerView.scrollToPosition(0);
                            } else {
                                offset += 30;
                                hasMore = true;
                                // Removes the footer at size - 1, where the first new image now
                                // moves into place.
                                imageList.remove(size - 1);

                                // Position size - 1 held the footer and now holds the first new
                                // image; the rest of the page is inserted behind it.
                                recyclerView.getAdapter().notifyItemChanged(size - 1);
                                // Worked example: with size 31 and 30 new images, the list has 60
                                // entries after the footer is removed. Index 30 is then reported
                                // as changed and 29 items are inserted from index 31.
                                recyclerView.getAdapter().notifyItemRangeInserted(size, imageList.size() - size);
                                Toast.makeText(getActivity(), "More Images Loaded", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // Stops further paging and shows the server's message.
                            hasMore = false;
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            spinKitView.setVisibility(View.GONE);
                            // A first load has no footer and may have no adapter yet.
                            if (hasFooter()) {
                                // size - 1 is the footer's index, because the footer was added
                                // before this request captured size.
                                imageList.remove(size - 1);
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError volleyError) {
                // hasMore is left as it was, so paging can resume after an error.
                Toast.makeText(getActivity(), "Please check internet connection / May having server trouble", Toast.LENGTH_LONG).show();
                spinKitView.setVisibility(View.GONE);
                // Without its footer the list asks for the page again on the next scroll to the
                // end.
                if (hasFooter()) {
                    imageList.remove(imageList.size() - 1);
                    // After the removal, the list size equals the footer's old index.
                    recyclerView.getAdapter().notifyItemRemoved(imageList.size());
                }

            }

        }) {

            // Create the POST parameter
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these values form-encoded as the POST body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Cat", "" + MessageText);
                params.put("offset", "" + offset);
                return params;
            }
        };


        // Uses a 15-second timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                File direct = new File(Environment.getExternalStorageDirectory() + "/hindishayari/");

                if (!direct.mkdirs()) {

                    direct.mkdirs();
                }


                switch (requestCode) {
                    case REQUEST_DOWNLOAD:
                        hasPermission = true;
                        downloadTask(imgView);
                        break;

                    case REQUEST_SHARE:
                        hasPermission = true;
                        // The cast requires the ImageView's current drawable to be a
                        // BitmapDrawable.
                        BitmapDrawable drawable = (BitmapDrawable) imgView.getDrawable();
                        Bitmap bitmap = drawable.getBitmap();
                        onClickShareDirect(bitmap);
                        break;

                    case REQUEST_WHATS:
                        hasPermission = true;
                        whatsTask(imgView);
                        break;

                }

            }
        }
    }


    @Override
    public void onRefresh() {
        offset = 0;
        recyclerView.setVisibility(View.GONE);
        spinKitView.setVisibility(View.VISIBLE);
        imageList.clear();
        swipeRefreshLayout.setRefreshing(false);
        callGetImageData();
    }

    @Override
    public void onClickDownload(View v, int position) {
        imgView = (ImageView) v;
        if (!hasPermission) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_DOWNLOAD);
        } else {
            downloadTask(imgView);
        }
    }

    @Override
    public void onClickShare(View v, int position) {
        imgView = (ImageView) v;
        if (!hasPermission) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SHARE);
        } else {
            BitmapDrawable drawable = (BitmapDrawable) imgView.getDrawable();
            Bitmap bitmap = drawable.getBitmap();
            onClickShareDirect(bitmap);
        }
    }

    @Override
    public void onClickWhats(View v, int position) {
        imgView = (ImageView) v;
        if (!hasPermission) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WHATS);
        } else {
            whatsTask(imgView);
        }
    }


    /**
     * Writes the bitmap as a quality-100 JPEG to hindishayari/temporary_file.jpg, replacing any
     * earlier copy. It then offers that path and a fixed message through a chooser.
     */
    void shareTask(ImageView imgView) {
        File direct = new File(Environment.getExternalStorageDirectory() + "/hindishayari/");

        if (!direct.mkdirs()) {
            direct.mkdirs();
        }

        BitmapDrawable drawable = (BitmapDrawable) imgView.getDrawable();

        Bitmap bigBitmap = drawable.getBitmap();


        if (bigBitmap != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bigBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            File f = new File(Environment.getExternalStorageDirectory() + File.separator + "hindishayari/" + "temporary_file.jpg");
            try {
                f.createNewFile();
                FileOutputStream fo = new FileOutputStream(f);
                fo.write(bytes.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }


            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(Environment.getExternalStorageDirectory() + File.separator + "hindishayari/" + "temporary_file.jpg"));
            String message = "\n Latest चुटकुले शायरी डाउनलोड करें \n\n http://share.example/jokes";
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);

            getActivity().startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } else {
            Toast.makeText(getActivity(), "Your internet connection have issue please check", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Saves the shown bitmap as a quality-50 JPEG named img_ plus a 14-digit yyyyMMddHHmmss stamp,
     * then offers to open the folder. Two saves within the same second use the same name, so the
     * second replaces the first.
     */
    void downloadTask(ImageView imgView) {
        File direct = new File(Environment.getExternalStorageDirectory() + "/hindishayari/");

        if (!direct.mkdirs()) {
            direct.mkdirs();
        }
        String filename = "";
        BitmapDrawable drawable = (BitmapDrawable) imgView.getDrawable();
        Bitmap bigBitmap = drawable.getBitmap();

        Bitmap largeIcon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.testimg);
        // width and height values are set maintaining the aspect ratio of the image
        int height = (bigBitmap.getWidth() * 56 / 400);
        final Bitmap testImg = Bitmap.createScaledBitmap(largeIcon, bigBitmap.getWidth(), height, false);

        if (bigBitmap != null) {
            Date dNow = new Date();
            SimpleDateFormat ft =
                    new SimpleDateFormat("yyyyMMddHHmmss");
            filename = "img_" + ft.format(dNow);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bigBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File f = new File(Environment.getExternalStorageDirectory() + File.separator + "hindishayari/" + filename + ".jpg");

            try {
                FileOutputStream fout = new FileOutputStream(f);
                bigBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fout);
                fout.close();
                Toast.makeText(getActivity(), "Image Downloaded Successful", Toast.LENGTH_SHORT).show();
                utility.showAlertDialogOpenImage("Open", "Open Downloaded File Folder ?", filename + ".jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(getActivity(), "Your internet connection have issue please check", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Stacks topBitmap above bottomBitmap. The width comes from topBitmap, so a wider bottom image
     * is cut off on the right. Example: 900x1200 on top and 900x126 below give 900x1326.
     */
    public Bitmap mergeBitmap(Bitmap bottomBitmap, Bitmap topBitmap) {
        int height = topBitmap.getHeight() + bottomBitmap.getHeight();
        Bitmap mergeBitmap = Bitmap.createBitmap(topBitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergeBitmap);
        canvas.drawBitmap(topBitmap, 0f, 0f, null);
        canvas.drawBitmap(bottomBitmap, 0f, topBitmap.getHeight(), null);
        return mergeBitmap;
    }

    /**
     * Sends the view's bitmap to onClickApp with a fixed package name.
     */
    void whatsTask(ImageView imgView) {
        BitmapDrawable drawable = (BitmapDrawable) imgView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        onClickApp("com.whatsapp", bitmap);
    }

    /**
     * Builds the banner and merged bitmap, then inserts the bitmap into MediaStore to get a
     * content Uri, and sends an ACTION_SEND limited to packageName. Every exception shows the same
     * "App not Installed" toast. That includes getPackageInfo's failure when the package is
     * absent, and a null path from insertImage making Uri.parse throw.
     */
    public void onClickApp(String packageName, Bitmap bitmap) {
        PackageManager pm = getActivity().getPackageManager();

        try {

            Bitmap largeIcon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.testimg);
            // width and height values are set maintaining the aspect ratio of the image
            int height = (bitmap.getWidth() * 56 / 400);
            final Bitmap testImg = Bitmap.createScaledBitmap(largeIcon, bitmap.getWidth(), height, false);


            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Bitmap bigBitmap = mergeBitmap(testImg, bitmap);
            bigBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "Title", null);

            Uri screenshotUri = Uri.parse(path);
            // Throws if the target app is not installed
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);


            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("image/*");
            waIntent.setPackage(packageName);
            waIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            String message = "\n Latest चुटकुले शायरी डाउनलोड करें \n\n http://share.example/jokes";
            waIntent.putExtra(Intent.EXTRA_TEXT, message);

            getActivity().startActivity(Intent.createChooser(waIntent, "Share with"));
        } catch (Exception e) {
            Toast.makeText(getActivity(), "App not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as onClickApp but with no package restriction, so the chooser lists every app
     * that accepts images.
     */
    public void onClickShareDirect(Bitmap bitmap) {
        PackageManager pm = getActivity().getPackageManager();

        try {

            Bitmap largeIcon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.testimg);
            // width and height values are set maintaining the aspect ratio of the image
            int height = (bitmap.getWidth() * 56 / 400);
            final Bitmap testImg = Bitmap.createScaledBitmap(largeIcon, bitmap.getWidth(), height, false);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "Title", null);

            Uri screenshotUri = Uri.parse(path);


            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("image/*");
            waIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            String message = "\n Latest चुटकुले शायरी डाउनलोड करें \n\n http://share.example/jokes";
            waIntent.putExtra(Intent.EXTRA_TEXT, message);

            getActivity().startActivity(Intent.createChooser(waIntent, "Share with"));
        } catch (Exception e) {
            Toast.makeText(getActivity(), "App not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads an interstitial whose unit id is decValues applied to the stored prefs value. Load
     * exceptions are ignored. The listener requests a new ad each time one is closed, so a fresh
     * ad is loading for the next showing.
     */
    void setAds(){
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(MyApplication.decValues(prefs.getAds1()));
        adRequest = new AdRequest.Builder().build();

        try {
            mInterstitialAd.loadAd(adRequest);
        }catch (Exception e){}

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(adRequest);
            }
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
    }
}
