package com.tormeren.clock.app.Interface;

/**
 * 点击头布局部分响应的监听
 */
public interface SleepOneTopListener {
    /**
     * 实现接口将数据回调
     * @param parentPosition 点击头部表的第一个列表
     * @param pCurrentPosition 被点击的position
     * @param itemname 点击的item需要显示的内容
     */
    void itemClick(int parentPosition,int pCurrentPosition,String itemname);
}
