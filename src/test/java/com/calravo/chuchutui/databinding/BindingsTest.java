/*
 * Inflates each app layout through DataBinding and checks three things: it yields its generated
 * binding class, binding the root again returns that same object, and every view or nested-binding
 * field is filled. A second test sets a VersionUpdateBean on the update dialog. It then reads the
 * shown texts and the visibility that flips with is_force.
 */
package com.calravo.chuchutui.databinding;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.chuchutui.home.model.VersionUpdateBean;
import com.calravo.sousougou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends ViewDataBinding> T inflate(int layout) {
        // Inflates under AppTheme with no parent and without attaching, so the returned root is
        // the binding's own root view.
        return DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme)), layout, null, false);
    }

    @Test
    public void eachLayoutBindsItsViews() throws Exception {
        int[] layouts = {R.layout.activity_splash, R.layout.activity_main, R.layout.fragment_home_web,
                R.layout.topbar_home_fragment, R.layout.layout_top_progress, R.layout.activity_login,
                R.layout.activity_login_regist, R.layout.activity_regist, R.layout.activity_invite_code,
                R.layout.dialog_confirm, R.layout.dialog_edit, R.layout.dialog_version_update};
        // Pairs index by index with layouts, so an entry added to one array needs its match at the
        // same place in the other.
        Class<?>[] bindings = {SplashBinding.class, MainBinding.class, HomeFragmentBinding.class,
                SearchBinding.class, TopProgressBinding.class, LoginBinding.class, LoginRegistBinding.class,
                RegistBinding.class, InviteCodeBinding.class, ConfirmDialogBinding.class,
                EditDialogBinding.class, VersionUpdateDialogBinding.class};
        for (int i = 0; i < layouts.length; i++) {
            ViewDataBinding binding = inflate(layouts[i]);
            assertEquals(bindings[i], binding.getClass());
            // A root that already carries a binding must hand back that same object, not a new
            // one.
            assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
            // Walks from the generated class up to ViewDataBinding, so fields declared in an
            // intermediate base binding are checked too.
            for (Class<?> c = bindings[i]; c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    boolean bound = View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType());
                    // Static fields belong to no instance and are skipped. The failure message is
                    // the class's simple name, a dot and the field name.
                    if (bound && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        assertNotNull(c.getSimpleName() + "." + field.getName(), field.get(binding));
                    }
                }
            }
        }
    }

    @Test
    public void versionUpdateShowsBeanAndForcedViews() {
        VersionUpdateDialogBinding binding = inflate(R.layout.dialog_version_update);
        // The texts and the view shown only when forced are children of the root's first child,
        // read by index 1 to 4.
        ViewGroup box = (ViewGroup) ((ViewGroup) binding.getRoot()).getChildAt(0);
        VersionUpdateBean bean = new VersionUpdateBean();
        bean.setVersion("2.1");
        bean.setApp_size("5M");
        bean.setUp_time("2020-01-02");
        bean.setUp_content("fixes");
        binding.setCheckUpdateBean(bean);
        // Bean changes reach the views through the main looper, so it is drained before the views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Version and size share one line, each with its label, separated by three spaces.
        assertEquals("版本：2.1   大小：5M", ((TextView) box.getChildAt(1)).getText().toString());
        assertEquals("更新时间：2020-01-02", ((TextView) box.getChildAt(2)).getText().toString());
        assertEquals("fixes", ((TextView) box.getChildAt(3)).getText().toString());
        assertEquals(View.VISIBLE, binding.mRootLayout.getVisibility());
        assertEquals(View.GONE, box.getChildAt(4).getVisibility());
        // With is_force set, mRootLayout hides and child 4 shows, the reverse of the unforced case
        // above.
        bean.setIs_force(true);
        binding.setCheckUpdateBean(bean);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.mRootLayout.getVisibility());
        assertEquals(View.VISIBLE, box.getChildAt(4).getVisibility());
    }
}
