/*
 * Runs a background loop that, every intervalSeconds while the app process is in the foreground
 * with the screen on and unlocked, posts work to the tracked activity's content view. That work
 * gathers visible text into a ContentItem and appends it to a shared ContentQueue. Text comes from
 * a recursive walk of the view tree: TextViews add text at once, and WebViews on SDK 19 and up add
 * it later through a JavaScript callback that keeps the item pending until it fires. startFetching
 * starts the thread once, and errors go to the ErrorListener while the loop keeps running.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

@PublicApiMarker
public final class ContentFetchThread extends Thread {
    /**
     * shared with the UI thread
     */
    final ContentQueue queue;
    /**
     * Receives throwables from the loop, from the UI-thread collection and from WebView callbacks.
     */
    final ErrorListener errorListener;
    /**
     * Guards started and paused, and is the monitor the loop waits on while paused.
     */
    final Object lock;
    private final ActivityTracker activityTracker;
    /**
     * These four limits are passed unchanged into each new ContentItem.
     */
    final int minTextLength;
    final int maxTextLength;
    final int maxWords;
    final int scoreLimit;
    /**
     * Seconds slept between passes; defaults to 10 when the bundle lacks the key.
     */
    private final int intervalSeconds;
    /**
     * Set by startFetching so that start() is reached at most once.
     */
    private boolean started = false;
    /**
     * While true, the loop blocks on lock after each sleep until the flag is cleared and lock is
     * notified.
     */
    boolean paused = false;

    /**
     * The Bundle parameter carries all five settings, read by the keys in Flags; getInt returns 0
     * for the four read without a default.
     */
    public ContentFetchThread(ActivityTracker activityTracker, ContentQueue queue, Bundle minTextLength, ErrorListener errorListener) {
        this.activityTracker = activityTracker;
        this.queue = queue;
        this.errorListener = errorListener;
        this.lock = new Object();
        this.minTextLength = minTextLength.getInt(Flags.minTextLength.key);
        this.maxTextLength = minTextLength.getInt(Flags.maxTextLength.key);
        this.maxWords = minTextLength.getInt(Flags.maxWords.key);
        this.scoreLimit = minTextLength.getInt(Flags.scoreLimit.key);
        this.intervalSeconds = minTextLength.getInt(Flags.intervalSeconds.key, 10);
        this.setName("ContentFetchTask");
    }

    /**
     * Returns true only when this process's entry in getRunningAppProcesses has importance 100,
     * the keyguard is not restricting input and the screen is on. A missing service, a null
     * process list, no matching pid or any thrown error gives false.
     */
    private boolean isAppInForeground() {
        boolean ret = false;

        try {
            Context context = activityTracker.appContext;
            if (context == null) {
                return false;
            }

            ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
            KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService("keyguard");
            PowerManager powerManager = (PowerManager)context.getSystemService("power");
            if (activityManager != null && keyguardManager != null && powerManager != null) {
                List<ActivityManager.RunningAppProcessInfo> proccesses = activityManager.getRunningAppProcesses();
                if (proccesses == null) {
                    return false;
                }
                for (ActivityManager.RunningAppProcessInfo appInfo : proccesses) {
                    if (android.os.Process.myPid() == appInfo.pid ){

                        // The first entry with this pid decides the result; later entries are not
                        // checked.
                        if ( appInfo.importance == 100 &&  ! keyguardManager.inKeyguardRestrictedInputMode() && powerManager.isScreenOn()){
                            return true;
                        }else {
                            break;

                        }
                    }
                }
                return false;
            } else {
                return false;
            }
        } catch (Throwable e) {
        }
        ret = false;
        return ret;
    }

    /**
     * Walks the view tree depth first, adding text to item and returning how many TextViews and
     * pending WebViews it counted. For example, a ViewGroup holding two TextViews and, on SDK 19
     * or up, one WebView returns ViewCount(2, 1). A null view or any other kind of leaf counts as
     * (0, 0).
     */
    final ContentFetchThread.ViewCount collectText(View currentView, final ContentItem item) {
        ContentFetchThread.ViewCount ret = new ContentFetchThread.ViewCount(0, 0);
        ContentFetchThread.ViewCount cnts ;
        if (currentView == null) {
            ret = new ContentFetchThread.ViewCount(0, 0);
        } else {
            // EditText extends TextView, so it must be excluded here or its contents would be
            // gathered too.
            if (currentView instanceof TextView&&!(currentView instanceof EditText)) {

                String text = ((TextView) currentView ).getText().toString();
                item.addText(text);
                ret = new ContentFetchThread.ViewCount(1, 0);
            } else {
                if (currentView instanceof WebView &&!(currentView  instanceof com.google.android.gms.internal.gv)) {
                   final WebView wv = (WebView)currentView;
                    // Counted pending below on SDK 19 and up, where the callback later
                    // decrements pendingCount once.
                    int webCount =0;
                    // Below SDK 19 a WebView contributes no text and counts as (0, 0).
                    if ( ! AppHelper.isSdkAtLeast(19) ){
                        webCount = 0;



                    }else {
                        // Raised before the script is posted; the callback lowers it under
                        // item.lock when it fires.
                        item.addPending();
                        final ValueCallback<String> callback = new ValueCallback() {
                            @Override
                            public final void onReceiveValue(Object value) {
                                String text = (String) value;
                                synchronized (item.lock) {
                                    // Decremented before parsing, so a null value or a parse
                                    // failure still releases the pending count.
                                    --item.pendingCount;
                                }
                                try {
                                    // The script result is a JSON object whose text field holds
                                    // the body's innerText; a non-empty page title is prepended on
                                    // its own line.
                                    if ( ! TextUtils.isEmpty(text)) {
                                        JSONObject json = new JSONObject(text);
                                        String wvText = json.optString("text");
                                        if (!TextUtils.isEmpty(wv.getTitle())){
                                            item.appendText(wv.getTitle() + "\n" + wvText);
                                        }
                                        else { item.appendText(wvText); }
                                    }
                                    // Once the item reports ready, it is removed from the queue if
                                    // another queued item has the same key.
                                    if (item.isReady()){
                                        queue.removeDuplicate(item);
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is only logged; any other throwable is also
                                    // passed to errorListener.
                                    Logger.log(3);
                                } catch (Throwable e) {
                                    Logger.log(3);
                                    errorListener.onError(e);
                                }
                            }
                        };
                        // evaluateJavascript must run on the WebView's own thread. If JavaScript
                        // is disabled, the script is not run and the callback is given no value.
                        wv.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (wv.getSettings().getJavaScriptEnabled()){

                                    wv.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", callback);


                            } else {
                                    callback.onReceiveValue(null);
                            }}
                        });
                         webCount = 1;
                    }

                    if (webCount ==0 ){
                        ret = new ContentFetchThread.ViewCount(0, 0);
                    }else {
                        ret = new ContentFetchThread.ViewCount(0, 1);
                    }
                } else {
                    // Recurses into each child in index order and sums both counts.
                    if (currentView instanceof ViewGroup) {
                        ViewGroup vg = (ViewGroup)currentView;
                        int i;
                        int numWeb = 0;
                        int numText = 0;
                        for (i = 0; i < vg.getChildCount(); ++i) {
                            cnts = this.collectText(vg.getChildAt(i), item);
                            numText += cnts.textCount;
                            numWeb += cnts.webCount;
                        }
                        ret = new ContentFetchThread.ViewCount(numText, numWeb);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Checks and sets started under lock, so two concurrent calls cannot both reach start(), which
     * throws IllegalThreadStateException when called twice on a thread; a repeat call only logs.
     */
    public final void startFetching() {
        synchronized (this.lock) {
            if (this.started) {
                Logger.log(3);
                return;
            }

            this.started = true;
        }

        this.start();
    }

    @Override
    public final void run(){

        // Each pass either schedules a collection or sets paused, then sleeps, then blocks while
        // paused.
        do {
            try {
                if (this.isAppInForeground() ){
                    // Read without the tracker's lock; null when no qualifying activity is
                    // current.
                    Activity activity = this.activityTracker.activity;
                    if ( activity == null) {
                        Logger.log(3);
                    }else{
                        if (activity != null && activity.getWindow() != null &&
                                activity.getWindow().getDecorView() != null){
                            // Collection starts from the content frame rather than the whole decor
                            // view.
                            View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                            if (rootView != null) {
                                if (rootView != null) {
                                    final View content = rootView;
                                    // Posted to the view so the tree is read on the UI thread;
                                    // this background thread only schedules the work.
                                    content.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try{
                                                ContentItem item =  new ContentItem(minTextLength,maxTextLength,maxWords,scoreLimit);
                                                ContentFetchThread.ViewCount count = collectText(content,item);
                                                // finish() runs before the checks so that they see
                                                // the finished item's wordCount and the state used
                                                // by queue.contains.
                                                item.finish();
                                                // The item is dropped when nothing was counted, or
                                                // when no WebView is pending and it either has no
                                                // words or equals an item already queued. With a
                                                // pending WebView it is queued regardless, since its
                                                // text arrives later.
                                                if(count.textCount ==0 && count.webCount == 0 || count.webCount ==0 && item.wordCount ==0 ||  count.webCount == 0 && queue.contains(item)

                                                        )
                                                    return;
                                                ContentQueue queue1 = queue;
                                                synchronized (queue1.lock) {
                                                    // The queue is capped at 10, and a full queue evicts
                                                    // the oldest item at index 0 before adding. For
                                                    // example, with ids 0 to 9 queued, the next item
                                                    // gets id 10 and id 0 is removed.
                                                    if (queue1.items.size() >= 10) {
                                                        new StringBuilder("Queue is full, current size = ").append(queue1.items.size());
                                                        Logger.log(3);
                                                        queue1.items.remove(0);
                                                    }

                                                    // Ids keep rising across evictions because nextId is
                                                    // never lowered here.
                                                    item.id = queue1.nextId++;
                                                    queue1.items.add(item);
                                                }
                                            }catch (Exception e) {
                                                Logger.error( "Exception in fetchContentOnUIThread", e);
                                                errorListener.onError(e);
                                            }

                                        }
                                    });
                                }
                            }
                        }
                    }
                }else {
                    Logger.log(3);
                    // Outside the foreground the loop marks itself paused, so after the sleep it
                    // waits on lock.
                    synchronized (lock) {
                        paused = true;
                        new StringBuilder("ContentFetchThread: paused, mPause = ").append(paused);
                        Logger.log(3);
                    }
                }
                //wait for interval period
                Thread.sleep( this.intervalSeconds * 1000);
            }catch (Throwable err){
                // Any throwable from a pass, including an interrupted sleep, is reported and the
                // loop continues.
                Logger.error("Error in ContentFetchTask", err);
                this.errorListener.onError(err);
            }
            synchronized (lock) {
                // paused is rechecked in a loop, so a spurious wakeup or a notify that leaves it
                // true keeps the thread waiting; an interrupt is swallowed and the wait resumes.
                while (paused) {
                    try {
                        Logger.log(3);
                        lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }while (true);

    }

    @PublicApiMarker
    final class ViewCount {
        final int textCount;
        final int webCount;

        ViewCount( int numText, int numWeb) {
            this.textCount = numText;
            this.webCount = numWeb;
        }
    }

}
