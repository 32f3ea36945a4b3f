package ca.lannotia.model;

import io.realm.GetWorkLocationModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * Realm-persisted work position. The public accessors go through realmGet$/realmSet$ because
 * Realm's generated proxy overrides those for managed objects. Reading the fields directly would
 * skip the stored data.
 */
@RealmClass
public class GetWorkLocationModel extends RealmObject implements GetWorkLocationModelRealmProxyInterface {
  /**
   * Gets the WorkLocation latitude.
   *
   * @return the work location latitude
   */
  public double getWorkLocationLatitude() {
    return realmGet$WorkLocationLatitude();
  }

  /**
   * Sets the WorkLocation latitude.
   *
   * @param WorkLocationLatitude the work location latitude
   */
  public void setWorkLocationLatitude(double WorkLocationLatitude) {
    realmSet$WorkLocationLatitude(WorkLocationLatitude);
  }

  /**
   * Gets the WorkLocation longitude.
   *
   * @return the work location longitude
   */
  public double getWorkLocationLongitude() {
    return realmGet$WorkLocationLongitude();
  }

  /**
   * Sets the WorkLocation longitude.
   *
   * @param WorkLocationLongitude the work location longitude
   */
  public void setWorkLocationLongitude(double WorkLocationLongitude) {
    realmSet$WorkLocationLongitude(WorkLocationLongitude);

  }

  @Override
  public double realmGet$WorkLocationLatitude() {
    return WorkLocationLatitude;
  }

  @Override
  public double realmGet$WorkLocationLongitude() {
    return WorkLocationLongitude;
  }

  @Override
  public void realmSet$WorkLocationLatitude(double WorkLocationLatitude) {
    this.WorkLocationLatitude = WorkLocationLatitude;
  }

  @Override
  public void realmSet$WorkLocationLongitude(double WorkLocationLongitude) {
    this.WorkLocationLongitude = WorkLocationLongitude;
  }

  /**
   * These are primitive doubles, so an unset location reads as 0.0, 0.0.
   */
  private double WorkLocationLatitude;
  private double WorkLocationLongitude;
}
