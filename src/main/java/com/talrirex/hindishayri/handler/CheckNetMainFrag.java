/*
 * Runs a network reachability check on a background thread, then acts on the main thread for the
 * view id given at construction. Depending on the id, it opens a store page or replaces the
 * content_main container with a fragment and sets the activity title. The constructor builds a
 * non-cancelable progress dialog and registers a lifecycle observer. onPreExecute shows the
 * dialog, doInBackground calls isConnected, and onPostExecute removes the observer, switches on
 * the id and then closes the dialog. Only the ivCurrentAffDailyN, ivCurrentAffairDailyV, ivNews
 * and ivJobs cases look at the result and show a "No Internet Connection" toast when it is false;
 * the other cases act whatever the result. If the activity is destroyed first, the observer
 * cancels the task, and onCancelled runs instead of onPostExecute.
 */
package com.talrirex.hindishayri.handler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.github.ybq.android.spinkit.style.Wave;
import com.talrirex.hindishayri.R;
import com.talrirex.hindishayri.fregment.LatestJokesPictureFrag;
import com.talrirex.hindishayri.fregment.LatestShayariFrag;
import com.talrirex.hindishayri.fregment.MathPaheli;
import com.talrirex.hindishayri.fregment.PictureFrag;
import com.talrirex.hindishayri.fregment.PictureListFragDemo;
import com.talrirex.hindishayri.fregment.QuotesFrag;
import com.talrirex.hindishayri.fregment.RochakPaheli;
import com.talrirex.hindishayri.fregment.ShayariFrag;
import com.talrirex.hindishayri.fregment.StatusFrag;
import com.talrirex.hindishayri.utill;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Set;

/**
 * AsyncTask with no input and no progress values. Its Boolean result is the outcome of
 * isConnected, delivered to onPostExecute on the main thread.
 */
public class CheckNetMainFrag extends AsyncTask<Void, Void, Boolean> {

    /**
     * Created in the constructor and shown in onPreExecute. It is closed by onPostExecute,
     * onCancelled or the destroy observer, whichever runs.
     */
    ProgressDialog pDialog;
    AppCompatActivity mContext;
    /**
     * A view id compared against the R.id constants in onPostExecute. An id that matches no case
     * does nothing except close the dialog.
     */
    int id;
    utill prefUtil;
    String packLink1,packLink2;
    /**
     * Spinner drawable used as the dialog's indeterminate indicator, tinted black in the
     * constructor.
     */
    Wave wave;
    Activity   activity ;
    /**
     * Held in a final field so the same instance that was added in the constructor can be removed
     * in onPostExecute.
     */
    final LifecycleEventObserver onDestroy = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // cancel(true) also interrupts doInBackground if it is still running, so the
                // pending HTTP request may end early. AsyncTask then calls onCancelled instead of
                // onPostExecute.
                cancel(true);
                pDialog.dismiss();
            }
        }
    };
    /**
     * Must be built on the main thread, because it creates a dialog and adds an observer to the
     * activity lifecycle. Each instance can run once, as with any AsyncTask.
     */
    public CheckNetMainFrag(int id, AppCompatActivity context) {
        this.id = id;
        this.mContext = context;
        prefUtil = new utill(mContext);

        wave= new Wave();
        wave.setColor(Color.BLACK);


        // Uses the Theme_MyDialog style. The message set here is replaced in onPreExecute before
        // the dialog is first shown.
        pDialog = new ProgressDialog(mContext,R.style.Theme_MyDialog);
        pDialog.setOwnerActivity(mContext);
        pDialog.setMessage("Wait loading...");
        // The dialog is not cancelable, so back does not close it while the check runs. Only
        // onPostExecute, onCancelled or the end of the activity close it.
        pDialog.setCancelable(false);
        pDialog.setIndeterminateDrawable(wave);
       activity=pDialog.getOwnerActivity();
        // The check ends with the activity, which can then take neither the dialog nor the next
        // screen.
        mContext.getLifecycle().addObserver(onDestroy);


    }




    @Override
    protected void onPreExecute() {
        super.onPreExecute();


        // The guard keeps show from being called on a dialog that is already on screen.
        if (!pDialog.isShowing()) {
            pDialog.setMessage("Loading....");
            pDialog.show();

        }

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Runs off the main thread, where the blocking HTTP request in isConnected is allowed. On
        // the main thread, Android throws NetworkOnMainThreadException.
        return isConnected(mContext);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Removed first, so that a later destroy of the activity does not try to cancel a finished
        // task or dismiss the dialog again.
        mContext.getLifecycle().removeObserver(onDestroy);
        // One bundle is shared by all cases. Each case fills in its own keys before setArguments;
        // the ivInv1Note and ivInv2Note cases pass it on empty.
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.imgAds1:
                Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+"com.appdesire.lateststatusjokes"));
                mContext.startActivity(i);

                break;
            case R.id.imgAds2:

                Set<String> ads2 = prefUtil.getAds2("ads2");
                ArrayList<String> aadsData = new ArrayList(ads2);

                Intent in = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+packLink2));
                mContext.startActivity(in);
                break;
            case R.id.ivCurrentAffDailyN:

                // Navigation happens only when isConnected returned true. Otherwise the current
                // screen stays, and only the toast appears.
                if(result) {
                    Fragment fragment = PictureListFragDemo.newInstance("699","LoveShayari");
                    // addToBackStack lets Back return to the previous fragment.
                    // commitAllowingStateLoss still commits when this callback arrives after the
                    // activity saved its state, where commit would throw IllegalStateException,
                    // but the change can be lost if the activity is later restored.
                    mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, fragment).commitAllowingStateLoss();
                    mContext.setTitle(mContext.getResources().getString(R.string.pyarshayari));

                }else
                    Toast.makeText(mContext,"No Internet Connection",Toast.LENGTH_SHORT).show();


                break;
            case R.id.ivCurrentAffairDailyV:
                if(result) {
                    Fragment fragment = LatestJokesPictureFrag.newInstance();
                    mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, fragment).commitAllowingStateLoss();
                    mContext.setTitle("हिंदी फोटो शायरी");

                }else
                    Toast.makeText(mContext,"No Internet Connection",Toast.LENGTH_SHORT).show();


                break;
            // Navigates to PictureFrag with "cat" set to "1", without checking the result.
            case R.id.ivCurrentAffair:
                bundle.putString("cat", "1");
                Fragment fragment = new PictureFrag();
                fragment.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, fragment).commitAllowingStateLoss();
                mContext.setTitle("Picture Message");
                break;
            case R.id.ivNews:

                if(result) {

                    Fragment fragmentnews = PictureListFragDemo.newInstance("1442","sachchibate");
                    mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, fragmentnews).commitAllowingStateLoss();
                    mContext.setTitle(mContext.getResources().getString(R.string.truetalks));

                }else
                    Toast.makeText(mContext,"No Internet Connection",Toast.LENGTH_SHORT).show();


                break;
            // Most MathPaheli cases from here on differ only in the "type" and "cat" values put
            // into the bundle and in the title they set. Some cases set only one of the two keys.
            case R.id.ivCurrentAffairNote:
                bundle.putString("type", "currentaff");
                Fragment currentAffairNotesFrag = new MathPaheli();
                currentAffairNotesFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, currentAffairNotesFrag).commitAllowingStateLoss();
                mContext.setTitle("Current Affair Notes");
                break;
            case R.id.ivEditorial:
                bundle.putString("cat", "10");
                Fragment editoFrag = new MathPaheli();
                editoFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, editoFrag).commitAllowingStateLoss();
                mContext.setTitle("Editorial");
                break;
            case R.id.ivPlayer:
                bundle.putString("cat", "3");

                Fragment playerFrag = new MathPaheli();
                playerFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, playerFrag).commitAllowingStateLoss();
                mContext.setTitle("Player Records Videos");
                break;
            // The one RochakPaheli case gated on the result. It passes both "type" as "jobs" and
            // "cat" as "10".
            case R.id.ivJobs:
                if(result){

                    Fragment jokesFrag = new RochakPaheli();
                    bundle.putString("type", "jobs");
                    bundle.putString("cat", "10");
                    jokesFrag.setArguments(bundle);
                    mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, jokesFrag).commitAllowingStateLoss();
                    mContext.setTitle("Latest Jokes");
                }
                else {
                    Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ivPreviousExam:
                bundle.putString("type", "prevque");
                Fragment examPapersFrag = new MathPaheli();
                examPapersFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, examPapersFrag).commitAllowingStateLoss();
                mContext.setTitle("Exam Question Paper");
                break;
            // ShayariFrag, LatestShayariFrag, QuotesFrag and StatusFrag each get only a "cat"
            // value, and they open without a connectivity check.
            case R.id.ivGk:
                bundle.putString("cat", "6");
                Fragment shayariFrag = new ShayariFrag();
                shayariFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, shayariFrag).commitAllowingStateLoss();
                mContext.setTitle("Shayari");
                break;
            case R.id.ivInvHindi:
                bundle.putString("cat", "4");
                Fragment latestShayariFrag = new LatestShayariFrag();
                latestShayariFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, latestShayariFrag).commitAllowingStateLoss();
                mContext.setTitle("Latest Shayari");
                break;
            case R.id.ivIPC:
                bundle.putString("cat", "5");
                Fragment ipc = new MathPaheli();
                ipc.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, ipc).commitAllowingStateLoss();
                mContext.setTitle("Indian LAW Videos");
                break;
            case R.id.ivMotivation:
                bundle.putString("cat", "2");
                Fragment quotesFrag = new QuotesFrag();
                quotesFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, quotesFrag).commitAllowingStateLoss();
                mContext.setTitle("Quotes");
                break;
            case R.id.ivGkTrick:
                bundle.putString("type", "gktricks");
                bundle.putString("cat", "40");
                Fragment gkTricksFrag = new MathPaheli();
                gkTricksFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, gkTricksFrag).commitAllowingStateLoss();
                mContext.setTitle("Gk Tricks");
                break;
            case R.id.ivMathsTricks:
                bundle.putString("type", "gktricks");
                bundle.putString("cat", "56");
                Fragment mathsTricksFrag = new MathPaheli();
                mathsTricksFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, mathsTricksFrag).commitAllowingStateLoss();
                mContext.setTitle("Maths Tricks");
                break;
            case R.id.ivPdfSection:
                bundle.putString("type", "pdfsec");
                Fragment pdfNotesFrag = new MathPaheli();
                pdfNotesFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, pdfNotesFrag).commitAllowingStateLoss();
                mContext.setTitle("PDF Notes");
                break;
            case R.id.ivGkNote:
                bundle.putString("type", "gknotes");
                Fragment gkNotesFrag = new MathPaheli();
                gkNotesFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, gkNotesFrag).commitAllowingStateLoss();
                mContext.setTitle("Gk Notes");
                break;
            case R.id.ivInvEng:
                bundle.putString("cat", "6");
                Fragment statusFrag = new StatusFrag();
                statusFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, statusFrag).commitAllowingStateLoss();
                mContext.setTitle("Status");
                break;
            case R.id.ivEngNote:
                bundle.putString("type", "engnotes");
                bundle.putString("cat", "596");
                Fragment englishNotesFrag = new MathPaheli();
                englishNotesFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, englishNotesFrag).commitAllowingStateLoss();
                mContext.setTitle("English Notes");
                break;
            case R.id.ivImpNotes:
                bundle.putString("type", "impnotes");
                Fragment impNotesFrag = new MathPaheli();
                impNotesFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, impNotesFrag).commitAllowingStateLoss();
                mContext.setTitle("Imp Notes");
                break;
            // No keys are set before this case, so the fragment receives an empty arguments
            // bundle. The same holds for ivInv2Note below.
            case R.id.ivInv1Note:
                Fragment inventionNotes1Frag = new MathPaheli();
                inventionNotes1Frag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, inventionNotes1Frag).commitAllowingStateLoss();
                mContext.setTitle("Invention Notes 1");
                break;
            case R.id.ivInv2Note:
                Fragment inventionNotes2Frag = new RochakPaheli();
                inventionNotes2Frag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, inventionNotes2Frag).commitAllowingStateLoss();
                mContext.setTitle("Invention Notes 2");
                break;
            case R.id.ivBanking:
                bundle.putString("type", "engnotes");
                bundle.putString("cat", "589");
                Fragment bankingNote = new MathPaheli();
                bankingNote.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, bankingNote).commitAllowingStateLoss();
                mContext.setTitle("Banking Notes");
                break;
            case R.id.ivComputer:
                bundle.putString("type", "engnotes");
                bundle.putString("cat", "588");
                Fragment computerNote = new MathPaheli();
                computerNote.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, computerNote).commitAllowingStateLoss();
                mContext.setTitle("Computer Notes");
                break;
            case R.id.ivAptitude:
                bundle.putString("type", "engnotes");
                bundle.putString("cat", "481");
                Fragment aptitudeNote = new MathPaheli();
                aptitudeNote.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, aptitudeNote).commitAllowingStateLoss();
                mContext.setTitle("Aptitude Notes");
                break;
            case R.id.ivReaso:
                bundle.putString("type", "engnotes");
                bundle.putString("cat", "520");
                Fragment reasonNote = new MathPaheli();
                reasonNote.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, reasonNote).commitAllowingStateLoss();
                mContext.setTitle("Reasoning Notes");
                break;
            case R.id.ivEnglishTips:
                bundle.putString("type", "gktricks");
                bundle.putString("cat", "616");
                Fragment englishTipsFrag = new MathPaheli();
                englishTipsFrag.setArguments(bundle);
                mContext.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content_main, englishTipsFrag).commitAllowingStateLoss();
                mContext.setTitle("English Tips");
                break;
        }

        // Closes the dialog after every branch, including ids with no matching case.
        if (pDialog.isShowing())
            pDialog.cancel();
    }

    /**
     * Runs on the main thread after cancel. The destroy observer has usually dismissed the dialog
     * already, so the isShowing check skips a second close.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (pDialog.isShowing())
            pDialog.cancel();
    }

    /**
     * Returns true only when an active network is connected and a request to utill's check URL
     * returns 200. Any other code or an IOException gives false. Blocks the calling thread for the
     * length of the request.
     */
    public boolean isConnected(Context context){
        // getActiveNetworkInfo returns null when no network is active. The null check below then
        // falls through to false without making a request.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            try {
                // The check URL comes from utill. A malformed URL throws MalformedURLException,
                // which is an IOException and so also gives false.
                HttpURLConnection urlc = (HttpURLConnection) (new URL(prefUtil.getCheckU()).openConnection());
                urlc.setRequestProperty("User-Agent", "test");
                // "Connection: close" asks the server not to keep the socket open for reuse after
                // this single probe.
                urlc.setRequestProperty("Connection", "close");
                // Opening the connection gets 1000 ms, waiting for the answer 15 seconds, as the
                // app's other server requests do.
                urlc.setConnectTimeout(1000);
                urlc.setReadTimeout(15000);
                urlc.connect();
                // getResponseCode waits for the status line, up to the read timeout. A timeout
                // raises SocketTimeoutException, which is caught below as an IOException.
                int code = urlc.getResponseCode();
                urlc.disconnect();
                // Only 200 counts as connected. For example, a 204 or 503 reply gives false even
                // though the server was reached.
                return (code == HttpURLConnection.HTTP_OK);
            } catch (IOException e) {
                return false;
            }
        }
        return false;

    }



}
