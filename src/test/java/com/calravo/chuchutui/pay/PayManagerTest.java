/*
 * Feeds PayManager a series of payment requests it refuses and checks the toast each one shows. It
 * also checks which refusals reach the PayInfo callback, and that the manager holds the last
 * callback until release clears it.
 */
package com.calravo.chuchutui.pay;

import com.calravo.chuchutui.pay.bean.PayInfo;
import com.calravo.sousougou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    private final List<String> results = new ArrayList<>();
    /**
     * Records each report as "type|code|message", so the entry "|-1|" means an empty type, code -1
     * and an empty message.
     */
    private final PayCallback callback = (type, code, message) -> results.add(type + "|" + code + "|" + message);

    private PayInfo info(String type, String order) {
        PayInfo info = new PayInfo();
        info.setCallBack(callback);
        info.setPay_type(type);
        info.setOrder_info(order);
        return info;
    }

    @Test
    public void everyRefusalToastsAndReports() {
        PayManager manager = PayManager.getInstance();
        manager.pay(null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        PayInfo noCallback = info("wechatpay", "{}");
        noCallback.setCallBack(null);
        manager.pay(noCallback);
        // A null request and one without a callback both only toast, pay_failed for null, and
        // neither can report back.
        assertEquals(2, ShadowToast.shownToastCount());

        manager.pay(info("", "{}"));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        manager.pay(info("wechatpay", null));
        assertEquals("微信支付调用失败,请稍后再试或更换其他支付方式", ShadowToast.getTextOfLatestToast());
        manager.pay(info("wechatpay", "{\"appId\":\"wx0000000000000000\",\"prepayId\":\"p1\"}"));
        assertEquals("你还没有安装微信或你的微信版本不支持支付功能", ShadowToast.getTextOfLatestToast());
        // Of the three refusals made with a callback, two reported code -1, both with empty type
        // and message.
        assertEquals(Arrays.asList("|-1|", "|-1|"), results);
        assertEquals(callback, manager.getCallback());

        manager.pay(info("alipay", "{}"));
        assertEquals("暂不支持该支付方式", ShadowToast.getTextOfLatestToast());
        // The unsupported type makes the sixth toast in all but adds no report.
        assertEquals(6, ShadowToast.shownToastCount());
        assertEquals(2, results.size());
        manager.release();
        assertNull(manager.getCallback());
    }
}
