/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int "type"
 * extra that start() puts on the launching Intent. Type 0 fetches the policy content through
 * loadPolicy and falls back to a bundled asset page when the response is unusable or the request
 * fails. Any other type loads the bundled agreement page directly. After each page load, the
 * WebViewClient calls JavaScript functions in the page to insert the company and app names.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.evdavex.nwhrszho.sddvc.base.BaseActivity;
import com.evdavex.nwhrszho.sddvc.entity.PolicyModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import e.a.a.g.a;

import j.f.i.r;
import j.f.i.t;

import nwhrszho.sddvc.R;

public class PrivacyActivity extends BaseActivity {
    /**
     * Assigned by PrivacyActivity_ViewBinding from R.id.webView and R.id.topbar, and set back to
     * null by its unbind().
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    /**
     * A type of 0 opens the privacy policy; any other value, such as 1, opens the user agreement.
     */
    public static void start(Context context, int type){
        Intent intent  = new Intent(context,PrivacyActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Defaults to 0, so an Intent without the extra shows the privacy policy.
        int type = getIntent().getIntExtra("type",0);
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to reach
        // the page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, including fetched policy data and both asset
                // pages, since the page must already define setCompany and the later functions;
                // the callbacks ignore the returned values.
                webView.evaluateJavascript("setCompany('"+getString(R.string.companyname)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify(\'"+getString(org.litepal.R.string.app_name)+"\')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

                // The extra notice about personalised recommendations and advertising is injected
                // only when the channel string resource equals this one value.
                if("vivo".equals(getString(R.string.channel))){
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }

            }
        });
        if(type == 0){
            topBar.setTitle("隐私政策");
            loadPolicy();
        }else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    }

    private void loadPolicy() {
        // The loading indicator stays visible until one of the three callbacks below hides it, so
        // each of them calls hideLoading first.
        showLoading("加载中...");
        t stringRequest =
                r.q("api/getPolicy");
        stringRequest.t("umengid", "nwhrszho.sddvc");
        ((f_2<PolicyModel>) stringRequest.b(PolicyModel.class)
                .g(h_2.c(this)))
                .a(new a<PolicyModel>() {
                    @Override
                    public void a() {
                        hideLoading();
                    }

                    @Override
                    public void e(PolicyModel s) {
                        hideLoading();
                        // Remote content is used only when code is 200, obj is present and
                        // privContent is non-empty; for example, code 200 with an empty
                        // privContent still shows the bundled page.
                        if (s.code == 200 && s.obj != null && !TextUtils.isEmpty(s.obj.privContent)) {
                            // Html.fromHtml(...).toString() decodes entities and drops markup in
                            // privContent; the resulting string is then loaded as HTML with a null
                            // base URL.
                            String result = Html.fromHtml(s.obj.privContent).toString();
                            webView.loadDataWithBaseURL(null,result, "text/html", "UTF-8",null);
                        }else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A failed request shows the same bundled policy page as an unusable
                        // response, so the screen still ends up with a policy.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                });
    }

    private void onBackClicked(View view) {
        finish();
    }
}
