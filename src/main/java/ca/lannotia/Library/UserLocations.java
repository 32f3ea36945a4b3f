/*
 * Keeps at most one home location and one work location in a Realm database. Each save deletes
 * every existing record of its kind and creates a new one in the same transaction, so a later save
 * replaces an earlier one. The four getters read the first record of their kind and return 0.0
 * when none has been saved. That 0.0 cannot be told apart from a stored coordinate of 0.0.
 */
package ca.lannotia.Library;

import android.content.Context;

import ca.lannotia.model.GetHomeLocationModel;
import ca.lannotia.model.GetWorkLocationModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

public class UserLocations {
    private Realm realm;

    public UserLocations(Context mContext) {
        // deleteRealmIfMigrationNeeded drops all saved locations instead of migrating them after a
        // schema change.
        RealmConfiguration config = new RealmConfiguration.Builder(mContext).
                deleteRealmIfMigrationNeeded().build();
        realm = Realm.getInstance(config);
    }

    /**
     * The delete and the create share one commit, so other readers see either the old home record
     * or the new one.
     */
    public void SaveHomeLocation(double latitue, double longitude) {
        RealmResults<GetHomeLocationModel> Items = realm.where(GetHomeLocationModel.class).findAll();
        realm.beginTransaction();
        Items.deleteAllFromRealm();
        RealmList<GetHomeLocationModel> HomeLocationList = new RealmList<>();
        GetHomeLocationModel HomeLocation = realm.createObject(GetHomeLocationModel.class);
        HomeLocation.setHomeLocationLatitude(latitue);
        HomeLocation.setHomeLocationLongitude(longitude);
        HomeLocationList.add(HomeLocation);
        realm.commitTransaction();
    }

    /**
     * Uses the same replace-in-one-transaction steps as SaveHomeLocation, applied to the work
     * record.
     */
    public void SaveWorkLocation(double latitue, double longitude) {
        RealmResults<GetWorkLocationModel> Items = realm.where(GetWorkLocationModel.class).findAll();
        realm.beginTransaction();
        Items.deleteAllFromRealm();
        RealmList<GetWorkLocationModel> WorkLocationList = new RealmList<>();
        GetWorkLocationModel WorkLocation = realm.createObject(GetWorkLocationModel.class);
        WorkLocation.setWorkLocationLatitude(latitue);
        WorkLocation.setWorkLocationLongitude(longitude);
        WorkLocationList.add(WorkLocation);
        realm.commitTransaction();
    }

    /**
     * Latitude and longitude come from separate queries, so a save between the two calls can pair
     * values from different records.
     */
    public double GetHomeLocationLatitude() {
        RealmResults<GetHomeLocationModel> HomeLocationList = realm.where(GetHomeLocationModel.class).findAll();
        if (HomeLocationList.size() > 0) {
            return HomeLocationList.get(0).getHomeLocationLatitude();
        }
        return 0.0;
    }

    public double GetHomeLocationLongitude() {
        RealmResults<GetHomeLocationModel> HomeLocationList = realm.where(GetHomeLocationModel.class).findAll();
        if (HomeLocationList.size() > 0) {
            return HomeLocationList.get(0).getHomeLocationLongitude();
        }
        return 0.0;
    }

    public double GetWorkLocationLatitude() {
        RealmResults<GetWorkLocationModel> WorkLocationList = realm.where(GetWorkLocationModel.class).findAll();
        if (WorkLocationList.size() > 0) {
            return WorkLocationList.get(0).getWorkLocationLatitude();
        }
        return 0.0;
    }

    public double GetWorkLocationLongitude() {
        RealmResults<GetWorkLocationModel> WorkLocationList = realm.where(GetWorkLocationModel.class).findAll();
        if (WorkLocationList.size() > 0) {
            return WorkLocationList.get(0).getWorkLocationLongitude();
        }
        return 0.0;
    }
}
