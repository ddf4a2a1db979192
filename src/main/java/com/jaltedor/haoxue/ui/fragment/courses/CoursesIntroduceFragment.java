/*
 * Class introduction tab: newInstance stores the class bean in the arguments under CLASSDATA, and
 * initView reads it back to fill the name, introduction and image. It needs no presenter, so
 * createPresenter returns null and attachView does nothing.
 */
package com.jaltedor.haoxue.ui.fragment.courses;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.model.CourseClassModel;

/**
 * 课程简介: the class's name, image and introduction.
 */
public class CoursesIntroduceFragment extends XFragment {

    public static CoursesIntroduceFragment newInstance(CourseClassModel.DataBean dataBeans) {
        CoursesIntroduceFragment fragment = new CoursesIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CLASSDATA", dataBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView and goes through getView(), so the fragment's view must
        // already exist when initView is called.
        CourseClassModel.DataBean data = (CourseClassModel.DataBean) getArguments().getSerializable("CLASSDATA");
        ((TextView) getView().findViewById(R.id.tv_course_name)).setText(data.getClassName());
        ((TextView) getView().findViewById(R.id.tv_course_introduce)).setText(data.getIntroduce());
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(data.getImgUrl()).into((ImageView) getView().findViewById(R.id.iv_course_img));
    }

    @Override
    protected void attachView() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_courses_introduce;
    }
}
