/*
 * Shows every plate province shortcut from VehiclePlateDistProvince in a grid, each cell showing
 * the shortcut and the full province name. A tap passes the shortcut at that position to the host
 * activity's SwitchProvince. The host must be MyCarSelectDistActivity, since the click handler
 * casts to it.
 */
package com.rentenix.vehicle.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rentenix.dict.car.VehiclePlateDistProvince;

import java.util.List;

public class FragmentMyCarSelectProvince extends Fragment
{
	private VehiclePlateDistProvince mDictProvince;
	/**
	 * The key order sets the grid order: cell pos shows and returns mKeys.get(pos).
	 */
	private List<String> mKeys;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_mycar_select_province, container, false);
		mDictProvince = new VehiclePlateDistProvince();
		// The keys are loaded before the adapter is attached, because getCount reads mKeys.size().
		mKeys = mDictProvince.getKeyArray();
		
		GridView grid = (GridView) view.findViewById(R.id.gridViewProvince);
		grid.setAdapter(new DistProvinceAdapter(view.getContext()));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
			{
				String strShortCut = mKeys.get(pos);
				MyCarSelectDistActivity activity = (MyCarSelectDistActivity) getActivity();
				activity.SwitchProvince(strShortCut);
			}

		});
		
		
		return view;
	}
	
	private class DistProvinceAdapter extends BaseAdapter
	{
		private LayoutInflater m_Inflater;
		private Context m_Context;

		public DistProvinceAdapter(Context context)
		{
			m_Context = context;
			m_Inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			return mKeys.size();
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
			if (view == null)
			{
				// Uses the same cell layout as the city grid, but here every cell shows both
				// texts.
				view = m_Inflater.inflate(R.layout.mycar_grid_item_province, null);
			}

			TextView textViewShortCut = (TextView) view.findViewById(R.id.textViewShortCut);
			TextView textViewFullName = (TextView) view.findViewById(R.id.textViewFullName);
			textViewShortCut.setText(mKeys.get(pos));
			// The full name is looked up by the same key shown in the shortcut text.
			textViewFullName.setText(mDictProvince.get(mKeys.get(pos)));
			
			return view;
		}
		
	}

}
