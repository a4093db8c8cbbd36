/*
 * Shows an about screen with the app's version code and a website link. onCreate reads the version
 * code from the package manager and makes the website text view open its own text as a URL when
 * tapped.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentenix.android.BaseActivity;

/**
 * 类的描述:关于我
 */
public class AboutMeActivity extends BaseActivity {

    private TextView mWebsite;
    private TextView mVersionCode;
    private int versioncode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutmeactivity);
        mVersionCode = (TextView) findViewById(R.id.versionNum);
        mWebsite = (TextView) findViewById(R.id.website);

        mWebsite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The visible text itself is parsed as the URI, so the layout text must be a full
                // URL for the VIEW intent to resolve.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(mWebsite.getText().toString()));
                intent.setClassName("com.android.browser",
                        "com.android.browser.BrowserActivity");
                // If the named browser component cannot be resolved, clearing it lets the system
                // pick any app that handles the VIEW action.
                if (getPackageManager().resolveActivity(intent, 0) == null)
                    intent.setComponent(null);
                startActivity(intent);
            }
        });

        PackageManager pm = getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
            // If the lookup throws, versioncode keeps its field default of 0 and that is what gets
            // shown.
            versioncode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Appending "" turns the int into text, because setText(int) would treat the number as a
        // string resource id.
        mVersionCode.setText(versioncode + "");
    }

}
