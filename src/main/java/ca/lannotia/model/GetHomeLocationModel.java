package ca.lannotia.model;

import io.realm.GetHomeLocationModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * Realm-persisted home position. The public accessors go through realmGet$/realmSet$ because
 * Realm's generated proxy overrides those for managed objects. Reading the fields directly would
 * skip the stored data.
 */
@RealmClass
public class GetHomeLocationModel extends RealmObject implements GetHomeLocationModelRealmProxyInterface {
  /**
   * Gets the HomeLocation latitude.
   *
   * @return the home location latitude
   */
  public double getHomeLocationLatitude() {
    return realmGet$HomeLocationLatitude();
  }

  /**
   * Sets the HomeLocation latitude.
   *
   * @param HomeLocationLatitude the home location latitude
   */
  public void setHomeLocationLatitude(double HomeLocationLatitude) {
    realmSet$HomeLocationLatitude(HomeLocationLatitude);
  }

  /**
   * Gets the HomeLocation longitude.
   *
   * @return the home location longitude
   */
  public double getHomeLocationLongitude() {
    return realmGet$HomeLocationLongitude();
  }

  /**
   * Sets the HomeLocation longitude.
   *
   * @param HomeLocationLongitude the home location longitude
   */
  public void setHomeLocationLongitude(double HomeLocationLongitude) {
    realmSet$HomeLocationLongitude(HomeLocationLongitude);

  }

  @Override
  public double realmGet$HomeLocationLatitude() {
    return HomeLocationLatitude;
  }

  @Override
  public double realmGet$HomeLocationLongitude() {
    return HomeLocationLongitude;
  }

  @Override
  public void realmSet$HomeLocationLatitude(double HomeLocationLatitude) {
    this.HomeLocationLatitude = HomeLocationLatitude;
  }

  @Override
  public void realmSet$HomeLocationLongitude(double HomeLocationLongitude) {
    this.HomeLocationLongitude = HomeLocationLongitude;
  }

  /**
   * These are primitive doubles, so an unset location reads as 0.0, 0.0.
   */
  private double HomeLocationLatitude;
  private double HomeLocationLongitude;
}
