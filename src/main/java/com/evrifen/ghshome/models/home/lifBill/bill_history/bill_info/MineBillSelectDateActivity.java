/*
 * Offers twelve month dates in a plain list and hands the tapped one back to the caller as the
 * SELECTED_DATE extra with RESULT_OK. The list is filled once in initLayoutView. The activity uses
 * no presenter and loads nothing else.
 */
package com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.BasePresent;
import com.evrifen.ghshome.tools.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The bill month picker: the last twelve months; the picked one goes back as the extra SELECTED_DATE.
 */
public class MineBillSelectDateActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private List<String> months = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_mine_bill_select_date);
    }

    @Override
    public BasePresent creatPresenter() {
        return null;
    }

    @Override
    public void initLayoutView() {
        initActionBar("选择月份", "");
        // i takes 0, -1, …, -11, which gives twelve offsets passed to
        // CalendarUtil.getLastDateOfMonth, so months[0] comes from offset 0.
        for (int i = 0; i > -12; i--) {
            this.months.add(CalendarUtil.getLastDateOfMonth(i));
        }
        ListView listView = findViewById(R.id.mine_bill_select_date_lv);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, this.months));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void getDate() {

    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes months directly because the ArrayAdapter shows months in the same
        // order. Leaving with back sets no result, so the caller sees RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putExtra("SELECTED_DATE", this.months.get(position)));
        finish();
    }

    @Override
    public void onCheckDoubleClick(View v) {

    }
}
