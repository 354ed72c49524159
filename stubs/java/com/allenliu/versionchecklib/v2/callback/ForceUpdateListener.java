package com.allenliu.versionchecklib.v2.callback;

/** Replacement for the version-check library's forced-update listener: called when the user leaves the update dialog without updating. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
