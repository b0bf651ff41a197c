// Stand-in for Google Play services OnFailureListener (Play services are not rebuilt here).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
