package com.es.b2bbakcell;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.carrier.mycarrier.b2b";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "2.0.4";
  public static final String LOGS_ENABLED = "off";
  public static final boolean SSL_ENABLED = true;
  public static final String SERVER_URL = "https://myapp.carrier.example/carrierappserverv2/api";
  public static final String keys = "KEY_PLACEHOLDER*&~~~KEY_PLACEHOLDER:::hbnnV6jRcxEUEcdKHs4jMuTbpQyTfEdt+7+Zloen5KU=";
  public static final String sslPiningKey = "hbnnV6jRcxEUEcdKHs4jMuTbpQyTfEdt+7+Zloen5KU=:::::::TuT5rhwcDOo93J/khqvsTlhc8i1OTP9z9XDhjl095Kk=:::::::izsvtfVqStqVAx/fDo90FqAngqx85vfa+oDJj9n0bQQ=:::::::CPG8H5ksCThvt+EAFc76M7HYgh1beC53KvhJi9kLfuw=";
}
