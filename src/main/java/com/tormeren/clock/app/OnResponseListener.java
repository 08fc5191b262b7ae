/*
 * Callback with three outcomes for a data operation: success, failure with a message, or cancel.
 */
package com.tormeren.clock.app;

/**
 * 数据处理回调接口
 *
 */

public interface OnResponseListener {

    public void onSuccess();

    public void onFail(String msg);

    public void onCancel();
}
