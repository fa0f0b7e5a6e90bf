package com.es.ease;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class string {
        public static final int app_name=0x7f10003e;
        public static final int technical_error=0x7f1001ff;
    }
}
