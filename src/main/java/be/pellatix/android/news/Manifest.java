/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package be.pellatix.android.news;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="be.pellatix.android.news.mobilehln.permission.C2D_MESSAGE";
  }
}
