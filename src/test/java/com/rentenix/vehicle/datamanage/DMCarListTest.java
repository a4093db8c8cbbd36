/*
 * A Robolectric test of DMCarList: adding cars, the duplicate check, updating, choosing and
 * reloading the current car, and deleting it. setUp calls delAllMyCar so the test starts with no
 * cars. The car helper builds a car with no user and plate type "02" from an id, plate, brand and
 * series.
 */
package com.rentenix.vehicle.datamanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.rentenix.vehicle.data.DataCarDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DMCarListTest {

	@Before
	public void setUp() {
		DMCarList.delAllMyCar();
	}

	private static DataCarDetail car(String id, String hphm, int brand, int series) {
		DataCarDetail car = new DataCarDetail();
		car.setStrCarId_UUID(id);
		car.setStrUserId_UUID(DMCarList.NOUSER_UUID);
		car.setStrHpzl("02");
		car.setStrHphm(hphm);
		car.setnBrand(brand);
		car.setnSeries(series);
		return car;
	}

	@Test
	public void addModifyDeleteSelectAndKeepCurrentCar() {
		DataCarDetail a = car("car-a", "豫A12345", 1, 101);
		DMCarList.addMyCar(a);
		DMCarList.addMyCar(car("car-b", "京B54321", 2, 201));
		assertEquals(2, DMCarList.getMyCarList().size());
		// car-c has a new id but the same plate, brand and series as car-a, and still counts as
		// existing, so the check does not go by id alone.
		assertTrue(DMCarList.isExistCar(car("car-c", "豫A12345", 1, 101)));

		a.setnSeries(102);
		a.setStrNote("周末保养");
		DMCarList.updateMyCar(a);
		DMCarList.setCurrentCar(a);

		// Reloading the current car from storage shows that both setCurrentCar and updateMyCar
		// were saved.
		DMCarList.loadCurrentCar(); // as at the next start
		DataCarDetail current = DMCarList.getCurrentCar();
		assertEquals("car-a", current.getStrCarId_UUID());
		// Brand and series names are given for brand 1 and the updated series 102, so the series
		// change must have been stored.
		assertEquals("奥迪", current.getStrBrand());
		assertEquals("Q5", current.getStrSeries());
		assertEquals("周末保养", current.getStrNote());

		// Deleting the car that was current must also clear the current car once it is reloaded.
		DMCarList.delMyCar(a);
		List<DataCarDetail> cars = DMCarList.getMyCarList();
		assertEquals(1, cars.size());
		assertEquals("宝马", cars.get(0).getStrBrand());
		DMCarList.loadCurrentCar();
		assertNull(DMCarList.getCurrentCar());
	}
}
