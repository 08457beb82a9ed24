/*
 * An about screen: it fills in a title and the app version, places a banner ad in the `mobView`
 * container and shows a contact button. The button slides in and copies a QQ number to the
 * clipboard when tapped. `showBanner` creates `mAdView` during `onCreate`. The pause, resume and
 * destroy callbacks then forward each lifecycle step to that ad view, and pause and resume also go
 * to the analytics agent.
 */
package com.beldatra.filter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.umeng.analytics.MobclickAgent;

public class ActivityAbout extends BaseClass {
    private TextView textViewAppMainTitle;
    private TextView txtVersion;
    private Button priceButton;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // This must run after `setContentView`, because it looks up `mobView` in the inflated
        // layout. It also assigns `mAdView`, which the lifecycle methods below depend on.
        showBanner();

        //Find View
        textViewAppMainTitle = (TextView) findViewById(R.id.textAppMainTitle);
        txtVersion = (TextView) findViewById(R.id.textVer);
        txtVersion.setText("版本号: v" + getVersionName());
        textViewAppMainTitle.setText("关于 Maldives !");
        priceButton = (Button) findViewById(R.id.buttonPriceQQ);
        priceButton.setText("报价咨询 QQ: 123456789");
        //动画
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // With the offsets above, the button starts one of its own heights above its place and
        // slides down into position over 500 ms.
        translateAnimation.setDuration(500);
        priceButton.setAnimation(translateAnimation);
        priceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the `android.text` `ClipboardManager`, whose `setText` puts plain text
                // on the clipboard.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText("123456789");
                Toast.makeText(ActivityAbout.this, "咨询Q号码 123456789 已经复制到您的剪帖板", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `mAdView` was created in `onCreate` via `showBanner`, so it is set by the time this
        // runs.
        mAdView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAdView.pause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        MobclickAgent.onResume(this);
    }

    //版本信息
    private String getVersionName() {

        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        // This fallback is returned if the package lookup throws, since the catch below leaves it
        // unchanged.
        String versionName = "N/A";
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }


    /*
    * 加载广告
    */
    private void showBanner() {
        mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // The container is final so the ad listener below can change its visibility.
        final LinearLayout layout = (LinearLayout) findViewById(R.id.mobView);
        layout.addView(mAdView);
        AdRequest adRequest01 = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest01);

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container is shown once an ad has loaded and hidden again when the user
                // opens the ad.
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                layout.setVisibility(View.GONE);
            }
        });
    }

}
