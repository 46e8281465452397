package fr.ralnerel.sports.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fr.ralnerel.sports.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "productionRelease";
  public static final int VERSION_CODE = 2016654352;
  public static final String VERSION_NAME = "2.0.1-2016654352-84dfd4f";
}
