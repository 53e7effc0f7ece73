package nl.garnolin.mcdpg.amalia.ui;

/**
 * Ids of the data binding variables of this package's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int holder = 1;

  public static final int wrapper = 2;
}
