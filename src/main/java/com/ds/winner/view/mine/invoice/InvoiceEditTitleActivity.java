/*
 * Hosts the edit screen for an invoice title. launch passes a header type and a title id. initData
 * shows the personal fragment for type 1, which is also the default when the extra is missing, and
 * the enterprise fragment for any other value. The chosen fragment gets the id in a bundle and is
 * placed in R.id.fm, and tvType shows the matching category label. Activity results are passed on
 * only to the enterprise fragment, and only if it was created.
 */
package com.ds.winner.view.mine.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.eb.baselibrary.view.BaseActivity;

public class InvoiceEditTitleActivity extends BaseActivity {
    @BindView(R.id.tvType)
    TextView tvType;
    String id;
    int headerType;//抬头类型 1 个人/非企业单位 其他 企业单位

    InvoiceAddTitlePersonalFragment invoiceAddTitlePersonalFragment;
    InvoiceAddTitleEnterpriseFragment invoiceAddTitleEnterpriseFragment;

    @Override
    protected String setTitleText() {
        return "编辑发票抬头";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_edit_title);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // With no extra the value is 1, so a launch without headerType opens the personal form.
        headerType = getIntent().getIntExtra("headerType", 1);
        id = getIntent().getStringExtra("id");
        // The bundle is always attached, so the fragment treats itself as editing even when id is
        // null.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        if (headerType == 1) {
            tvType.setText("增值税电子发票抬头-个人/非企业单位");
            invoiceAddTitlePersonalFragment = new InvoiceAddTitlePersonalFragment();
            invoiceAddTitlePersonalFragment.setArguments(bundle);
            // replace removes any fragment already in R.id.fm, so only one form is shown at a
            // time.
            getSupportFragmentManager().beginTransaction().replace(R.id.fm, invoiceAddTitlePersonalFragment).commit();
        } else {
            tvType.setText("增值税电子发票抬头-企业单位");
            invoiceAddTitleEnterpriseFragment = new InvoiceAddTitleEnterpriseFragment();
            invoiceAddTitleEnterpriseFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fm, invoiceAddTitleEnterpriseFragment).commit();
        }
        // The fragment loads its own detail, so the activity's loading layout is hidden right
        // away.
        hideLoadingLayout();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The mailing address picked in the enterprise fragment comes back to this activity.
        if (invoiceAddTitleEnterpriseFragment != null) invoiceAddTitleEnterpriseFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void refreshNet() {

    }

    /**
     * For example, launch(context, 2, id) opens the enterprise form, since any headerType other
     * than 1 does.
     */
    public static void launch(Context context,int headerType, String id) {
        Intent intent = new Intent(context, InvoiceEditTitleActivity.class)
                .putExtra("headerType", headerType)
                .putExtra("id", id);
        context.startActivity(intent);
    }
}
