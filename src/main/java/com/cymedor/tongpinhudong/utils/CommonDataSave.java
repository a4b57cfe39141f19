/*
 * Wraps one private SharedPreferences file for saving and reading primitive values and strings.
 * The no-argument constructor opens the file named by Constants.SP_DATA_NAME_USER, and the other
 * constructor opens the named file. Both need HeroVideoApplication.appInstance to be set first.
 * Each save writes one key through its own editor and commits it right away.
 */
package com.cymedor.tongpinhudong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cymedor.tongpinhudong.app.HeroVideoApplication;

import java.util.Iterator;

/**
 * des：数据保存(不能保存对象和对象集合，若需保存对象和对象集合可先
 * 将其转换成流或者json串);
 */
public class CommonDataSave {
    private SharedPreferences mPreferences = null;

    public CommonDataSave() {
        mPreferences = HeroVideoApplication.appInstance.getApplicationContext()
                .getSharedPreferences(Constants.SP_DATA_NAME_USER,
                        Context.MODE_PRIVATE);
    }

    public CommonDataSave(String name) {
        mPreferences = HeroVideoApplication.appInstance.getApplicationContext()
                .getSharedPreferences(name,
                        Context.MODE_PRIVATE);
    }

    public void saveBoolean(String key, boolean values) {
        // commit() writes synchronously on the calling thread, and its success result is dropped.
        mPreferences.edit().putBoolean(key, values).commit();
    }

    public void saveString(String key, String values) {
        mPreferences.edit().putString(key, values).commit();
    }

    public void saveInt(String key, int values) {
        mPreferences.edit().putInt(key, values).commit();
    }

    public void saveLong(String key, long values) {
        mPreferences.edit().putLong(key, values).commit();
    }

    public void saveFloat(String key, float values) {
        mPreferences.edit().putFloat(key, values).commit();
    }


    public void clear() {
        // Removes every key in this file only; other preference files are untouched.
        mPreferences.edit().clear().commit();
    }

    public boolean readBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public String readString(String key) {
        // A missing key reads as an empty string, the same as a stored empty string.
        return mPreferences.getString(key, "");
    }
    public String readString(String key,String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }


    public int readInt(String key) {
        // A missing key reads as -1, the same as a stored -1; readInt(key, default) lets the
        // caller pick a different default.
        return mPreferences.getInt(key, -1);
    }

    public int readInt(String key,int value) {
        return mPreferences.getInt(key, value);
    }

    public long readLong(String key) {
        // -1L here and -1F in readFloat are the missing-key defaults, as in readInt.
        return mPreferences.getLong(key, -1L);
    }

    public float readFloat(String key) {
        return mPreferences.getFloat(key, -1F);
    }


    public void showAllDatas() {
        Iterator<String> it = mPreferences.getAll().keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            Object values = mPreferences.getAll().get(key);
        }
    }
}
