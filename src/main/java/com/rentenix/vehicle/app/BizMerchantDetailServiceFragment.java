/*
 * A fragment with no behaviour of its own beyond BaseFragment.
 */
package com.rentenix.vehicle.app;

import com.rentenix.android.BaseFragment;

public class BizMerchantDetailServiceFragment extends BaseFragment {
}
