/*
 * Shows every car brand from DMCarType in a list sorted by the pinyin of its name. A letter side
 * bar jumps through the list, and a tap hands the chosen brand's id to
 * MyCarSelectModelActivity.switchFragment. initViews wires the side bar and list listeners first,
 * then loads the brands, wraps each in a SortObject carrying its pinyin letters, sorts them, and
 * builds the SortAdapter over that list. The listeners read mSortAdapter only when events arrive,
 * after it has been assigned.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentenix.vehicle.data.DataCarTypeBrand;
import com.rentenix.vehicle.data.DataCarTypeSeries;
import com.rentenix.vehicle.datamanage.DMCarType;
import com.rentenix.vehicle.util.listview.CharacterToPinyin;
import com.rentenix.vehicle.util.listview.ClearEditText;
import com.rentenix.vehicle.util.listview.SortAdapter;
import com.rentenix.vehicle.util.listview.SortObject;
import com.rentenix.vehicle.util.listview.SortObjectComparator;
import com.rentenix.vehicle.util.listview.SortSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentMyCarSelectBrand extends Fragment {
	public static final String TAG = "FragmentMyCarSelectBrand";

	private List<DataCarTypeBrand> mListBrand;
	private List<SortObject> mListSortFull;

	private List<DataCarTypeSeries> mListSeries;

	private ClearEditText mEditTextFilter; // 汽车搜索输入框

	private ListView sortListView;
	private SortSideBar mSortSideBar;
	private SortAdapter mSortAdapter;
	private SortObjectComparator pinyinComparator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_car_type, container,
				false);
		initViews(view);
		return view;
	}

	/**
	 * 将品牌列表cp到 mListSortFull 数组
	 */
	private void getSortObjectList() {
		// Rebuilds mListSortFull from mListBrand on each call. mStrLetters is the upper-cased
		// pinyin of the brand name and mFirstLetter its first character, which the side-bar lookup
		// matches. Each name must yield at least one pinyin character, since substring(0, 1)
		// throws on an empty string.
		mListSortFull = new ArrayList<SortObject>();
		for (int i = 0; i < mListBrand.size(); i++) {
			SortObject so = new SortObject();

			so.mLinkData = mListBrand.get(i);
			so.mType = 1;
			so.mStrLetters = CharacterToPinyin.getInstance()
					.getSelling(mListBrand.get(i).name).toUpperCase();
			so.mFirstLetter = so.mStrLetters.substring(0, 1).toUpperCase();

			mListSortFull.add(so);
		}

		// 根据a-z进行排序源数据
		SortObjectComparator comparator = new SortObjectComparator();
		// Sorting happens before the adapter is built, so adapter positions, and the positions
		// getFirstItemByFirstLetter returns, follow this order.
		Collections.sort(mListSortFull, comparator);
	}

	// 初始化视图
	public void initViews(View view) {

		// 汽车侧边条
		mSortSideBar = (SortSideBar) view.findViewById(R.id.sidrbar);
		TextView dialog = (TextView) view.findViewById(R.id.dialog);
		mSortSideBar.setTextView(dialog);
		// 设置右侧触摸监听
		mSortSideBar
				.setOnTouchingLetterChangedListener(new SortSideBar.OnTouchingLetterChangedListener() {
					@Override
					public void onTouchingLetterChanged(String s) {
						// 该字母首次出现的位置
						int position = mSortAdapter.getFirstItemByFirstLetter(s);
						// -1 means no entry starts with the touched letter, and the list stays
						// where it is.
						if (position != -1) {
							sortListView.setSelection(position);
						}
					}
				});

		// 设置当项被点中时
		sortListView = (ListView) view.findViewById(R.id.sortListView);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the adapter, whose items are SortObjects linking a
				// DataCarTypeBrand. The host activity must be MyCarSelectModelActivity or the cast
				// fails.
				SortObject so = (SortObject) mSortAdapter.getItem(position);
				DataCarTypeBrand brand = (DataCarTypeBrand)so.mLinkData;

				MyCarSelectModelActivity owner = (MyCarSelectModelActivity)getActivity();
				owner.switchFragment(brand.id);// 切换到所选品牌对应的Fragment

			}
		});

		sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only a fling sets the adapter's scrolling flag; idle and touch scrolling clear
				// it, so the flag is true only while the list is flinging.
				switch (scrollState) {
				case SCROLL_STATE_IDLE:// 空闲状态
					mSortAdapter.setIsScrolling(false);
					break;
				case SCROLL_STATE_TOUCH_SCROLL:// 触摸滚动状态
					mSortAdapter.setIsScrolling(false);
					break;
				case SCROLL_STATE_FLING:// 惯性滑动状态
					mSortAdapter.setIsScrolling(true);
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		}); // End of 汽车侧边条

		// Loaded after the listeners are attached; the brand list must be ready before
		// getSortObjectList and the adapter below use it.
		mListBrand = DMCarType.getAllBrand();
		getSortObjectList();

		// 实例化一个适配器对象
		mSortAdapter = new SortAdapter(getActivity(), mListSortFull);
		sortListView.setAdapter(mSortAdapter);

		// 配置筛选汽车型号输入框
		mEditTextFilter = (ClearEditText) view.findViewById(R.id.filter_edit);
		mEditTextFilter.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
