package com.jalmeria.study.a25175Http;

import com.jalmeria.study.AppTestBase;
import com.jalmeria.study.a25175Bean.AppInfoBean;
import com.jalmeria.study.a25175Http.base.StatusResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OKHttpHelperTest extends AppTestBase {

    @Test
    public void aReplyBecomesTheCallbacksBeanAndARefusalItsCodeAndMessage() {
        List<String> calls = new ArrayList<>();
        // The placeholder host is replaced by the study.server origin.
        OKHttpHelper.get("https://app-server.example/app/info/getAppInfo", null, null, new SimpleCallback<AppInfoBean>() {
            public void onSuccess(AppInfoBean data, String msg) { calls.add("success " + data.getUserAgree().contains("用户协议")); }
            public void onUiSuccess(AppInfoBean data) { calls.add("ui " + (data.getAboutUs() != null)); }
            public void onUiFailure(int code, String msg) { calls.add("failure " + code); }
        });
        waitUntil(() -> calls.size() == 2);
        assertEquals("[success true, ui true]", calls.toString());

        Map<String, Object> params = new HashMap<>();
        params.put("phone", "123");
        OKHttpHelper.post("https://api.example/app/appuser/sendCode", null, params, new SimpleCallback<StatusResult>() {
            public void onSuccess(StatusResult data, String msg) { calls.add("success"); }
            public void onUiSuccess(StatusResult data) { calls.add("ui"); }
            public void onUiFailure(int code, String msg) { calls.add("failure " + code + " " + msg); }
        });
        waitUntil(() -> calls.size() == 3);
        assertTrue(calls.get(2), calls.get(2).startsWith("failure 1 "));
    }
}
