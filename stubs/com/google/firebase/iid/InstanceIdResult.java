// Stand-in for Firebase InstanceIdResult (Firebase is not rebuilt here).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
