/*
 * Shows one course material as a full-screen web page for a given material id and lesson number.
 * onCreate builds the page URL from intent extras and hands it to loadWebPage. loadWebPage copies
 * the session id into the WebView cookie store and installs a client that keeps navigation inside
 * the WebView. For links that contain "login", the client instead logs in again and refreshes the
 * cookie. A progress dialog stays up until the page reports full progress. The page can close the
 * screen through the "Android" JavaScript object, and onDestroy tears the WebView down.
 */
package com.fenvonia.modulecourse.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.util.CookieUtil;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.WebViewUtil;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.R2;

/**
 * 网络教材页面
 */

public class TeachingRefActivity extends BaseActivity {

    @BindView(R2.id.wv_teaching_ref)
    WebView wvTeachingRef;

    /**
     * Shown in onCreate before loading starts, and dismissed from the chrome client when progress
     * reaches 100.
     */
    private MaterialDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_ref);
        ButterKnife.bind(this);
        // Full-screen and keep-screen-on flags apply to this window only, for as long as the page
        // is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //弹出加载数据loading提示框
        loadingDialog = new MaterialDialog.Builder(this).canceledOnTouchOutside(false)
                .content("请稍候...").progress(true, 0).show();

        // A missing teachingRefId extra is concatenated as the text "null". A missing teachingNo
        // falls back to 1.
        String url = "https://www.course-site.example/campus/teachFileForStudentAPP.html?targetTeachingRefId=" + getIntent().getStringExtra("teachingRefId") + "&teachingNo=" + getIntent().getIntExtra("teachingNo", 1);
        loadWebPage(url);
    }

    /**
     * Order matters here: settings and the cookie are prepared before loadUrl, so the first
     * request already carries the session.
     */
    private void loadWebPage(final String url) {
        // 设置webview的属性
        WebViewUtil.initWebViewSettings(wvTeachingRef);

        // 将JsessionId存入cookie中,供webview使用
        String jsessionId = CookieUtil.getJsessionId();
        // The sync manager must exist before CookieManager.getInstance() and sync() are used on
        // older platforms.
        CookieSyncManager.createInstance(TeachingRefActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Without a stored session id the cookie store is left as it is, and the page loads with
        // whatever cookies it already has.
        if (jsessionId != null) {
            cookieManager.removeSessionCookie();// 移除
            cookieManager.setAcceptCookie(true);
            // The cookie is set against the exact page URL, after all session cookies have been
            // removed, so only the current session id is sent.
            cookieManager.setCookie(url, jsessionId);
            CookieSyncManager.getInstance().sync();
        }

        // 点击webview里面的链接还是在当前的webview里跳转，不跳到浏览器那边
        wvTeachingRef.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that contains "login", such as a redirect after the session expired,
                // triggers a fresh login and cookie update instead of showing the login page.
                if (url.contains("login")) {
                    // 再次登录，获取set-cookies
                    ReLoginUtil.reLogin();
                    // 将新的JsessionId存入cookie,供webview使用
                    String jsessionId = CookieUtil.getJsessionId();
                    CookieSyncManager.createInstance(TeachingRefActivity.this);
                    CookieManager cookieManager = CookieManager.getInstance();
                    if (jsessionId != null) {
                        cookieManager.removeSessionCookie();// 移除
                        cookieManager.setAcceptCookie(true);
                        cookieManager.setCookie(url, jsessionId);
                        CookieSyncManager.getInstance().sync();
                    }
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView not to load the URL itself. Only the explicit
                // loadUrl above moves to non-login pages.
                return true;
            }

            // Newer platforms call this overload with a request object. It repeats the string
            // version, but takes the URL from the request.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (url.contains("login")) {
                        // 再次登录，获取set-cookies
                        ReLoginUtil.reLogin();
                        // 将新的JsessionId存入cookie,供webview使用
                        String jsessionId = CookieUtil.getJsessionId();
                        CookieSyncManager.createInstance(TeachingRefActivity.this);
                        CookieManager cookieManager = CookieManager.getInstance();
                        if (jsessionId != null) {
                            cookieManager.removeSessionCookie();// 移除
                            cookieManager.setAcceptCookie(true);
                            cookieManager.setCookie(url, jsessionId);
                            CookieSyncManager.getInstance().sync();
                        }
                    } else {
                        view.loadUrl(url);
                    }

                }
                // Below Lollipop this overload does nothing yet still returns true. Those devices
                // use the string overload instead.
                return true;
            }

            // 页面开始加载时调用此方法
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // 页面加载完成时调用此方法
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        wvTeachingRef.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can reach 100 once per page load, so the dialog may be dismissed more
                // than once.
                if (newProgress == 100) {
                    //隐藏进度条
                    loadingDialog.dismiss();
                }
            }
        });
        wvTeachingRef.loadUrl(url);
        // Exposes this activity's @JavascriptInterface methods to page scripts as window.Android,
        // for example Android.jsCloseActivity().
        wvTeachingRef.addJavascriptInterface(this, "Android");
    }

    /**
     * 关闭当前Activity
     */
    @JavascriptInterface
    public void jsCloseActivity() {
        // The caller receives result code 1 with refreshData "1", which signals that its data
        // should be reloaded.
        Intent intent=new Intent();
        intent.putExtra("refreshData","1");
        setResult(1,intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's own history first. The activity only closes once there
        // is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvTeachingRef.canGoBack()) {
            wvTeachingRef.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        try {
            if (wvTeachingRef != null) {
                // The WebView is detached from its parent before destroy(), so the view tree no
                // longer holds it.
                ViewParent parent = wvTeachingRef.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(wvTeachingRef);
                }
                wvTeachingRef.stopLoading();
                wvTeachingRef.getSettings().setJavaScriptEnabled(false);
                wvTeachingRef.clearHistory();
                wvTeachingRef.clearView();
                wvTeachingRef.removeAllViews();
                wvTeachingRef.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onDestroy() runs even when the cleanup above throws, because the exception is
        // caught and only printed.
        super.onDestroy();
    }
}
