package com.evrifen.ghshome.models.home.contactProperty;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.FragmentFactory;
import com.evrifen.ghshome.tools.UserInfoUtil;

/**
 * The contact-property screen: the property phone of the current village, tapped to dial, over the
 * unfinished and finished order tabs of a ViewPager (the pager adapter drives setUserVisibleHint).
 */
public class ContactPropertyActivity extends BaseActivity<ContactPropertyContract.IContactPropertyView, ContactPropertyPresent> implements ContactPropertyContract.IContactPropertyView {
    private TextView mPhoneTv;
    private TextView[] tabs;
    private ViewPager mViewPager;
    private String phone;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_contact_property);
    }

    @Override
    public ContactPropertyPresent creatPresenter() {
        return new ContactPropertyPresent();
    }

    @Override
    public void initLayoutView() {
        initActionBar("联系物业", "");
        this.mPhoneTv = (TextView) findViewById(R.id.contact_property_phone_tv);
        this.mPhoneTv.setOnClickListener(doubleClickListener);
        this.tabs = new TextView[]{(TextView) findViewById(R.id.contact_property_unfinish_tab), (TextView) findViewById(R.id.contact_property_finished_tab)};
        for (TextView tab : this.tabs) {
            tab.setOnClickListener(doubleClickListener);
        }
        final SparseArray<Fragment> fragments = FragmentFactory.getmFragmentsOfContractProperty();
        this.mViewPager = (ViewPager) findViewById(R.id.contact_property_vp);
        this.mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        this.mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < this.tabs.length; i++) {
            this.tabs[i].setTextColor(i == position ? 0xFF2EB872 : 0xFF888888);
        }
    }

    @Override
    public void getDate() {
        getPresenter().getPropertyPhoneNo(UserInfoUtil.getInstance().getVillageId());
    }

    @Override
    public void updateView(Object o, String tag) {
        if (UPDATE.equals(tag)) {
            this.phone = (String) o;
            this.mPhoneTv.setText("物业电话：" + this.phone);
        }
    }

    @Override
    public void onCheckDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.contact_property_phone_tv:
                if (this.phone != null) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phone)));
                }
                break;
            case R.id.contact_property_unfinish_tab:
                this.mViewPager.setCurrentItem(0);
                break;
            case R.id.contact_property_finished_tab:
                this.mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public void onError(String tag) {

    }

    @Override
    public void startLoading(String tag) {

    }

    @Override
    public void stopLoading(String tag) {

    }
}
