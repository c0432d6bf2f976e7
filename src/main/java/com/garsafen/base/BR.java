package com.garsafen.base;

/**
 * Binding property ids of the base module, numbered as in the app's merged BR.
 */
public class BR {
  /**
   * 0 is the id that notifyPropertyChanged and notifyChange use for every property at once.
   */
  public static int _all = 0;

  public static int description = 6;

  public static int title = 35;
}
