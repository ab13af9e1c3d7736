/*
 * Hosts CourseFragment under a toolbar titled 课程, placing it in this fragment's id_course_content
 * container. The child is added once per instance of this wrapper and shown on every view
 * creation.
 */
package com.fenvonia.modulecourse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.R2;

@Route(path = "/course/CourseWrapFragment")
public class CourseWrapFragment extends Fragment {

    @BindView(R2.id.tb_fragment_course)
    Toolbar tbFragmentCourse;
    @BindView(R2.id.id_course_content)
    FrameLayout idCourseContent;
    private Fragment courseFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_wrap, container, false);
        ButterKnife.bind(this, view);
        tbFragmentCourse.setTitle("课程");
        // Uses the child manager, so the child goes into this fragment's id_course_content
        // container.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The child is created and added only the first time this instance builds its view; later
        // view creations show the same child.
        if (courseFragment == null) {
            courseFragment = new CourseFragment();
            fragmentTransaction.add(R.id.id_course_content, courseFragment);
        }
        fragmentTransaction.show(courseFragment);
        // commit is asynchronous, so the child is attached after this method returns.
        fragmentTransaction.commit();
        return view;
    }
}
