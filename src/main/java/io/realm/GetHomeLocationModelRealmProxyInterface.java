package io.realm;

/**
 * One realmGet$/realmSet$ pair per stored field of GetHomeLocationModel,
 * implemented by GetHomeLocationModel.
 */
public interface GetHomeLocationModelRealmProxyInterface {
    public double realmGet$HomeLocationLatitude();
    public void realmSet$HomeLocationLatitude(double value);
    public double realmGet$HomeLocationLongitude();
    public void realmSet$HomeLocationLongitude(double value);
}
