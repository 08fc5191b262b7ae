/*
 * Callback that reports which music directory item was clicked, by its position.
 */
package com.tormeren.clock.app.Interface;

public interface MusicDetailInterlistener {
    /**
     * 回调被点击的音乐目录
     * @param position
     */
    void onclickItem(int position);
}
