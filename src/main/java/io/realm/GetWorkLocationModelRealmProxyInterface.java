package io.realm;

/**
 * One realmGet$/realmSet$ pair per stored field of GetWorkLocationModel,
 * implemented by GetWorkLocationModel.
 */
public interface GetWorkLocationModelRealmProxyInterface {
    public double realmGet$WorkLocationLatitude();
    public void realmSet$WorkLocationLatitude(double value);
    public double realmGet$WorkLocationLongitude();
    public void realmSet$WorkLocationLongitude(double value);
}
