/*
 * Robolectric tests that DMCarType.prepareCarType and DMBizService.prepareBizService fill the
 * database with brands, series and models, and with service categories, services and tags. Each
 * test sets the static cached list back to null after importing, so the getters that follow must
 * read back what was stored instead of what was cached. Assertions fix counts, the order of
 * entries and lookups between names and ids.
 */
package com.rentenix.vehicle.datamanage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.rentenix.vehicle.data.DataBizService;
import com.rentenix.vehicle.data.DataCarTypeModel;
import com.rentenix.vehicle.data.DataCarTypeSeries;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DMAssetsImportTest {
	Context ctx;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
	}

	@Test
	public void prepareCarTypeImportsBrandsSeriesAndModels() {
		DMCarType.prepareCarType(ctx);
		DMCarType.mCarTypeBrandList = null; // read the brands back from the DB
		// The import yields five brands, and brand id 2 must resolve to its name.
		assertEquals(5, DMCarType.getAllBrand().size());
		assertEquals("宝马", DMCarType.getBrandDataById(2).name);
		List<DataCarTypeSeries> series = DMCarType.getSeriesByBrandId(1);
		assertEquals("A4L", series.get(0).name);
		assertEquals("Q5", series.get(1).name);
		// Series 101 has three models, with the default entry first and the entry at index 1 dated
		// 2013.
		List<DataCarTypeModel> models = DMCarType.getModelBySeriesId(101);
		assertEquals(3, models.size());
		assertEquals("默认车型", models.get(0).name);
		assertEquals(2013, models.get(1).year);
	}

	@Test
	public void prepareBizServiceImportsCategoriesServicesAndTags() {
		DMBizService.prepareBizService(ctx);
		// Clearing the category cache, as for brands, makes the getters below read from the
		// database.
		DMBizService.mBizServCateList = null;
		// Index 1 is the second category, so the order of categories is part of what the test
		// checks.
		assertEquals("美容清洗", DMBizService.getAllBizServCate().get(1).name);
		List<DataBizService> services = DMBizService.getBizServByCateId(2);
		assertEquals(3, services.size());
		assertEquals("洗车", services.get(0).name);
		// Lookups by name return int ids, while getServiceNameById takes the id as a string.
		assertEquals(201, DMBizService.getServIdByName("洗车"));
		assertEquals("小保养", DMBizService.getServiceNameById("101"));
		assertEquals("4S店", DMBizService.getAllBizTag().get(0).name);
		assertEquals(2, DMBizService.getTagIdByName("快修店"));
	}
}
