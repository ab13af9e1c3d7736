/*
 * Hosts the resource screen shell. onCreateView inflates the layout, binds its views, sets the
 * title and places a fresh ResourceFragment into the content FrameLayout through the child
 * fragment manager. Tapping the search icon opens SearchResourceActivity. The binding made in
 * onCreateView is released in onDestroyView, so the bound fields are valid only between those two
 * calls.
 */
package com.fenvonia.moduleresource.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.moduleresource.R;
import com.fenvonia.moduleresource.R2;
import com.fenvonia.moduleresource.activity.SearchResourceActivity;

@Route(path = "/resource/ResourceWrapFragment")
public class ResourceWrapFragment extends Fragment {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_search_resource)
    ImageView ivSearchResource;
    @BindView(R2.id.id_resource_content)
    FrameLayout idResourceContent;
    /**
     * Set in onCreateView and cleared in onDestroyView; null means there is no live binding.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource_at_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText("资源");
        FragmentManager fm = getChildFragmentManager();
        //绑定fragment
        FragmentTransaction transaction = fm.beginTransaction();
        ResourceFragment resourceFragment = new ResourceFragment();
        // replace removes any child fragment already in the container, and commit is applied
        // asynchronously, so the child is not yet attached when onCreateView returns.
        transaction.replace(R.id.id_resource_content, resourceFragment);
        transaction.commit();
        return view;
    }

    @OnClick(R2.id.iv_search_resource)
    public void onTvMyDownloadClicked() {
        //进入搜索资源页
        startActivity(new Intent(getActivity(), SearchResourceActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset stop a repeated onDestroyView from unbinding twice, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
