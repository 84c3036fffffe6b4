package com.rentetec.ygodeck;

/**
 * Ids of the data binding variables, in name order, as the *BindingImpl classes use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int coll = 1;

  public static final int creator = 2;

  public static final int room = 3;

  public static final int vm = 4;
}
