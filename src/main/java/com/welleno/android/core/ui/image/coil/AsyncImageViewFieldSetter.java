/*
 * Each static method stores one value into a CoilImageView field: the CacheManager, the
 * ConfigManager and the DataManager. The calls are independent and unchecked, and they may run in
 * any order.
 */
package com.welleno.android.core.ui.image.coil;

import cache.CacheManager;

import com.welleno.android.core.data.ConfigManager;
import com.welleno.android.core.data.DataManager;

public final class AsyncImageViewFieldSetter {
  
  public static void injectLoader(CoilImageView instance, CacheManager value) {
    instance.coilSingleton = value;
  }
  
  public static void injectSettings(CoilImageView instance, ConfigManager value) {
    instance.configManager = value;
  }
  
  public static void injectImageLoader(CoilImageView instance, DataManager value) {
    instance.dataManager = value;
  }
}
