/*
 * Shows the property phone number of the user's village above two order tabs. getDate asks
 * ContactPropertyPresent for the number by village id. The reply comes back through updateView
 * under UPDATE, which stores it in phone and shows it. Tapping the number opens the dialer with
 * it. FragmentTabs wires the two tab labels to the view pager's order fragments.
 */
package com.evrifen.ghshome.models.home.contactProperty;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.FragmentFactory;
import com.evrifen.ghshome.base.FragmentTabs;
import com.evrifen.ghshome.tools.UserInfoUtil;

/**
 * The contact-property screen: the property phone of the current village, tapped to dial, over the
 * unfinished and finished order tabs.
 */
public class ContactPropertyActivity extends BaseActivity<ContactPropertyContract.IContactPropertyView, ContactPropertyPresent> implements ContactPropertyContract.IContactPropertyView {
    private TextView mPhoneTv;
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
        clickRedPoint(4);
        this.mPhoneTv = (TextView) findViewById(R.id.contact_property_phone_tv);
        this.mPhoneTv.setOnClickListener(doubleClickListener);
        // The pager's pages come from FragmentFactory, and the two TextViews are the unfinished
        // and finished tab labels, in that order.
        FragmentTabs.show(getSupportFragmentManager(), (ViewPager) findViewById(R.id.contact_property_vp),
                FragmentFactory.getmFragmentsOfContractProperty(), (TextView) findViewById(R.id.contact_property_unfinish_tab),
                (TextView) findViewById(R.id.contact_property_finished_tab));
    }

    @Override
    public void getDate() {
        getPresenter().getPropertyPhoneNo(UserInfoUtil.getInstance().getVillageId());
    }

    @Override
    public void updateView(Object o, String tag) {
        // Other tags are ignored. The stored phone is what a later tap on the number dials.
        if (UPDATE.equals(tag)) {
            this.phone = (String) o;
            this.mPhoneTv.setText("物业电话：" + this.phone);
        }
    }

    @Override
    public void onCheckDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.contact_property_phone_tv:
                // Until the number has arrived, phone is null and a tap does nothing. ACTION_DIAL
                // only fills the dialer with the tel: URI, and the user still places the call.
                if (this.phone != null) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phone)));
                }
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
