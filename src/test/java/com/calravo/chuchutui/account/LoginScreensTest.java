/*
 * Robolectric tests of the login and invite-code screens against the local MallServer. The first
 * test follows the login route and checks each screen's layout by the binding class
 * DataBindingUtil returns for it. The second test drives InviteCodeActivity's buttons. It checks
 * toasts, finishing, the next started screen and the bindInvite request, and finally the failure
 * toast once the server is stopped.
 */
package com.calravo.chuchutui.account;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.TestSupport;
import com.calravo.chuchutui.accounthlt.LoginHltActivity;
import com.calravo.chuchutui.databinding.InviteCodeBinding;
import com.calravo.chuchutui.databinding.LoginBinding;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.sousougou.R;
import com.calravo.stubs.MallServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.calravo.chuchutui.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @Rule
    public final TestSupport.Mall mall = new TestSupport.Mall();

    private static Object binding(Activity activity) {
        // Binds the first child of the content frame, the activity's inflated root layout. The
        // returned type shows which layout was set.
        return DataBindingUtil.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void loginRouteShowsLoginWhoseLoginViewOpensPhoneLoginAndInviteCodeShowsItsLayout() {
        ARouter.getInstance().build("/login/").navigation();
        // ARouter starts the activity from the application context, so its intent is read from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertTrue(binding(login) instanceof LoginBinding);
        login.findViewById(R.id.login).performClick();
        assertEquals(LoginHltActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        InviteCodeActivity.start(login);
        intent = shadowOf(login).getNextStartedActivity();
        assertTrue(binding(Robolectric.buildActivity(InviteCodeActivity.class, intent).setup().get()) instanceof InviteCodeBinding);
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
            // Compares the flags for exact equality. A MainActivity intent with any extra flag, or
            // missing NEW_TASK or CLEAR_TASK, fails.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        }
        return intent.getComponent().getClassName();
    }

    @Test
    public void inviteCodeIsBoundThenMainScreenOtherwiseMessageOrFailureSkipAndLoginAgain() throws Exception {
        // Clears cached signer state so the query reflects this test's application, with no stored
        // login.
        TestSupport.resetSigner();
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        invite.findViewById(R.id.tv_next).performClick(); // empty code: the stand-in refuses it
        // The toast check shows the empty code reached the server and its message came back.
        await(() -> "请输入邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(invite.isFinishing());
        ((EditText) invite.findViewById(R.id.et_rec_code)).setText(" 42 ");
        invite.findViewById(R.id.tv_next).performClick();
        await(invite::isFinishing);
        assertEquals(MainActivity.class.getName(), next(invite));
        // The bind call is the most recent request the server recorded.
        MallServer.Request bind = mall.server.requests().get(mall.server.requests().size() - 1);
        assertTrue(bind.path.endsWith("/user/userCenter/bindInvite") && bind.body.equals("invite_code=42"));
        // uid=0 is sent when no login is stored.
        assertTrue(bind.query, bind.query.contains("uid=0") && bind.query.contains("ts="));

        // These three buttons act without a network call, so finishing is checked at once, with no
        // await. Only tv_login_again returns to LoginActivity; the others open MainActivity.
        for (int button : new int[]{R.id.tv_skip, R.id.tv_step_over_inviteCode, R.id.tv_login_again}) {
            invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
            invite.findViewById(button).performClick();
            assertTrue(invite.isFinishing());
            assertEquals((button == R.id.tv_login_again ? LoginActivity.class : MainActivity.class).getName(), next(invite));
        }

        mall.server.stop(); // nothing listens any more: a network failure
        invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        invite.findViewById(R.id.tv_next).performClick();
        // Read from resources so the check follows the string shown to the user.
        String failed = invite.getString(R.string.invite_code_bind_failed);
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The back view finishes the screen even after a failed bind.
        invite.findViewById(R.id.iv_back).performClick();
        assertTrue(invite.isFinishing());
    }
}
