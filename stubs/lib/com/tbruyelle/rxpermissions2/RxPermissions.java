// Stand-in for RxPermissions: asks the system for runtime permissions through a headless fragment
// and emits one Permission for the whole request, as the library's combined request does.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    /** Tag of the headless fragment that makes the request and receives the answer. */
    public static final String FRAGMENT_TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * One answer for all the permissions: granted only when every one is; rationale when any denied
     * one may still be asked; name = the names joined. Granted ones are not asked again.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                String name = TextUtils.join(", ", permissions);
                List<String> ask = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        ask.add(permission);
                    }
                }
                if (ask.isEmpty()) {
                    emitter.onNext(new Permission(name, true, false));
                    emitter.onComplete();
                } else {
                    fragment().request(name, ask.toArray(new String[0]), emitter);
                }
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Not retained across configuration changes, unlike the library's fragment, which calls
     * setRetainInstance; a rotation while the dialog is open loses the emitter, and no answer
     * arrives.
     */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private ObservableEmitter<Permission> emitter;
        private String name;

        void request(String name, String[] ask, ObservableEmitter<Permission> emitter) {
            // A second request made before the answer replaces this emitter, so the earlier
            // subscriber never hears back; the library keeps one subject per permission.
            this.emitter = emitter;
            this.name = name;
            requestPermissions(ask, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The only request this fragment makes, so any request code is its answer.
            if (emitter == null) {
                return;
            }
            ObservableEmitter<Permission> answered = emitter;
            emitter = null;
            boolean granted = true;
            boolean rationale = false;
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                }
            }
            answered.onNext(new Permission(name, granted, rationale));
            answered.onComplete();
        }
    }
}
