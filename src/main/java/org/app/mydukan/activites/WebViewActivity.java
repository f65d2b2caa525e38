/*
 * Shows the page named by the HyperLink extra in a WebView with JavaScript, DOM storage, zoom and
 * wide viewport turned on, and keeps every link the page follows inside that same WebView through
 * UrlOverrideClient. Without the extra, the WebView is left untouched; with a null value, a short
 * error toast is shown. Ads are set up only while the ISSUBSCRIBED preference, which
 * SubscriptionActivity sets after a recorded payment, is false.
 */
package org.app.mydukan.activites;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import org.app.mydukan.R;
import org.app.mydukan.utils.PreferenceUtils;

public class WebViewActivity extends BaseActivity {
    private WebView webView;

    /**
     * Back closes the screen at once with finish(); it does not step back through the WebView's
     * page history.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = (WebView) findViewById(R.id.webview);

        Bundle intent = getIntent().getExtras();

        if(intent!=null && intent.containsKey("HyperLink")) {
            String url = intent.getString("HyperLink");
            if (url !=null) {
                webView.setVisibility(View.VISIBLE);
                webView.setWebViewClient(new UrlOverrideClient());
                WebSettings settings = webView.getSettings();
                settings.setMinimumFontSize(20);
                settings.setBuiltInZoomControls(true);
                settings.setUseWideViewPort(true);
                settings.setJavaScriptEnabled(true);
                settings.setSupportMultipleWindows(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setLightTouchEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setLoadWithOverviewMode(true);
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                webView.loadUrl(url);
            }
            else{

                Toast.makeText(this,"Error: Unable to Open the Link",Toast.LENGTH_SHORT).show();

            }

            }

        if(!PreferenceUtils.getBoolean2(this,"ISSUBSCRIBED",false)){
            try {
                addBannerAd();
                initAds(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class UrlOverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

}
