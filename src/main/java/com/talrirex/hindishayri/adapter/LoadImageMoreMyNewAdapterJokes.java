/*
 * Shows a scrolling list of images with a progress footer, loading each image from its URL with
 * Universal Image Loader and passing taps on the share, download and WhatsApp buttons to a
 * DownloadShareCopyListner. The runtime class of each ItemImages entry picks its row: ImagesData
 * gets the picture layout and FooterImages gets the spinner. The constructor turns the
 * signing-certificate digest into a 16-character AES key, which decValues uses to decrypt Base64
 * text. onClickApp saves a bitmap to the media store and offers it to one named app. RefreshList
 * replaces the whole backing list.
 */
package com.talrirex.hindishayri.adapter;

import Decoder.BASE64Decoder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talrirex.hindishayri.R;
import com.talrirex.hindishayri.Utility.Utility;
import com.talrirex.hindishayri.handler.DownloadShareCopyListner;
import com.talrirex.hindishayri.handler.FooterImages;
import com.talrirex.hindishayri.handler.ImagesData;
import com.talrirex.hindishayri.model.ItemImages;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LoadImageMoreMyNewAdapterJokes extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list with the image rows and the footer entry; every element must be an ImagesData
     * or a FooterImages, or getItemViewType throws.
     */
    private ArrayList<ItemImages> data;
    int size;
    Context mContext;
    ImageLoader iLoader;
    DisplayImageOptions displayImageOptions,options1;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    final private static int TYPE_FOOTER=1;
    final private static int TYPE_IMAGE=0;
    Utility utility;
    /**
     * AES key made in the constructor and read by decValues.
     */
    String key;
    String imgUrl="Tl+1MEJP20gOmvsdU/+/7fafpZXUZe3krAgDvd89DKVtVzNZbvDb0mtU2/377giK";
    DownloadShareCopyListner downloadShareCopyListner;

    public LoadImageMoreMyNewAdapterJokes( ArrayList<ItemImages> data, ImageLoader iLoader, DisplayImageOptions displayImageOptions, Context mContext, int size, DownloadShareCopyListner downloadShareCopyListner) {
        this.data = data;
        this.mContext = mContext;
        this.iLoader = iLoader;
        this.displayImageOptions = displayImageOptions;
        // These are the options onBindViewHolder uses: a placeholder while loading, the noimage
        // picture for an empty or failed URI, memory and disk caching, full ARGB_8888 colour, and
        // scaling stretched to fill the target view.
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.load_icon)
                .showImageForEmptyUri(R.mipmap.noimage)
                .showImageOnFail(R.mipmap.noimage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        this.downloadShareCopyListner = downloadShareCopyListner;
        this.size=size;
        utility =new Utility(mContext);
        // Reads the package's signatures, digests each with SHA and Base64-encodes the result;
        // with several signatures each pass overwrites signatureHash, so the last one is used.
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends its output with a newline, which trim removes; a 20-byte
                // SHA-1 digest gives 28 characters, so the key below takes the first 16 of them.
                signatureHash = new String(android.util.Base64.encode(md.digest(), Base64.DEFAULT)).trim();
            }
        } catch (Exception e) {
        }
        // AES key is the first 16 characters of the signing certificate hash
        key = signatureHash.substring(0, Math.min(signatureHash.length(), 16));
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by instanceof, not by position; an element of any other ItemImages subtype
        // raises a RuntimeException.
        if (data.get(position) instanceof ImagesData) {
            return  TYPE_IMAGE;
        } else if (data.get(position) instanceof FooterImages) {
            return TYPE_FOOTER;
        }
        throw new RuntimeException("ItemViewType unknown");

    }


    /**
     * Any viewType other than TYPE_IMAGE gets the footer layout.
     */
    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned row itself.
        if (viewType == TYPE_IMAGE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pictureitemjokes, parent, false);
            return new PaletteViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_footer, parent, false);
            return new FooterViewHolder(itemView);
        }
    }
    /**
     * Keeps the list passed in rather than a copy, and notifyDataSetChanged rebinds every visible
     * row, including the position captured by each click listener.
     */
    public void RefreshList(ArrayList<ItemImages> items) {
        this.data = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The result is ignored, but the call still throws for an unknown entry type before any
        // binding starts.
        getItemViewType(position);

        // Footer holders need no binding; their spinner comes straight from the progress_footer
        // layout.
        if (holder instanceof PaletteViewHolder) {
            ImagesData image = (ImagesData) data.get(position);
            PaletteViewHolder imageHolder = (PaletteViewHolder) holder;

            // The entry's sName is used as the image URI; the listener callbacks are empty, so the
            // loading and failure states appear only through the options1 placeholders.
            iLoader.displayImage(image.getsName(), imageHolder.getIcon(),options1, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                }
            });
            // Each button listener is built again on every bind and captures this bind's position,
            // so the callback receives the current icon view and index.
            imageHolder.getShareBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    downloadShareCopyListner.onClickShare(imageHolder.getIcon(), position);

                }

            });
            imageHolder.getDownBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadShareCopyListner.onClickDownload(imageHolder.getIcon(), position);

                }

            });
            imageHolder.getWhatsBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadShareCopyListner.onClickWhats(imageHolder.getIcon(), position);

                }

            });


        }

    }
    /**
     * Base64-decodes the input and decrypts it with AES, using the UTF-8 bytes of the 16-character
     * key (a 128-bit key) and the provider's default mode and padding for "AES". The plaintext
     * bytes become a String in the platform charset, and any failure, such as bad Base64, a wrong
     * key or bad padding, gives null.
     */
    String decValues(String decValue) {
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);
            byte[] encrypted1 = new BASE64Decoder().decodeBuffer(decValue);
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
    @Override
    public int getItemCount() {
        // The count includes the footer entry, since it sits in the same list as the images.
        return data.size();
    }


    /**
     * Holder for the loading-footer row, keeping its SpinKitView.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {


        public SpinKitView getProgressBar() {
            return progressBar;
        }

        private SpinKitView progressBar;

        public FooterViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.spin_kit);
        }
    }
    /**
     * Base64 signing-certificate digest set in the constructor; the AES key is cut from it.
     */
    String signatureHash;

    // shares the bitmap with the given app package
    public void onClickApp(String packageName,Bitmap bitmap) {
        PackageManager packageManager = mContext.getPackageManager();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // Writes the bitmap into the shared image store under the title "Title" and returns
            // the new item's content URI as a string, which becomes the shared stream.
            String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "Title", null);

            Uri screenshotUri = Uri.parse(path);
            // throws if the package is not installed
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("image/*");
            waIntent.setPackage(packageName);
            waIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            waIntent.putExtra(Intent.EXTRA_TEXT, "\n Hindi Messages \n\n https://share.example/hindi");

            mContext.startActivity(Intent.createChooser(waIntent, "Share with"));

        } catch (Exception e) {
            Toast.makeText(mContext, "App not Installed", Toast.LENGTH_SHORT).show();
            return;
        }

    }
    public class ExtraView extends RecyclerView.ViewHolder {

        public ExtraView(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the picture and its three action buttons once for each inflated row, so later binds
     * don't search the view tree again.
     */
    public class PaletteViewHolder extends RecyclerView.ViewHolder {

        ImageView icon,btnShare,btnDown,btnWhats;

        public ImageView getIcon() {
            return icon;
        }


        public ImageView getShareBtn() {
            return btnShare;
        }

        public ImageView getDownBtn() {
            return btnDown;
        }

        public ImageView getWhatsBtn() {
            return btnWhats;
        }


        public PaletteViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.img_list_icon);
            btnShare=view.findViewById(R.id.btnShare);
            btnDown=view.findViewById(R.id.btnDown);
            btnWhats=view.findViewById(R.id.btnWhats);

        }


    }
}
