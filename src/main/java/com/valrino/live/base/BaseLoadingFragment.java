package com.valrino.live.base;

/**
 * 带加载框的页面基类（加载框方法见BaseFragment），BaseTitleFragment的父类
 */
public abstract class BaseLoadingFragment extends BaseFragment {
}
