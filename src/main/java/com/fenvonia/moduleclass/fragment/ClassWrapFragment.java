/*
 * Hosts the class list: it sets the toolbar title and puts one ClassFragment into the content
 * frame as a child fragment. The child is kept in a field and also looked up in the child fragment
 * manager, so a recreated view shows the existing list instead of adding another.
 */
package com.fenvonia.moduleclass.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.moduleclass.R;

@Route(path = "/class/ClassWrapFragment")
public class ClassWrapFragment extends Fragment {
    @BindView(R.id.tb_fragment_class)
    Toolbar tbFragmentClass;
    @BindView(R.id.id_class_content)
    FrameLayout idClassContent;
    private Fragment childFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_wrap, container, false);
        ButterKnife.bind(this, view);

        // The title is set in code on every view creation, not taken from the layout.
        tbFragmentClass.setTitle("班级");

        //显示班级列表
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // childFragment is a field or is found in the child manager, so when the view is recreated
        // the existing child is only shown again, never added twice.
        if (childFragment == null) {
            childFragment = getChildFragmentManager().findFragmentById(R.id.id_class_content);
        }
        if (childFragment == null) {
            childFragment = new ClassFragment();
            transaction.add(R.id.id_class_content, childFragment);
        }
        // show is applied even to a child that was already added, so a child that was hidden
        // becomes visible again.
        transaction.show(childFragment);
        // commit does not run the transaction at once; the child's view is created in a later
        // pass.
        transaction.commit();
        return view;
    }
}
