/*
 * Shows a ResourceFragment under a toolbar titled 我的资源 with up navigation enabled, and offers a
 * search action that opens SearchResourceActivity. onCreate inflates the layout, binds the views
 * with ButterKnife, and then installs the fragment into the id_content container. The options menu
 * supplies the search item that onOptionsItemSelected handles.
 */
package com.fenvonia.moduleresource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.moduleresource.R;
import com.fenvonia.moduleresource.R2;
import com.fenvonia.moduleresource.fragment.ResourceFragment;

@Route(path = "/resource/ResourceActivity")
public class ResourceActivity extends BaseActivity {

    @BindView(R2.id.tb_resource)
    Toolbar tbResource;
    @BindView(R2.id.id_content)
    FrameLayout idContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resource);

        // Binding has to follow setContentView, because the bound views are looked up in the
        // window's view tree.
        ButterKnife.bind(this);

        tbResource.setTitle("我的资源");
        setSupportActionBar(tbResource);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ResourceFragment fragment = new ResourceFragment();
        // replace removes any fragment the container already holds before it adds the new one.
        fragmentTransaction.replace(R.id.id_content, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_resource, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_resource) {
            startActivity(new Intent(this, SearchResourceActivity.class));
        }
        // Every item, the search item included, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
