/*
 * Robolectric test that sends each remaining ApiService call, plus one image download, to the
 * local MallServer started by the Mall rule. It checks the parsed reply fields, then checks that
 * each request's method, path, query marker or form body appears in the server's recorded
 * requests.
 */
package com.calravo.chuchutui;

import com.calravo.chuchutui.account.model.LoginResponse;
import com.calravo.chuchutui.account.model.UserLevelResponse;
import com.calravo.chuchutui.clientinfo.sign.RequestSigner;
import com.calravo.chuchutui.home.model.VersionUpdateBean;
import com.calravo.chuchutui.wxapi.domain.AccessToken;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;
import com.priletor.basebusiness.repository.IBaseBusinessApiService;
import com.priletor.core.network.helper.NetworkHelper;

import okhttp3.ResponseBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    /**
     * Starts a MallServer for this test and points NetworkHelper at it through a system property.
     * The recorded paths below show the requests reach that server.
     */
    @Rule
    public final TestSupport.Mall mall = new TestSupport.Mall();

    @Test
    public void otherCallsAndDownloadReachTheServer() throws Exception {
        NetworkHelper helper = new NetworkHelper();
        ApiService api = helper.create("https://api.mall.example", ApiService.class);
        Map<String, String> form = new HashMap<>();
        form.put("code", "c1");
        // Builds the common query parameters that go with every call. The form map is sent
        // separately as the body.
        Map<String, String> query = RequestSigner.buildRequestParams(form);

        // blockingFirst waits on the test thread for the first emitted reply.
        LoginResponse wx = api.uploadWxUserInfo(query, form).blockingFirst();
        assertEquals(0, wx.getStatus());
        assertEquals("100001", wx.getData().getP_id());
        assertNotNull(api.uploadWxUserInfoNew(query, form).blockingFirst().getData().getToken());
        assertTrue(api.bindInvite(query, Collections.singletonMap("invite_code", "42")).blockingFirst().isSuccess());
        UserLevelResponse.LevelData level = api.requestUserLevel(query, form).blockingFirst().getData();
        // Joining the three level fields lets one assert compare them all.
        assertEquals("100001 1 1", level.getInvite_uid() + " " + level.getLevel_info() + " " + level.getLevel_status());
        // Only the length of the union string is checked, not its content.
        assertEquals(32, api.getUnionStr(query, form).blockingFirst().getData().getUnion_str().length());
        VersionUpdateBean version = api.checkNeedUpdate(query, form).blockingFirst().getData();
        assertEquals("1.0.1 5M 2024-01-01 Bug fixes", version.getVersion() + " " + version.getApp_size() + " "
                + version.getUp_time() + " " + version.getUp_content());
        AccessToken token = api.getAccessToken(Collections.singletonMap("code", "c1")).blockingFirst();
        assertEquals("openid-1", token.getOpenid());
        assertEquals(32, token.getAccess_token().length());
        WXUserInfo user = api.getWxUserInfo(Collections.singletonMap("openid", "openid-1")).blockingFirst();
        assertEquals("Tester", user.getNickname());

        byte[] png = helper.create("https://api.mall.example", IBaseBusinessApiService.class)
                .download("https://img.mall.example/img/x.png").map(ResponseBody::bytes).blockingFirst();
        // In the PNG file signature, bytes 1 to 3 are the ASCII letters PNG. This shows the raw
        // body came through unaltered.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));

        // All recorded requests are flattened into one string and matched by substring. The order
        // of requests is not checked, and a trailing "?" shows that a query string was attached.
        String paths = mall.server.requests().toString();
        for (String path : new String[]{"POST /user/user/weiXinLogin?", "POST /user/user/weiXinLoginNew?",
                "POST /user/userCenter/bindInvite?", "body: invite_code=42", "POST /user/type/get?", "POST /user/user/getUnionStr?",
                "POST /user/app/versionNew?", "GET /sns/oauth2/access_token?code=c1", "GET /sns/userinfo?openid=openid-1",
                "GET /img/x.png"}) {
            assertTrue(path, paths.contains(path));
        }
    }
}
