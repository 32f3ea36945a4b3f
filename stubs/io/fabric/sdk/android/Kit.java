// Plain stand-in for a Fabric kit (Fabric's services are not served here): what Fabric.with sets up.
package io.fabric.sdk.android;

public abstract class Kit {
}
