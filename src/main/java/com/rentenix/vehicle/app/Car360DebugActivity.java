/*
 * Declares a debug screen that adds nothing to BaseActivity.
 */
package com.rentenix.vehicle.app;

import com.rentenix.android.BaseActivity;

public class Car360DebugActivity extends BaseActivity {
}
