/*
 * Shows a grid of 26 letter cells, A to Z, for the province shortcut currently chosen, and fills
 * only the cells whose shortcut-plus-letter key has a non-empty name in the city dictionary.
 * SwitchProvince sets the shared shortcut field, updates the label and redraws the grid. Tapping a
 * filled cell returns shortcut plus letter to the host activity and closes it. The button asks the
 * host to switch to province selection. Both listeners cast the host to MyCarSelectDistActivity,
 * so this fragment only works inside that activity.
 */
package com.rentenix.vehicle.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.rentenix.dict.car.VehiclePlateDistCity;
import com.rentenix.dict.car.VehiclePlateDistProvince;

public class FragmentMyCarSelectCity extends Fragment
{
	private VehiclePlateDistCity mDistCity;
	private GridView mGridView;
	private VehiclePlateDistProvince mDictProvince;
	/**
	 * Each grid position indexes this array, so the grid always has 26 cells, however many cities
	 * the chosen province has.
	 */
	private String[] cityArray = 
		{
		    "A", "B", "C", "D", "E",
		    "F", "G", "H", "I", "J",
		    "K", "L", "M", "N", "O",
		    "P", "Q", "R", "S", "T",
		    "U", "V", "W", "X", "Y",
		    "Z"
		};
	private Button chooseProvince = null;
	private TextView provinceText = null;
	private String carProInfo = null;
	/**
	 * Prefix for every city dictionary key, used as mStrShortCut + cityArray[pos]. It stays null
	 * until SwitchProvince runs.
	 */
	private String mStrShortCut= null;
	DistCityAdapter distCityAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mDictProvince = new VehiclePlateDistProvince();
		mDistCity = new VehiclePlateDistCity();
		
		View view = inflater.inflate(R.layout.fragment_mycar_select_city, container, false);

		mGridView = (GridView) view.findViewById(R.id.gridViewCity);
		// The adapter must exist before the SwitchProvince call below, because SwitchProvince
		// calls notifyDataSetChanged on it.
		distCityAdapter = new DistCityAdapter(view.getContext());
		mGridView.setAdapter(distCityAdapter);
		mGridView.setOnItemClickListener(gridItemListener);
		chooseProvince = (Button)view.findViewById(R.id.button1);
		chooseProvince.setOnClickListener(chooseProListener);
		provinceText =(TextView)view.findViewById(R.id.textView3);
		// Sets the province shown on first display. This also fills mStrShortCut, which getView
		// reads to build its keys.
		SwitchProvince("豫");
		return view;
	}

    	 /**
    	  * Needs onCreateView to have run first, since provinceText and distCityAdapter are only
    	  * assigned there. The label reads as the full province name followed by the shortcut in
    	  * brackets.
    	  */
    	 public void SwitchProvince(String strShortCut)
    	    {
    	    	String province = mDictProvince.get(strShortCut);
    	    	
    	    	mStrShortCut = strShortCut;
    	    	provinceText.setText(province + "(" + strShortCut + ")");
    	    	
    	    	distCityAdapter.notifyDataSetChanged();
    	    }
	
	private class DistCityAdapter extends BaseAdapter
	{
		private LayoutInflater m_Inflater;
		private Context m_Context;

		public DistCityAdapter(Context context)
		{
			m_Context = context;
			m_Inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			return cityArray.length;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent)
		{
			// A recycled cell is reused as is; a new one is inflated only when none is passed in.
			if (view == null)
			{
				view = m_Inflater.inflate(R.layout.mycar_grid_item_province, null);
			}

			TextView textViewShortCut = (TextView) view.findViewById(R.id.textViewShortCut);
			TextView textViewFullName = (TextView) view.findViewById(R.id.textViewFullName);
			// A cell stays in the grid even when its key has no name; its texts are only hidden.
			// Visibility is set in both branches because a recycled view may still carry the state
			// of another position.
			if(mDistCity.get(mStrShortCut+cityArray[pos]).length()>0){
			  textViewShortCut.setVisibility(View.VISIBLE);
			  textViewFullName.setVisibility(View.VISIBLE);
			  textViewShortCut.setText(cityArray[pos]);
			  textViewFullName.setText(mDistCity.get(mStrShortCut+cityArray[pos]));
			}else{
			  textViewShortCut.setVisibility(View.GONE);
			  textViewFullName.setVisibility(View.GONE);
			}
			
			return view;
		}
		
	}
	
	private AdapterView.OnItemClickListener gridItemListener = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Ignores taps on the blank cells that getView hid, using the same empty-name test.
			if (mDistCity.get(mStrShortCut+cityArray[position]).length()==0) return;
			MyCarSelectDistActivity activity = (MyCarSelectDistActivity) getActivity();
			Intent it = activity.getIntent();
			// The caller reads the key, shortcut plus letter, from extra "ss" with result code
			// 100.
			it.putExtra("ss", mStrShortCut+cityArray[position]);
			activity.setResult(100, it);
			activity.finish();
		}

	};
	
	private View.OnClickListener chooseProListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			MyCarSelectDistActivity activity = (MyCarSelectDistActivity) getActivity();
	        activity.switchProvince();
			
		}
	};
}
