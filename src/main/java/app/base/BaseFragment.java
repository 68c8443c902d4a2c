/*
 * Serves as a base Fragment that turns onResume and setUserVisibleHint into finer hooks for pages
 * in a ViewPager: first resume while hidden, first time seen, each later time seen, return after a
 * pause or stop, and visible in the pager. Five private flags plus userVisible record lifecycle
 * state and decide which hook fires, and every hook defaults to logging. It also builds a loading
 * dialog in onCreate and closes it in onDestroy. It shows toasts and error text through shared
 * helpers, and takes a focus border from a host activity that implements FocusProvider.
 */
package app.base;

import app.dialog.LoadingDialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.config.ToastHelper;
import app.ui.ErrorMessages2;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.owen.focus.FocusBorder;

public class BaseFragment extends Fragment {
    /**
     * Null unless the host activity implements FocusProvider when onAttach runs; dispatchFocusMove
     * then does nothing.
     */
    protected FocusBorder focusProvider;
    /**
     * Null until onCreate builds it, so showProgress and dismissProgress check for null before
     * use.
     */
    public ProgressDialog progressDialog;
    PrettyLogger logger = new PrettyLogger(BaseFragment.class);
    /**
     * Holds the last value passed to setUserVisibleHint and is false by default. A fragment that
     * never gets a hint therefore counts as hidden: its first onResume runs only onResumeFirst,
     * and later resumes run no visible hooks.
     */
    public boolean userVisible = false;

    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void initProgressDialog() {
        // Needs the activity, and is called from onCreate, which runs after onAttach, so
        // getActivity is set there; the dialog closes with back but not with a touch outside it.
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    protected void dispatchFocusMove(View nextFocus, float x, float y) {
        // Without a provider, focus moves are dropped silently.
        if (focusProvider != null)
            focusProvider.onFocus(nextFocus, FocusBorder.OptionsFactory.get(x, x, y));
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logger.log(getClass().getSimpleName() + " onActivityCreated");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getActivity() instanceof FocusProvider){
            this.focusProvider = ((FocusProvider)getActivity()).getFocusBorder();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initProgressDialog();
        firstCreate = true;
        logger.log(getClass().getSimpleName() + " onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logger.log(getClass().getSimpleName() + " onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a still-showing spinner together with the fragment and does nothing when none is
        // shown.
        dismissProgress();
        logger.log(getClass().getSimpleName() + " onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logger.log(getClass().getSimpleName() + " onDestroyView");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding triggers a hook; being shown again calls nothing besides the log.
        if (hidden) {
            onPageHidden();
        }
        logger.log(getClass().getSimpleName() + " onHiddenChanged = " + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed goes false here, so setUserVisibleHint ignores visibility changes until the next
        // onResume; paused is cleared only by a later resume while visible.
        paused = true;
        resumed = false;
        logger.log(getClass().getSimpleName() + " onPause");
    }

    /**
     * firstCreate is set in onCreate and cleared by the first onResume, which picks the
     * first-resume branch from it.
     */
    private boolean firstCreate = false;
    /**
     * Cleared once onResumeFirstViewPage2 has run, from either onResume or setUserVisibleHint, and
     * never set again, so later visible hints go to onUserVisibleTrue2.
     */
    private boolean firstResumePending = true;
    private boolean resumed = false;
    private boolean stopped = false;
    private boolean paused = false;

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        logger.log(getClass().getSimpleName() + " onResume  isUserVisibleChatsFragment = " + userVisible + " isFirstCreate = " + firstCreate);
        // Example: a first resume with userVisible false runs onResumeFirst and leaves
        // firstResumePending true, so the next setUserVisibleHint(true) runs
        // onResumeFirstViewPage2 and then onResumeVisibleInViewPage.
        if (firstCreate) {
            firstCreate = false;
            if (userVisible) {
                firstResumePending = false;
                onResumeFirstViewPage2();
            } else {
                onResumeFirst();
            }
        } else {
            // On a later visible resume after a pause and a stop, hooks run as onUserVisibleTrue2,
            // onResumeIfOnStop, onResumeIfOnPause2, then onResumeVisibleInViewPage. A resume while
            // not visible leaves paused and stopped set for the next visible one.
            if (userVisible) {
                onUserVisibleTrue2();
                if (stopped) {
                    stopped = false;
                    onResumeIfOnStop();
                }
                if (paused) {
                    paused = false;
                    onResumeIfOnPause2();
                }
            }

        }
        if (userVisible) {
            onResumeVisibleInViewPage();
        }
        logger.log(getClass().getSimpleName() + " onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        // resumed is not cleared here, since onPause has already done that.
        stopped = true;
        logger.log(getClass().getSimpleName() + " onStop");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logger.log(getClass().getSimpleName() + " setUserVisibleHint = " + isVisibleToUser);
        // Stored before the early return, so a hint given before the first onResume is still seen
        // there.
        userVisible = isVisibleToUser;
        if (!isVisibleToUser || !resumed) {
            return;
        }
        // Visible and already resumed: the first such moment runs the first-view hook, later ones
        // the ordinary visible hook, and both are followed by onResumeVisibleInViewPage.
        if (firstResumePending) {
            firstResumePending = false;
            onResumeFirstViewPage2();
            logger.log(getClass().getSimpleName() + "在 setUserVisibleHint 里 onResumeFirstViewPage()");
        } else {
            onUserVisibleTrue2();
            logger.log(getClass().getSimpleName() + "在 setUserVisibleHint 里 onUserVisibleTrue() -----");
        }
        onResumeVisibleInViewPage();
    }

    public void log(Object... msgs) {
        // The cast passes msgs straight through as prettyLog's variable arguments, tagged with the
        // subclass name.
        PrettyLogger.prettyLog(getClass().getSimpleName(), (Object[]) msgs);
    }

    public void showToastById(int resID) {
        // getString needs the fragment attached to a context.
        showToast(getString(resID));
    }

    /**
     * The hooks below only log by default; subclasses override them to act on each case.
     */
    public void onPageHidden() {
        logger.log(getClass().getSimpleName() + " onPageHidden ");
    }

    /**
     * 首次 onResume 且此时不可见时执行
     */
    public void onResumeFirst() {
        logger.log(getClass().getSimpleName() + " onResumeFirst = ");
    }

    /**
     * 在setUserVisibleHint=true 里，且onResume执行完毕之后 执行
     */
    public void onResumeFirstViewPage2() {
        logger.log(getClass().getSimpleName() + " onResumeFirstViewPage ");
    }

    public void showToast(CharSequence content) {
        ToastHelper.getInstance().show(getContext(), content);
    }

    //onResume 时可见，并且 fragment 之前执行过 onPause，执行
    public void onResumeIfOnPause2() {
        logger.log(getClass().getSimpleName() + "在 setUserVisibleHint 里 onResumeIfOnPause() =====");
    }

    //onResume 时可见，并且 fragment 之前执行过 onStop，执行
    public void onResumeIfOnStop() {
        logger.log(getClass().getSimpleName() + " onResumeIfOnStop");
    }


    //onResume中或setUserVisibleHint=true时，在viewPager(ViewPager/ViewPager)中可见时，执行
    public void onResumeVisibleInViewPage() {
        logger.log(getClass().getSimpleName() + " onResumeVisibleInViewPage ");
    }

    //当 setUserVisibleHint = true
    public void onUserVisibleTrue2() {
        logger.log(getClass().getSimpleName() + " onUserVisibleTrue = ");
    }

    public void showError(Throwable throwable) {
        showToast(ErrorMessages2.toMessage(throwable));
    }
    public void showResultError(BaseResult result) {
        showToast(StringUtils.getResultMessage(result));
    }

    /**
     * Implemented by a host activity to share its focus border with fragments during onAttach.
     */
    public interface FocusProvider{
        FocusBorder getFocusBorder();
    }
}
