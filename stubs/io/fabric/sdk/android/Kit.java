// Stand-in for Fabric Kit: a service that Fabric.with starts (Fabric is not rebuilt here).
package io.fabric.sdk.android;

public abstract class Kit {
}
