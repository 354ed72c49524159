package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

/** Replacement for the version-check library's request parameters: names and values, sent in order. */
public class HttpParams extends LinkedHashMap<String, Object> {
}
