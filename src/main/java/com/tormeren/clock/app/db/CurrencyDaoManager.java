/*
 * Both calls go straight to LitePal: insert saves the bean through its own save, and queryAll
 * loads every stored row.
 */
package com.tormeren.clock.app.db;

import com.tormeren.clock.app.bean.SleepBean;

import org.litepal.LitePal;

import java.util.List;

/**
 * Reads and writes the sleep records.
 */
public class CurrencyDaoManager {

    public void insert(SleepBean bean) {
        bean.save();
    }

    public List<SleepBean> queryAll() {
        return LitePal.findAll(SleepBean.class);
    }
}
