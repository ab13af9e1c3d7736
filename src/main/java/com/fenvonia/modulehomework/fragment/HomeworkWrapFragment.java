/*
 * A support Fragment registered under a router path that inflates a layout with a toolbar and a
 * content frame, sets the toolbar title, and places a HomeworkFragment in that frame. On each view
 * creation it reuses the child it already holds, or else one the child fragment manager has in the
 * frame, and adds a new one only when neither exists.
 */
package com.fenvonia.modulehomework.fragment;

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
import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.R2;

@Route(path = "/homework/HomeworkWrapFragment")
public class HomeworkWrapFragment extends Fragment {
    @BindView(R2.id.tb_fragment_homework)
    Toolbar tbFragmentHomework;

    @BindView(R2.id.id_homework_content)
    FrameLayout idHomeworkContent;
    /**
     * Lives as long as this fragment instance, not its view, so a later onCreateView finds it and
     * does not add a second copy.
     */
    private Fragment homeworkFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_homework_wrap, container, false);
        // Must come before the toolbar is used, since tbFragmentHomework stays null until binding
        // assigns it.
        ButterKnife.bind(this, rootView);
        tbFragmentHomework.setTitle(R.string.homework);
        // Uses the child manager so the inner fragment follows this fragment's lifecycle.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (homeworkFragment == null) {
            // After the fragment manager restores state, the child may already sit in the frame;
            // reusing it keeps two copies from stacking there.
            homeworkFragment = getChildFragmentManager().findFragmentById(R.id.id_homework_content);
        }
        if (homeworkFragment == null) {
            homeworkFragment = new HomeworkFragment();
            ft.add(R.id.id_homework_content, homeworkFragment);
        }
        // show makes the child visible whether it was just added or reused.
        ft.show(homeworkFragment);
        // commit only schedules the transaction, so the child is attached after this method
        // returns.
        ft.commit();
        return rootView;
    }
}
