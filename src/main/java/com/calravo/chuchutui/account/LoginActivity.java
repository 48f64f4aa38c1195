/*
 * Shows the login choice screen, registered with ARouter at path /login/. Its login view opens
 * LoginHltActivity for phone login.
 */
package com.calravo.chuchutui.account;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.chuchutui.accounthlt.LoginHltActivity;
import com.calravo.chuchutui.databinding.LoginBinding;
import com.calravo.sousougou.R;

/**
 * The login choice screen; its login view opens the phone login.
 */
@Route(path = "/login/")
public class LoginActivity extends AppCompatActivity {

    private LoginBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // The login view is looked up by id on the binding's root, not through a binding field. It
        // must exist in activity_login, or this throws NullPointerException.
        binding.getRoot().findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so it stays under the phone login and back returns
                // to it.
                LoginHltActivity.launch(LoginActivity.this);
            }
        });
    }
}
