/*
 * Hosts two child pages under a two-tab TabLayout, loading each page through ARouter by path on
 * first use and swapping it into the id_content frame with a replace transaction. The homework
 * page is shown when the view is created, and later tab selections pick the page by comparing the
 * tab's text. Both page instances are kept in fields and reused on later switches.
 */
package com.fenvonia.modulemain.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonia.modulemain.R;
import com.fenvonia.modulemain.R2;

public class HomeworkAndInteractionFragment extends Fragment {

    @BindView(R2.id.id_content)
    FrameLayout idContent;
    @BindView(R2.id.tl_homework_and_interaction)
    TabLayout tlHomeworkAndInteraction;

    /**
     * These survive onDestroyView, which only unbinds the views, so a recreated view reuses the
     * same page instance instead of routing again.
     */
    private Fragment homeworkFragment;
    private Fragment interactionFragment;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_and_interaction, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The first tab is selected as it is added, before the listener exists, so no callback
        // fires for it; the transaction below shows the homework page by hand for that reason.
        tlHomeworkAndInteraction.addTab(tlHomeworkAndInteraction.newTab().setText(R.string.homework));
        tlHomeworkAndInteraction.addTab(tlHomeworkAndInteraction.newTab().setText("互动"));
        //默认是选中第一个tab
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (homeworkFragment == null){
            //作业页面
            homeworkFragment = (Fragment) ARouter.getInstance().build("/homework/HomeworkFragment").navigation();
        }
        transaction.replace(R.id.id_content, homeworkFragment);
        transaction.commit();

        //给tab_layout添加点击事件
        tlHomeworkAndInteraction.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // Tabs are told apart by their label, so the homework tab's text must stay equal
                // to R.string.homework and the other tab's to the literal set above; a label
                // matching neither commits an empty transaction.
                if (getResources().getString(R.string.homework).equals(tab.getText().toString())) {
                    if (homeworkFragment == null) {
                        homeworkFragment = (Fragment) ARouter.getInstance().build("/homework/HomeworkFragment").navigation();
                    }
                    transaction.replace(R.id.id_content, homeworkFragment);
                } else if ("互动".equals(tab.getText().toString())) {
                    if (interactionFragment == null) {
                        interactionFragment = (Fragment) ARouter.getInstance().build("/interaction/InteractionFragment").navigation();
                    }
                    transaction.replace(R.id.id_content, interactionFragment);
                }
                transaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so the page already shown is not replaced
            // again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a second onDestroyView from unbinding twice, which the
        // binding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }
}
