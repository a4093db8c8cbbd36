/*
 * Empty activity with only the behaviour it inherits from BaseActivity.
 */
package com.rentenix.vehicle.app;

import com.rentenix.android.BaseActivity;

public class NewsBaikeActivity extends BaseActivity {

}
