/*
 * Lets the user pick a vehicle brand in one fragment and see that brand's models in a right-hand
 * drawer fragment. The drawer starts locked closed, so it cannot be swiped open. switchFragment
 * loads the models for a brand and then opens the drawer. The listener unlocks the drawer while it
 * is open, so it can be swiped shut, and locks it again once it closes.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.rentenix.android.BaseActivity;

public class MyCarSelectModelActivity extends BaseActivity {
    FragmentMyCarSelectBrand fragmentMyCarSelectBrand;
    FragmentMyCarSelectModel fragmentMyCarSelectModel;
    public DrawerLayout mdrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycar_select_model);

        this.setActionBarTitle("车型选择");
        // Both fragments come from the layout, so they can only be looked up after setContentView.
        fragmentMyCarSelectBrand = (FragmentMyCarSelectBrand)getSupportFragmentManager().findFragmentById(R.id.car_brand_center);
        fragmentMyCarSelectModel = (FragmentMyCarSelectModel)getSupportFragmentManager().findFragmentById(R.id.car_model_right);
        
        mdrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        mdrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mdrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {
				
			}
			
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				
			}
			
			@Override
			public void onDrawerOpened(View drawerView) {
				mdrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}
			
			@Override
			public void onDrawerClosed(View drawerView) {
				mdrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
		});
    }
    
    /**
     * Models are loaded before the drawer opens, so it slides in already showing the chosen brand.
     */
    public void switchFragment(int brandId){
 	   fragmentMyCarSelectModel.changeVehicleModel(brandId);
 	   mdrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
