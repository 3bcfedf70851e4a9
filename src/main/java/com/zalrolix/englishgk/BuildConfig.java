package com.zalrolix.englishgk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
