/*
 * Collects and edits one car's details, then hands the finished record back to the calling screen.
 * The car comes in as the serializable "car" extra, or is created fresh when that extra is absent,
 * and every edit is written into mMyCar. Fields are filled through popup keyboards, a date picker
 * and child screens opened for a result, and onActivityResult merges each child's answer back into
 * mMyCar. The plate region is kept apart from the plate body and joined with any type suffix only
 * when saving. Saving validates the plate, rejects cars DMCarList already holds, and returns the
 * car with result code 1.
 */
package com.rentenix.vehicle.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.rentenix.android.BaseActivity;
import com.rentenix.android.cache.image.ImageManager;
import com.rentenix.android.cache.image.JobOptions;
import com.rentenix.android.utils.Helper;
import com.rentenix.android.widget.KeyBoardLayout;
import com.rentenix.utils.DionUtilTime;
import com.rentenix.vehicle.breakrules.BRDistrict;
import com.rentenix.vehicle.breakrules.BRDistrict.BRRequirement;
import com.rentenix.vehicle.breakrules.BRGrabParser;
import com.rentenix.vehicle.data.DataCarDetail;
import com.rentenix.vehicle.data.DataCarTypeBrand;
import com.rentenix.vehicle.data.DataCarTypeModel;
import com.rentenix.vehicle.data.DataCarTypeSeries;
import com.rentenix.vehicle.datamanage.DMCarList;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class MyCarAddActivity extends BaseActivity {

	private static final String TAG = "MyCarAddActivity";

	// 页面功能
	public static final int EDITTYPE_ADD = 1;
	public static final int EDITTYPE_EDIT = 2;
	/**
	 * Set once in onCreate: EDITTYPE_ADD when no "car" extra arrived, otherwise EDITTYPE_EDIT.
	 */
	private int mEditType;

	private Intent it;

	/**
	 * The two-character region prefix of the plate, kept apart from the plate body in
	 * mtextViewHphm and joined back to it only in onOptionsItemSelected.
	 */
	private String mHphmDistShortCut;
	/**
	 * The record being edited; every screen writes into it, and request codes 2 and 3 replace it
	 * with the copy the child screen returns.
	 */
	private DataCarDetail mMyCar;

	/**
	 * Result of the last BRDistrict.queryGuide call in setHint, or null when the region had no
	 * guide.
	 */
	private BRGrabParser bRGrabParser;

	private LinearLayout mlayoutSelectHphmDist;
	private TextView mtextViewHphmDist;
	private TextView mtextViewHphm;
	private LinearLayout mlayoutInputHphm;
	private TableRow mCarNumRow;
	private Button mbuttonHpzl;
	/**
	 * Opens the plate-type dialog on the back stack and keeps it in carSelectTypeFragment, which
	 * changeCarTypeBackground later reads for the chosen type code.
	 */
	@SuppressWarnings("deprecation")
	class showHpzlFragmentListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			FragmentManager fm = getSupportFragmentManager();

			FragmentTransaction ft = fm.beginTransaction();
			ft.addToBackStack(null);

			carSelectTypeFragment = new DialogFragmentCarSelectType();
			carSelectTypeFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
			carSelectTypeFragment.show(ft, "dialog");

		}
	}

	private DialogFragmentCarSelectType carSelectTypeFragment;

	private MyCarAddDialogFragment carAddDialogFragment;

	private LinearLayout mLayoutBackground;

	private LinearLayout mSelectCarLayout; // 车型详细按钮
	private TextView mTextViewCarSeries;
	private TextView mTextViewCarBrand;
	private ImageView mImageViewSeriesPic;
	private TextView mTextViewVin;
	private TextView mTextViewEngineInput;
	private TextView mTextViewRegcodeInput;
	private TextView mOwnerTextView;
	private TextView mTextViewPurchaseDate;
	private TextView mNoteTextView;

	private TableRow mCarModelRow;
	private TableRow mVinRow;
	private TableRow mEnginRow;
	private TableRow mCodeRow;
	private TableRow mOwnerNameRow;
	private TableRow mPurchaseRow;

	private TableRow mNoteRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycar_add);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setActionBarTitle("添加车辆");
		it = getIntent();
		// A null extra means a new car is being added; the branch below chooses between the two
		// cases.
		mMyCar = (DataCarDetail) it.getSerializableExtra("car");

		mlayoutSelectHphmDist = (LinearLayout) findViewById(R.id.layoutSelectHphmDist);
		mlayoutSelectHphmDist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 0: the region picker's answer is handled in onActivityResult.
				Helper.gotoActivityForResult(MyCarAddActivity.this, MyCarSelectDistActivity.class, 0);
			}
		});

		mLayoutBackground = (LinearLayout) findViewById(R.id.hphm_back_blue);

		mtextViewHphmDist = (TextView) findViewById(R.id.textViewHphmDist);
		mtextViewHphm = (TextView) findViewById(R.id.textViewHphm);
		mtextViewHphm.setOnClickListener(new CarTypeListener());
		mlayoutInputHphm = (LinearLayout) findViewById(R.id.layoutInputHphm);
		mlayoutInputHphm.setOnClickListener(new CarTypeListener());

		mCarNumRow = (TableRow) findViewById(R.id.carNumberRow);
		mbuttonHpzl = (Button) findViewById(R.id.buttonHpzl);
		// The row and the button both open the same plate-type dialog.
		mCarNumRow.setOnClickListener(new showHpzlFragmentListener());
		mbuttonHpzl.setOnClickListener(new showHpzlFragmentListener());

		if (mMyCar == null) {
			// 是新增车，还是已有的车
			mEditType = EDITTYPE_ADD;
			mMyCar = new DataCarDetail();
			// A new car gets a random id, plate type "02" and an empty plate, so the empty-plate
			// branch further down will give it the default region prefix.
			mMyCar.setStrCarId_UUID(UUID.randomUUID().toString());
			mMyCar.setStrUserId_UUID("00000000-0000-0000-0000-000000000000");

			// 不管什么车先默认
			mMyCar.setStrHpzl("02");
			mMyCar.setStrHphm("");
		} else {
			mEditType = EDITTYPE_EDIT;
			// The stored plate begins with the two-character region, which goes to the region
			// view, and the rest goes to the body view; background and text colours follow the
			// plate type.
			if (mMyCar.getStrHpzl().equals("02")) {
				mLayoutBackground.setBackgroundResource(R.drawable.hphm_back_blue);
				mtextViewHphm.setTextColor(Color.WHITE);
				mtextViewHphmDist.setText(mMyCar.getStrHphm().substring(0, 2) + "·");
				mtextViewHphm.setText(mMyCar.getStrHphm().substring(2));
				mtextViewHphmDist.setTextColor(Color.WHITE);
			} else if (mMyCar.getStrHpzl().equals("01")) {
				mLayoutBackground.setBackgroundResource(R.drawable.hphm_back_yellow);
				mtextViewHphm.setTextColor(Color.BLACK);
				mtextViewHphmDist.setText(mMyCar.getStrHphm().substring(0, 2) + "·");
				mtextViewHphm.setText(mMyCar.getStrHphm().substring(2));
				mtextViewHphmDist.setTextColor(Color.BLACK);
			} else if (mMyCar.getStrHpzl().equals("16")) {
				mLayoutBackground.setBackgroundResource(R.drawable.hphm_back_xue);
				mtextViewHphm.setTextColor(Color.BLACK);
				mtextViewHphmDist.setText(mMyCar.getStrHphm().substring(0, 2) + "·");
				// For type "16" and any other type, only four characters after the region are
				// shown, substring(2, 6). The suffix that onOptionsItemSelected appended at index
				// 6 is left out, so it is not added twice on the next save.
				mtextViewHphm.setText(mMyCar.getStrHphm().substring(2, Math.min(6, mMyCar.getStrHphm().length())));
				mtextViewHphmDist.setTextColor(Color.BLACK);
			} else {
				mLayoutBackground.setBackgroundResource(R.drawable.hphm_back_gua);
				mtextViewHphm.setTextColor(Color.BLACK);
				mtextViewHphmDist.setText(mMyCar.getStrHphm().substring(0, 2) + "·");
				mtextViewHphm.setText(mMyCar.getStrHphm().substring(2, Math.min(6, mMyCar.getStrHphm().length())));
				mtextViewHphmDist.setTextColor(Color.BLACK);
			}

		}
		mCarModelRow = (TableRow) findViewById(R.id.findCarModleRow);
		mSelectCarLayout = (LinearLayout) findViewById(R.id.searchModleLayout);
		
		mCarModelRow.setOnClickListener(new FindCarModelListener());
		mSelectCarLayout.setOnClickListener(new FindCarModelListener());

		mTextViewCarSeries = (TextView) findViewById(R.id.car_series);
		mTextViewCarBrand = (TextView) findViewById(R.id.car_brand);
		mImageViewSeriesPic = (ImageView) findViewById(R.id.car_add_series);

		mVinRow = (TableRow) findViewById(R.id.vinRow);
		mVinRow.setOnClickListener(new CarTypeListener());
		mTextViewVin = (TextView) findViewById(R.id.textView_Vin_input);
		mTextViewVin.setText(mMyCar.getStrVIN());
		mTextViewVin.setOnClickListener(new CarTypeListener());

		mEnginRow = (TableRow) findViewById(R.id.engineRow);
		mEnginRow.setOnClickListener(new CarTypeListener());
		mTextViewEngineInput = (TextView) findViewById(R.id.textView_Engine_input);
		mTextViewEngineInput.setText(mMyCar.getStrEngine());
		mTextViewEngineInput.setOnClickListener(new CarTypeListener());

		mCodeRow = (TableRow) findViewById(R.id.codeRow);
		mCodeRow.setOnClickListener(new CarTypeListener());
		mTextViewRegcodeInput = (TextView) findViewById(R.id.textView_regcode_input);
		mTextViewRegcodeInput.setOnClickListener(new CarTypeListener());
		mTextViewRegcodeInput.setText(mMyCar.getStrRegCode());

		mOwnerNameRow = (TableRow) findViewById(R.id.ownerNameRow);
		// Owner and note are edited on UserCarEditActivity; the argument picks the field and the
		// request code.
		mOwnerNameRow.setOnClickListener(new CarInfoEditListener(1));
		mOwnerTextView = (TextView) findViewById(R.id.textView_owner);
		mOwnerTextView.setText(mMyCar.getStrJdcsyr());

		mPurchaseRow = (TableRow) findViewById(R.id.purchaseCarTimeRow);
		mPurchaseRow.setOnClickListener(new PurchaseCarTimeListener());
		mTextViewPurchaseDate = (TextView) findViewById(R.id.textViewPurcheseCarDate);
		// Shows the stored purchase date, formatted by DionUtilTime.DateToString2.
		mTextViewPurchaseDate.setText(DionUtilTime.DateToString2(mMyCar.getDatePurchase()));
		mTextViewPurchaseDate.setOnClickListener(new PurchaseCarTimeListener());

		mNoteRow = (TableRow) findViewById(R.id.noteRow);
		mNoteRow.setOnClickListener(new CarInfoEditListener(2));
		mNoteTextView = (TextView) findViewById(R.id.noteTextview);
		mNoteTextView.setText(mMyCar.getStrNote());
		// An empty plate, which is always the case for a new car, gets the default prefix "豫A" and
		// only the VIN hint. Otherwise the stored region decides all four hints through setHint.
		if (mMyCar.getStrHphm().length() == 0) {
			// 默认是豫A
			mHphmDistShortCut = "豫A";
			mtextViewHphmDist.setText(mHphmDistShortCut+"·");
			mTextViewVin.setHint("*查询违章必填");
		} else {
			mHphmDistShortCut = mMyCar.getStrHphm().substring(0, 2);
			setHint(mHphmDistShortCut);
		}

		if (mEditType == EDITTYPE_EDIT) {
			mlayoutSelectHphmDist.setEnabled(true);
			mlayoutInputHphm.setEnabled(true);
			mbuttonHpzl.setEnabled(true);
		}

		// Fills the brand and series views, and the series picture, from whatever mMyCar already
		// holds.
		displayCarType();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes match the callers: 0 is the region picker, 1 the model picker, 2 the owner
		// editor and 3 the note editor. Each is accepted only on its own success result code.
		if (requestCode == 0) {

			if (resultCode == 100) {
				// The new region changes the prefix used on save and re-runs the required-field
				// hints.
				mHphmDistShortCut = data.getStringExtra("ss");
				mtextViewHphmDist.setText(mHphmDistShortCut+"·");
				setHint(mHphmDistShortCut);
			}
		} else if (requestCode == 1) {
			if (resultCode == 100) {
				// The model picker returns brand, series and model together in one bundle; each
				// name and id is copied into mMyCar before the display is refreshed.
				Bundle bundle = data.getBundleExtra("vehicleData");

				DataCarTypeBrand brand = (DataCarTypeBrand) bundle.get("vehicleBrandData");
				mMyCar.setStrBrand(brand.name);
				mMyCar.setnBrand(brand.id);

				DataCarTypeSeries series = (DataCarTypeSeries) bundle.get("vehicleSeriesData");
				mMyCar.setStrSeries(series.name);
				mMyCar.setnSeries(series.id);

				DataCarTypeModel model = (DataCarTypeModel) bundle.get("vehicleModelData");
				mMyCar.setStrModel(model.name);
				mMyCar.setnModel(model.id);

				displayCarType();
			}
		} else if (requestCode == 2) {
			if (resultCode == 3) {
				// The editor sends back a whole car, which replaces mMyCar, so any edit made on
				// that screen is kept as well.
				mMyCar = (DataCarDetail) data.getSerializableExtra("car");
				mOwnerTextView.setText(mMyCar.getStrJdcsyr());
			}
		} else if (requestCode == 3) {
			if (resultCode == 4) {
				mMyCar = (DataCarDetail) data.getSerializableExtra("car");
				mNoteTextView.setText(mMyCar.getStrNote());
			}
		}
	}

	private void displayCarType(){
		mTextViewCarSeries.setText(mMyCar.getStrSeries());
		mTextViewCarBrand.setText(mMyCar.getStrBrand());
		
		// With no series chosen, the texts are set but no picture is loaded; this is always the
		// case for a new car until the model picker returns.
		if (mMyCar.getStrSeries()==null||mMyCar.getStrSeries().length()<=0) return ;
		
		String strImagePath = DataCarTypeSeries.getImagePath(mMyCar.getnSeries());
		ImageManager.getInstance(getApplicationContext()).loadImage(strImagePath, mImageViewSeriesPic, false, new JobOptions());
		
	}
	
	/**
	 * Clears all four hints first, so hints from a region picked earlier never linger. It then
	 * marks only the fields the region's BRRequirement needs. A region without a guide leaves
	 * every hint empty and shows a toast.
	 */
	private void setHint(String DistShortCut) {
		mTextViewVin.setHint("");
		mOwnerTextView.setHint("");
		mTextViewRegcodeInput.setHint("");
		mTextViewEngineInput.setHint("");

		bRGrabParser = BRDistrict.queryGuide(this, DistShortCut);
		if (bRGrabParser != null) {
			BRRequirement bRRequirement = bRGrabParser.getBRRequirement();
			if (bRRequirement.needVin)
				mTextViewVin.setHint("*查询违章必填");
			if (bRRequirement.needOwner)
				mOwnerTextView.setHint("*查询违章必填");
			if (bRRequirement.needRegCode)
				mTextViewRegcodeInput.setHint("*查询违章必填");
			if (bRRequirement.needEngineCode)
				mTextViewEngineInput.setHint("*查询违章必填");
		}

		else {
			showToast("该城市不支持查询，请换个城市", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Opens a KeyBoardLayout popup bound to the clicked field, with a length cap per field: the
	 * plate body 4 or 5, VIN 17, and engine and registration code 30. Rows and their text views
	 * share one case, so a tap on either opens the same keyboard.
	 */
	private class CarTypeListener implements OnClickListener {

		public void onClick(final View v) {
			final LinearLayout layout = (LinearLayout) findViewById(R.id.ScrLinearLayout);
			// Fresh params on each click; the engine and registration-code cases change its top
			// margin to shift ScrLinearLayout while their keyboard is open.
			final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
	                LinearLayout.LayoutParams.FILL_PARENT, 0);
			switch (v.getId()) {
			case R.id.textViewHphm:
			{
				int nMax;
				// Plate types "15" and "16" take four typed characters, because a one-character
				// suffix is appended on save; every other type takes five. With the suffix, both
				// reach the five-character minimum that verifyInput checks.
				if (MyCarAddActivity.this.mMyCar.getStrHpzl().equals("15") || MyCarAddActivity.this.mMyCar.getStrHpzl().equals("16")) {
					nMax = 4;
				} else {
					nMax = 5;
				}
				KeyBoardLayout keyBoardLayout = new KeyBoardLayout(MyCarAddActivity.this, mtextViewHphm, nMax);
				View view = keyBoardLayout.getContentView();
				// A non-null background together with outside touch lets a tap outside the popup
				// dismiss it.
				PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());    
				popupWindow.setOutsideTouchable(true); 
				popupWindow.setFocusable(true); 
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();

				} else {
					popupWindow.showAtLocation(mtextViewHphm, Gravity.BOTTOM, 0, 0);
				}
			}
				break;
			case R.id.vinRow:
			case R.id.textView_Vin_input:
			{
				int nMax = 17;
				KeyBoardLayout keyBoardLayout1 = new KeyBoardLayout(MyCarAddActivity.this, mTextViewVin, nMax);
				View view1 = keyBoardLayout1.getContentView();
				PopupWindow popupWindow1 = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
				popupWindow1.setBackgroundDrawable(new BitmapDrawable());    
				popupWindow1.setOutsideTouchable(true); 
				popupWindow1.setFocusable(true); 
				if (popupWindow1.isShowing()) {
					popupWindow1.dismiss();
				} else {
					popupWindow1.showAtLocation(mTextViewVin, Gravity.BOTTOM, 0, 0);
				}
			}
				break;
			case R.id.engineRow:
			case R.id.textView_Engine_input:
			{
				int nMax = 30;
				KeyBoardLayout keyBoardLayout2 = new KeyBoardLayout(MyCarAddActivity.this, mTextViewEngineInput, nMax);
				View view2 = keyBoardLayout2.getContentView();
				PopupWindow popupWindow2 = new PopupWindow(view2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
				popupWindow2.setBackgroundDrawable(new BitmapDrawable());    
				popupWindow2.setOutsideTouchable(true); 
				popupWindow2.setFocusable(true); 
				popupWindow2.setOnDismissListener(new OnDismissListener() {
					
					@Override
					public void onDismiss() {
						// When the keyboard closes, the layout's top margin goes back to 0.
						params.topMargin = 0;
						layout.setLayoutParams(params);
						layout.requestLayout();
					}
				});
				if (popupWindow2.isShowing()) {
					popupWindow2.dismiss();
				} else {
					// Moves the layout up by a top margin of -55 pixels while the engine keyboard
					// is shown at the bottom.
					params.topMargin = -55;
					layout.setLayoutParams(params);
					layout.requestLayout();
					popupWindow2.showAtLocation(mTextViewEngineInput, Gravity.BOTTOM, 0, 0);
				}
			}
				break;
			case R.id.codeRow:
			case R.id.textView_regcode_input:{
				int nMax = 30;
				KeyBoardLayout keyBoardLayout3 = new KeyBoardLayout(MyCarAddActivity.this, mTextViewRegcodeInput, nMax);
				View view3 = keyBoardLayout3.getContentView();
				final PopupWindow popupWindow3 = new PopupWindow(view3, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
				popupWindow3.setBackgroundDrawable(new BitmapDrawable());    
				popupWindow3.setOutsideTouchable(true); 
				popupWindow3.setFocusable(true); 
				
				if (popupWindow3.isShowing()) {
					popupWindow3.dismiss();
				} else {
					popupWindow3.setOnDismissListener(new OnDismissListener() {
						
						@Override
						public void onDismiss() {
							params.topMargin = 0;
							layout.setLayoutParams(params);
							layout.requestLayout();
						}
					});
					// The registration-code field sits lower, so the layout is moved further, to
					// -135 pixels, and the dismiss listener restores 0.
					params.topMargin = -135;
					layout.setLayoutParams(params);
					layout.requestLayout();
					popupWindow3.showAtLocation(mTextViewRegcodeInput, Gravity.BOTTOM, 0, 0);
				}
			}
				break;
			default:
				break;
			}
			
		}
	}
	
	private class FindCarModelListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Request code 1: the chosen brand, series and model arrive in onActivityResult.
			Helper.gotoActivityForResult(MyCarAddActivity.this, MyCarSelectModelActivity.class, 1);
			MyCarAddActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
	}
	
	private class PurchaseCarTimeListener implements OnClickListener{
		
		@Override
		public void onClick(View v) {
			// 购车时间按钮监听
			Calendar cal = Calendar.getInstance();
			// The picker always opens on today's date, not on the stored purchase date.
			DatePickerDialog dialog = new DatePickerDialog(MyCarAddActivity.this, mDateSetListener,
					cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

			dialog.show();
		}	
	}
	
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Time mNowTime = new Time();
			mNowTime.setToNow();
			// Compares year, then month, then day against now, so any date after today is refused
			// and clears the purchase date. DatePicker and Time both count months from 0, so no
			// adjustment is needed before comparing.
			if (year > mNowTime.year) {
				Toast.makeText(MyCarAddActivity.this, "您选择的时间大于当前日期", Toast.LENGTH_SHORT).show();
				mMyCar.setDatePurchase(null);
			} else if (year == mNowTime.year && monthOfYear > mNowTime.month) {
				Toast.makeText(MyCarAddActivity.this, "您选择的时间大于当前日期", Toast.LENGTH_SHORT).show();
				mMyCar.setDatePurchase(null);
			} else if (year == mNowTime.year && monthOfYear == mNowTime.month && dayOfMonth > mNowTime.monthDay) {
				Toast.makeText(MyCarAddActivity.this, "您选择的时间大于当前日期", Toast.LENGTH_SHORT).show();
				mMyCar.setDatePurchase(null);
			} else {
				// Months start at 0 in the picker, so a March pick arrives as 2 and becomes
				// "year-3-day" before DionUtilTime.StringToDate2 parses it.
				monthOfYear++;
				String strDatePurchase = new StringBuilder().append(year).append("-").append(monthOfYear).append("-")
						.append(dayOfMonth).toString();
				Date datePurchase = DionUtilTime.StringToDate2(strDatePurchase);
				mMyCar.setDatePurchase(datePurchase);
				Log.d("datePurchase", strDatePurchase);
			}
			// Runs on every path, so a refused date shows the formatted null date instead of the
			// previous value.
			mTextViewPurchaseDate.setText(DionUtilTime.DateToString2(mMyCar.getDatePurchase()));
		}
	};
	
	/**
	 * type 1 edits the owner with request code 2, and type 2 edits the note with request code 3.
	 * Each sends the whole current car and takes the edited car back in onActivityResult.
	 */
	class CarInfoEditListener implements OnClickListener {

		private int type;

		public CarInfoEditListener(int type) {
			this.type = type;
		}

		public void onClick(View v) {
			Intent it = new Intent(MyCarAddActivity.this, UserCarEditActivity.class);

			if (type == 1) {
				it.putExtra("type", 1);
				it.putExtra("car",mMyCar);
				startActivityForResult(it, 2);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
			if (type == 2) {
				it.putExtra("type", 2);
				it.putExtra("car",mMyCar);
				startActivityForResult(it, 3);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}

		}
	}

	public void showEditextInfo(String str, TextView textView) {
		textView.setText(str);
	}

	/**
	 * Applies the type picked in carSelectTypeFragment, so it must run only after
	 * showHpzlFragmentListener has created that dialog. It restyles the plate and stores the type
	 * code in mMyCar.
	 */
	@SuppressLint("ResourceAsColor")
	public void changeCarTypeBackground() {
		String hphm = mtextViewHphm.getText().toString();
		int nLength = hphm.length();
		if ("02".equals(carSelectTypeFragment.getTypeNum())) {
			mLayoutBackground.setBackgroundResource(R.drawable.hphm_back_blue);
			mtextViewHphm.setTextColor(Color.WHITE);
			mtextViewHphmDist.setTextColor(Color.WHITE);
			mtextViewHphm.setText(hphm);
			mMyCar.setStrHpzl("02");
		} else if ("01".equals(carSelectTypeFragment.getTypeNum())) {
			mLayoutBackground.setBackgroundResource(R.drawable.hphm_back_yellow);
			mtextViewHphm.setTextColor(Color.BLACK);
			mtextViewHphmDist.setTextColor(Color.BLACK);
			mtextViewHphm.setText(hphm);
			mMyCar.setStrHpzl("01");

		} else if ("16".equals(carSelectTypeFragment.getTypeNum())) {
			mLayoutBackground.setBackgroundResource(R.drawable.hphm_back_xue);
			mtextViewHphm.setTextColor(Color.BLACK);
			// Types "16" and "15" allow only four characters, so a five-character body is cut to
			// four by dropping its last character; for example "12345" becomes "1234".
			if(nLength==5){
				mtextViewHphm.setText(hphm.substring(0, nLength-1));
			}
			mtextViewHphmDist.setTextColor(Color.BLACK);
			mMyCar.setStrHpzl("16");

		} else {
			mLayoutBackground.setBackgroundResource(R.drawable.hphm_back_gua);
			if(nLength==5){
				mtextViewHphm.setText(hphm.substring(0, nLength-1));
			}
			mtextViewHphm.setTextColor(Color.BLACK);
			mtextViewHphmDist.setTextColor(Color.BLACK);
			// Every type other than "02", "01" and "16" is stored as "15".
			mMyCar.setStrHpzl("15");
		}
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation; on confirm it finishes with result code 2 and returns no
		// car, and cancel keeps the screen open.
		new AlertDialog.Builder(this).setTitle("提示信息").setMessage("确定放弃？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent it = new Intent(MyCarAddActivity.this, MainGarageFragment.class);
						setResult(2, it);
						finish();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.actionbar_save, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			// Returning false leaves the screen open with the toast shown by verifyInput.
			if (!verifyInput()) {
				return false;
			}

			// The full plate is region plus body plus the type's suffix; for example "豫A" + "1234"
			// with type "15" becomes "豫A1234挂", and onCreate strips this suffix when editing.
			if (mMyCar.getStrHpzl().equals("15")) {
				mMyCar.setStrHphm(mHphmDistShortCut + mtextViewHphm.getText().toString() + "挂");
			} else if (mMyCar.getStrHpzl().equals("16")) {
				mMyCar.setStrHphm(mHphmDistShortCut + mtextViewHphm.getText().toString() + "学");
			} else {
				mMyCar.setStrHphm(mHphmDistShortCut + mtextViewHphm.getText().toString());
			}

			// The text fields are copied into mMyCar only here, so the text views hold the edited
			// values until save.
			mMyCar.setStrVIN(mTextViewVin.getText().toString());
			mMyCar.setStrEngine(mTextViewEngineInput.getText().toString());
			mMyCar.setStrJdcsyr(mOwnerTextView.getText().toString());
			mMyCar.setStrRegCode(mTextViewRegcodeInput.getText().toString());
			mMyCar.setStrNote(mNoteTextView.getText().toString());

			// The duplicate check runs on the finished plate and fields; a match keeps the screen
			// open.
			if (DMCarList.isExistCar(mMyCar)) {
				showToast("该车辆已经存在", Toast.LENGTH_LONG);
				return false;
			}

			Intent intent = new Intent();
			intent.putExtra("car", mMyCar);
			// Result code 1 carries the saved car in the "car" extra; back uses result code 2
			// instead.
			setResult(1, intent);
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Checks only the plate body, length counted with the type's suffix: types "15" and "16" need
	 * four typed characters, and the others need five. The region prefix and the other fields are
	 * not checked.
	 */
	private boolean verifyInput() {
		String strHphm = mtextViewHphm.getText().toString();
		if (mMyCar.getStrHpzl().equals("15")) {
			strHphm = strHphm + "挂";
		} else if (mMyCar.getStrHpzl().equals("16")) {
			strHphm = strHphm + "学";
		}

		// Example: "1234" with type "02" has length 4 and is refused, while "1234" with type "16"
		// becomes "1234学", length 5, and passes.
		if (strHphm == null || strHphm.length() < 5) {
			showToast("请输入五位车牌号码", Toast.LENGTH_LONG);
			return false;
		}

		return true;
	}

}
