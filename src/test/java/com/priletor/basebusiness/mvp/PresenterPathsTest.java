/*
 * Robolectric tests for the presenter base classes. BaseRequestPresenter.loadData is driven with a
 * ready Observable, and Recorder, acting as both ModelCallback and BaseView, logs every call in
 * order. BaseCallbackPresenter is checked on two points. It forwards loading calls only while a
 * view is attached. On one abnormal status it opens LoginActivity, from the view's activity or,
 * once detached, from the application.
 */
package com.priletor.basebusiness.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.calravo.chuchutui.account.LoginActivity;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.base.model.BasePresenter;
import com.priletor.core.base.view.BaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PresenterPathsTest {

    /**
     * Each case sets the Observable that createRequest hands to loadData; a null here means no
     * request at all.
     */
    static class Request extends BaseRequestPresenter<ModelCallback<BaseResponse>, BaseResponse> {
        Observable request;

        @Override
        public Observable createRequest() {
            return request;
        }
    }

    /**
     * Each callback becomes one string, so a test can compare the whole sequence with a single
     * list.
     */
    static class Recorder implements ModelCallback<BaseResponse>, BaseView {
        final List<String> calls = new ArrayList<>();
        FragmentActivity activity;

        public void onSuccess(BaseResponse result) { calls.add("success " + result.getData()); }
        public void onFailure(Throwable tr) { calls.add("failure " + tr.getMessage()); }
        public void onEmptyResponse() { calls.add("empty"); }
        public void onAbnormalResponse(int bid, int status, String message) { calls.add("abnormal " + bid + " " + status + " " + message); }
        public void showLoading() { calls.add("show"); }
        public void dismissLoading() { calls.add("dismiss"); }
        public FragmentActivity getActivity() { return activity; }
        public Context getContext() { return activity; }
    }

    /**
     * Runs one loadData, then polls up to 250 rounds of 20 ms (about five seconds), idling the
     * main looper each round, until three calls arrive. With a null request the loop is skipped
     * and the result is read at once.
     */
    private static List<String> load(Observable request) throws InterruptedException {
        Request presenter = new Request();
        Recorder callback = new Recorder();
        presenter.setModelCallback(callback);
        presenter.request = request;
        presenter.loadData();
        for (int i = 0; i < 250 && callback.calls.size() < 3 && request != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return callback.calls;
    }

    private static BaseResponse<String> response(int bid, int status, String message, String data) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setBid(bid);
        response.setStatus(status);
        response.setMessage(message);
        response.setData(data);
        return response;
    }

    @Test
    public void loadDataPaths() throws Exception {
        // A null request produces no calls at all, not even the loading pair.
        assertEquals(Arrays.asList(), load(null));
        // Every completed request shows and then dismisses loading before the result. Status 0
        // leads to onSuccess with the data, status 3 to onAbnormalResponse with bid, status and
        // message, and an error to onFailure with its message.
        assertEquals(Arrays.asList("show", "dismiss", "success ok"), load(Observable.just(response(1, 0, "m", "ok"))));
        assertEquals(Arrays.asList("show", "dismiss", "abnormal 7 3 bad"), load(Observable.just(response(7, 3, "bad", null))));
        assertEquals(Arrays.asList("show", "dismiss", "failure down"), load(Observable.error(new IOException("down"))));
    }

    @Test
    public void callbackPresenterLoadingAndNotLoggedIn() {
        BaseCallbackPresenter<BaseView, BasePresenter, BaseResponse> presenter =
                new BaseCallbackPresenter<BaseView, BasePresenter, BaseResponse>() {};
        Recorder view = new Recorder();
        view.activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // showLoading before attachView has no view to reach, so only the attached show and
        // dismiss are recorded.
        presenter.showLoading();
        presenter.attachView(view);
        presenter.showLoading();
        presenter.dismissLoading();
        // An ordinary abnormal status starts nothing. Status 150001 starts LoginActivity with
        // NEW_TASK and CLEAR_TASK, which replaces the task's existing activities.
        presenter.onAbnormalResponse(1, 2, "other");
        assertNull(shadowOf(view.activity).getNextStartedActivity());
        presenter.onAbnormalResponse(1, 150001, "login");
        Intent login = shadowOf(view.activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // onDestroy detaches the view, so the dismissLoading after it is not recorded.
        presenter.onDestroy();
        presenter.dismissLoading();
        assertEquals(Arrays.asList("show", "dismiss"), view.calls);
        presenter.onAbnormalResponse(1, 150001, "login"); // detached: login opens from the application
        login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
