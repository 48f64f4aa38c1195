package com.calravo.chuchutui.account;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.accounthlt.LoginHltActivity;
import com.calravo.chuchutui.databinding.InviteCodeBinding;
import com.calravo.chuchutui.databinding.LoginBinding;
import com.calravo.sousougou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    private static Object binding(Activity activity) {
        return DataBindingUtil.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void loginRouteShowsLoginWhoseLoginViewOpensPhoneLoginAndInviteCodeShowsItsLayout() {
        ARouter.getInstance().build("/login/").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertTrue(binding(login) instanceof LoginBinding);
        login.findViewById(R.id.login).performClick();
        assertEquals(LoginHltActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        InviteCodeActivity.start(login);
        intent = shadowOf(login).getNextStartedActivity();
        assertTrue(binding(Robolectric.buildActivity(InviteCodeActivity.class, intent).setup().get()) instanceof InviteCodeBinding);
    }
}
