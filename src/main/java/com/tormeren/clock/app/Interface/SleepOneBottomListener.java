package com.tormeren.clock.app.Interface;

/**
 * 组件头之间的音乐的点击
 *
 */
public interface SleepOneBottomListener {
    /**
     * 实现接口将被点击的三个属性回调引入方法体中
     * @param parentPosition 外层group的值
     * @param childPosition 内层的值
     * @param name 布局需要显示的数据
     */
    void itemBottomClick(int parentPosition,int childPosition,String name);
}
