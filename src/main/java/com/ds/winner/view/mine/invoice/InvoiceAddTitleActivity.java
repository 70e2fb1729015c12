/*
 * Lets the user add an invoice header through two fragment pages, personal at index 0 and
 * enterprise at index 1, chosen with two radio buttons. initData wires the buttons to the pager,
 * builds the fragment and title lists in matching order, attaches the adapter and checks the
 * personal button last so that its listener shows page 0. Results from activities started here are
 * passed on to the enterprise fragment.
 */
package com.ds.winner.view.mine.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.eb.baselibrary.adapter.ViewPagerAdapter;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加发票抬头
 */
public class InvoiceAddTitleActivity extends BaseActivity {
    @BindView(R.id.rbPersonal)
    RadioButton rbPersonal;
    @BindView(R.id.rbEnterprise)
    RadioButton rbEnterprise;
    @BindView(R.id.viewPager)
    XViewPager viewPager;

    /**
     * Fragments and tab titles are added in the same order, so an index in one list matches the
     * other and matches the page numbers used by the radio buttons.
     */
    List<Fragment> listFragment;
    List<String> listTabTitle;
    ViewPagerAdapter viewPagerAdapter;
    InvoiceAddTitlePersonalFragment invoiceAddTitlePersonalFragment;//个人
    InvoiceAddTitleEnterpriseFragment invoiceAddTitleEnterpriseFragment;//企业

    public static void launch(Context context) {
        Intent intent = new Intent(context, InvoiceAddTitleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add_title);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        hideLoadingLayout();
        //监听事件
        rbPersonal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the newly checked button moves the pager; the button being unchecked also
                // fires, with false, and is ignored.
                if (isChecked) {
                    viewPager.setCurrentItem(0);
                }
            }
        });
        rbEnterprise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        //Fragment
        if (listTabTitle == null) {
            listFragment = new ArrayList<>();
            listTabTitle = new ArrayList<>();
        }
        if (invoiceAddTitlePersonalFragment == null) {
            invoiceAddTitlePersonalFragment = new InvoiceAddTitlePersonalFragment();
            listFragment.add(invoiceAddTitlePersonalFragment);
            listTabTitle.add("个人/非企业单位");
        }
        if (invoiceAddTitleEnterpriseFragment == null) {
            invoiceAddTitleEnterpriseFragment = new InvoiceAddTitleEnterpriseFragment();
            listFragment.add(invoiceAddTitleEnterpriseFragment);
            listTabTitle.add("企业单位");
        }
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragment, listTabTitle);
        }
        // The adapter is attached before the personal button is checked, so the check's listener
        // selects page 0 of a filled pager.
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setScroll(false);
        //设置默认
        rbPersonal.setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the enterprise fragment whatever its request code; this
        // method passes nothing to the personal fragment.
        invoiceAddTitleEnterpriseFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "添加发票抬头";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
