/*
 * Shows a detail page for one item: Glide loads the static webImg into the header image, and
 * webUrl opens in a WebView with JavaScript enabled and a transparent background. The caller fills
 * the static fields before starting this screen; webTitle is not read here.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPixelDesBinding;

import jian.ping.zpcl.R;

public class PixelDesActivity extends BaseAc<ActivityPixelDesBinding> {
    public static String webTitle = "";
    public static String webUrl = "";
    public static String webImg = "";

    private void loadUrl() {
        // An empty or null URL leaves the WebView unconfigured and blank.
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        mDataBinding.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            // Links starting with either web scheme string reload inside the WebView. Any other
            // link goes to an ACTION_VIEW intent limited to browsable apps, with its component and
            // selector cleared. Every branch returns true, including when starting the intent
            // throws, so the WebView never handles the navigation itself.
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith(getString(R.string.http)) || url.startsWith(getString(R.string.https))) {
                    webView.loadUrl(url);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
        });
        mDataBinding.webView.getSettings().setJavaScriptEnabled(true);
        mDataBinding.webView.loadUrl(webUrl);
        mDataBinding.webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void initData() {

    }

    @Override
    public int onCreate() {
        return R.layout.activity_pixel_des;
    }

    @Override
    public void initView() {

        Glide.with(mContext).load(webImg).into(mDataBinding.ivDesImg);
        loadUrl();
        mDataBinding.ivDesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
