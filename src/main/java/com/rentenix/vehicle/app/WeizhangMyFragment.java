/*
 * Shows the current car's stored break-rule records in a list and runs new queries against the
 * activity's BRGrabParser. A click on the query button calls startQuery. If the parser needs an
 * image code, the query waits until the dialog calls setCode and then doQueryClick. Otherwise it
 * starts at once with an empty code. QueryAsynTask disables the button, calls grabBreakRulesData
 * off the UI thread, then branches on the parser's result code to refresh the list, show an error,
 * or ask for a new code.
 */
package com.rentenix.vehicle.app;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rentenix.android.BaseFragment;
import com.rentenix.utils.DionUtilTime;
import com.rentenix.vehicle.breakrules.BRGrabParser;
import com.rentenix.vehicle.data.DataBreakRules;
import com.rentenix.vehicle.datamanage.DMCarList;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的违章：查询当前车辆的违章，需要验证码时弹出WeiZhangCodeVerifyDialog
 */
public class WeizhangMyFragment extends BaseFragment {
	private TextView mTextViewResult;
	private Button mButtonQuery;
	private ArrayAdapter<DataBreakRules> mAdapter;
	private WeiZhangCodeVerifyDialog mCodeDialog;
	/**
	 * Code typed into the verify dialog; doInBackground reads it when the task runs, and
	 * startQuery clears it when no image code is needed.
	 */
	private String mCode = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.weizhang_my_fragment, container, false);
		mTextViewResult = (TextView) view.findViewById(R.id.textView_weizhang_result);
		mButtonQuery = (Button) view.findViewById(R.id.button_weizhang_query);
		// Resource id 0 is enough because getView inflates its own row layout; the list starts
		// empty and is filled below.
		mAdapter = new ArrayAdapter<DataBreakRules>(getActivity(), 0, new ArrayList<DataBreakRules>()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are inflated only when no recycled view is passed in; every field is set
				// again each time, so a reused row shows no stale values.
				if (convertView == null)
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.weizhang_my_item, parent, false);
				DataBreakRules item = getItem(position);
				((TextView) convertView.findViewById(R.id.textView_wz_date)).setText(DionUtilTime.DateToString(item.getDateBreakRules()));
				((TextView) convertView.findViewById(R.id.textView_wz_place)).setText(item.getStrWfdz());
				((TextView) convertView.findViewById(R.id.textView_wz_content)).setText(
						item.getStrWfnr() != null ? item.getStrWfnr() : item.getStrWfdm());
				((TextView) convertView.findViewById(R.id.textView_wz_fine)).setText(
						item.getnFkje() > 0 ? getString(R.string.weizhang_fine, item.getnFkje()) : "");
				((TextView) convertView.findViewById(R.id.textView_wz_points)).setText(
						item.getnWfjfs() > 0 ? getString(R.string.weizhang_points, item.getnWfjfs()) : "");
				((TextView) convertView.findViewById(R.id.textView_wz_paid)).setText(
						item.isFined() ? R.string.weizhang_paid : R.string.weizhang_unpaid);
				return convertView;
			}
		};
		((ListView) view.findViewById(R.id.listView_weizhang)).setAdapter(mAdapter);
		// Fills the list from the stored results before any query, so earlier data shows at once.
		mAdapter.addAll(DMCarList.getCurrentBRData());
		mButtonQuery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startQuery();
			}
		});
		return view;
	}

	private BRGrabParser getParser() {
		// Needs the host activity to be a WeiZhangActivity, or the cast throws ClassCastException.
		return ((WeiZhangActivity) getActivity()).bRGrabParser;
	}

	private void startQuery() {
		// When a code is needed, the query starts later, from doQueryClick after the dialog has
		// set the code.
		if (getParser().needCodeImage()) {
			mCodeDialog = new WeiZhangCodeVerifyDialog();
			mCodeDialog.show(getFragmentManager(), "code");
		} else {
			mCode = "";
			new QueryAsynTask().execute();
		}
	}

	public void setCode(String code) {
		mCode = code;
	}

	public void doQueryClick() {
		// Only valid after startQuery has shown the dialog, since that is where mCodeDialog is
		// set.
		mCodeDialog.dismiss();
		new QueryAsynTask().execute();
	}

	public void doCancelClick() {
		mCodeDialog.dismiss();
	}

	class QueryAsynTask extends AsyncTask<Void, Void, List<DataBreakRules>> {
		/**
		 * Captured once when the task is built, so doInBackground and onPostExecute use the same
		 * parser and its result code.
		 */
		private BRGrabParser parser = getParser();

		@Override
		protected void onPreExecute() {
			// The button stays off until onPostExecute, so it cannot start a second query while
			// one runs.
			mButtonQuery.setEnabled(false);
			mTextViewResult.setText(R.string.weizhang_querying);
		}

		@Override
		protected List<DataBreakRules> doInBackground(Void... params) {
			return parser.grabBreakRulesData(mCode, DMCarList.getCurrentCar());
		}

		@Override
		protected void onPostExecute(List<DataBreakRules> list) {
			mButtonQuery.setEnabled(true);
			// Codes 0 and 1 are both successes; for example, 3 records give the found message with
			// 3, and an empty list gives the none message.
			switch (parser.getResCode()) {
			case 0:
			case 1:
				// The new list replaces the stored data before the car record is updated and the
				// adapter is refilled.
				DMCarList.setCurrentBRData(list);
				DMCarList.updateCurrentCarBRData();
				mAdapter.clear();
				mAdapter.addAll(list);
				mTextViewResult.setText(list.size() > 0 ? getString(R.string.weizhang_found, list.size())
						: getString(R.string.weizhang_none));
				break;
			case 2:
				mTextViewResult.setText(R.string.weizhang_car_wrong);
				break;
			case 3:
				mTextViewResult.setText(R.string.weizhang_code_wrong);
				// A wrong code starts the flow again, which opens a new dialog when the parser
				// still needs an image code.
				startQuery();
				break;
			default:
				mTextViewResult.setText(R.string.weizhang_failed);
			}
		}
	}
}
