/*
 * Shows the static service layout with an empty action-bar title and has no other logic.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;

import com.rentenix.android.BaseActivity;

public class Car360ServiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_360_service);
        setActionBarTitle("");
    }
}
