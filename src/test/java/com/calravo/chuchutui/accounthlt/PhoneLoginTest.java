/*
 * Robolectric tests of the phone login screen and of PhoneVerifyPresenter, using the local
 * MallServer. The first test sends an SMS code, logs in, then registers the same mobile. It checks
 * the stored token, p_id and uid, and the query and body of the requests. The second test drives
 * the presenter directly, with a proxy recording every callback, and feeds PhoneVerifyCallbackImpl
 * hand-made replies. It then checks that release silences pending requests and that a stopped
 * server yields the failure callbacks.
 */
package com.calravo.chuchutui.accounthlt;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.calravo.chuchutui.App;
import com.calravo.chuchutui.TestSupport;
import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.sousougou.R;
import com.calravo.stubs.MallServer;
import com.priletor.core.data.prefs.AppPreferences;
import com.priletor.core.network.helper.NetworkHelper;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.calravo.chuchutui.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestSupport.Mall mall = new TestSupport.Mall();

    @Before
    public void setUp() throws Exception {
        // Each test starts a new application, so the signer's cached statics must be cleared
        // before requests are signed.
        TestSupport.resetSigner();
    }

    /** LoginActivity's login view opens the phone login; waits until its picture code has arrived. */
    private LoginHltActivity openPhoneLogin() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.login).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        LoginHltActivity activity = Robolectric.buildActivity(LoginHltActivity.class, intent).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is shown while the picture code loads. Waiting for it to close means
        // the picture-code request has answered.
        await(() -> !loading.isShowing());
        return activity;
    }

    private String nextScreen(LoginHltActivity activity, String mobile, int button) throws Exception {
        ((EditText) activity.findViewById(R.id.edit_regist_phone_code)).setText(mall.server.smsCodeFor(mobile));
        activity.findViewById(button).performClick();
        await(activity::isFinishing);
        // Returns the class name of the screen opened after the activity finishes.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void phoneLoginAndRegisterStoreTheLoginAndOpenTheNextScreen() throws Exception {
        String mobile = "13800000000";
        LoginHltActivity activity = openPhoneLogin();
        ((EditText) activity.findViewById(R.id.edit_regist_phone_num)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edit_regist_picture_num)).setText("ab12");
        activity.findViewById(R.id.tv_send_phone_verify_code).performClick();
        await(() -> app.getString(R.string.sms_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        // the stand-in issues a code only for its own union_str and a typed picture code
        MallServer.Request send = mall.server.requests().get(mall.server.requests().size() - 1);
        // The body must carry the typed picture code and a union_str, without which the server
        // issues no code.
        assertTrue(send.body, send.body.contains("img_code=ab12") && send.body.contains("union_str="));
        // Before any login, the query has uid=0 and no tk.
        assertTrue(send.query, send.query.contains("uid=0") && send.query.contains("ts=") && !send.query.contains("tk="));

        assertEquals(MainActivity.class.getName(), nextScreen(activity, mobile, R.id.tv_do_login));
        AppPreferences prefs = App.getInstance().getPreferences();
        // Only the token's length is fixed, not its content.
        assertEquals(32, prefs.getString("token", "").length());
        assertEquals("100001", prefs.getString("p_id", ""));
        String uid = prefs.getString("uid", "");
        assertTrue(uid.startsWith("2000"));

        activity = openPhoneLogin();
        ((EditText) activity.findViewById(R.id.edit_regist_phone_num)).setText(mobile);
        // Registering the same mobile leads to InviteCodeActivity instead of MainActivity. It
        // stores p_id "0" but keeps the uid from the earlier login.
        assertEquals(InviteCodeActivity.class.getName(), nextScreen(activity, mobile, R.id.tv_do_regist));
        assertEquals("0", prefs.getString("p_id", ""));
        assertEquals(uid, prefs.getString("uid", ""));
        MallServer.Request register = mall.server.requests().get(mall.server.requests().size() - 1);
        // The register request is signed with the uid and token stored by the login before it.
        assertTrue(register.query, register.query.contains("uid=" + uid) && register.query.contains("tk="));
    }

    @Test
    public void statusPathsOfTheLogin() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        // Built outside the app's injection, so the instance initializer supplies the
        // NetworkHelper itself.
        PhoneVerifyPresenter presenter = new PhoneVerifyPresenter() {{
            networkHelper = new NetworkHelper();
        }};
        LoginHltCallback recorder = (LoginHltCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoginHltCallback.class}, (proxy, method, args) -> {
                    // Each entry is the method name followed by its arguments as a list. For
                    // example, a call with 0, 10001 and "wrong SMS code" records
                    // "onAbnormalResponse[0, 10001, wrong SMS code]".
                    calls.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
                    return null;
                });
        presenter.setModelCallback(recorder);
        presenter.login("13800000001", "123456"); // no code issued: status 10001 and no data
        await(() -> calls.contains("onAbnormalResponse[0, 10001, wrong SMS code]"));

        LoginHltActivity activity = openPhoneLogin();
        // The callback is tied to a real activity so its toasts and navigation can be observed.
        PhoneVerifyCallbackImpl callback = new PhoneVerifyCallbackImpl();
        callback.attachView(activity);
        LoginHltResponse refused = new LoginHltResponse();
        refused.setStatus(10003);
        refused.setMessage("account locked");
        refused.setData(new LoginHltResponse.LoginData());
        // A non-zero status with data present shows the message as a toast. It starts no screen
        // and leaves the activity open.
        callback.onLoginSuccess(refused);
        // Idling delivers the toast posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("account locked", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(!activity.isFinishing());

        // Status 150001 sends the user back to LoginActivity in a new, cleared task.
        callback.onAbnormalResponse(0, 150001, "not logged in");
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());

        // released with four requests pending: no reply reaches a callback, nothing fails
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Collects any error that RxJava cannot deliver, so the test can show that none occurred.
        RxJavaPlugins.setErrorHandler(errors::add);
        calls.clear();
        presenter.sendPhoneVerifyCode("13800000001", "u", "ab12");
        presenter.login("13800000001", "123456");
        presenter.register("13800000001", "123456");
        presenter.loadPictureVerifyCode();
        presenter.release();
        // A fixed wait of about 500 ms instead of await, because the expectation is that nothing
        // further arrives.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Restores the default handler so other tests are not affected.
        RxJavaPlugins.setErrorHandler(null);
        // Only the four showLoading calls made synchronously before release are recorded; no reply
        // reaches the recorder.
        assertEquals(Arrays.asList("showLoading", "showLoading", "showLoading", "showLoading"), calls);
        assertEquals(Arrays.asList(), errors);
        // Re-attaches the recorder so the failure callbacks below are recorded.
        presenter.setModelCallback(recorder);

        mall.server.stop(); // nothing listens at the server's address any more: network errors
        presenter.login("13800000001", "123456");
        // A login that cannot connect ends in onFailure, whatever its arguments.
        await(() -> calls.stream().anyMatch(c -> c.startsWith("onFailure")));
        presenter.sendPhoneVerifyCode("13800000001", "u", "ab12");
        // A failed code request reports onSendCodeFailed with no arguments.
        await(() -> calls.contains("onSendCodeFailed"));
    }
}
