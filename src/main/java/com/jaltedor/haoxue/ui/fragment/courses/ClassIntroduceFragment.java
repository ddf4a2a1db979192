/*
 * Shows one course's introduction. newInstance stores a course data bean under the "CLASSDATA"
 * argument, and initView reads that bean back and copies its proper-people, promises and detail
 * texts into three bound text views. Nothing is requested from the network.
 */
package com.jaltedor.haoxue.ui.fragment.courses;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.model.CourseClassModel;

/**
 * 课程简介
 */
public class ClassIntroduceFragment extends XFragment {
    @BindView(R.id.tv_shrq)
    TextView shrq;
    @BindView(R.id.tv_bjcn)
    TextView bjcn;
    @BindView(R.id.tv_bjxq)
    TextView bjxq;

    //初始化传递参数
    public static ClassIntroduceFragment newInstance(CourseClassModel.DataBean dataBeans) {
        ClassIntroduceFragment fragment = new ClassIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CLASSDATA", dataBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // A fragment not built through newInstance has no arguments, so getArguments returns null
        // here.
        CourseClassModel.DataBean data = (CourseClassModel.DataBean) getArguments().getSerializable("CLASSDATA");
        shrq.setText(data.getProperPeople());
        bjcn.setText(data.getPromises());
        bjxq.setText(data.getDetail());
    }

    @Override
    protected void attachView() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, because this fragment only displays data it was given.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_class_introduce;
    }
}
