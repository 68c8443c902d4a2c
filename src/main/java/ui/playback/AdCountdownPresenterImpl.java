/*
 * Runs a seven-second countdown that calls view.hideAd when it expires. restartCountdown resets
 * the remaining time to 7000 ms and starts a one-second interval only when none is running, so
 * repeated calls push the deadline back instead of stacking timers. Each tick subtracts 1000 ms.
 * The constructor hands itself to the view through onData, and onResume cancels the timer and
 * disposes every tracked subscription.
 */
package ui.playback;

import app.util.PrettyLogger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AdCountdownPresenterImpl implements AdCountdownPresenter {

    private AdCountdownView view;
    private CompositeDisposable timerSubscriptions = new CompositeDisposable();
    private CompositeDisposable adSubscriptions = new CompositeDisposable();
    /**
     * Handle of the running interval; null or disposed means no timer is ticking.
     */
    private Disposable timerDisposable = null;

    //剩余倒计时（毫秒），-1 表示未在倒计时
    private long countdownMillis = -1;

    public AdCountdownPresenterImpl(AdCountdownView view) {
        this.view = view;
        view.onData(this);
    }

    private void restartCountdown() {
        // Resetting while a timer runs only changes the count: with 3000 ms left, a reset makes
        // the existing timer tick seven more times before hiding.
        countdownMillis =  7 * 1000;
        if (timerDisposable == null || timerDisposable.isDisposed()) {
            startCountdownTimer();
        }
    }

    private void startCountdownTimer() {
        logDebug("startAdCountDownTimer === ", countdownMillis);
        // Any previous timer is disposed first so only one interval ever decrements
        // countdownMillis.
        cancelCountdown();
        // Ticks are produced on the io scheduler but observed on the Android main thread, so
        // hideAd runs on the UI thread.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                        trackTimerSubscription(d);
                    }


                    @Override
                    public void onNext(Long l) {
                        // From 7000 the seventh tick brings the count to 0, so the view hides
                        // about seven seconds after the last reset.
                        countdownMillis -= 1000;
                        if (countdownMillis <= 0) {
                            // -1 marks the countdown as stopped until the next reset.
                            countdownMillis = -1;
                            cancelCountdown();
                            view.hideAd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelCountdown();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 取消定时器
     */
    @Override
    public void cancelCountdown() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * 添加定时器
     */
    private void trackTimerSubscription(Disposable disposable) {
        adSubscriptions.add(disposable);
    }

    private void logDebug(Object ...messages) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), messages);
    }

    @Override
    public void onAdStateChanged(int Pi_progress, boolean Pb_visible) {
        // Only changes flagged as user-triggered restart the countdown; other progress updates
        // leave it running down.
        if(Pb_visible) {
            restartCountdown();
        }
    }

    @Override
    public void startCountdown() {
        restartCountdown();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Stops the countdown and drops every timer subscription.
     */
    @Override
    public void onResume() {
        cancelCountdown();
        // clear disposes the tracked subscriptions but keeps the container usable, so a later
        // countdown can still be added.
        adSubscriptions.clear();
    }
}
