/*
 * Shows the appraisal text of a business record. The record arrives as a BizContentApiRespBean in
 * the fragment arguments under the key "bizContentApiRespBean", and its appraisal string is put
 * into a single text view.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrelix.api.response.BizContentApiRespBean;
import com.rentenix.android.BaseFragment;

public class BizAppraiseFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_biz_appraise,
                container, false);
        // The caller must set arguments containing this key with a BizContentApiRespBean; if there
        // are no arguments, getArguments() returns null and this line throws.
        BizContentApiRespBean bizContentApiRespBean = (BizContentApiRespBean) getArguments().get("bizContentApiRespBean");
        TextView biz_appraise_view = (TextView) view.findViewById(R.id.fragment_biz_appraise_view);
        biz_appraise_view.setText(bizContentApiRespBean.getBizAppraise());

        return view;
    }
}
