package be.pellatix.android.news;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "be.pellatix.android.news.mobilehln";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "targetProdHln";
  public static final int VERSION_CODE = 3001000;
  public static final String VERSION_NAME = "3.1";
    public static final String FLAVOR_mowapp = "hln";
    public static final String FLAVOR_target = "targetProd";
}
