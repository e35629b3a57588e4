/*
 * Shows an inpatient cost list taken from a GetReportDetailResp that start passes in as a
 * serializable extra; nothing is fetched here. onCreate injects the views, sets the title, then
 * initDatas fills four summary fields and binds one row per cost item through LA with a row
 * callback. A missing extra closes the screen at once.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.myaccount.adapter.LA;
import com.alteza.medicalcare.main.myaccount.adapter.LAI;
import com.alteza.medicalcare.main.myaccount.adapter.VH;
import com.alteza.medicalcare.ui.ListViewInScrollView;
import com.neusoft.niox.hghdc.api.tf.resp.GetReportDetailResp;
import com.neusoft.niox.hghdc.api.tf.resp.InhospCostDetail;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 医疗费用清单详情
 */
@ContentView(R.layout.nx_item_report_my)
public class NXMoneyReport extends NXBaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView tittle;
	@ViewInject(R.id.value2)
	private TextView value2;
	@ViewInject(R.id.value3)
	private TextView value3;
	@ViewInject(R.id.value)
	private TextView value;
	@ViewInject(R.id.value4)
	private TextView value4;

	@ViewInject(R.id.lv)
	private ListViewInScrollView lv;
	/**
	 * A separate list is built so that a null cost list in the response becomes an empty list
	 * rather than a null handed to the adapter.
	 */
	private List<InhospCostDetail> list;
	private LA<InhospCostDetail> la;
	private GetReportDetailResp resp;

	/**
	 * The response travels as a Serializable extra, so its size is limited by the binder transaction
	 * limit.
	 */
	public static void start(Context context, GetReportDetailResp resp) {
		Intent intent = new Intent(context, NXMoneyReport.class);
		intent.putExtra("resp", resp);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		setMobClickPage(R.string.nx_my_report_money);
		initViews();
		initDatas();
	}

	private void initViews() {
		tittle.setText(R.string.nx_my_report_money);

	}

	private void initDatas() {
		// The key "resp" must match the one written by start.
		resp = (GetReportDetailResp) getIntent().getSerializableExtra("resp");
		// return is needed because finish() does not stop this method, and the code below would
		// otherwise dereference a null resp.
		if (resp == null) {
			finish();
			return;
		}
		// The summary values are set without the empty checks the other screens use.
		value.setText(resp.getHospName());
		value2.setText(resp.getStayInHospTime());
		value3.setText(resp.getInHospDept());
		value4.setText(resp.getCostAmount());
		list = new ArrayList<InhospCostDetail>();

		List<InhospCostDetail> l = resp.getInhospCostDetailDtos();
		if (l != null) {
			list.addAll(l);
		}

		// The row callback fills five cost columns, looked up by id through vh, and returns the
		// view it was given instead of inflating one.
		la = new LA<InhospCostDetail>(new LAI<InhospCostDetail>() {

			@Override
			public View getView(VH vh, List<InhospCostDetail> list, InhospCostDetail vo, Context context, int position, View view,
					LayoutInflater inflater, ViewGroup parent) {
				TextView value = (TextView) vh.get(R.id.value);
				value.setText(vo.getItem());

				TextView value2 = (TextView) vh.get(R.id.value2);
				value2.setText(vo.getStandard());

				TextView value3 = (TextView) vh.get(R.id.value3);
				value3.setText(vo.getUnitPrice());

				TextView value4 = (TextView) vh.get(R.id.value4);
				value4.setText(vo.getNum());

				TextView value5 = (TextView) vh.get(R.id.value5);
				value5.setText(vo.getMoney());

				return view;
			}
		}, list, this, R.layout.nx_item_report_my_item);

		lv.setAdapter(la);
	}
}
