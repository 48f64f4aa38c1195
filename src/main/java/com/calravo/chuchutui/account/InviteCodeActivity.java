package com.calravo.chuchutui.account;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calravo.chuchutui.databinding.InviteCodeBinding;
import com.calravo.sousougou.R;

/**
 * Invite-code entry, shown after login to an account that has no inviter yet (p_id "0").
 */
public class InviteCodeActivity extends AppCompatActivity {

    private InviteCodeBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_code);
    }
}
